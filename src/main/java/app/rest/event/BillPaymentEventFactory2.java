/*
 * Builds typed events for the two special bill payment steps. It casts both the untyped request
 * and the untyped response to SpecialBillPaymentParams before wrapping them in a BaseEvent.
 * getEventNames exposes the same two names so a dispatcher can send them here.
 */
package app.rest.event;

import app.model.SpecialBillPaymentParams;

import app.rest.base.BaseEvent;
import app.rest.exception.EventException;

public class BillPaymentEventFactory2 implements EventFactory{

	@Override
	public ServiceEvent createEvent(String eventName, Object request,
			Object response) throws EventException {
		// Matching ignores case, and any other name falls through to the EventException. A
		// non-null argument of another type throws ClassCastException.
		if(eventName.equalsIgnoreCase("specialBillPaymentStepOne"))
			return new SpecialBillPaymentStepOneEvent(eventName, 
					(SpecialBillPaymentParams)request, (SpecialBillPaymentParams)response);
		else if(eventName.equalsIgnoreCase("specialBillPaymentStepTwo"))
			return new SpecialBillPaymentStepTwoEvent(eventName, 
					(SpecialBillPaymentParams)request, (SpecialBillPaymentParams)response);
		throw new EventException("Can not find match any event "+eventName);
	}

	@Override
	public String[] getEventNames() {
		return new String[]{"specialBillPaymentStepOne", "specialBillPaymentStepTwo"};
	}
	
	public class SpecialBillPaymentStepOneEvent extends BaseEvent<SpecialBillPaymentParams, SpecialBillPaymentParams>{
		public SpecialBillPaymentStepOneEvent(String name,
				SpecialBillPaymentParams request, SpecialBillPaymentParams response) {
			super(name, request, response);
		}
	}
	
	/**
	 * This has the same payload types as step one, so the two steps differ only by class and name.
	 */
	public class SpecialBillPaymentStepTwoEvent extends BaseEvent<SpecialBillPaymentParams, SpecialBillPaymentParams>{
		public SpecialBillPaymentStepTwoEvent(String name,
				SpecialBillPaymentParams request, SpecialBillPaymentParams response) {
			super(name, request, response);
		}

	}
}
