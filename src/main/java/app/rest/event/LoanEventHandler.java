/*
 * Turns loan-related event names into typed event objects. createEvent tests the name
 * case-insensitively against fifteen literals, casts the request and response arguments to the
 * types declared by the matching nested class, and constructs it; getEventNames returns the same
 * fifteen names. Five names have a partner ending in SMS that builds a separate class with
 * identical type parameters, so the two can be told apart by class as well as by name. The nested
 * classes only pass their arguments to BaseEvent.
 */
package app.rest.event;

import app.model.AccountDetails;
import app.model.PersonContact;
import app.model.CustomerDetails;
import app.model.UserProfile;
import app.model.AldaToResult;
import app.model.LoanStandingOrderResponse;
import app.model.LoanSummaryItem;
import app.model.LoanTransaction;
import app.model.LoanStandingOrderStepTwoResult;
import app.rest.base.BaseEvent;
import app.rest.exception.EventException;
import app.standingorder.StandingOrderData;

import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;
import com.valvirix.mobilebank.rest.model.requests.AccountLimitParam;

import java.util.List;

public class LoanEventHandler implements EventFactory {
    /**
     * Like every nested event here, this is an inner class bound to a LoanEventHandler instance;
     * outside code needs handler.new LoanSummaryEvent(...).
     */
    public class LoanSummaryEvent extends BaseEvent<AbstractRequest, List<LoanSummaryItem>> {

        public LoanSummaryEvent(String name, AbstractRequest request, List<LoanSummaryItem> response) {
            super(name, request, response);
        }
    }

    public class LoanDetailsEvent extends BaseEvent<AbstractRequest, CustomerDetails> {
        public LoanDetailsEvent(String name, AbstractRequest request, CustomerDetails response) {
            super(name, request, response);
        }
    }

    public class LoanPaymentEvent extends BaseEvent<UserProfile, UserProfile> {
        public LoanPaymentEvent(String name, UserProfile request, UserProfile response) {
            super(name, request, response);
        }
    }

    /**
     * Step one and step two both use AccountDetails for request and response, so only the class
     * tells the two steps apart.
     */
    public class InterbankLoanPaymentStepOneEvent extends BaseEvent<AccountDetails, AccountDetails> {
        public InterbankLoanPaymentStepOneEvent(String name, AccountDetails request, AccountDetails response) {
            super(name, request, response);
        }
    }

    public class InterbankLoanPaymentStepTwoEvent extends BaseEvent<AccountDetails, AccountDetails> {
        public InterbankLoanPaymentStepTwoEvent(String name, AccountDetails request, AccountDetails response) {
            super(name, request, response);
        }
    }

    public class LoanSummarySmsEvent extends BaseEvent<AbstractRequest, List<LoanSummaryItem>> {

        public LoanSummarySmsEvent(String name, AbstractRequest request, List<LoanSummaryItem> response) {
            super(name, request, response);
        }
    }

    public class LoanDetailsSmsEvent extends BaseEvent<AbstractRequest, CustomerDetails> {
        public LoanDetailsSmsEvent(String name, AbstractRequest request, CustomerDetails response) {
            super(name, request, response);
        }
    }

    public class LoanPaymentSmsEvent extends BaseEvent<UserProfile, UserProfile> {
        public LoanPaymentSmsEvent(String name, UserProfile request, UserProfile response) {
            super(name, request, response);
        }
    }

    public class InterbankLoanPaymentStepOneSmsEvent extends BaseEvent<AccountDetails, AccountDetails> {
        public InterbankLoanPaymentStepOneSmsEvent(String name, AccountDetails request, AccountDetails response) {
            super(name, request, response);
        }
    }

    public class InterbankLoanPaymentStepTwoSmsEvent extends BaseEvent<AccountDetails, AccountDetails> {
        public InterbankLoanPaymentStepTwoSmsEvent(String name, AccountDetails request, AccountDetails response) {
            super(name, request, response);
        }
    }

    /**
     * Request is a single LoanTransaction and the response a list of them; the list cast in
     * createEvent is unchecked.
     */
    public class LoanTransactionEvent extends BaseEvent<LoanTransaction, List<LoanTransaction>> {
        public LoanTransactionEvent(String name, LoanTransaction request, List<LoanTransaction> response) {
            super(name, request, response);
        }
    }

    /**
     * Declares a PersonContact request, but createEvent always passes null for it.
     */
    public class LoanCalculationEvent extends BaseEvent<PersonContact, List<PersonContact>> {
        public LoanCalculationEvent(String name, PersonContact request, List<PersonContact> response) {
            super(name, request, response);
        }
    }

    public class AldaToEvent extends BaseEvent<AccountLimitParam, AldaToResult> {

        public AldaToEvent(String name, AccountLimitParam requestParam, AldaToResult response) {
            super(name, requestParam, response);
        }
    }

    /**
     * Both standing-order steps take StandingOrderData as request but differ in result type:
     * LoanStandingOrderResponse for step one, LoanStandingOrderStepTwoResult for step two.
     */
    public class LoanStandingOrderStepOneEvent extends BaseEvent<StandingOrderData, LoanStandingOrderResponse> {

        public LoanStandingOrderStepOneEvent(String name, StandingOrderData requestParam, LoanStandingOrderResponse responseData) {
            super(name, requestParam, responseData);
        }
    }

    public class LoanStandingOrderStepTwoEvent extends BaseEvent<StandingOrderData, LoanStandingOrderStepTwoResult> {

        public LoanStandingOrderStepTwoEvent(String name, StandingOrderData requestParam, LoanStandingOrderStepTwoResult responseData) {
            super(name, requestParam, responseData);
        }
    }

    /**
     * rawtypes is suppressed for the raw ServiceEvent. The List casts for loanSummary,
     * loanSummarySMS, loanTransaction and loanCalculation are unchecked and fail only later, when
     * an element is used as the wrong type.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public ServiceEvent createEvent(String eventName, Object Request, Object Response) {

        ServiceEvent event;

        // Tests compare whole strings ignoring case, so "loanSummarySMS" never matches the
        // "loanSummary" branch and branch order does not change the result. A null name throws
        // NullPointerException here; a Request or Response of the wrong class throws
        // ClassCastException, while null passes every cast.
        if (eventName.equalsIgnoreCase("loanSummary"))
            event = new LoanSummaryEvent(eventName, (AbstractRequest) Request, (List<LoanSummaryItem>) Response);

        else if (eventName.equalsIgnoreCase("loanDetails"))
            event = new LoanDetailsEvent(eventName, (AbstractRequest) Request, (CustomerDetails) Response);

        else if (eventName.equalsIgnoreCase("loanPayment"))
            event = new LoanPaymentEvent(eventName, (UserProfile) Request, (UserProfile) Response);

        else if (eventName.equalsIgnoreCase("interbankLoanPaymentStepOne"))
            event = new InterbankLoanPaymentStepOneEvent(eventName, (AccountDetails) Request, (AccountDetails) Response);

        else if (eventName.equalsIgnoreCase("interbankLoanPaymentStepTwo"))
            event = new InterbankLoanPaymentStepTwoEvent(eventName, (AccountDetails) Request, (AccountDetails) Response);

        else if (eventName.equalsIgnoreCase("loanSummarySMS"))
            event = new LoanSummarySmsEvent(eventName, (AbstractRequest) Request, (List<LoanSummaryItem>) Response);

        else if (eventName.equalsIgnoreCase("loanDetailsSMS"))
            event = new LoanDetailsSmsEvent(eventName, (AbstractRequest) Request, (CustomerDetails) Response);

        else if (eventName.equalsIgnoreCase("loanPaymentSMS"))
            event = new LoanPaymentSmsEvent(eventName, (UserProfile) Request, (UserProfile) Response);

        else if (eventName.equalsIgnoreCase("interbankLoanPaymentStepOneSMS"))
            event = new InterbankLoanPaymentStepOneSmsEvent(eventName, (AccountDetails) Request, (AccountDetails) Response);

        else if (eventName.equalsIgnoreCase("interbankLoanPaymentStepTwoSMS"))
            event = new InterbankLoanPaymentStepTwoSmsEvent(eventName, (AccountDetails) Request, (AccountDetails) Response);

        else if (eventName.equalsIgnoreCase("loanTransaction"))
            event = new LoanTransactionEvent(eventName, (LoanTransaction) Request, (List<LoanTransaction>) Response);

        else if (eventName.equalsIgnoreCase("loanCalculation"))
            event = new LoanCalculationEvent(eventName, null, (List<PersonContact>) Response);

        else if (eventName.equalsIgnoreCase("aldaTo"))
            event = new AldaToEvent(eventName, (AccountLimitParam) Request, (AldaToResult) Response);

        else if (eventName.equalsIgnoreCase("loanStandingOrderStepOne"))
            event = new LoanStandingOrderStepOneEvent(eventName, (StandingOrderData) Request, (LoanStandingOrderResponse) Response);

        else if (eventName.equalsIgnoreCase("loanStandingOrderStepTwo"))
            event = new LoanStandingOrderStepTwoEvent(eventName, (StandingOrderData) Request, (LoanStandingOrderStepTwoResult) Response);

        else throw new EventException("Can not find match any event " + eventName);

        // For loanCalculation the Request argument is dropped even when non-null; every other name
        // keeps both arguments after casting.
        return event;
    }


    @Override
    public String[] getEventNames() {
        // A new array per call, in a different order from createEvent's branches; adding an event
        // means adding its name here and a branch there.
        return new String[]{
                "loanSummary",
                "loanDetails",
                "loanPayment",
                "interbankLoanPaymentStepOne",
                "interbankLoanPaymentStepTwo",
                "loanSummarySMS",
                "loanDetailsSMS",
                "loanPaymentSMS",
                "interbankLoanPaymentStepOneSMS",
                "interbankLoanPaymentStepTwoSMS",
                "loanTransaction",
                "loanCalculation",
                "aldaTo",
                "loanStandingOrderStepOne",
                "loanStandingOrderStepTwo"};
    }
}
