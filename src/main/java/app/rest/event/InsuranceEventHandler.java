/*
 * Maps the four insurance event names to typed events. createEvent matches the name regardless of
 * case, casts only the Response argument and builds the matching nested event, while getEventNames
 * lists the same four names. Every event here leaves its request slot null.
 */
package app.rest.event;

import app.model.TransferRequest;
import app.model.KeyValuePair;
import app.rest.base.BaseEvent;
import app.rest.exception.EventException;

import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;

import java.util.List;

public class InsuranceEventHandler implements EventFactory {

    public class InsuranceListEvent extends BaseEvent<AbstractRequest, List<KeyValuePair>> {
        public InsuranceListEvent(String name, List<KeyValuePair> response) {
            super(name, null, response);
        }
    }

    /**
     * The request type is TransferRequest, yet the constructor always fills that slot with null
     * and keeps only the response.
     */
    public class InsurancePaymentEvent extends BaseEvent<TransferRequest, TransferRequest> {
        public InsurancePaymentEvent(String name, TransferRequest response) {
            super(name, null, response);
        }
    }

    public class InsurancePaymentSmsEvent extends BaseEvent<TransferRequest, TransferRequest> {
        public InsurancePaymentSmsEvent(String name, TransferRequest response) {
            super(name, null, response);
        }
    }

    public class InsuranceListSmsEvent extends BaseEvent<AbstractRequest, List<KeyValuePair>> {
        public InsuranceListSmsEvent(String name, List<KeyValuePair> response) {
            super(name, null, response);
        }
    }

    /**
     * The Request argument is never read for any name here, and the List casts are unchecked. A
     * name matching none of the four, even after ignoring case, raises EventException with the
     * name appended.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public ServiceEvent createEvent(String eventName, Object Request, Object Response) {

        ServiceEvent event;

        if (eventName.equalsIgnoreCase("insuranceList"))
            event = new InsuranceListEvent(eventName, (List<KeyValuePair>) Response);

        else if (eventName.equalsIgnoreCase("insurancePayment"))
            event = new InsurancePaymentEvent(eventName, (TransferRequest) Response);

        else if (eventName.equalsIgnoreCase("insurancePaymentSMS"))
            event = new InsurancePaymentSmsEvent(eventName, (TransferRequest) Response);

        else if (eventName.equalsIgnoreCase("insuranceListSMS"))
            event = new InsuranceListSmsEvent(eventName, (List<KeyValuePair>) Response);

        else throw new EventException("Can not find match any event " + eventName);

        return event;
    }


    @Override
    public String[] getEventNames() {
        // A fresh array on each call; keep its entries equal to the names tested in createEvent.
        return new String[]{
                "insuranceList",
                "insurancePayment",
                "insurancePaymentSMS",
                "insuranceListSMS"};
    }
}
