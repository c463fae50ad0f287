/*
 * Turns an event name from the cheque, chequebook, cartable and customer activation flows into a
 * typed event holding the name and, depending on the flow, a cast request, a cast response, both
 * or neither. createEvent tests the name against 25 literals in sequence, casts the untyped
 * arguments to the types the chosen event class declares and passes them to the BaseEvent
 * constructor. getEventNames returns those same 25 literals. Several flows share one response
 * type, so the name, not the object type, decides which event class is built. The event classes
 * are non-static inner classes and hold a reference to the creating factory.
 */
package app.rest.event;

import app.model.ServerRequest;

import com.valvirix.mobilebank.rest.model.QuavodexReceiversForNahab;
import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequeGivebackRequestParams;
import com.valvirix.mobilebank.rest.model.requests.MidevexNorviRaRequestParams;
import com.valvirix.mobilebank.rest.model.requests.MidevexCaltaBexRequestParams;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookFinalRequest;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookReqResend;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookRequest;
import com.valvirix.mobilebank.rest.model.response.AbstractResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexCartableInquiryResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexNorviRaResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexCaltaBexResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexChequebookReqResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexServiceHistoryResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexServicesFirstStepResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexServicesResponseEntity;
import com.valvirix.mobilebank.rest.model.response.MidevexUserActivationResponse;
import com.valvirix.mobilebank.rest.model.response.EValraZoResponse;
import com.valvirix.mobilebank.rest.model.response.EChequebookReqStatusDetailsResponse;
import com.valvirix.mobilebank.rest.model.response.EChequebookReqsStatusListResponse;
import com.valvirix.mobilebank.rest.model.response.EChequebookSheetsFetchResponse;
import com.valvirix.mobilebank.rest.model.response.EChequebooksFetchResponse;

import app.rest.base.BaseEvent;
import app.rest.exception.EventException;

public class MidevexEventFactory implements EventFactory {

	@Override
	/**
	 * This method creates proper event for supplied request and response
	 * entities type and name.
	 * @param eventName is event name.
	 * @param request is request entity
	 * @param response is response entity
	 * @return an event instance.
	 */
	public ServiceEvent createEvent(String eventName, Object request, Object response) {
		// Matching ignores case and the first equal literal wins. No two literals differ only by
		// case, so the order of tests does not change the result. A null eventName throws
		// NullPointerException at this first test, while null request or response objects pass the
		// casts and reach the event as null.
		if (eventName.equalsIgnoreCase("customerActivation")) {
			// Activation and deactivation events ignore both arguments and carry only the name, so
			// whatever the caller passes is dropped without a type check.
			return new CustomerActivationEvent(eventName);
		} else if (eventName.equalsIgnoreCase("customerDeactivation")) {
			return new CustomerDeactivationEvent(eventName);
		} else if (eventName.equalsIgnoreCase("inquiryCartable")) {
			// "inquiryCartable" and "inquiredCartable" both cast the response to
			// MidevexCartableInquiryResponse but produce different event classes:
			// CartableInquiryEvent here and InquiredCartableEvent further down.
			return new CartableInquiryEvent(eventName, (MidevexCartableInquiryResponse) response);
		} else if (eventName.equalsIgnoreCase("needCustomerActivation")) {
			// Only this branch casts both arguments to the base types AbstractRequest and
			// AbstractResponse, so any subclass of either is accepted.
			return new NeedCustomerActivationEvent(eventName, (AbstractRequest) request,
					(AbstractResponse) response);
		} else if (eventName.equalsIgnoreCase("chequeBookRequestStepOne")) {
			// The three chequebook request steps share MidevexChequebookReqResponse as their
			// response type. They differ only by request type, so the name decides which request
			// cast is applied.
			return new ChequebookRequestStepOneEvent(eventName,
					(MidevexChequebookRequest) request, (MidevexChequebookReqResponse) response);
		} else if (eventName.equalsIgnoreCase("chequeBookRequestStepTwo")) {
			return new ChequebookRequestStepTwoEvent(eventName,
					(MidevexChequebookFinalRequest) request, (MidevexChequebookReqResponse) response);
		} else if (eventName.equalsIgnoreCase("chequeBookRequestResend")) {
			return new ChequebookRequestResendEvent(eventName,
					(MidevexChequebookReqResend) request, (MidevexChequebookReqResponse) response);
		} else if (eventName.equalsIgnoreCase("midevexChequeBookRequestStatus")) {
			// The four chequebook status and fetch branches use only the response. The request
			// argument is neither cast nor stored, so the event's AbstractRequest slot stays null.
			return new ChequebookRequestStatusEvent(eventName,
					(EChequebookReqsStatusListResponse) response);
		} else if (eventName.equalsIgnoreCase("midevexChequeBookRequestStatusDetails")) {
			return new ChequebookRequestStatusDetailsEvent(eventName,
					(EChequebookReqStatusDetailsResponse) response);
		} else if (eventName.equalsIgnoreCase("midevexChequeBookReceiveInfo")) {
			return new ChequebookReceiveInfoEvent(eventName,
					(EChequebooksFetchResponse) response);
		} else if (eventName.equalsIgnoreCase("midevexChequeBookSheetsReceiveInfo")) {
			return new ChequebookSheetsReceiveInfoEvent(eventName,
					(EChequebookSheetsFetchResponse) response);
		} else if (eventName.equalsIgnoreCase("receiverItem")) {
			// Only the request is cast here; the incoming response is not read, and the event
			// stores null as its response.
			return new ReceiverItemEvent(eventName, (QuavodexReceiversForNahab) request, null);
		} else if (eventName.equalsIgnoreCase("transferCheque")) {
			// Takes the same request type as "midevexTransferCheque" but a different response type.
			// The two names cannot be swapped without a ClassCastException.
			return new TransferChequeEvent(eventName, (MidevexCaltaBexRequestParams) request,
					(MidevexCaltaBexResponse) response);
		} else if (eventName.equalsIgnoreCase("downloadItem")) {
			// The response object, not the request, is cast to ServerRequest and becomes the
			// event's response, so callers must pass the ServerRequest in the response position.
			return new DownloadItemEvent(eventName, (ServerRequest) response);
		} else if (eventName.equalsIgnoreCase("midevexNorviRa")) {
			// Takes the same request type as "midevexIssueCheque" but expects
			// MidevexNorviRaResponse rather than MidevexServicesFirstStepResponse.
			return new NorviRaEvent(eventName, (MidevexNorviRaRequestParams) request,
					(MidevexNorviRaResponse) response);
		} else if (eventName.equalsIgnoreCase("userActivation")) {
			return new UserActivationEvent(eventName, (MidevexUserActivationResponse) response);
		} else if (eventName.equalsIgnoreCase("waitingCartable")) {
			return new WaitingCartableEvent(eventName, (MidevexServiceHistoryResponse) response);
		} else if (eventName.equalsIgnoreCase("midevexCartable")) {
			return new CartableEvent(eventName, (MidevexServicesFirstStepResponse) response);
		} else if (eventName.equalsIgnoreCase("inquiredCartable")) {
			return new InquiredCartableEvent(eventName, (MidevexCartableInquiryResponse) response);
		} else if (eventName.equalsIgnoreCase("midevexTransferCheque")) {
			// Transfer, giveback and issue all expect MidevexServicesFirstStepResponse, the same
			// type used by "midevexCartable".
			return new MidevexTransferChequeEvent(eventName,
					(MidevexCaltaBexRequestParams) request, (MidevexServicesFirstStepResponse) response);
		} else if (eventName.equalsIgnoreCase("midevexGivebackCheque")) {
			return new ChequeGivebackEvent(eventName,
					(MidevexChequeGivebackRequestParams) request, (MidevexServicesFirstStepResponse) response);
		} else if (eventName.equalsIgnoreCase("midevexIssueCheque")) {
			return new IssueChequeEvent(eventName, (MidevexNorviRaRequestParams) request,
					(MidevexServicesFirstStepResponse) response);
		} else if (eventName.equalsIgnoreCase("midevexRevokeCheque")) {
			// Like the activation branches, revoke passes neither argument on, so its event
			// carries a null request and a null response regardless of the input.
			return new RevokeChequeEvent(eventName);
		} else if (eventName.equalsIgnoreCase("midevexCashingCheque")) {
			// The cashing event keeps only the EValraZoResponse; its request slot, typed
			// AbstractRequest, is null.
			return new CashingChequeEvent(eventName, (EValraZoResponse) response);
		} else if (eventName.equalsIgnoreCase("midevexRefreshServiceStatus")) {
			return new RefreshServiceStatusEvent(eventName,
					(MidevexServicesResponseEntity) response);
		}

		// Any unknown or misspelled name, including the empty string, ends here with
		// EventException. getEventNames lists the accepted names for callers that need to check
		// beforehand.
		throw new EventException("Can not find match any event " + eventName);
	}

	@Override
	public String[] getEventNames() {
		// The array is rebuilt on each call and holds the 25 literals in the same order as the
		// createEvent chain, each with the exact case used there. A name added only to createEvent
		// is accepted but not listed, and a name added only here makes createEvent throw
		// EventException.
		return new String[]{"customerActivation", "customerDeactivation", "inquiryCartable",
				"needCustomerActivation", "chequeBookRequestStepOne",
				"chequeBookRequestStepTwo", "chequeBookRequestResend",
				"midevexChequeBookRequestStatus", "midevexChequeBookRequestStatusDetails",
				"midevexChequeBookReceiveInfo", "midevexChequeBookSheetsReceiveInfo",
				"receiverItem", "transferCheque", "downloadItem",
				"midevexNorviRa", "userActivation", "waitingCartable",
				"midevexCartable", "inquiredCartable", "midevexTransferCheque",
				"midevexGivebackCheque", "midevexIssueCheque", "midevexRevokeCheque",
				"midevexCashingCheque", "midevexRefreshServiceStatus"};
	}

	/**
	 * Built from the name alone. The type arguments AbstractRequest and AbstractResponse only fix
	 * the slot types, and both slots hold null.
	 */
	public class CustomerActivationEvent extends BaseEvent<AbstractRequest, AbstractResponse> {

		public CustomerActivationEvent(String name) {
			super(name, null, null);
		}
	}

	public class CustomerDeactivationEvent extends BaseEvent<AbstractRequest, AbstractResponse> {

		public CustomerDeactivationEvent(String name) {
			super(name, null, null);
		}
	}

	/**
	 * Holds only the inquiry response; its constructor always passes null for the AbstractRequest
	 * slot.
	 */
	public class CartableInquiryEvent extends BaseEvent<AbstractRequest, MidevexCartableInquiryResponse> {

		public CartableInquiryEvent(String name, MidevexCartableInquiryResponse response) {
			super(name, null, response);
		}
	}

	public class NeedCustomerActivationEvent extends BaseEvent<AbstractRequest, AbstractResponse> {

		public NeedCustomerActivationEvent(String name, AbstractRequest request, AbstractResponse response) {
			super(name, request, response);

		}
	}

	/**
	 * The three chequebook request events share MidevexChequebookReqResponse as their response
	 * type. Each fixes its own request type in the generic arguments, matching the cast chosen by
	 * name in createEvent.
	 */
	public class ChequebookRequestStepOneEvent
			extends BaseEvent<MidevexChequebookRequest, MidevexChequebookReqResponse> {

		public ChequebookRequestStepOneEvent(String name, MidevexChequebookRequest request,
				MidevexChequebookReqResponse response) {
			super(name, request, response);
		}
	}

	public class ChequebookRequestStepTwoEvent
			extends BaseEvent<MidevexChequebookFinalRequest, MidevexChequebookReqResponse> {

		public ChequebookRequestStepTwoEvent(String name, MidevexChequebookFinalRequest request,
				MidevexChequebookReqResponse response) {
			super(name, request, response);
		}
	}

	public class ChequebookRequestResendEvent
			extends BaseEvent<MidevexChequebookReqResend, MidevexChequebookReqResponse> {

		public ChequebookRequestResendEvent(String name, MidevexChequebookReqResend request,
				MidevexChequebookReqResponse response) {
			super(name, request, response);
		}
	}

	public class ChequebookRequestStatusEvent
			extends BaseEvent<AbstractRequest, EChequebookReqsStatusListResponse> {

		public ChequebookRequestStatusEvent(String name, EChequebookReqsStatusListResponse response) {
			super(name, null, response);
		}
	}

	public class ChequebookRequestStatusDetailsEvent
			extends BaseEvent<AbstractRequest, EChequebookReqStatusDetailsResponse> {

		public ChequebookRequestStatusDetailsEvent(String name, EChequebookReqStatusDetailsResponse response) {
			super(name, null, response);
		}
	}

	public class ChequebookReceiveInfoEvent extends BaseEvent<AbstractRequest, EChequebooksFetchResponse> {

		public ChequebookReceiveInfoEvent(String name, EChequebooksFetchResponse response) {
			super(name, null, response);
		}
	}

	public class ChequebookSheetsReceiveInfoEvent
			extends BaseEvent<AbstractRequest, EChequebookSheetsFetchResponse> {

		public ChequebookSheetsReceiveInfoEvent(String name, EChequebookSheetsFetchResponse response) {
			super(name, null, response);
		}
	}

	/**
	 * Holds the receiver data as the request. Its constructor passes null to the base class as the
	 * response, so the stored response is null.
	 */
	public class ReceiverItemEvent extends BaseEvent<QuavodexReceiversForNahab, AbstractResponse> {

		public ReceiverItemEvent(String name, QuavodexReceiversForNahab data, AbstractResponse response) {
			super(name, data, null);
		}
	}

	public class TransferChequeEvent
			extends BaseEvent<MidevexCaltaBexRequestParams, MidevexCaltaBexResponse> {

		public TransferChequeEvent(String name, MidevexCaltaBexRequestParams request,
				MidevexCaltaBexResponse response) {
			super(name, request, response);
		}

	}

	/**
	 * The second type argument is ServerRequest even though it sits in the response slot, and the
	 * request slot is always null.
	 */
	public class DownloadItemEvent extends BaseEvent<AbstractRequest, ServerRequest> {

		public DownloadItemEvent(String name, ServerRequest response) {
			super(name, null, response);
		}
	}

	public class NorviRaEvent
			extends BaseEvent<MidevexNorviRaRequestParams, MidevexNorviRaResponse> {

		public NorviRaEvent(String name, MidevexNorviRaRequestParams request,
				MidevexNorviRaResponse response) {
			super(name, request, response);
		}
	}

	public class UserActivationEvent
			extends BaseEvent<AbstractRequest, MidevexUserActivationResponse> {

		public UserActivationEvent(String name, MidevexUserActivationResponse response) {
			super(name, null, response);
		}
	}

	public class WaitingCartableEvent extends BaseEvent<AbstractRequest, MidevexServiceHistoryResponse> {

		public WaitingCartableEvent(String name, MidevexServiceHistoryResponse midevexServicesStatusResponse) {
			super(name, null, midevexServicesStatusResponse);
		}
	}

	public class CartableEvent extends BaseEvent<AbstractRequest, MidevexServicesFirstStepResponse> {

		public CartableEvent(String name, MidevexServicesFirstStepResponse midevexServicesFirstStepResponse) {
			super(name, null, midevexServicesFirstStepResponse);
		}
	}

	public class InquiredCartableEvent extends BaseEvent<AbstractRequest, MidevexCartableInquiryResponse> {

		public InquiredCartableEvent(String name, MidevexCartableInquiryResponse midevexCartableInquiryResponse) {
			super(name, null, midevexCartableInquiryResponse);
		}
	}

	/**
	 * Shares MidevexCaltaBexRequestParams with TransferChequeEvent but declares
	 * MidevexServicesFirstStepResponse as its response type, so neither class can hold the other's
	 * response.
	 */
	public class MidevexTransferChequeEvent
			extends BaseEvent<MidevexCaltaBexRequestParams, MidevexServicesFirstStepResponse> {

		public MidevexTransferChequeEvent(String name, MidevexCaltaBexRequestParams request,
				MidevexServicesFirstStepResponse response) {
			super(name, request, response);
		}
	}

	public class ChequeGivebackEvent
			extends BaseEvent<MidevexChequeGivebackRequestParams, MidevexServicesFirstStepResponse> {

		public ChequeGivebackEvent(String name, MidevexChequeGivebackRequestParams request,
				MidevexServicesFirstStepResponse response) {
			super(name, request, response);
		}
	}

	/**
	 * Reuses MidevexNorviRaRequestParams, the request type of NorviRaEvent, and pairs it with the
	 * shared first-step response type.
	 */
	public class IssueChequeEvent
			extends BaseEvent<MidevexNorviRaRequestParams, MidevexServicesFirstStepResponse> {

		public IssueChequeEvent(String name, MidevexNorviRaRequestParams request,
				MidevexServicesFirstStepResponse response) {
			super(name, request, response);
		}
	}

	public class RevokeChequeEvent extends BaseEvent<AbstractRequest, AbstractResponse> {

		public RevokeChequeEvent(String name) {
			super(name, null, null);
		}
	}

	public class CashingChequeEvent extends BaseEvent<AbstractRequest, EValraZoResponse> {

		public CashingChequeEvent(String name, EValraZoResponse response) {
			super(name, null, response);
		}
	}

	/**
	 * Holds a MidevexServicesResponseEntity, which no other event here uses, with a null request.
	 */
	public class RefreshServiceStatusEvent extends BaseEvent<AbstractRequest, MidevexServicesResponseEntity> {

		public RefreshServiceStatusEvent(String name, MidevexServicesResponseEntity response) {
			super(name, null, response);
		}
	}
}
