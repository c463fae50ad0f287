/*
 * Turns registration and login event names, matched ignoring case, into typed BaseEvent
 * subclasses. createEvent casts the request to LoginCredentials2, and for the captcha, finalize
 * and login confirm steps it also casts the response to byte[] or String. getEventNames lists the
 * seven names a dispatcher routes here. A listed name with no branch throws EventException. A
 * branch for an unlisted name is never reached through DefaultEventDispatcher, which builds a
 * plain BaseEvent for it instead.
 */
package app.rest.event;

import app.model.LoginCredentials2;

import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;
import com.valvirix.mobilebank.rest.model.response.AbstractResponse;

import app.rest.base.BaseEvent;
import app.rest.exception.EventException;

public class RegistrationEventFactory implements EventFactory{

	@Override
	public ServiceEvent createEvent(String eventName, Object request,
			Object response) throws EventException {
		// The captcha event keeps only the response bytes and drops the request. An argument of
		// the wrong type throws ClassCastException, while a null argument passes the casts.
		if(eventName.equalsIgnoreCase("registerGetCaptcha"))
			return new RegisterGetCaptchaEvent(eventName, (byte[])response);
		else if(eventName.equalsIgnoreCase("register"))
			return new RegisterEvent(eventName, (LoginCredentials2)request);
		else if(eventName.equalsIgnoreCase("registerConfirm"))
			return new RegisterConfirmEvent(eventName, (LoginCredentials2)request);
		else if(eventName.equalsIgnoreCase("registerSms"))
			return new RegisterSmsEvent(eventName, (LoginCredentials2)request);
		else if(eventName.equalsIgnoreCase("registerFinalize"))
			return new RegisterFinalizeEvent(eventName, (LoginCredentials2)request, (String)response);
		else if(eventName.equalsIgnoreCase("loginRegister"))
			return new LoginRegisterEvent(eventName, (LoginCredentials2)request);
		else if(eventName.equalsIgnoreCase("loginConfirm"))
			return new LoginConfirmEvent(eventName, (LoginCredentials2)request, (String)response);
		// Reached only when no branch matched, with the name as the caller gave it.
		throw new EventException("Can not find match any event "+eventName);
	}

	@Override
	public String[] getEventNames() {
		// The trailing comma after the last name is allowed in a Java array initializer and adds
		// no element, so the array holds seven entries.
		return new String[]{"registerGetCaptcha", 
				"register", 
				"registerConfirm",
				"registerSms",
				"registerFinalize",
				"loginRegister",
				"loginConfirm",
		};
	}
	
	public class RegisterGetCaptchaEvent extends BaseEvent<AbstractRequest, byte[]>{

		public RegisterGetCaptchaEvent(String name, byte[] response) {
			super(name, null, response);
		}
	}
	
	/**
	 * Register, confirm, SMS and login register keep only the LoginCredentials2 request and store
	 * a null response.
	 */
	public class RegisterEvent extends BaseEvent<LoginCredentials2, AbstractResponse>{

		public RegisterEvent(String name, LoginCredentials2 request) {
			super(name, request, null);
		}
		
	}
	
	public class RegisterConfirmEvent extends BaseEvent<LoginCredentials2, AbstractResponse>{

		public RegisterConfirmEvent(String name, LoginCredentials2 request) {
			super(name, request, null);
		}
		
	}
	
	public class RegisterSmsEvent extends BaseEvent<LoginCredentials2, AbstractResponse>{

		public RegisterSmsEvent(String name, LoginCredentials2 request) {
			super(name, request, null);
		}
		
	}
	
	/**
	 * Finalize and login confirm are the only steps here that also keep a String response.
	 */
	public class RegisterFinalizeEvent extends BaseEvent<LoginCredentials2, String>{

		public RegisterFinalizeEvent(String name,LoginCredentials2 request, String response) {
			super(name, request, response);
		}
		
	}
	
	public class LoginRegisterEvent extends BaseEvent<LoginCredentials2, AbstractResponse>{

		public LoginRegisterEvent(String name, LoginCredentials2 request) {
			super(name, request, null);
		}
		
	}
	
	public class LoginConfirmEvent extends BaseEvent<LoginCredentials2, String>{

		public LoginConfirmEvent(String name,LoginCredentials2 request, String response) {
			super(name, request, response);
		}
		
	}
	
	
	
	
	
}
