/*
 * Turns account and credential event names, matched ignoring case, into typed event wrappers.
 * createEvent picks the wrapper class, casts the untyped request and response to that wrapper's
 * types and hands them to the BaseEvent constructor. getEventNames publishes the same ten names so
 * a dispatcher can route each one back here. The two methods must be kept in step, because a
 * listed name with no branch makes createEvent throw EventException. Each wrapper is a non-static
 * inner class, so every event also holds a reference to the factory that built it.
 */
package app.rest.event;

import app.model.CustomerProfile;
import app.model.KeyValue2;
import app.model.LinkCollection;

import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;
import com.valvirix.mobilebank.rest.model.response.AbstractResponse;

import java.util.List;

import app.rest.base.BaseEvent;
import app.rest.exception.EventException;

public class AccountEventFactory2 implements EventFactory{

	/**
	 * The unchecked warning comes from the getNews branch, which casts the response to a generic
	 * List whose element type cannot be checked at runtime; a list of other elements fails only
	 * later, when an element is read as LinkCollection.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public ServiceEvent createEvent(String eventName, Object request,
			Object response) throws EventException {
		// Branches are tried in order with equalsIgnoreCase, so "CHANGEPASSWORD" and
		// "changePassword" build the same event. A null eventName throws NullPointerException
		// here. An argument of the wrong type throws ClassCastException, while a null argument
		// passes every cast.
		if(eventName.equalsIgnoreCase("changePassword"))
			return new ChangePasswordEvent(eventName);
		else if(eventName.equalsIgnoreCase("forgetUserNamePasswordGetCaptcha"))
			return new ForgetUserNamePasswordGetCaptchaEvent(eventName, (byte[])response);
		else if(eventName.equalsIgnoreCase("forgetUserNamePasswordStepOne"))
			return new ForgetUserNamePasswordStepOneEvent(eventName, (CustomerProfile)request);
		else if(eventName.equalsIgnoreCase("forgetUserNamePasswordStepTwo"))
			return new ForgetUserNamePasswordStepTwoEvent(eventName, (CustomerProfile)response);
		
		else if(eventName.equalsIgnoreCase("forgetUserNamePasswordStepTwoV1"))
			return new ForgetUserNamePasswordStepTwoV1Event(eventName, (CustomerProfile)request);
		
		else if(eventName.equalsIgnoreCase("forgetUserNamePasswordStepThree"))
			return new ForgetUserNamePasswordStepThreeEvent(eventName, 
					(CustomerProfile)response);
		else if(eventName.equalsIgnoreCase("versionInfo"))
			return new VersionInfoEvent(eventName, (KeyValue2)response);
		else if(eventName.equalsIgnoreCase("changeLoginNameStepOne"))
			return new ChangeLoginNameStepOneEvent(eventName);
		else if(eventName.equalsIgnoreCase("changeLoginNameStepTwo"))			
			return new ChangeLoginNameStepTwoEvent(eventName,(String)request,(String)response);
		else if(eventName.equalsIgnoreCase("getNews"))			
			return new GetNewsEvent(eventName,null,(List<LinkCollection>)response);
		// Reached only when no branch matched; the message carries the name exactly as the caller
		// passed it.
		throw new EventException("Can not find match any event "+eventName);
	}

	@Override
	public String[] getEventNames() {
		return new String[]{"changePassword",
				"forgetUserNamePasswordGetCaptcha", 
				"forgetUserNamePasswordStepOne", 
				"forgetUserNamePasswordStepTwo",
				"forgetUserNamePasswordStepTwoV1",
				"forgetUserNamePasswordStepThree",
				"versionInfo",
				"changeLoginNameStepOne",
				"changeLoginNameStepTwo",
				"getNews"};
	}
	
	/**
	 * Carries only the event name, and both payload slots are null.
	 */
	public class ChangePasswordEvent extends BaseEvent<AbstractRequest, AbstractResponse>{

		public ChangePasswordEvent(String name) {
			super(name, null, null);
		}
		
	}
	
	/**
	 * Only the response is kept here, as the raw captcha bytes.
	 */
	public class ForgetUserNamePasswordGetCaptchaEvent extends BaseEvent<AbstractRequest, byte[]>{

		public ForgetUserNamePasswordGetCaptchaEvent(String name, byte[] response) {
			super(name, null, response);
		}
	}
	
	/**
	 * Step one keeps the CustomerProfile from the request side, and step two V1 below does the
	 * same.
	 */
	public class ForgetUserNamePasswordStepOneEvent extends BaseEvent<CustomerProfile, AbstractResponse>{

		public ForgetUserNamePasswordStepOneEvent(String name, CustomerProfile request) {
			super(name, request, null);
		}
		
	}
	
	/**
	 * Step two and step three keep the CustomerProfile from the response side instead, with a null
	 * request.
	 */
	public class ForgetUserNamePasswordStepTwoEvent extends BaseEvent<AbstractRequest, CustomerProfile>{
		
		public ForgetUserNamePasswordStepTwoEvent(String name, CustomerProfile response) {
			super(name, null, response);
		}
		
	}
	
	public class ForgetUserNamePasswordStepTwoV1Event extends BaseEvent<CustomerProfile, AbstractResponse>{

		public ForgetUserNamePasswordStepTwoV1Event(String name, CustomerProfile request) {
			super(name, request, null);
		}
		
	}
	
	public class ForgetUserNamePasswordStepThreeEvent extends BaseEvent<AbstractRequest, CustomerProfile>{

		public ForgetUserNamePasswordStepThreeEvent(String name, CustomerProfile response) {
			super(name, null, response);
		}
		
	}
	
	/**
	 * The version info answer is stored as a KeyValue2 response.
	 */
	public class VersionInfoEvent extends BaseEvent<AbstractRequest, KeyValue2>{

		public VersionInfoEvent(String name, KeyValue2 response) {
			super(name, null, response);
		}
		
	}
	
	public class ChangeLoginNameStepOneEvent extends BaseEvent<AbstractRequest, AbstractResponse>{

		public ChangeLoginNameStepOneEvent(String name) {
			super(name, null, null);
		}
		
	}
	
	/**
	 * This is the only account event that keeps both a request and a response, and both are plain
	 * Strings.
	 */
	public class ChangeLoginNameStepTwoEvent extends BaseEvent<String, String>{

		public ChangeLoginNameStepTwoEvent(String name,String request, String response) {
			super(name, request, response);
		}
		
	}
	
	/**
	 * The request slot is typed String, but createEvent always passes null for it.
	 */
	public class GetNewsEvent extends BaseEvent<String, List<LinkCollection>>{

		public GetNewsEvent(String name,String request, List<LinkCollection> response) {
			super(name, request, response);
		}
		
	}
	
}
