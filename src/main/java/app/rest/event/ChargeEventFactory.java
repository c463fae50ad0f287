/*
 * Maps a case-insensitive event name for the charge, top-up, internet-package and "obbeTra"
 * operations to a typed event object. That object wraps the name plus the request and response
 * values, which arrive as plain Objects. createEvent walks a chain of name tests, casts the
 * arguments to the types the chosen event class declares and hands them to the BaseEvent
 * constructor. getEventNames reports the same eight names the chain accepts. The event classes are
 * non-static inner classes, so each instance keeps a reference to the factory that created it and
 * can only be built through a factory instance.
 */
package app.rest.event;

import app.rest.base.BaseEvent;
import app.rest.exception.EventException;
import app.model.ChargePurchaseData;
import app.model.LoginRequest;
import app.model.MessageLists;
import app.model.SessionRequest;
import app.model.TransactionListResponse;

import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;
import com.valvirix.mobilebank.rest.model.requests.ObbeTraRequestParams;
import com.valvirix.mobilebank.rest.model.response.ObbeTraResponse;
import com.valvirix.mobilebank.rest.model.response.InternetPackagesPaymentRespParams;

import java.util.List;

public class ChargeEventFactory implements EventFactory {

	@Override
	public ServiceEvent createEvent(String name, Object request, Object response) {
		// Names are compared with equalsIgnoreCase, so "CHARGEPURCHASE" selects the same branch as
		// "chargePurchase". A null name throws NullPointerException here before any branch is
		// tried. Each cast throws ClassCastException when the argument has another type, while a
		// null argument passes every cast and is stored as null.
		if (name.equalsIgnoreCase("getChargeAmounts")) {
			return new ChargeAmountsEvent(name, (AbstractRequest) request, (MessageLists) response);
		} else if (name.equalsIgnoreCase("chargePurchase")) {
			return new ChargePurchaseEvent(name, (ChargePurchaseData) request, (ChargePurchaseData) response);
		} else if (name.equalsIgnoreCase("topUpCharge")) {
			return new TopUpChargeEvent(name, (ChargePurchaseData) request, (ChargePurchaseData) response);
		} else if (name.equalsIgnoreCase("chargePurchaseSms")) {
			// The SMS variants take only the response; the request argument is not read, so their
			// request slot is null.
			return new ChargePurchaseSmsEvent(name, (ChargePurchaseData) response);
		} else if (name.equalsIgnoreCase("topUpChargeSms")) {
			return new TopUpChargeSmsEvent(name, (ChargePurchaseData) response);
		} else if (name.equalsIgnoreCase("obbeTraRequest")) {
			// This cast checks only that response is a List; element types are erased at runtime.
			// A list of other elements fails later, where an element is read as ObbeTraResponse.
			return new ObbeTraEvent(name, (List<ObbeTraResponse>) response);
		} else if (name.equalsIgnoreCase("internetPackageList")) {
			return new InternetPackageListEvent(name, (SessionRequest) request, (TransactionListResponse) response);
		} else if (name.equalsIgnoreCase("internetPackagePurchase")) {
			return new InternetPackagePurchaseEvent(name, (LoginRequest) request,
					(InternetPackagesPaymentRespParams) response);

		}
		// Reached for any name outside the eight above, including the empty string, so callers can
		// check getEventNames first to avoid this exception.
		throw new EventException("Can not find match any event " + name);
	}

	@Override
	public String[] getEventNames() {
		// A new array is built on each call, so a caller that modifies it does not affect later
		// results. Each entry matches one branch of createEvent exactly.
		return new String[]{"getChargeAmounts", "chargePurchase", "topUpCharge",
				"chargePurchaseSms", "topUpChargeSms", "obbeTraRequest",
				"internetPackageList", "internetPackagePurchase"
		};
	}

	/**
	 * Create charge request event.
	 */
	public class ChargeAmountsEvent extends BaseEvent<AbstractRequest, MessageLists> {

		public ChargeAmountsEvent(String name, AbstractRequest request, MessageLists response) {
			super(name, request, response);
		}
	}

	public class ChargePurchaseEvent extends BaseEvent<ChargePurchaseData, ChargePurchaseData> {

		public ChargePurchaseEvent(String name, ChargePurchaseData request, ChargePurchaseData response) {
			super(name, request, response);
		}
	}

	public class TopUpChargeEvent extends BaseEvent<ChargePurchaseData, ChargePurchaseData> {

		public TopUpChargeEvent(String name, ChargePurchaseData request, ChargePurchaseData response) {
			super(name, request, response);
		}
	}

	public class ChargePurchaseSmsEvent extends BaseEvent<ChargePurchaseData, ChargePurchaseData> {

		public ChargePurchaseSmsEvent(String name, ChargePurchaseData response) {
			super(name, null, response);
		}
	}

	public class TopUpChargeSmsEvent extends BaseEvent<ChargePurchaseData, ChargePurchaseData> {

		public TopUpChargeSmsEvent(String name, ChargePurchaseData response) {
			super(name, null, response);
		}
	}

	/**
	 * Built only from the response list, so the ObbeTraRequestParams request slot is always
	 * null.
	 */
	public class ObbeTraEvent extends BaseEvent<ObbeTraRequestParams, List<ObbeTraResponse>> {

		public ObbeTraEvent(String name, List<ObbeTraResponse> list) {
			super(name, null, list);
		}
	}

	public class InternetPackageListEvent extends BaseEvent<SessionRequest, TransactionListResponse> {

		public InternetPackageListEvent(String name, SessionRequest request, TransactionListResponse response) {
			super(name, request, response);
		}
	}

	public class InternetPackagePurchaseEvent extends BaseEvent<LoginRequest, InternetPackagesPaymentRespParams> {

		public InternetPackagePurchaseEvent(String name, LoginRequest request,
				InternetPackagesPaymentRespParams response) {
			super(name, request, response);
		}
	}
}
