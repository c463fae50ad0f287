/*
 * Builds login-related events from a name. createEvent matches one of four names without regard to
 * case, casts the single argument that event keeps and leaves the other slot null; getEventNames
 * returns the same four names. An unknown name raises EventException naming it.
 */
package app.rest.event;

import app.rest.base.BaseEvent;
import app.rest.exception.EventException;

import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;
import com.valvirix.mobilebank.rest.model.requests.LoginRequestParam;
import com.valvirix.mobilebank.rest.model.response.AbstractResponse;
import com.valvirix.mobilebank.rest.model.response.LoginFinalStepRespParams;

public class LoginEventHandler implements EventFactory {

    public class LoginStepOneEvent extends BaseEvent<LoginRequestParam, AbstractResponse> {
        public LoginStepOneEvent(String eventName, LoginRequestParam serviceParam) {
            super(eventName, serviceParam, null);
        }
    }

    public class LoginFinalStepEvent extends BaseEvent<AbstractRequest, LoginFinalStepRespParams> {
        public LoginFinalStepEvent(String name, LoginFinalStepRespParams response) {
            super(name, null, response);
        }
    }

    /**
     * The response is a byte array; the cast accepts any byte[], an empty one included, and
     * createEvent hands the same array reference to this constructor.
     */
    public class LoginGetCaptchaEvent extends BaseEvent<AbstractRequest, byte[]> {
        public LoginGetCaptchaEvent(String name, byte[] response) {
            super(name, null, response);
        }
    }

    /**
     * Keeps only the String request; the response slot starts as null.
     */
    public class LoginStepOneResendOtpEvent extends BaseEvent<String, AbstractResponse> {
        public LoginStepOneResendOtpEvent(String name, String request) {
            super(name, request, null);
        }
    }

    /**
     * For loginStepOne and loginStepOneResendOtp the Response argument is ignored; for
     * loginFinalStep and loginGetCaptcha the Request argument is ignored.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public ServiceEvent createEvent(String eventName, Object Request, Object Response) {

        ServiceEvent event;

        if (eventName.equalsIgnoreCase("loginStepOne"))
            event = new LoginStepOneEvent(eventName, (LoginRequestParam) Request);

        else if (eventName.equalsIgnoreCase("loginFinalStep"))
            event = new LoginFinalStepEvent(eventName, (LoginFinalStepRespParams) Response);

        else if (eventName.equalsIgnoreCase("loginGetCaptcha"))
            event = new LoginGetCaptchaEvent(eventName, (byte[]) Response);

        else if (eventName.equalsIgnoreCase("loginStepOneResendOtp"))
            event = new LoginStepOneResendOtpEvent(eventName, (String) Request);

        else throw new EventException("Can not find match any event " + eventName);

        return event;
    }


    @Override
    public String[] getEventNames() {
        // A fresh array per call; keep its entries equal to the names createEvent tests.
        return new String[]{
                "loginStepOne",
                "loginFinalStep",
                "loginGetCaptcha",
                "loginStepOneResendOtp"};
    }
}
