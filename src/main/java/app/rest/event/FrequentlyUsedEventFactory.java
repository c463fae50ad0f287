/*
 * Creates the typed events for a list of AccountInfo entries: fetching, adding, updating,
 * removing, bulk-adding and offline sync. createEvent matches the name case-insensitively, casts
 * data and result to what that event keeps, and throws EventException from its final else when
 * nothing matches. getEventNames lists the same six names.
 */
package app.rest.event;

import app.model.AccountInfo;

import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;
import com.valvirix.mobilebank.rest.model.response.AbstractResponse;

import app.rest.base.BaseEvent;
import app.rest.exception.EventException;

import lombok.SneakyThrows;

import java.util.List;

public class FrequentlyUsedEventFactory implements EventFactory {

	@Override
	@SneakyThrows
	public ServiceEvent createEvent(String event, Object data, Object result) {
		if (event.equalsIgnoreCase("getFrequentlyUsedItems")) {
			// Unlike most branches, this one casts data to AbstractRequest and keeps it, so a data
			// object of another type throws ClassCastException.
			return new GetFrequentlyUsedItemsEvent(event, (AbstractRequest) data, (List<AccountInfo>) result);
		} else if (event.equalsIgnoreCase("addFrequentlyUsedItem")) {
			// Keeps the same AccountInfo type on both the data and the result side.
			return new AddFrequentlyUsedItemEvent(event, (AccountInfo) data, (AccountInfo) result);
		} else if (event.equalsIgnoreCase("updateFrequentlyUsedItem")) {
			// Update and remove keep only data, leaving the result null; remove takes a String key
			// instead of an AccountInfo.
			return new UpdateFrequentlyUsedItemEvent(event, (AccountInfo) data);
		} else if (event.equalsIgnoreCase("removeFrequentlyUsedItem")) {
			return new RemoveFrequentlyUsedItemEvent(event, (String) data);
		} else if (event.equalsIgnoreCase("addFrequentlyUsedItemList")) {
			// The list arrives as result, not data, and any data passed is ignored.
			return new AddFrequentlyUsedItemListEvent(event, (List<AccountInfo>) result);
		} else if (event.equalsIgnoreCase("syncOfflineFrequentlyUsedItemList")) {
            // No inputs are kept; the event carries only its name.
            return new SyncOfflineFrequentlyUsedItemListEvent(event);
		} else {
            throw new EventException("Can not find match any event " + event);
		}
	}

	@Override
	public String[] getEventNames() {
		return new String[]{
				"getFrequentlyUsedItems",
				"addFrequentlyUsedItem",
				"updateFrequentlyUsedItem",
				"removeFrequentlyUsedItem",
                "addFrequentlyUsedItemList",
                "syncOfflineFrequentlyUsedItemList"};
	}
	
	public class GetFrequentlyUsedItemsEvent extends BaseEvent<AbstractRequest, List<AccountInfo>> {

		public GetFrequentlyUsedItemsEvent(String event, AbstractRequest data, List<AccountInfo> result){
			super(event, data, result);
		}
	}
	
	public class AddFrequentlyUsedItemEvent extends BaseEvent<AccountInfo, AccountInfo> {

		public AddFrequentlyUsedItemEvent(String event, AccountInfo data, AccountInfo result){
			super(event, data, result);
		}
	}

    public class UpdateFrequentlyUsedItemEvent extends BaseEvent<AccountInfo, AbstractResponse> {

		public UpdateFrequentlyUsedItemEvent(String event, AccountInfo data){
			super(event, data, null);
		}
	}
    public class RemoveFrequentlyUsedItemEvent extends BaseEvent<String, AbstractResponse> {

		public RemoveFrequentlyUsedItemEvent(String event, String data){
			super(event, data, null);
		}
	}

    public class AddFrequentlyUsedItemListEvent extends BaseEvent<AbstractRequest, List<AccountInfo>> {

		public AddFrequentlyUsedItemListEvent(String event, List<AccountInfo> result){
			super(event, null, result);
		}
	}

    public class SyncOfflineFrequentlyUsedItemListEvent extends BaseEvent<AbstractRequest, AbstractResponse> {

		public SyncOfflineFrequentlyUsedItemListEvent(String event){
			super(event, null, null);
		}
	}
}
