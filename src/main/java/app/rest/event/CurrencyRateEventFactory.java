/*
 * Builds the two currency-rate events by case-insensitive name, each wrapping an AccountDetail
 * result while discarding any data; any other name throws EventException.
 */
package app.rest.event;

import app.model.AccountDetail;

import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;

import app.rest.base.BaseEvent;
import app.rest.exception.EventException;

import lombok.SneakyThrows;

public class CurrencyRateEventFactory implements EventFactory {

	@Override
	@SneakyThrows
	public ServiceEvent createEvent(String event, Object data, Object result) {
		// Both branches cast result to AccountDetail, so another type throws ClassCastException;
		// the SMS variant differs only in name and class.
		if (event.equalsIgnoreCase("getCurrencyRate")) {
			return new GetCurrencyRateEvent(event, (AccountDetail) result);
		} else if (event.equalsIgnoreCase("getCurrencyRateSMS")) {
			return new GetCurrencyRateSmsEvent(event, (AccountDetail) result);
		}
        throw new EventException("Can not find match any event " + event);
	}

	@Override
	public String[] getEventNames() {
		return new String[]{
				"getCurrencyRate",
				"getCurrencyRateSMS"
				};
	}

	
	public class GetCurrencyRateEvent extends BaseEvent<AbstractRequest, AccountDetail> {

		public GetCurrencyRateEvent(String event, AccountDetail result){
			super(event, null, result);
		}
	}

    public class GetCurrencyRateSmsEvent extends BaseEvent<AbstractRequest, AccountDetail> {

        public GetCurrencyRateSmsEvent(String event, AccountDetail result){
            super(event, null, result);
        }
    }
}
