/*
 * Turns a cheque-related event name, together with the request data and the service result, into a
 * typed ServiceEvent. createEvent compares the name case-insensitively against a fixed chain of
 * names. It casts data and result to the types that event carries and wraps them in one of the
 * inner event classes, each a thin BaseEvent subclass that only forwards name, data and result to
 * its super constructor. getEventNames lists the same 25 names the chain accepts, so both must be
 * edited together when an event is added or renamed, and any unknown name ends in an
 * EventException.
 */
package app.rest.event;

import app.model.CydaNexReportParams;
import app.model.ChequeBookParams;
import app.model.ChequeData;
import app.model.ChequeBelnotixInquiryResponse;
import app.model.ChequebookRequest;
import app.model.CodeLabel;
import app.model.CodeWrapper;
import app.model.AccountBalance;
import app.model.CydaNexReportItem;
import app.model.ForeignIdentityList;
import app.model.PaymentDetails2;
import app.model.QuavodexReceiverResponse;
import app.model.SearchCriteria;

import com.valvirix.mobilebank.rest.model.BatchChequeAmount;
import com.valvirix.mobilebank.rest.model.ChequeBookInfo;
import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;
import com.valvirix.mobilebank.rest.model.requests.ChequebookIssueParams;
import com.valvirix.mobilebank.rest.model.requests.QuavodexChequeRegisterRequestParam;
import com.valvirix.mobilebank.rest.model.requests.QuavodexRecieverConfirmRequestParam;
import com.valvirix.mobilebank.rest.model.requests.QuavodexTransferRequestParam;
import com.valvirix.mobilebank.rest.model.response.AbstractResponse;
import com.valvirix.mobilebank.rest.model.response.ChequeDiscardReasonParams;
import com.valvirix.mobilebank.rest.model.response.ChequeInfoResponse;
import com.valvirix.mobilebank.rest.model.response.QuavodexChequeInquiryResponseParam;
import com.valvirix.mobilebank.rest.model.response.QuavodexChequeRegisterResponseParam;

import app.rest.base.BaseEvent;
import app.rest.exception.EventException;

import lombok.SneakyThrows;

import java.util.List;

/**
 * Holds no fields, so one instance can serve any number of calls; the inner event classes are
 * non-static, so each event built here keeps a reference to this factory and cannot be created
 * without an instance of it.
 */
public class ChequeEventFactory implements EventFactory {

	@Override
	@SneakyThrows
	public ServiceEvent createEvent(String event, Object data, Object result) {
		// Each branch uses full-string equalsIgnoreCase, so "CHEQUELIST" selects the chequeList
		// branch and branch order does not matter: "quavodexChequeInquiry" never captures
		// "quavodexChequeInquiryIssuer". A null event name throws NullPointerException at this
		// first comparison. Generic list casts check only that the object is a List, so wrong
		// element types fail later when an element is read; a wrong plain type throws
		// ClassCastException at once, and null passes every cast.
		if (event.equalsIgnoreCase("chequeBookList")) {
			// Data is ignored here and in every branch that passes only result; the event
			// constructor supplies null in its place.
			return new ChequeBookListEvent(event, (List<ChequeBookParams>) result);
		} else if (event.equalsIgnoreCase("chequeList")) {
			// Example: createEvent("chequeList", params, cheques) keeps both values, giving an
			// event whose data is the ChequeBookParams and whose result is the List<ChequeData>.
			return new ChequeListEvent(event, (ChequeBookParams) data, (List<ChequeData>) result);
		} else if (event.equalsIgnoreCase("chequeAddAmount")) {
			return new ChequeAddAmountEvent(event, (ChequeData) result);
		} else if (event.equalsIgnoreCase("chequeAddDueDate")) {
			return new ChequeAddDueDateEvent(event, (ChequeData) result);
		} else if (event.equalsIgnoreCase("chequeDeleteDueDate")) {
			return new ChequeDeleteDueDateEvent(event, (ChequeData) result);
		} else if (event.equalsIgnoreCase("chequeBelnotixInquiry")) {
			return new ChequeBelnotixInquiryEvent(event, (ChequeBelnotixInquiryResponse) result);
		} else if (event.equalsIgnoreCase("cydaNexReport")) {
			return new CydaNexReportEvent(event, (CydaNexReportParams) data, (List<CydaNexReportItem>) result);
		} else if (event.equalsIgnoreCase("chequebookRequest")) {
			// Only data is kept; any result supplied by the caller is dropped and the event's
			// result is null.
			return new ChequebookRequestEvent(event, (SearchCriteria) data);
		} else if (event.equalsIgnoreCase("chequebookInquiry")) {
			return new ChequebookInquiryEvent(event, (SearchCriteria) data, (CodeWrapper) result);
		} else if (event.equalsIgnoreCase("chequebookRequestStatus")) {
			return new ChequebookRequestStatusEvent(event, (ChequebookRequest) data, (AccountBalance) result);
		} else if (event.equalsIgnoreCase("quavodexChequeRegisterStepOne")) {
			// Both data and result are discarded; the event carries just its name.
			return new QuavodexChequeRegisterStepOneEvent(event);
		} else if (event.equalsIgnoreCase("quavodexChequeRegisterStepTwo")) {
			return new QuavodexChequeRegisterStepTwoEvent(event, (QuavodexChequeRegisterRequestParam) data, (CodeLabel) result);
		} else if (event.equalsIgnoreCase("quavodexReceiversFromNahab")) {
			// Data must be a plain String here rather than a request object, or the cast throws
			// ClassCastException.
			return new QuavodexReceiversFromNahabEvent(event, (String) data, (ForeignIdentityList) result);
		} else if (event.equalsIgnoreCase("quavodexChequeInquiry")) {
			return new QuavodexChequeInquiryEvent(event, (QuavodexChequeInquiryResponseParam) result);
		} else if (event.equalsIgnoreCase("quavodexChequeInquiryIssuer")) {
			return new QuavodexChequeInquiryIssuerEvent(event, (QuavodexReceiverResponse) result);
		} else if (event.equalsIgnoreCase("quavodexReceiverConfirmation")) {
			return new QuavodexReceiverConfirmationEvent(event, (QuavodexRecieverConfirmRequestParam) data, (QuavodexChequeRegisterResponseParam) result);
		} else if (event.equalsIgnoreCase("quavodexCaltaBex")) {
			return new QuavodexCaltaBexEvent(event, (QuavodexTransferRequestParam) data, (QuavodexChequeRegisterResponseParam) result);
		} else if (event.equalsIgnoreCase("chequeDiscardReasons")) {
			return new ChequeDiscardReasonsEvent(event, (List<ChequeDiscardReasonParams>) result);
		} else if (event.equalsIgnoreCase("quavodexCaltaBexInquiry")) {
			return new QuavodexCaltaBexInquiryEvent(event, (PaymentDetails2) result);
		} else if (event.equalsIgnoreCase("quavodexChequeInquiryNoAuth")) {
			return new QuavodexChequeInquiryNoAuthEvent(event, (List<String>) result);
		} else if (event.equalsIgnoreCase("accountChequeBook")) {
			return new AccountChequeBookEvent(event, (List<ChequeBookInfo>) result);
		} else if (event.equalsIgnoreCase("accountChequeBookError")) {
			// The error code must arrive as an Integer; an int argument autoboxes and passes, but
			// a Long or other Number throws ClassCastException.
			return new AccountChequeBookErrorEvent(event, (Integer) result);
		} else if (event.equalsIgnoreCase("chequeBookInfo")) {
			return new ChequeBookInfoEvent(event, (List<ChequeInfoResponse>) result);
		} else if (event.equalsIgnoreCase("chequeBookInfoError")) {
			return new ChequeBookInfoErrorEvent(event, (Integer) result);
		} else if (event.equalsIgnoreCase("batchChequeAmount")) {
			return new BatchChequeAmountEvent(event, (BatchChequeAmount) result);
		}
        // Reached only when no branch matched; @SneakyThrows lets this exception leave a method
        // that declares no throws clause even if it is checked. Example: "chequeBooks" yields the
        // message "Can not find match any event chequeBooks".
        throw new EventException("Can not find match any event " + event);
	}

	@Override
	public String[] getEventNames() {
		// Returns a new array on every call, so callers may change it freely. The order differs
		// from createEvent's chain, but the set of 25 names matches; a name listed here without a
		// branch there would make createEvent throw for it.
		return new String[]{
				"chequeBookList", 
				"chequeList", 
				"chequeAddAmount", 
				"chequeAddDueDate", 
				"chequeDeleteDueDate", 
				"chequeBelnotixInquiry", 
				"cydaNexReport", 
				"chequebookRequest",
				"chequebookInquiry",
				"chequebookRequestStatus",
				"quavodexChequeRegisterStepOne",
				"quavodexChequeRegisterStepTwo",
				"quavodexReceiversFromNahab",
				"quavodexChequeInquiry",
				"quavodexReceiverConfirmation",
				"quavodexCaltaBex",
				"chequeDiscardReasons",
				"quavodexCaltaBexInquiry",
				"quavodexChequeInquiryIssuer",
				"quavodexChequeInquiryNoAuth",
				"accountChequeBook",
				"accountChequeBookError",
				"chequeBookInfo",
				"chequeBookInfoError",
				"batchChequeAmount"
		};
	}

	/**
	 * Event classes take the data type first and the result type second; those that never keep
	 * data still use AbstractRequest as the data type while always passing null.
	 */
	public class ChequeBookListEvent extends BaseEvent<AbstractRequest, List<ChequeBookParams>> {

		public ChequeBookListEvent(String event, List<ChequeBookParams> result){
			super(event, null, result);
		}
	}

	/**
	 * One of the few cheque events that keeps both the request data and the result.
	 */
	public class ChequeListEvent extends BaseEvent<ChequeBookParams, List<ChequeData>> {

		public ChequeListEvent(String event, ChequeBookParams data, List<ChequeData> result){
			super(event, data, result);
		}
	}

	/**
	 * The add-amount, add-due-date and delete-due-date events share this shape: null data and a
	 * ChequeData result.
	 */
	public class ChequeAddAmountEvent extends BaseEvent<AbstractRequest, ChequeData> {

		public ChequeAddAmountEvent(String event, ChequeData result){
			super(event, null, result);
		}
	}

	public class ChequeAddDueDateEvent extends BaseEvent<AbstractRequest, ChequeData> {

		public ChequeAddDueDateEvent(String event, ChequeData result){
			super(event, null, result);
		}
	}

	public class ChequeDeleteDueDateEvent extends BaseEvent<AbstractRequest, ChequeData> {

		public ChequeDeleteDueDateEvent(String event, ChequeData result){
			super(event, null, result);
		}
	}

	public class ChequeBelnotixInquiryEvent extends BaseEvent<AbstractRequest, ChequeBelnotixInquiryResponse> {

		public ChequeBelnotixInquiryEvent(String event, ChequeBelnotixInquiryResponse result){
			super(event, null, result);
		}
	}

	public class CydaNexReportEvent extends BaseEvent<CydaNexReportParams, List<CydaNexReportItem>> {

		public CydaNexReportEvent(String event, CydaNexReportParams data, List<CydaNexReportItem> result){
			super(event, data, result);
		}
	}

	
	/**
	 * The result type is ChequebookIssueParams, yet the constructor always passes a null result,
	 * so only the SearchCriteria is carried.
	 */
	public class ChequebookRequestEvent extends BaseEvent<SearchCriteria, ChequebookIssueParams>{

		public ChequebookRequestEvent(String event, SearchCriteria data) {
			super(event, data, null);
		}
		
	}

	public class ChequebookInquiryEvent extends BaseEvent<SearchCriteria, CodeWrapper>{

		public ChequebookInquiryEvent(String event, SearchCriteria data, CodeWrapper result) {
			super(event, data, result);
		}
		
	}
	
	public class ChequebookRequestStatusEvent extends BaseEvent<ChequebookRequest, AccountBalance>{

		public ChequebookRequestStatusEvent(String event, ChequebookRequest data, AccountBalance result) {
			super(event, data, result);
		}
		
	}
	
	/**
	 * AbstractRequest and AbstractResponse are bound only to satisfy the generic types; both
	 * values are always null.
	 */
	public class QuavodexChequeRegisterStepOneEvent extends BaseEvent<AbstractRequest, AbstractResponse>{

		public QuavodexChequeRegisterStepOneEvent(String event) {
			super(event, null, null);
		}
		
	}
	
	public class QuavodexChequeRegisterStepTwoEvent extends BaseEvent<QuavodexChequeRegisterRequestParam, CodeLabel>{

		/**
		 * The parameter named item is forwarded as the event's result.
		 */
		public QuavodexChequeRegisterStepTwoEvent(String event, QuavodexChequeRegisterRequestParam data, CodeLabel item) {
			super(event, data, item);
		}
		
	}
	
	public class QuavodexReceiversFromNahabEvent extends BaseEvent<String, ForeignIdentityList>{

		public QuavodexReceiversFromNahabEvent(String eventName, String data, ForeignIdentityList result) {
			super(eventName, data, result);
		}
	}
	
	public class QuavodexChequeInquiryEvent extends BaseEvent<AbstractRequest, QuavodexChequeInquiryResponseParam>{

		public QuavodexChequeInquiryEvent(String eventName, QuavodexChequeInquiryResponseParam result) {
			super(eventName, null, result);
		}
	}
	
	public class QuavodexChequeInquiryIssuerEvent extends BaseEvent<AbstractRequest, QuavodexReceiverResponse>{

		public QuavodexChequeInquiryIssuerEvent(String eventName, QuavodexReceiverResponse result) {
			super(eventName, null, result);
		}
	}
	
	public class QuavodexReceiverConfirmationEvent extends BaseEvent<QuavodexRecieverConfirmRequestParam, QuavodexChequeRegisterResponseParam>{

		public QuavodexReceiverConfirmationEvent(String eventName, QuavodexRecieverConfirmRequestParam data, QuavodexChequeRegisterResponseParam result) {
			super(eventName, data, result);
		}
	}
	
	public class QuavodexCaltaBexEvent extends BaseEvent<QuavodexTransferRequestParam, QuavodexChequeRegisterResponseParam>{

		public QuavodexCaltaBexEvent(String eventName, QuavodexTransferRequestParam data, QuavodexChequeRegisterResponseParam result) {
			super(eventName, data, result);
		}
	}
	
	public class ChequeDiscardReasonsEvent extends BaseEvent<AbstractRequest, List<ChequeDiscardReasonParams>>{

		public ChequeDiscardReasonsEvent(String eventName, List<ChequeDiscardReasonParams> result) {
			super(eventName, null, result);
		}
	}
	
	public class QuavodexCaltaBexInquiryEvent extends BaseEvent<AbstractRequest, PaymentDetails2>{

		public QuavodexCaltaBexInquiryEvent(String eventName, PaymentDetails2 result) {
			super(eventName, null, result);
		}
	}
	
	public class QuavodexChequeInquiryNoAuthEvent extends BaseEvent<AbstractRequest, List<String>>{

		public QuavodexChequeInquiryNoAuthEvent(String eventName, List<String> result) {
			super(eventName, null, result);
		}
	}
	
	public class AccountChequeBookEvent extends BaseEvent<AbstractRequest, List<ChequeBookInfo>>{
		
		public AccountChequeBookEvent(String eventName, List<ChequeBookInfo> result) {
			super(eventName, null, result);
		}
	}
	
	/**
	 * Carries a bare Integer as its result rather than a response object; accountChequeBook and
	 * accountChequeBookError split success and error into separate events, as chequeBookInfo and
	 * chequeBookInfoError do.
	 */
	public class AccountChequeBookErrorEvent extends BaseEvent<AbstractRequest, Integer>{

		public AccountChequeBookErrorEvent(String eventName, Integer result) {
			super(eventName, null, result);
		}
	}
	
	public class ChequeBookInfoEvent extends BaseEvent<AbstractRequest, List<ChequeInfoResponse>>{
		
		public ChequeBookInfoEvent(String eventName, List<ChequeInfoResponse> result) {
			super(eventName, null, result);
		}
	}
	
	public class ChequeBookInfoErrorEvent extends BaseEvent<AbstractRequest, Integer>{

		public ChequeBookInfoErrorEvent(String eventName, Integer result) {
			super(eventName, null, result);
		}
	}
	
	/**
	 * Last entry both in the createEvent chain and in the name list.
	 */
	public class BatchChequeAmountEvent extends BaseEvent<AbstractRequest, BatchChequeAmount>{
		
		public BatchChequeAmountEvent(String eventName, BatchChequeAmount result) {
			super(eventName, null, result);
		}
	}
}
