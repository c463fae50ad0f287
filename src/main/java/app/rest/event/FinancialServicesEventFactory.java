/*
 * Maps financial-service event names, compared case-insensitively, to typed events that wrap the
 * request data and the service result. createEvent picks one branch, casts the inputs and builds a
 * BaseEvent subclass. Several branches replace caller input with fixed values, so what an event
 * carries is set by its branch, not by what the caller passed. getEventNames returns the same
 * twelve names the chain handles, and any other name ends in an EventException.
 */
package app.rest.event;

import app.model.ActivationRequest;
import app.model.LabeledValue2;
import app.model.ParameterEntry;
import app.model.TreeNode;

import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;
import com.valvirix.mobilebank.rest.model.response.AbstractResponse;

import app.rest.base.BaseEvent;
import app.rest.exception.EventException;

import lombok.SneakyThrows;

import java.util.List;

public class FinancialServicesEventFactory implements EventFactory {

	@Override
	@SneakyThrows
	public ServiceEvent createEvent(String event, Object data, Object result) {
		if (event.equalsIgnoreCase("disableFinancialServices")) {
			return new DisableFinancialServicesEvent(event, (LabeledValue2) data);
		} else if (event.equalsIgnoreCase("getPaymentRequestEncryptionKeys")) {
			// Data and result share the ParameterEntry type, so one event class covers both sides,
			// and a value of any other type throws ClassCastException.
			return new PaymentRequestEncryptionKeysEvent(event, (ParameterEntry)  data, (ParameterEntry)  result);
		} else if (event.equalsIgnoreCase("disableFinancialServicesSMS")) {
			return new DisableFinancialServicesSmsEvent(event, (LabeledValue2) data);
		} else if (event.equalsIgnoreCase("harimServices")) {
			// The three harim events take ActivationRequest for both data and result and differ
			// only by class and name.
			return new HarimServicesEvent(event, (ActivationRequest) data, (ActivationRequest)  result);
		} else if (event.equalsIgnoreCase("harimTimer")) {
			return new HarimTimerEvent(event, (ActivationRequest) data, (ActivationRequest) result);
		} else if (event.equalsIgnoreCase("harimServicesSMS")) {
			return new HarimServicesSmsEvent(event, (ActivationRequest) data, (ActivationRequest) result);
		} else if (event.equalsIgnoreCase("harimFillText")) {
			// Data is always the empty string here and in the two other fill-text branches; only
			// result, which must be a String, comes from the caller.
			return new HarimFillTextEvent(event, "" , (String) result);
		} else if (event.equalsIgnoreCase("hamrahBankSmsPinFillText")) {
			return new HamrahBankSmsPinFillTextEvent(event, "" , (String) result);
		} else if (event.equalsIgnoreCase("smsPinFillText")) {
			return new SmsPinFillTextEvent(event, "" , (String) result);
		} else if (event.equalsIgnoreCase("sentSmsCode")) {
			// Both arguments are discarded for the two SMS-code events, although their classes are
			// typed String, String.
			return new SentSmsCodeEvent(event, null, null);
		} else if (event.equalsIgnoreCase("resentSmsCode")) {
			return new ResentSmsCodeEvent(event, null, null);
		} else if (event.equalsIgnoreCase("charityInfoList")) {
			// Passes null as data even though the constructor accepts an AbstractRequest; the
			// constructor ignores that argument as well.
			return new CharityInfoListEvent(event, null, (List<TreeNode>) result);
		}
        // Unknown or misspelled names reach here; @SneakyThrows lets the exception propagate
        // without a throws clause.
        throw new EventException("Can not find match any event " + event);
	}

	@Override
	public String[] getEventNames() {
		// Returns a new array per call; keep it in step with the branches above when adding a
		// name.
		return new String[]{
				"disableFinancialServices", 
				"getPaymentRequestEncryptionKeys", 
				"disableFinancialServicesSMS",
				"harimServices",
				"harimTimer",
				"harimServicesSMS",
				"harimFillText",
				"hamrahBankSmsPinFillText",
				"smsPinFillText",
				"sentSmsCode",
				"resentSmsCode",
				"charityInfoList"};
	}

	
	/**
	 * The result type AbstractResponse is fixed, but the result is always null; only the
	 * LabeledValue2 data is carried.
	 */
	public class DisableFinancialServicesEvent extends BaseEvent<LabeledValue2, AbstractResponse> {

		public DisableFinancialServicesEvent(String event, LabeledValue2 data){
			super(event, data, null);
		}
	}
	
	public class PaymentRequestEncryptionKeysEvent extends BaseEvent<ParameterEntry, ParameterEntry> {
		
		public PaymentRequestEncryptionKeysEvent(String event, ParameterEntry data, ParameterEntry result){
			super(event, data, result);
		}
	}

	public class DisableFinancialServicesSmsEvent extends BaseEvent<LabeledValue2, AbstractResponse> {

		public DisableFinancialServicesSmsEvent(String event, LabeledValue2 data){
			super(event, data, null);
		}
	}

	public class HarimServicesEvent extends BaseEvent<ActivationRequest, ActivationRequest> {

		public HarimServicesEvent(String event, ActivationRequest data, ActivationRequest result){
			super(event, data, result);
		}
	}
	public class HarimTimerEvent extends BaseEvent<ActivationRequest, ActivationRequest> {

		public HarimTimerEvent(String event, ActivationRequest data, ActivationRequest result){
			super(event, data, result);
		}
	}
	public class HarimServicesSmsEvent extends BaseEvent<ActivationRequest, ActivationRequest> {

		public HarimServicesSmsEvent(String event, ActivationRequest data, ActivationRequest result){
			super(event, data, result);
		}
	}
	public class HarimFillTextEvent extends BaseEvent<String, String> {

		public HarimFillTextEvent(String event, String data, String result){
			super(event, data, result);
		}
	}
	public class HamrahBankSmsPinFillTextEvent extends BaseEvent<String, String> {

		public HamrahBankSmsPinFillTextEvent(String event, String data, String result){
			super(event, data, result);
		}
	}
	public class SmsPinFillTextEvent extends BaseEvent<String, String> {

		public SmsPinFillTextEvent(String event, String data, String result){
			super(event, data, result);
		}
	}
	public class SentSmsCodeEvent extends BaseEvent<String, String> {

		public SentSmsCodeEvent(String event, String data, String result){
			super(event, data, result);
		}
	}
	public class ResentSmsCodeEvent extends BaseEvent<String, String> {

		public ResentSmsCodeEvent(String event, String data, String result){
			super(event, data, result);
		}
	}
	
	/**
	 * The data parameter is never used, because super always receives null data.
	 */
	public class CharityInfoListEvent extends BaseEvent<AbstractRequest, List<TreeNode>>{
		public CharityInfoListEvent(String event, AbstractRequest data, List<TreeNode> result) {
			super(event, null, result);
		}
	}
}
