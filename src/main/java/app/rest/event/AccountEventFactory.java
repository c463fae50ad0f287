/*
 * Builds a typed event object from an event name plus an untyped request and response, by matching
 * the name in createEvent and casting both objects to the types that name expects. getEventNames
 * reports the names this factory handles, so it and the branches of createEvent must list the same
 * 23 names. Each event type is a non-static inner class extending BaseEvent, which receives the
 * name, a request (null where the event takes none) and a body.
 */
package app.rest.event;

import app.model.AccountDetails2;
import app.model.AccountInfo2;
import app.model.AccountStatementRequest;
import app.model.AccountTransferLimit;
import app.model.Account;
import app.model.AccountTransactionList;
import app.model.Beneficiary;
import app.model.CardInfo;
import app.model.CustomerQueryRequest;
import app.model.LabeledCode;
import app.model.OrderSummary;
import app.model.ServerRequest;

import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;
import com.valvirix.mobilebank.rest.model.requests.AccountRequestParams;
import com.valvirix.mobilebank.rest.model.response.AbstractResponse;
import com.valvirix.mobilebank.rest.model.response.AccOpeningConfig;
import com.valvirix.mobilebank.rest.model.response.AccountOpeningResponse;

import app.rest.base.BaseEvent;
import app.rest.exception.EventException;

import lombok.SneakyThrows;

import java.util.List;

/**
 * Needed for the casts to List types, which the runtime can only check as far as List, so a list
 * of the wrong element type passes the cast and fails later, where its elements are read.
 */
@SuppressWarnings({"unchecked"})
public class AccountEventFactory implements EventFactory {

    // @SneakyThrows lets checked exceptions raised in the body propagate without a throws clause
    // on this override.
    @Override
    @SneakyThrows
    public ServiceEvent createEvent(String eventName, Object request, Object response) {
        // Every branch that does not throw assigns this, so the method never returns null.
        ServiceEvent event = null;
        // Matching mixes case-sensitive equals and equalsIgnoreCase: "ACCOUNTBALANCE" reaches the
        // accountBalance branch, but "ACCOUNTSSUMMARY" matches no branch and throws. A null
        // eventName throws NullPointerException at this first comparison.
        if (eventName.equals("accountsSummary")) {
            // The cast to List<Account> is unchecked; a non-List response fails here with
            // ClassCastException, while a null request or response passes through as null.
            event = new AccountsSummaryEvent(eventName, (AbstractRequest) request, (List<Account>) response);
        } else if (eventName.equals("dorbeLor")) {
            // The request must be a CardInfo and the response an AccountStatementRequest; any
            // other non-null object throws ClassCastException here.
            event = new DorbeLorEvent(eventName, (CardInfo) request, (AccountStatementRequest) response);
        } else if (eventName.equals("accountPin")) {
            event = new AccountPinEvent(eventName, (Beneficiary) request, (Beneficiary) response);
        } else if (eventName.equalsIgnoreCase("accountIban")) {
            event = new AccountIbanEvent(eventName, (Account) request, (LabeledCode) response);
        } else if (eventName.equalsIgnoreCase("accountTransferLimit")) {
            // Here and in the other branches that pass only the response, the request argument is
            // dropped and the event is built with a null request.
            event = new AccountTransferLimitEvent(eventName, (List<AccountTransferLimit>) response);
        } else if (eventName.equalsIgnoreCase("customizedAccountTransferLimit")) {
            event = new CustomizedAccountTransferLimitEvent(eventName, (AccountRequestParams) request, (AccountInfo2) response);
        } else if (eventName.equalsIgnoreCase("accountBalance")) {
            event = new AccountBalanceEvent(eventName, (Account) response);
        } else if (eventName.equalsIgnoreCase("totalAccountBalance")) {
            event = new TotalAccountBalanceEvent(eventName, (List<OrderSummary>) response);
        } else if (eventName.equalsIgnoreCase("dorbeLorDownload")) {
            event = new DorbeLorDownloadEvent(eventName, (ServerRequest) response);
        } else if (eventName.equalsIgnoreCase("transferDownload")) {
            event = new TransferDownloadEvent(eventName, (ServerRequest) response);
        } else if (eventName.equalsIgnoreCase("extraDorbeLor")) {
            event = new ExtraDorbeLorEvent(eventName, (AccountTransactionList) response);
        } else if (eventName.equals("accountsSummarySMS")) {
            event = new AccountsSummarySmsEvent(eventName, (AbstractRequest) request, (List<Account>) response);
        } else if (eventName.equals("pagerAccountListSMS")) {
            // Both request and response are ignored; the event carries only its name.
            event = new PagerAccountListSmsEvent(eventName);
        } else if (eventName.equals("dorbeLorSMS")) {
            event = new DorbeLorSmsEvent(eventName, (AbstractRequest) request, (List<AccountDetails2>) response);
        } else if (eventName.equals("accountPinSMS")) {
            event = new AccountPinSmsEvent(eventName, (Beneficiary) request, (Beneficiary) response);
        } else if (eventName.equals("accountIbanSMS")) {
            event = new AccountIbanSmsEvent(eventName, (Account) request, (LabeledCode) response);
        } else if (eventName.equalsIgnoreCase("accountBalanceSMS")) {
            event = new AccountBalanceSmsEvent(eventName, (Account) response);
        } else if (eventName.equalsIgnoreCase("accountTransferLimitSMS")) {
            event = new AccountTransferLimitSmsEvent(eventName, (List<AccountTransferLimit>) response);
        } else if (eventName.equalsIgnoreCase("accountOpeningConfigData")) {
            event = new AccountOpeningConfigDataEvent(eventName, (AccOpeningConfig) response);
        } else if (eventName.equalsIgnoreCase("accountOpeningContractDownload")) {
            event = new AccountOpeningContractDownloadEvent(eventName, (ServerRequest) response);
        } else if (eventName.equalsIgnoreCase("accountOpeningStepOne")) {
            event = new AccountOpeningStepOneEvent(eventName, (CustomerQueryRequest) request, (AccountOpeningResponse) response);
        } else if (eventName.equalsIgnoreCase("accountOpeningStepTwo")) {
            event = new AccountOpeningStepTwoEvent(eventName, (AccountOpeningResponse) response);
        } else if (eventName.equalsIgnoreCase("accountOpeningGetCaptcha")) {
            // The body type is byte[], so a response of any other non-null type fails this cast.
            event = new AccountOpeningGetCaptchaEvent(eventName, (byte[]) response);
        } else {
            // Reached for any name not matched above, including a case variant of a name compared
            // with equals, such as "AccountPin".
            throw new EventException("Can not find match any event "+eventName);
        }
        return event;
    }

    @Override
    public String[] getEventNames() {
        // A fresh array is built on each call. Its order differs from createEvent
        // (transferDownload is last here), so adding an event needs both a name here and a branch
        // above, wherever they sit.
        return new String[]{"accountsSummary","dorbeLor", "accountPin","accountIban", "accountTransferLimit",
                "customizedAccountTransferLimit", "accountBalance", "totalAccountBalance",
                "dorbeLorDownload","extraDorbeLor",
                "accountsSummarySMS","pagerAccountListSMS","dorbeLorSMS","accountPinSMS","accountIbanSMS",
                "accountBalanceSMS","accountTransferLimitSMS", "accountOpeningConfigData", "accountOpeningContractDownload",
                "accountOpeningStepOne", "accountOpeningStepTwo", "accountOpeningGetCaptcha", "transferDownload"};

    }

    // Each of these inner classes only fixes the generic request and body types and forwards its
    // arguments to BaseEvent; being non-static, each can only be created through an instance of
    // this factory, as createEvent does.
    public class AccountsSummaryEvent extends BaseEvent<AbstractRequest,List<Account>>{ public AccountsSummaryEvent(String name,  AbstractRequest request, List<Account> body) { super(name, request, body);}}
    public class DorbeLorEvent extends BaseEvent<CardInfo,AccountStatementRequest>{ public DorbeLorEvent(String name,  CardInfo request, AccountStatementRequest body) { super(name, request, body);}}
    public class AccountPinEvent extends BaseEvent<Beneficiary,Beneficiary>{ public AccountPinEvent(String name,  Beneficiary request, Beneficiary body) { super(name, request, body);}}
    public class AccountIbanEvent extends BaseEvent<Account,LabeledCode>{ public AccountIbanEvent(String name, Account request, LabeledCode body) { super(name, request, body);}}
    // The generic request type is AbstractRequest, but the constructor always passes null, as do
    // the other single-body events below.
    public class AccountTransferLimitEvent extends BaseEvent<AbstractRequest,List<AccountTransferLimit>>{ public AccountTransferLimitEvent(String name, List<AccountTransferLimit> body) { super(name, null,body);}}
    public class CustomizedAccountTransferLimitEvent extends BaseEvent<AccountRequestParams,AccountInfo2>{ public CustomizedAccountTransferLimitEvent(String name, AccountRequestParams request, AccountInfo2 body) { super(name,request,body);}}
    public class AccountBalanceEvent extends BaseEvent<AbstractRequest,Account>{ public AccountBalanceEvent(String name, Account body) { super(name, null,  body);}}
    public class TotalAccountBalanceEvent extends BaseEvent<AbstractRequest,List<OrderSummary>>{ public TotalAccountBalanceEvent(String name, List<OrderSummary> body) { super(name,null,body);}}
    public class DorbeLorDownloadEvent extends BaseEvent<AbstractRequest, ServerRequest>{ public DorbeLorDownloadEvent(String name, ServerRequest body) { super(name, null, body);}}
    public class TransferDownloadEvent extends BaseEvent<AbstractRequest, ServerRequest>{ public TransferDownloadEvent(String name, ServerRequest body) { super(name, null, body);}}
    public class ExtraDorbeLorEvent extends BaseEvent<AbstractRequest, AccountTransactionList>{ public ExtraDorbeLorEvent(String name, AccountTransactionList body) { super(name, null, body);}}
    public class AccountsSummarySmsEvent extends BaseEvent<AbstractRequest,List<Account>>{ public AccountsSummarySmsEvent(String name,  AbstractRequest request, List<Account> body) { super(name, request, body);}}
    // The body type is AbstractResponse, yet both request and body are always null.
    public class PagerAccountListSmsEvent extends BaseEvent<AbstractRequest, AbstractResponse>{ public PagerAccountListSmsEvent(String name) { super(name,null,null);}}
    public class DorbeLorSmsEvent extends BaseEvent<AbstractRequest, List<AccountDetails2>>{ public DorbeLorSmsEvent(String name, AbstractRequest request, List<AccountDetails2> body) { super(name,request,body);}}
    public class AccountPinSmsEvent extends BaseEvent<Beneficiary, Beneficiary> { public AccountPinSmsEvent(String name, Beneficiary request, Beneficiary body) { super(name, request, body);}}
    public class AccountIbanSmsEvent extends BaseEvent<Account,LabeledCode>{ public AccountIbanSmsEvent(String name, Account request, LabeledCode body) { super(name, request, body);}}
    public class AccountBalanceSmsEvent extends BaseEvent<AbstractRequest,Account>{ public AccountBalanceSmsEvent(String name, Account body) { super(name, null,  body);}}
    public class AccountTransferLimitSmsEvent extends BaseEvent<AbstractRequest,List<AccountTransferLimit>>{ public AccountTransferLimitSmsEvent(String name, List<AccountTransferLimit> body) { super(name, null,body);}}
    public class AccountOpeningConfigDataEvent extends BaseEvent<AbstractRequest, AccOpeningConfig>{ public AccountOpeningConfigDataEvent(String name, AccOpeningConfig body) { super(name, null, body);}}
    public class AccountOpeningContractDownloadEvent extends BaseEvent<AbstractRequest, ServerRequest>{ public AccountOpeningContractDownloadEvent(String name, ServerRequest body) { super(name, null, body);}}
    public class AccountOpeningStepOneEvent extends BaseEvent<CustomerQueryRequest, AccountOpeningResponse>{ public AccountOpeningStepOneEvent(String name, CustomerQueryRequest request, AccountOpeningResponse body) { super(name, request, body);}}
    public class AccountOpeningStepTwoEvent extends BaseEvent<AbstractRequest, AccountOpeningResponse>{ public AccountOpeningStepTwoEvent(String name, AccountOpeningResponse body) { super(name, null, body);}}
    public class AccountOpeningGetCaptchaEvent extends BaseEvent<AbstractRequest,byte[]>{ public AccountOpeningGetCaptchaEvent(String name, byte[] body) { super(name, null,  body);}}

}
