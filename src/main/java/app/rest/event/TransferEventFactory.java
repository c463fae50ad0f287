/*
 * Turns transfer, batch transfer, standing order and related inquiry event names into typed
 * events. createEvent compares the name, ignoring case, against each branch in turn, casts the
 * untyped request and response to the types that branch's event declares, and passes both to
 * BaseEvent. getEventNames lists the same twenty names so a dispatcher registers this factory
 * under each of them. The two methods must be edited together, because the dispatcher routes only
 * listed names here and a listed name with no branch throws EventException. Every event class is a
 * non-static inner class, so building one ties it to this factory instance.
 */
package app.rest.event;

import app.model.BatchIbanTransferItem;
import app.model.LoanStandingOrderStepTwoResult;
import app.model.PaymentInfo;
import app.model.StandingOrderStepOneV2Result;
import app.model.StatusResponse;
import app.model.TransactionRecord;
import app.model.TransactionSummary;
import app.model.TransferItem;
import app.model.TransferRequest2;

import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;
import com.valvirix.mobilebank.rest.model.requests.BatchFundIbanTransferFinalRequestParam;
import com.valvirix.mobilebank.rest.model.requests.BatchFundIbanTransferRequestParam;
import com.valvirix.mobilebank.rest.model.requests.BatchFundTransferRequestParam;
import com.valvirix.mobilebank.rest.model.requests.BatchTransferRequestParams;
import com.valvirix.mobilebank.rest.model.requests.StandingOrderLimitRequestParams;
import com.valvirix.mobilebank.rest.model.requests.StandingOrderStepTwoRequestParams;
import com.valvirix.mobilebank.rest.model.response.BatchFundTransferAccountRespParams;
import com.valvirix.mobilebank.rest.model.response.BatchFundTransferIbanRespParams;
import com.valvirix.mobilebank.rest.model.response.StandingOrder;
import com.valvirix.mobilebank.rest.model.response.StandingOrderLimitRespParams;
import com.valvirix.mobilebank.rest.model.response.StandingOrderListResponse;

import app.rest.base.BaseEvent;
import app.rest.exception.EventException;

public class TransferEventFactory implements EventFactory{

	/**
	 * Each call builds a new event. The name is stored as passed, not lowercased, so the event
	 * keeps the caller's spelling.
	 */
	@Override
	public ServiceEvent createEvent(String eventName, Object request,
			Object response) throws EventException {
		// Branches are checked from top to bottom, so one name can take up to twenty string
		// comparisons. Their order does not change the result, because no two names are equal
		// ignoring case. A non-null argument of the wrong type throws ClassCastException, while
		// null passes any cast.
		if(eventName.equalsIgnoreCase("moneyTransferStepOne"))
			return new MoneyTransferStepOneEvent(eventName, 
					(PaymentInfo)request, (PaymentInfo)response);
		else if(eventName.equalsIgnoreCase("moneyTransferInquiry"))
			return new MoneyTransferInquiryEvent(eventName, 
					(PaymentInfo)request, (PaymentInfo)response);
		else if(eventName.equalsIgnoreCase("moneyTransferStepTwo"))
			return new MoneyTransferStepTwoEvent(eventName, 
					(PaymentInfo)request, (PaymentInfo)response);
		else if(eventName.equalsIgnoreCase("moneyTransferStepOneSMS"))
			return new MoneyTransferStepOneSmsEvent(eventName, 
					(PaymentInfo)request, (PaymentInfo)response);
		else if(eventName.equalsIgnoreCase("moneyTransferStepTwoSMS"))
			return new MoneyTransferStepTwoSmsEvent(eventName, 
					(PaymentInfo)request, (PaymentInfo)response);
		
		else if(eventName.equalsIgnoreCase("batchTransferAccountCheck"))
			return new BatchTransferAccountCheckEvent(eventName, 
					(BatchTransferRequestParams)request, (TransferItem)response);
		else if(eventName.equalsIgnoreCase("batchFundTransferAccountFirst"))
			return new BatchFundTransferAccountFirstEvent(eventName, 
					(BatchFundTransferRequestParam)request, (BatchFundTransferAccountRespParams)response);
		else if(eventName.equalsIgnoreCase("batchFundTransferAccountFinal"))
			return new BatchFundTransferAccountFinalEvent(eventName, 
					(BatchFundTransferRequestParam)request, (BatchFundTransferAccountRespParams)response);

		else if(eventName.equalsIgnoreCase("batchIbanTransferAccountCheck"))
			return new BatchIbanTransferAccountCheckEvent(eventName, 
					(BatchTransferRequestParams)request, (BatchIbanTransferItem)response);
		else if(eventName.equalsIgnoreCase("batchIbanFundTransferAccountFirst"))
			return new BatchIbanFundTransferAccountFirstEvent(eventName, 
					(BatchFundIbanTransferRequestParam)request, (BatchFundTransferIbanRespParams)response);
		else if(eventName.equalsIgnoreCase("batchIbanFundTransferAccountFinal"))
			return new BatchIbanFundTransferAccountFinalEvent(eventName, 
					(BatchFundIbanTransferFinalRequestParam)request, (BatchFundTransferIbanRespParams)response);
			
		else if(eventName.equalsIgnoreCase("standingOrderRegistration"))
			return new StandingOrderRegistrationEvent(eventName, 
					(StandingOrder)request, (LoanStandingOrderStepTwoResult)response);
		else if(eventName.equalsIgnoreCase("standingOrderRegistrationStepOne"))
			return new StandingOrderRegistrationStepOneEvent(eventName, 
					(StandingOrder)request, (StandingOrderStepOneV2Result)response);
		else if(eventName.equalsIgnoreCase("standingOrderRegistrationStepTwo"))
			return new StandingOrderRegistrationStepTwoEvent(eventName, 
					(StandingOrderStepTwoRequestParams)request, (StatusResponse)response);			
		else if(eventName.equalsIgnoreCase("standingOrderList"))
			return new StandingOrderListEvent(eventName, 
					(StandingOrder)request, (StandingOrderListResponse)response);
		else if(eventName.equalsIgnoreCase("deleteStandingOrder"))
			return new DeleteStandingOrderEvent(eventName, 
					(StandingOrder)request, (String)response);
		else if(eventName.equalsIgnoreCase("editStandingOrder"))
			return new EditStandingOrderEvent(eventName, 
					(StandingOrder)request, (String)response);
		
		else if(eventName.equalsIgnoreCase("polInquiry"))
			return new PolInquiryEvent(eventName, (TransactionRecord)response);
		
		else if(eventName.equalsIgnoreCase("limitStandingOrder"))
			return new LimitStandingOrderEvent(eventName, 
					(StandingOrderLimitRequestParams)request, (StandingOrderLimitRespParams)response);
		
		else if (eventName.equalsIgnoreCase("governmentFundTransfer")) {
			// The government transfer branch casts the request to TransactionSummary and the
			// response to TransferRequest2, matching the type parameters of
			// GovernmentFundTransferEvent.
			return new GovernmentFundTransferEvent(eventName,
					(TransactionSummary) request, (TransferRequest2) response);
		}
		// Reached when no branch matches, which includes a name spelled differently in
		// getEventNames than in the branch above.
		throw new EventException("Can not find match any event "+eventName);
	}

	@Override
	public String[] getEventNames() {
		// The order here differs from createEvent: moneyTransferInquiry is last here but second
		// there. Only which names are present matters, since the dispatcher keys a map by each
		// lowercased name.
		return new String[]{"moneyTransferStepOne", "moneyTransferStepTwo", 
				"moneyTransferStepOneSMS", "moneyTransferStepTwoSMS", 
				"batchTransferAccountCheck", "batchFundTransferAccountFirst", "batchFundTransferAccountFinal",
				"batchIbanTransferAccountCheck", "batchIbanFundTransferAccountFirst", "batchIbanFundTransferAccountFinal",
				"standingOrderRegistrationStepOne", "standingOrderRegistrationStepTwo", "standingOrderRegistration", "standingOrderList",  "deleteStandingOrder", "editStandingOrder", 
				"polInquiry","limitStandingOrder", "moneyTransferInquiry", "governmentFundTransfer"};
	}
	
	/**
	 * Every money transfer event, including inquiry and the SMS variants, uses PaymentInfo for
	 * both request and response.
	 */
	public class MoneyTransferStepOneEvent extends BaseEvent<PaymentInfo, PaymentInfo>{

		public MoneyTransferStepOneEvent(String name, PaymentInfo request,
				PaymentInfo response) {
			super(name, request, response);
		}
	}
	
	public class MoneyTransferInquiryEvent extends BaseEvent<PaymentInfo, PaymentInfo>{

		public MoneyTransferInquiryEvent(String name, PaymentInfo request,
				PaymentInfo response) {
			super(name, request, response);
		}
	}
	
	
	public class MoneyTransferStepTwoEvent extends BaseEvent<PaymentInfo, PaymentInfo>{

		public MoneyTransferStepTwoEvent(String name, PaymentInfo request,
				PaymentInfo response) {
			super(name, request, response);
		}
	}
	
	/**
	 * The SMS variants mirror steps one and two with identical payload types, so only the event
	 * class tells them apart.
	 */
	public class MoneyTransferStepOneSmsEvent extends BaseEvent<PaymentInfo, PaymentInfo>{

		public MoneyTransferStepOneSmsEvent(String name, PaymentInfo request,
				PaymentInfo response) {
			super(name, request, response);
		}
	}
	
	public class MoneyTransferStepTwoSmsEvent extends BaseEvent<PaymentInfo, PaymentInfo>{

		public MoneyTransferStepTwoSmsEvent(String name, PaymentInfo request,
				PaymentInfo response) {
			super(name, request, response);
		}
	}
	
	/**
	 * The account check pairs BatchTransferRequestParams with a single TransferItem response.
	 */
	public class BatchTransferAccountCheckEvent extends BaseEvent<BatchTransferRequestParams, TransferItem> {
		public BatchTransferAccountCheckEvent(String name,
				BatchTransferRequestParams request, TransferItem response) {
			super(name, request, response);
		}
	}

	/**
	 * The first and final account batch steps share BatchFundTransferRequestParam and
	 * BatchFundTransferAccountRespParams, so only the class separates them.
	 */
	public class BatchFundTransferAccountFirstEvent extends
			BaseEvent<BatchFundTransferRequestParam, BatchFundTransferAccountRespParams> {

		public BatchFundTransferAccountFirstEvent(String name,
				BatchFundTransferRequestParam request,
				BatchFundTransferAccountRespParams response) {
			super(name, request, response);
		}
	}

	public class BatchFundTransferAccountFinalEvent extends
	BaseEvent<BatchFundTransferRequestParam, BatchFundTransferAccountRespParams> {
		public BatchFundTransferAccountFinalEvent(String name,
				BatchFundTransferRequestParam request,
				BatchFundTransferAccountRespParams response) {
			super(name, request, response);
		}
	}
	
	/**
	 * The IBAN check reuses the same BatchTransferRequestParams request as the account check but
	 * answers with a BatchIbanTransferItem.
	 */
	public class BatchIbanTransferAccountCheckEvent extends BaseEvent<BatchTransferRequestParams, BatchIbanTransferItem> {
		public BatchIbanTransferAccountCheckEvent(String name,
				BatchTransferRequestParams request, BatchIbanTransferItem response) {
			super(name, request, response);
		}
	}

	public class BatchIbanFundTransferAccountFirstEvent extends
			BaseEvent<BatchFundIbanTransferRequestParam, BatchFundTransferIbanRespParams> {

		public BatchIbanFundTransferAccountFirstEvent(String name,
				BatchFundIbanTransferRequestParam request,
				BatchFundTransferIbanRespParams response) {
			super(name, request, response);
		}
	}

	/**
	 * Unlike the account batch flow, the IBAN final step takes its own
	 * BatchFundIbanTransferFinalRequestParam request while sharing the response type with the
	 * first IBAN step.
	 */
	public class BatchIbanFundTransferAccountFinalEvent extends
	BaseEvent<BatchFundIbanTransferFinalRequestParam, BatchFundTransferIbanRespParams> {
		public BatchIbanFundTransferAccountFinalEvent(String name,
				BatchFundIbanTransferFinalRequestParam request,
				BatchFundTransferIbanRespParams response) {
			super(name, request, response);
		}
	}
	
	
	/**
	 * Single-step registration answers with a LoanStandingOrderStepTwoResult. The two-step flow
	 * below answers with StandingOrderStepOneV2Result and then StatusResponse.
	 */
	public class StandingOrderRegistrationEvent extends BaseEvent<StandingOrder, LoanStandingOrderStepTwoResult> {
		public StandingOrderRegistrationEvent(String name,
				StandingOrder request, LoanStandingOrderStepTwoResult response) {
			super(name, request, response);
		}
	}
	
	public class StandingOrderRegistrationStepOneEvent extends BaseEvent<StandingOrder, StandingOrderStepOneV2Result> {
		public StandingOrderRegistrationStepOneEvent(String name,
				StandingOrder request, StandingOrderStepOneV2Result response) {
			super(name, request, response);
		}
	}
	
	/**
	 * Step two switches its request from StandingOrder to StandingOrderStepTwoRequestParams.
	 */
	public class StandingOrderRegistrationStepTwoEvent extends BaseEvent<StandingOrderStepTwoRequestParams, StatusResponse> {
		public StandingOrderRegistrationStepTwoEvent(String name,
				StandingOrderStepTwoRequestParams request, StatusResponse response) {
			super(name, request, response);
		}
	}	
	
	/**
	 * Listing uses a StandingOrder as its request and a StandingOrderListResponse as its answer.
	 */
	public class StandingOrderListEvent extends BaseEvent<StandingOrder, StandingOrderListResponse> {
		public StandingOrderListEvent(String name,
				StandingOrder request, StandingOrderListResponse response) {
			super(name, request, response);
		}
	}
	
	/**
	 * Delete and edit both keep the StandingOrder request and a plain String response.
	 */
	public class DeleteStandingOrderEvent extends BaseEvent<StandingOrder, String> {
		public DeleteStandingOrderEvent(String name,
				StandingOrder request, String response) {
			super(name, request, response);
		}
	}
	
	public class EditStandingOrderEvent extends BaseEvent<StandingOrder, String> {
		public EditStandingOrderEvent(String name,
				StandingOrder request, String response) {
			super(name, request, response);
		}
	}
	
	/**
	 * The request slot is always null, because createEvent never reads the request for this name
	 * and keeps only the TransactionRecord response.
	 */
	public class PolInquiryEvent extends BaseEvent<AbstractRequest, TransactionRecord> {
		public PolInquiryEvent(String name, TransactionRecord response) {
			super(name, null, response);
		}
	}
	
	/**
	 * The limit check carries its own request and response parameter types and shares none with
	 * the other standing order events.
	 */
	public class LimitStandingOrderEvent extends BaseEvent<StandingOrderLimitRequestParams, StandingOrderLimitRespParams> {
		public LimitStandingOrderEvent(String name,
				StandingOrderLimitRequestParams request, StandingOrderLimitRespParams response) {
			super(name, request, response);
		}
	}
	
	/**
	 * Both payloads come from the app model rather than the request and response packages used by
	 * most other events here.
	 */
	public class GovernmentFundTransferEvent extends BaseEvent<TransactionSummary,TransferRequest2> {
		public GovernmentFundTransferEvent(String name, TransactionSummary request, TransferRequest2 response) {
			super(name, request, response);
		}
	}
}
