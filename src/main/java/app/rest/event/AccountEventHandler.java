/*
 * Maps account-related event names to typed event objects. createEvent compares the given name,
 * ignoring case, against thirteen literals, casts the untyped request and response arguments to
 * the types the matching nested class declares, and builds that event with the name as passed.
 * getEventNames returns the same thirteen names, so the two lists must change together when an
 * event is added. Every nested class only forwards its arguments to BaseEvent and adds no state.
 */
package app.rest.event;

import app.model.TransferDetails;
import app.model.CustomerAccounts;
import app.rest.base.BaseEvent;
import app.rest.exception.EventException;

import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;
import com.valvirix.mobilebank.rest.model.response.AbstractResponse;
import com.valvirix.mobilebank.rest.model.response.FTTypeListResponse;

import java.util.List;

public class AccountEventHandler implements EventFactory {

    /**
     * The nested events are inner (non-static) classes, so each instance needs an enclosing
     * handler; createEvent supplies it implicitly, while outside code must write handler.new
     * GetInfoEvent(...).
     */
    public class GetInfoEvent extends BaseEvent<AbstractRequest, TransferDetails> {

        public GetInfoEvent(String name, AbstractRequest request, TransferDetails response) {
            super(name, request, response);
        }
    }

    /**
     * Has no response parameter, so the response slot starts as null and the Response passed to
     * createEvent for this name is dropped.
     */
    public class ChangeLanguageEvent extends BaseEvent<CustomerAccounts, AbstractResponse> {

        public ChangeLanguageEvent(String name, CustomerAccounts request) {
            super(name, request, null);
        }
    }

    public class ChangeEmailEvent extends BaseEvent<String, AbstractResponse> {

        public ChangeEmailEvent(String name, String request) {
            super(name, request, null);
        }
    }

    public class ChangeAccountSettingEvent extends BaseEvent<CustomerAccounts, CustomerAccounts> {

        public ChangeAccountSettingEvent(String name, CustomerAccounts request, CustomerAccounts response) {
            super(name, request, response);
        }
    }

    /**
     * This and the other name-only events carry neither request nor response, so both createEvent
     * arguments are discarded for their names.
     */
    public class ChangeAccountSettingSmsEvent extends BaseEvent<AbstractRequest, AbstractRequest> {
        public ChangeAccountSettingSmsEvent(String name) {
            super(name, null, null);
        }
    }

    public class MobileTransferPermissionEvent extends BaseEvent<CustomerAccounts, CustomerAccounts> {
        public MobileTransferPermissionEvent(String name, CustomerAccounts request, CustomerAccounts response) {
            super(name, request, response);
        }
    }

    public class MobileTransferPermissionSmsEvent extends BaseEvent<AbstractRequest, AbstractRequest> {
        public MobileTransferPermissionSmsEvent(String name) {
            super(name, null, null);
        }
    }

    public class GetUserNameEvent extends BaseEvent<AbstractRequest, String> {

        public GetUserNameEvent(String name, String response) {
            super(name, null, response);
        }
    }

    public class ChangeMobileNumberStepOneEvent extends BaseEvent<AbstractRequest, AbstractResponse> {
        public ChangeMobileNumberStepOneEvent(String name) {
            super(name, null, null);
        }
    }

    public class ChangeMobileNumberStepTwoEvent extends BaseEvent<String, String> {
        public ChangeMobileNumberStepTwoEvent(String name, String request, String response) {
            super(name, request, response);
        }
    }

    /**
     * The response type is a parameterized List, so createEvent's cast to it is unchecked; a list
     * of other elements is accepted and fails only when an element is read as FTTypeListResponse.
     */
    public class GetFundtransferTypesEvent extends BaseEvent<AbstractRequest, List<FTTypeListResponse>> {
        public GetFundtransferTypesEvent(String name, List<FTTypeListResponse> response) {
            super(name, null, response);
        }
    }

    public class DefineFtMaxAmountEvent extends BaseEvent<AbstractRequest, AbstractRequest> {
        public DefineFtMaxAmountEvent(String name) {
            super(name, null, null);
        }
    }

    public class ChangeQuavodexSmsStatusEvent extends BaseEvent<AbstractRequest, AbstractRequest> {
        public ChangeQuavodexSmsStatusEvent(String name) {
            super(name, null, null);
        }
    }


    /**
     * rawtypes is suppressed because the result is held in a raw ServiceEvent.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public ServiceEvent createEvent(String eventName, Object Request, Object Response) {

        ServiceEvent event;

        // Matching is whole-string and ignores case, so "GETINFO" selects GetInfoEvent, "getInfoX"
        // falls through, and changeAccountSetting never catches changeAccountSettingSMS; branch
        // order only affects how many comparisons run. A null name throws NullPointerException
        // here. A null argument passes every cast, but one of another class throws
        // ClassCastException before any event is built.
        if (eventName.equalsIgnoreCase("getInfo"))
            event = new GetInfoEvent(eventName, (AbstractRequest) Request, (TransferDetails) Response);

        else if (eventName.equalsIgnoreCase("changeLanguage"))
            event = new ChangeLanguageEvent(eventName, (CustomerAccounts) Request);

        else if (eventName.equalsIgnoreCase("changeEmail"))
            event = new ChangeEmailEvent(eventName, (String) Request);

        else if (eventName.equalsIgnoreCase("changeAccountSetting"))
            event = new ChangeAccountSettingEvent(eventName, (CustomerAccounts) Request, (CustomerAccounts) Response);

        else if (eventName.equalsIgnoreCase("changeAccountSettingSMS"))
            event = new ChangeAccountSettingSmsEvent(eventName);

        else if (eventName.equalsIgnoreCase("mobileTransferPermission"))
            event = new MobileTransferPermissionEvent(eventName, (CustomerAccounts) Request, (CustomerAccounts) Response);

        else if (eventName.equalsIgnoreCase("mobileTransferPermissionSMS"))
            event = new MobileTransferPermissionSmsEvent(eventName);

        else if (eventName.equalsIgnoreCase("getUserName"))
            event = new GetUserNameEvent(eventName, (String) Response);

        else if (eventName.equalsIgnoreCase("changeMobileNumberStepOne"))
            event = new ChangeMobileNumberStepOneEvent(eventName);

        else if (eventName.equalsIgnoreCase("changeMobileNumberStepTwo"))
            event = new ChangeMobileNumberStepTwoEvent(eventName, (String) Request, (String) Response);

        else if (eventName.equalsIgnoreCase("getFundtransferTypes"))
            event = new GetFundtransferTypesEvent(eventName, (List<FTTypeListResponse>) Response);

        else if (eventName.equalsIgnoreCase("defineFtMaxAmount"))
            event = new DefineFtMaxAmountEvent(eventName);
        else if (eventName.equalsIgnoreCase("changeQuavodexSmsStatus"))
            event = new ChangeQuavodexSmsStatusEvent(eventName);
        else throw new EventException("Can not find match any event " + eventName);

        // The event keeps eventName in the caller's spelling, e.g. "getinfo", not the spelling
        // listed by getEventNames.
        return event;
    }


    @Override
    public String[] getEventNames() {
        // A new array is built on each call, so a caller may alter it without affecting later
        // calls; its order differs from the branch order in createEvent.
        return new String[]{
                "getInfo",
                "changeLanguage",
                "changeEmail",
                "changeAccountSetting",
                "changeAccountSettingSMS",
                "getUserName",
                "changeMobileNumberStepOne",
                "changeMobileNumberStepTwo",
                "mobileTransferPermission",
                "mobileTransferPermissionSMS",
                "getFundtransferTypes",
                "defineFtMaxAmount",
                "changeQuavodexSmsStatus"};
    }
}
