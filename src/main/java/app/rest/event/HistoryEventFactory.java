/*
 * Builds history events by case-insensitive name: the two list events keep the AbstractRequest
 * data and a List<TransferRecord> result, while the SMS pager event keeps neither. Unknown names
 * throw EventException, and getEventNames returns the three accepted names.
 */
package app.rest.event;

import app.model.TransferRecord;

import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;
import com.valvirix.mobilebank.rest.model.response.AbstractResponse;

import app.rest.base.BaseEvent;
import app.rest.exception.EventException;

import lombok.SneakyThrows;

import java.util.List;

public class HistoryEventFactory implements EventFactory {

	@Override
	@SneakyThrows
	public ServiceEvent createEvent(String event, Object data, Object result) {
		if (event.equalsIgnoreCase("getHistory")) {
			// The List cast does not check elements, so a list of other objects passes here and
			// fails later when an element is read as a TransferRecord.
			return new GetHistoryEvent(event, (AbstractRequest) data, (List<TransferRecord>) result);
		} else if (event.equalsIgnoreCase("getPagerHistory")) {
			return new GetPagerHistoryEvent(event, (AbstractRequest) data, (List<TransferRecord>) result);
		} else if (event.equalsIgnoreCase("getPagerHistorySMS")) {
			// Data and result are discarded; AbstractResponse in the class type only fixes the
			// generic type.
			return new GetPagerHistorySmsEvent(event);
		}
        throw new EventException("Can not find match any event " + event);
	}

	@Override
	public String[] getEventNames() {
		return new String[] { "getHistory", "getPagerHistory", "getPagerHistorySMS"};
	}

	public class GetHistoryEvent extends BaseEvent<AbstractRequest, List<TransferRecord>> {

		public GetHistoryEvent(String event, AbstractRequest data, List<TransferRecord> result) {
			super(event, data, result);
		}
	}

	public class GetPagerHistoryEvent extends BaseEvent<AbstractRequest, List<TransferRecord>>{

		public GetPagerHistoryEvent(String event, AbstractRequest data, List<TransferRecord> result) {
			super(event, data, result);
		}
	}

	public class GetPagerHistorySmsEvent extends BaseEvent<AbstractRequest, AbstractResponse>{

		public GetPagerHistorySmsEvent(String event) {
			super(event, null, null);
		}
	}
}
