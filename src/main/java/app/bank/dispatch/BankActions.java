/*
 * Forwards the app's banking requests to a single navigator object held in a static field, so
 * screens can call one static method without holding that object. Almost every method passes its
 * Activity and parameter unchanged, in the same order, to one navigator method and returns
 * nothing, so any result comes back through the navigator rather than through this class. Several
 * entry points reach the same navigator method under different names. A few do work of their own:
 * requestCardAccount reads the language code, requestQrIvKey builds its parameter and
 * refreshIfActive checks a flag first. The field is read at each call, so after
 * reinitializeService every later call goes to the newly fetched implementation.
 */
package app.bank.dispatch;

import android.app.Activity;

import app.messages.AppState;
import app.model.AccountDetail;
import app.model.AccountDetails;
import app.model.AccountInfo;
import app.model.AccountTransactionList;
import app.model.Account;
import app.model.ActivationRequest;
import app.model.Address;
import app.model.CydaNexReportParams;
import app.model.AtmWithdrawalInfo;
import app.model.BankAccountInfo;
import app.model.Beneficiary;
import app.model.CardInfo;
import app.model.ChargePurchaseData;
import app.model.ChequeBookParams;
import app.model.ChequeData;
import app.model.ChequebookRequest;
import app.model.CryptoParameterType;
import app.model.CustomerAccounts;
import app.model.CustomerDetails;
import app.model.CustomerProfile;
import app.model.CustomerQueryRequest;
import app.model.ExtendedAddress;
import app.model.ExtendedValue;
import app.model.GiftCardRequest;
import app.model.ItemGroup;
import app.model.KeyLabelPair;
import app.model.LabeledValue2;
import app.model.LoanTransaction;
import app.model.LoginCredentials;
import app.model.LoginCredentials2;
import app.model.LoginRequest;
import app.model.Memo;
import app.model.ParameterEntry;
import app.model.PaymentInfo;
import app.model.PaymentRecord;
import app.model.PersonContact;
import app.model.PersonDetails;
import app.model.PersonName;
import app.model.PersonalInfo;
import app.model.QuavodexRequestDetails;
import app.model.QuavodexSignerRequest;
import app.model.ProcessResult;
import app.model.RejectionInfo;
import app.model.SearchCriteria;
import app.model.ServerRequest;
import app.model.SessionRequest;
import app.model.SpecialBillPaymentParams;
import app.model.TransactionRecord;
import app.model.TransactionSummary;
import app.model.TransferData;
import app.model.TransferRequest;
import app.model.TypedCodeRecord;
import app.model.UserProfile;
import app.standingorder.StandingOrderData;
import model.GiftCardResendInfo;
import model.LinkAccountRequest;
import model.CardIssuanceInfo;
import app.model.VirtualCardInquiryParams;
import app.transfer.ResourceMessageException;

import com.valvirix.mobilebank.model.enums.AuthenticationType2;
import com.valvirix.mobilebank.model.enums.ServiceType;
import com.valvirix.mobilebank.model.enums.TransactionType;
import com.valvirix.mobilebank.rest.model.BatchChequeAmount;
import com.valvirix.mobilebank.rest.model.requests.ObsaRixFinalRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ObsaRixRequestParams;
import com.valvirix.mobilebank.rest.model.requests.BatchCheckAmount;
import com.valvirix.mobilebank.rest.model.requests.BatchFundIbanTransferFinalRequestParam;
import com.valvirix.mobilebank.rest.model.requests.BatchFundTransferFinalRequestParam;
import com.valvirix.mobilebank.rest.model.requests.MidevexNorviRaRequestParams;
import com.valvirix.mobilebank.rest.model.requests.MidevexCaltaBexRequestParams;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookFinalRequest;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookReqResend;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookRequest;
import com.valvirix.mobilebank.rest.model.requests.MidevexCustomerActivationParam;
import com.valvirix.mobilebank.rest.model.requests.EValraZoRequestParam;
import com.valvirix.mobilebank.rest.model.requests.EChequebookReqRevokeParam;
import com.valvirix.mobilebank.rest.model.requests.EChequebookSheetsFetchParam;
import com.valvirix.mobilebank.rest.model.requests.FTTypeListParam;
import com.valvirix.mobilebank.rest.model.requests.FundTransfer;
import com.valvirix.mobilebank.rest.model.requests.IbanTransfer;
import com.valvirix.mobilebank.rest.model.requests.UserFTMaxAmountParam;
import com.valvirix.mobilebank.rest.model.response.FinancialSmsOtpParam;
import com.valvirix.mobilebank.rest.model.response.StandingOrder;

import java.util.List;

/**
 * Static dispatcher to the active MidevexNavigator implementation.
 *
 * The implementation is obtained from AppState and can be fetched again with
 * reinitializeService().
 */
public class BankActions {

    /**
     * Set once when the class is first loaded, from AppState.getTransport(), and replaced only by
     * reinitializeService; it is not final, so that swap is possible. If the transport is null at
     * class load, each forwarding method throws NullPointerException until reinitializeService
     * stores a non-null one.
     */
    private static MidevexNavigator service = AppState.getTransport();

    public static void fetchChequebookSheets(final Activity wrappedActivity, final EChequebookSheetsFetchParam param) {
        // Neither argument is null-checked here. No method in this class checks its arguments, so
        // how null is handled rests with the navigator.
        service.fetchChequebookSheets(wrappedActivity, param);
    }

    /**
     * The same KeyLabelPair type goes to requestCardBalance, requestCardTransferLimit, requestCardInvoices,
     * requestCardAttachedAccounts, requestCardBlock, requestGiftCardBalance and requestElraTixList. Each forwards to a
     * separately named navigator method.
     */
    public static void requestCardIban(final Activity wrappedActivity, final KeyLabelPair param) {
        service.requestCardIban(wrappedActivity, param);
    }

    public static void requestNorreDex(final Activity wrappedActivity, final ChequebookRequest param) {
        // This reaches fetchNewChequebookStatus, not a navigator method of the same name. The
        // String overload of requestNorreDex goes to showNote instead. The compiler picks between
        // them by the static type of the second argument, so a bare null there does not compile,
        // because both overloads fit.
        service.fetchNewChequebookStatus(wrappedActivity, param);
    }

    public static void addFrequentlyUsed(final Activity wrappedActivity, final AccountInfo param) {
        // addFrequentlyUsed and updateFrequentlyUsed take the same AccountInfo,
        // removeFrequentlyUsed takes a String and syncFrequentlyUsed takes a List of AccountInfo,
        // so the four frequently-used calls differ in the shape of their input.
        service.addFrequentlyUsed(wrappedActivity, param);
    }

    public static void requestChequeReceiversPdf(final Activity wrappedActivity, final String param) {
        // The String is passed as is; nothing here trims it or rejects an empty value.
        service.requestChequeReceiversPdf(wrappedActivity, param);
    }

    public static void requestAtmWithdrawal(final Activity wrappedActivity, final AtmWithdrawalInfo param) {
        service.requestAtmWithdrawal(wrappedActivity, param);
    }

    /** Sends a withdrawal ticket's code again; the ticket id goes where a card number would. */
    public static void resendTicketCode(final Activity wrappedActivity, final String ticketId) {
        service.resendTicketCode(wrappedActivity, ticketId);
    }

    public static void requestGiftCardInquiry(final Activity wrappedActivity, final GiftCardRequest param) {
        // The gift card inquiry starts with a GiftCardRequest, while confirmGiftCardInquiry takes
        // an ExtendedValue and sendGiftCardCaptcha a GiftCardResendInfo, so each of these gift
        // card calls needs its own input object.
        service.requestGiftCardInquiry(wrappedActivity, param);
    }

    public static void requestReceiveCartable(final Activity wrappedActivity) {
        // Only the Activity is passed; anything else the cartable request needs is gathered on the
        // navigator side.
        service.requestReceiveCartable(wrappedActivity);
    }

    /**
     * This shares MidevexNorviRaRequestParams with confirmMidevexNorviRa. A field added to
     * or removed from that type reaches both calls.
     */
    public static void issueMidevexCheque(final Activity wrappedActivity, final MidevexNorviRaRequestParams param) {
        service.issueMidevexCheque(wrappedActivity, param);
    }

    public static void requestBankLoanOffers(final Activity wrappedActivity, final PersonContact param) {
        // PersonContact is accepted only by this method in this class.
        service.requestBankLoanOffers(wrappedActivity, param);
    }

    public static void confirmGiftCardInquiry(final Activity wrappedActivity, final app.model.ExtendedValue param) {
        // The fully qualified app.model.ExtendedValue names the same type as the imported
        // ExtendedValue, so either spelling works at the call site.
        service.confirmGiftCardInquiry(wrappedActivity, param);
    }

    public static void transferMidevexCheque(final Activity wrappedActivity, final MidevexCaltaBexRequestParams param) {
        // The parameter is MidevexCaltaBexRequestParams. The QuavodexSignerRequest transfers reach
        // transferQuavodexCheque through giveBackMidevexCheque, requestCaltaBex and
        // sendQuavodexSignerRequest instead.
        service.transferMidevexCheque(wrappedActivity, param);
    }

    /**
     * This takes no Activity, so it can be called from code that has no screen reference. The same
     * holds for clearCache, refreshTransactions, loadLoanAccounts and clearStateN1.
     */
    public static void clearSession() {
        service.clearSession();
    }

    public static void inquireCheque(final Activity wrappedActivity, final Memo param) {
        // inquireCheque, sendCaltaBexInquiry and inquireChequeByIssuer all take a Memo but reach
        // three separate navigator methods, so only the method chosen decides which inquiry runs.
        service.inquireCheque(wrappedActivity, param);
    }

    public static void requestChequebookCaptcha(final Activity wrappedActivity) {
        // requestChequebookCaptcha, refreshCaptcha, requestCaptcha and
        // requestAccountOpeningCaptcha each take only the Activity and each reach their own
        // navigator method. submitCaptcha is the captcha call that carries data, a RejectionInfo.
        service.requestChequebookCaptcha(wrappedActivity);
    }

    public static void requestCardBalance(final Activity wrappedActivity, final KeyLabelPair param) {
        service.requestCardBalance(wrappedActivity, param);
    }

    public static void sendCaltaBexInquiry(final Activity wrappedActivity, final Memo param) {
        service.sendCaltaBexInquiry(wrappedActivity, param);
    }

    public static void refreshCaptcha(final Activity wrappedActivity) {
        service.refreshCaptcha(wrappedActivity);
    }

    public static void requestCardTransferLimit(final Activity wrappedActivity, final KeyLabelPair param) {
        service.requestCardTransferLimit(wrappedActivity, param);
    }

    public static void requestChequeBookInfo(final Activity wrappedActivity, final String param) {
        // requestChequeBookInfo, requestChequeBookReceiveInfo and requestChequeReceiversPdf each
        // take a single String and forward it to a navigator method of the same name.
        service.requestChequeBookInfo(wrappedActivity, param);
    }

    public static void requestCardPin2ConfirmCode(final Activity wrappedActivity) {
        // The PIN2 confirm code is requested with nothing beyond the Activity; requestConfirmCode
        // does the same for its own navigator method.
        service.requestCardPin2ConfirmCode(wrappedActivity);
    }

    public static void requestCardInvoices(final Activity wrappedActivity, final KeyLabelPair param) {
        service.requestCardInvoices(wrappedActivity, param);
    }

    public static void sendCardIssuanceRequest(final Activity wrappedActivity, final CardIssuanceInfo param) {
        // CardIssuanceInfo is imported from the model package rather than app.model, as are
        // GiftCardResendInfo and LinkAccountRequest.
        service.sendCardIssuanceRequest(wrappedActivity, param);
    }

    public static void requestConfirmCode(final Activity wrappedActivity) {
        service.requestConfirmCode(wrappedActivity);
    }

    public static void requestCardAttachedAccounts(final Activity wrappedActivity, final KeyLabelPair param) {
        service.requestCardAttachedAccounts(wrappedActivity, param);
    }

    public static void confirmInsurancePayment(final Activity wrappedActivity, final TransferRequest param) {
        // TransferRequest is accepted only here, while requestInsuranceList takes only the
        // Activity.
        service.confirmInsurancePayment(wrappedActivity, param);
    }

    public static void confirmMidevexNorviRa(final Activity wrappedActivity, final MidevexNorviRaRequestParams param) {
        // This reaches confirmMidevexNorviRa. issueMidevexCheque, with the same parameter type,
        // reaches a different navigator method, so the entry point the caller picks is the only
        // thing that separates issuing from confirming.
        service.confirmMidevexNorviRa(wrappedActivity, param);
    }

    public static void resendFinancialSms(final Activity wrappedActivity) {
        // No parameter is taken, unlike resendFinancialSmsOtp, which is reached with a
        // FinancialSmsOtpParam through verifyFinancialSmsOtp and sendSmsOtpWithCaptcha.
        service.resendFinancialSms(wrappedActivity);
    }

    public static void requestInterbankLoanPaymentStepOne(final Activity wrappedActivity, final AccountDetails param) {
        // Step one reaches requestInterbankLoanPaymentStepOne. requestInterbankLoanPayment and
        // requestInterbankLoanPaymentStepTwo both reach payInterbankLoanStepTwo, so three entry
        // points lead to two navigator methods.
        service.requestInterbankLoanPaymentStepOne(wrappedActivity, param);
    }

    public static void requestInterbankLoanPayment(final Activity wrappedActivity, final AccountDetails param) {
        // The target is payInterbankLoanStepTwo, the same one requestInterbankLoanPaymentStepTwo
        // uses. Changing the target of one of these entry points does not change the other.
        service.payInterbankLoanStepTwo(wrappedActivity, param);
    }

    public static void requestChequeBookReceiveInfo(final Activity wrappedActivity, final String param) {
        service.requestChequeBookReceiveInfo(wrappedActivity, param);
    }

    public static void requestCardBlock(final Activity wrappedActivity, final KeyLabelPair param) {
        service.requestCardBlock(wrappedActivity, param);
    }

    public static void requestInterbankLoanPaymentStepTwo(final Activity wrappedActivity, final AccountDetails param) {
        service.payInterbankLoanStepTwo(wrappedActivity, param);
    }

    public static void revokeChequebookRequest(final Activity wrappedActivity, final EChequebookReqRevokeParam param) {
        // The revoke step takes EChequebookReqRevokeParam and fetchChequebookSheets takes
        // EChequebookSheetsFetchParam; no other method here accepts either type.
        service.revokeChequebookRequest(wrappedActivity, param);
    }

    public static void openNewVersion(final Activity wrappedActivity) {
        // openNewVersion, openNewVersionPage and requestNewVersion all reach requestVersionInfo
        // with only the Activity, so the three names behave the same from this class.
        service.requestVersionInfo(wrappedActivity);
    }

    public static void payInternetPackage(final Activity wrappedActivity, final app.model.LoginRequest param) {
        // The app.model.LoginRequest here is the same type as the imported LoginRequest.
        // fetchInternetPackages takes a SessionRequest instead.
        service.payInternetPackage(wrappedActivity, param);
    }

    public static void activateMidevexCustomer(final MidevexCustomerActivationParam param, final Activity wrappedActivity) {
        // The parameter order is reversed: the activation param comes first and the Activity
        // second, matching the navigator call. Swapping them at a call site does not compile,
        // because the two types differ.
        service.activateMidevexCustomer(param, wrappedActivity);
    }

    public static void openNewVersionPage(final Activity wrappedActivity) {
        service.requestVersionInfo(wrappedActivity);
    }

    public static void requestVirtualCardIssuance(final Activity wrappedActivity, final app.model.TypedCodeRecord param) {
        // The issuance request and confirmVirtualCardIssuance take the same TypedCodeRecord and
        // reach different navigator methods. inquireVirtualCard uses VirtualCardInquiryParams, and
        // finishVirtualCardIssuanceFlow takes only the Activity.
        service.requestVirtualCardIssuance(wrappedActivity, param);
    }

    public static void requestNewVersion(final Activity wrappedActivity) {
        service.requestVersionInfo(wrappedActivity);
    }

    public static void requestChequeList(final Activity wrappedActivity, final ChequeBookParams param) {
        // requestChequeList and requestChequeBookList both take ChequeBookParams, the second
        // spelled with its full package, and reach separate navigator methods.
        service.requestChequeList(wrappedActivity, param);
    }

    public static void confirmVirtualCardIssuance(final Activity wrappedActivity, final app.model.TypedCodeRecord param) {
        service.confirmVirtualCardIssuance(wrappedActivity, param);
    }

    /**
     * Beneficiary is also accepted by requestDorbeLor, requestForgottenAccountPin and changeAccountPin. Each is
     * forwarded unchanged to its own navigator method.
     */
    public static void requestAccountBalance(final Activity wrappedActivity, final Beneficiary param) {
        service.requestAccountBalance(wrappedActivity, param);
    }

    public static void requestCustomerDeactivation(final Activity wrappedActivity) {
        // requestCustomerDeactivation and deactivateMidevexCustomer both reach deactivateCustomer
        // with only the Activity. The activation side takes a MidevexCustomerActivationParam.
        service.deactivateCustomer(wrappedActivity);
    }

    public static void sendGiftCardCaptcha(final Activity wrappedActivity, final GiftCardResendInfo param) {
        service.sendGiftCardCaptcha(wrappedActivity, param);
    }

    /**
     * saveMobilePermissions, runChangeSettingRequest and sendCustomerUpdate take the same CustomerAccounts type and
     * add nothing of their own. The last two both send the language change, from the settings and from the log-in
     * screen.
     */
    public static void saveAccountSettings(final Activity wrappedActivity, final app.model.CustomerAccounts param) {
        service.saveAccountSettings(wrappedActivity, param);
    }

    public static void submitBatchChequeAmount(final Activity wrappedActivity, final BatchChequeAmount param) {
        // submitBatchChequeAmount and confirmBatchChequeAmount take BatchChequeAmount from the
        // rest.model package. submitBatchCheckAmount takes BatchCheckAmount from the requests
        // package, so the similar names do not share an input type.
        service.submitBatchChequeAmount(wrappedActivity, param);
    }

    public static void runG2RequestO1(final Activity wrappedActivity, final Address param) {
        // The target is showAddressDetail, with an Address. requestAccountOpeningStepOne takes the
        // same Address type but reaches its own navigator method.
        service.showAddressDetail(wrappedActivity, param);
    }

    public static void saveCardSettings(final Activity wrappedActivity, final TransferData param) {
        // Card settings are saved with a TransferData, while saveAccountSettings takes
        // CustomerAccounts.
        service.saveCardSettings(wrappedActivity, param);
    }

    public static void deactivateMidevexCustomer(final Activity wrappedActivity) {
        service.deactivateCustomer(wrappedActivity);
    }

    public static void sendLoanPayment(final Activity wrappedActivity, final UserProfile param) {
        // sendLoanPayment takes a UserProfile and sendLoanAccountPayment a CustomerDetails, so the
        // two loan payment calls share no input type.
        service.sendLoanPayment(wrappedActivity, param);
    }

    public static void saveMobilePermissions(final Activity wrappedActivity, final app.model.CustomerAccounts param) {
        service.saveMobilePermissions(wrappedActivity, param);
    }

    public static void confirmBatchChequeAmount(final Activity wrappedActivity, final BatchChequeAmount param) {
        service.confirmBatchChequeAmount(wrappedActivity, param);
    }

    public static void loginWithAuthType(final Activity wrappedActivity, final AuthenticationType2 param, final String param2, final String param3) {
        // The authentication type and the two strings go through in the order given.
        // loginWithCaptcha takes three strings instead and reaches its own navigator method.
        service.loginWithAuthType(wrappedActivity, param, param2, param3);
    }

    public static void runChangeSettingRequest(final Activity wrappedActivity, final app.model.CustomerAccounts param) {
        // This reaches changeLanguage, not a navigator method named after this one.
        // sendCustomerUpdate reaches the same changeLanguage with the same type.
        service.changeLanguage(wrappedActivity, param);
    }

    public static void requestChequeBookList(final Activity wrappedActivity, final app.model.ChequeBookParams param) {
        service.requestChequeBookList(wrappedActivity, param);
    }

    public static void sendRegisterFinalize(final Activity wrappedActivity, final app.model.LoginCredentials2 param) {
        // This is one of six LoginCredentials2 entry points. The class imposes no order between
        // the register and login steps, so sequencing is left to callers and the navigator.
        service.sendRegisterFinalize(wrappedActivity, param);
    }

    public static void requestChequeBookReqStatus(final Activity wrappedActivity, final String param) {
        // requestChequeBookReqStatus and fetchChequebookRequestStatus both reach showSubject with
        // the String unchanged, so either name gives the same navigator call.
        service.showSubject(wrappedActivity, param);
    }

    public static void requestChequebook(final Activity wrappedActivity, final app.model.SearchCriteria param) {
        // requestChequebook and requestChequebookInquiry take the same SearchCriteria but reach
        // different navigator methods.
        service.requestChequebook(wrappedActivity, param);
    }

    /**
     * Both strings are forwarded in the order given, and nothing checks that either is non-empty.
     * The same applies to requestConfirmLoginName, loginWithCredentials, confirmChangeMobileNumberFromSms and
     * confirmChangeMobileNumber.
     */
    public static void confirmLogin(final Activity wrappedActivity, final String param, final String param2) {
        service.confirmLogin(wrappedActivity, param, param2);
    }

    public static void requestConfirmLoginName(final Activity wrappedActivity, final String param, final String param2) {
        service.requestConfirmLoginName(wrappedActivity, param, param2);
    }

    public static void requestChequebookInquiry(final Activity wrappedActivity, final app.model.SearchCriteria param) {
        service.requestChequebookInquiry(wrappedActivity, param);
    }

    public static void sendLogin(final Activity wrappedActivity, final app.model.LoginCredentials2 param) {
        service.sendLogin(wrappedActivity, param);
    }

    public static void fetchChequebookRequestStatus(final Activity wrappedActivity, final String param) {
        service.showSubject(wrappedActivity, param);
    }

    public static void requestCurrencyRate(final Activity wrappedActivity, final app.model.AccountDetail param) {
        // The currency rate is requested with an AccountDetail, a different type from the
        // AccountDetails taken by the interbank loan methods.
        service.requestCurrencyRate(wrappedActivity, param);
    }

    public static void loginWithCredentials(final Activity wrappedActivity, final String param, final String param2) {
        // loginWithCredentials takes two strings and loginWithCaptcha three; each reaches its own
        // navigator method.
        service.loginWithCredentials(wrappedActivity, param, param2);
    }

    public static void confirmChangeMobileNumberFromSms(final Activity wrappedActivity, final String param, final String param2) {
        service.confirmChangeMobileNumberFromSms(wrappedActivity, param, param2);
    }

    public static void openInvoiceChart(final Activity wrappedActivity, final app.model.AccountTransactionList param) {
        // openInvoiceChart takes an AccountTransactionList and reaches openInvoiceChart, while
        // showInvoiceChart takes a ServerRequest and reaches showServerRequest. The two chart
        // entry points therefore lead to different navigator methods.
        service.openInvoiceChart(wrappedActivity, param);
    }

    public static void loginWithCaptcha(final Activity wrappedActivity, final String param, final String param2, final String param3) {
        service.loginWithCaptcha(wrappedActivity, param, param2, param3);
    }

    public static void confirmChangeMobileNumber(final Activity wrappedActivity, final String param, final String param2) {
        service.confirmChangeMobileNumber(wrappedActivity, param, param2);
    }

    public static void requestInsuranceList(final Activity wrappedActivity) {
        service.requestInsuranceList(wrappedActivity);
    }

    public static void requestFinancialSmsOtp(final Activity wrappedActivity, final FinancialSmsOtpParam param) {
        // requestFinancialSmsOtp, requestFinancialSmsOtpCaptcha and sendSmsOtp all reach the
        // navigator's requestFinancialSmsOtp with the same FinancialSmsOtpParam.
        service.requestFinancialSmsOtp(wrappedActivity, param);
    }

    public static void sendTransferRequest(final Activity wrappedActivity, final app.model.PaymentInfo param) {
        // Of the methods whose only data is a PaymentInfo, just this one and submitPayment reach
        // navigator methods with matching names.
        service.sendTransferRequest(wrappedActivity, param);
    }

    public static void changeQuavodexSmsStatus(final Activity wrappedActivity, final int param) {
        // The int is forwarded as is; nothing here checks its range.
        service.changeQuavodexSmsStatus(wrappedActivity, param);
    }

    public static void requestChargePurchaseSetup(final Activity wrappedActivity) {
        service.requestChargePurchaseSetup(wrappedActivity);
    }

    public static void submitPayment(final Activity wrappedActivity, final app.model.PaymentInfo param) {
        service.submitPayment(wrappedActivity, param);
    }

    public static void purchaseCharge(final Activity wrappedActivity, final ChargePurchaseData param) {
        // purchaseCharge carries the ChargePurchaseData, while requestChargePurchaseSetup sends
        // only the Activity.
        service.purchaseCharge(wrappedActivity, param);
    }

    public static void clearCache() {
        // clearCache and refreshTransactions both reach the navigator's clearCache, so calling
        // either has the same effect.
        service.clearCache();
    }

    public static void sendEvraTro(final Activity wrappedActivity, final TransactionSummary param) {
        // sendEvraTro and submitCardTransfer both reach submitCardTransfer with a
        // TransactionSummary.
        service.submitCardTransfer(wrappedActivity, param);
    }

    public static void confirmFenteRa(final Activity wrappedActivity, final ProcessResult param) {
        // ProcessResult is accepted only here.
        service.confirmFenteRa(wrappedActivity, param);
    }

    public static void fetchFtTypeList(final Activity wrappedActivity, final FTTypeListParam param) {
        service.fetchFtTypeList(wrappedActivity, param);
    }

    /**
     * This overload adds a boolean to the LoginCredentials2 call. sendRegisterFinalize, sendLogin,
     * sendRegisterIdentification, sendLoginConfirm and sendRegisterConfirm take the same type without it. Changing
     * LoginCredentials2 therefore affects all six entry points.
     */
    public static void sendRegisterStepOne(final Activity wrappedActivity, final app.model.LoginCredentials2 param, final boolean param2) {
        service.sendRegisterStepOne(wrappedActivity, param, param2);
    }

    /**
     * The PaymentInfo type is shared with sendTransferRequest, submitPayment and submitBatchTransfer. Each
     * reaches a distinct navigator method.
     */
    public static void submitBatchIbanTransfer(final Activity wrappedActivity, final app.model.PaymentInfo param) {
        // This reaches showPaymentConfirm. The final batch IBAN step is confirmBatchIbanTransfer,
        // which takes BatchFundIbanTransferFinalRequestParam.
        service.showPaymentConfirm(wrappedActivity, param);
    }

    public static void requestCardPin2Deactivation(final Activity wrappedActivity, final app.model.BankAccountInfo param) {
        // The request and the confirm for PIN2 deactivation both take BankAccountInfo and reach
        // separate navigator methods.
        service.requestCardPin2Deactivation(wrappedActivity, param);
    }

    public static void requestGiftCardBalance(final Activity wrappedActivity, final KeyLabelPair param) {
        service.requestGiftCardBalance(wrappedActivity, param);
    }

    public static void sendRegisterIdentification(final Activity wrappedActivity, final app.model.LoginCredentials2 param) {
        service.sendRegisterIdentification(wrappedActivity, param);
    }

    public static void confirmBatchFundTransfer(final Activity wrappedActivity, final BatchFundTransferFinalRequestParam param) {
        // The final fund transfer step takes its own param type; the list form, a List of
        // FundTransfer, goes through submitFundTransfers.
        service.confirmBatchFundTransfer(wrappedActivity, param);
    }

    public static void confirmCardPin2Deactivation(final Activity wrappedActivity, final app.model.BankAccountInfo param) {
        service.confirmCardPin2Deactivation(wrappedActivity, param);
    }

    public static void requestTransactionHistory(final Activity wrappedActivity, final TransactionType param, final int param2, final int param3) {
        // The two ints reach the navigator in the order given; nothing here checks their range or
        // their order.
        service.requestTransactionHistory(wrappedActivity, param, param2, param3);
    }

    public static void sendLoginConfirm(final Activity wrappedActivity, final app.model.LoginCredentials2 param) {
        service.sendLoginConfirm(wrappedActivity, param);
    }

    public static void submitFundTransfers(final Activity wrappedActivity, final List<FundTransfer> param) {
        // The same List object is forwarded, and an empty list is not rejected here.
        // submitIbanTransfers does the same with IbanTransfer items.
        service.submitFundTransfers(wrappedActivity, param);
    }

    public static void requestUserFtMaxAmount(final Activity wrappedActivity, final UserFTMaxAmountParam param) {
        service.requestUserFtMaxAmount(wrappedActivity, param);
    }

    public static void loadCharityInfo(final Activity wrappedActivity) {
        service.loadCharityInfo(wrappedActivity);
    }

    public static void requestChangeMobileNumber(final Activity wrappedActivity, final String param) {
        // A single String is taken. The two-string confirm calls are
        // confirmChangeMobileNumberFromSms and confirmChangeMobileNumber.
        service.requestChangeMobileNumber(wrappedActivity, param);
    }

    public static void submitBatchTransfer(final Activity wrappedActivity, final app.model.PaymentInfo param) {
        // This reaches showPaymentSummary, while submitBatchIbanTransfer with the same PaymentInfo
        // reaches showPaymentConfirm.
        service.showPaymentSummary(wrappedActivity, param);
    }

    /**
     * deleteChequeDueDate, editChequeDueDate and submitChequeAmount take the same ChequeData. Only the method
     * name selects which navigator call runs.
     */
    public static void addChequeDueDate(final Activity wrappedActivity, final ChequeData param) {
        service.addChequeDueDate(wrappedActivity, param);
    }

    public static void loadChequeDiscardReasons(final Activity wrappedActivity) {
        service.loadChequeDiscardReasons(wrappedActivity);
    }

    public static void confirmLoanStandingOrder(final Activity wrappedActivity, final StandingOrderData param) {
        // Loan standing orders use StandingOrderData from app.standingorder, not the StandingOrder
        // type the other standing order methods take. requestLoanStandingOrder takes a String.
        service.confirmLoanStandingOrder(wrappedActivity, param);
    }

    public static void confirmBatchIbanTransfer(final Activity wrappedActivity, final BatchFundIbanTransferFinalRequestParam param) {
        // The IBAN and non-IBAN batch confirm steps take distinct final param types,
        // BatchFundIbanTransferFinalRequestParam and BatchFundTransferFinalRequestParam.
        service.confirmBatchIbanTransfer(wrappedActivity, param);
    }

    /**
     * StandingOrder is also taken by editStandingOrder, deleteStandingOrder,
     * cancelStandingOrder, createStandingOrder and reviewStandingOrder. Every one of them forwards
     * it without inspecting it.
     */
    public static void confirmStandingOrder(final Activity wrappedActivity, final StandingOrder param) {
        service.confirmStandingOrder(wrappedActivity, param);
    }

    public static void fetchInternetPackages(final Activity wrappedActivity, final app.model.SessionRequest param) {
        service.fetchInternetPackages(wrappedActivity, param);
    }

    public static void refreshSession(final Activity wrappedActivity) {
        service.refreshSession(wrappedActivity);
    }

    public static void submitIbanTransfers(final Activity wrappedActivity, final List<IbanTransfer> param) {
        service.submitIbanTransfers(wrappedActivity, param);
    }

    public static void disableFinancialServices(final Activity wrappedActivity, final app.model.LabeledValue2 param) {
        // LabeledValue2 is accepted only here.
        service.disableFinancialServices(wrappedActivity, param);
    }

    public static void sendLoanAccountPayment(final Activity wrappedActivity, final CustomerDetails param) {
        service.sendLoanAccountPayment(wrappedActivity, param);
    }

    public static void registerQuavodexCheque(final Activity wrappedActivity, final QuavodexRequestDetails param) {
        // registerQuavodexCheque takes QuavodexRequestDetails, whereas the three signer methods
        // take QuavodexSignerRequest.
        service.registerQuavodexCheque(wrappedActivity, param);
    }

    public static void requestAccountOpeningFinal(final Activity wrappedActivity, final CustomerQueryRequest param) {
        // Account opening is spread over requestAccountOpeningConfig,
        // requestAccountOpeningCaptcha, requestAccountOpeningStepOne,
        // requestAccountOpeningConfirm, requestAccountOpeningContract and this final call, each
        // with its own input type or none. This class imposes no order between them.
        service.requestAccountOpeningFinal(wrappedActivity, param);
    }

    public static void disconnectAccountFromCard(final Activity wrappedActivity, final app.model.LoginCredentials param) {
        // Disconnecting takes an app.model.LoginCredentials, while linkAccountToCard takes a
        // model.LinkAccountRequest, so the two directions share no type.
        service.disconnectAccountFromCard(wrappedActivity, param);
    }

    public static void requestAccountTransferLimit(final Activity wrappedActivity, final app.model.Account param) {
        service.requestAccountTransferLimit(wrappedActivity, param);
    }

    public static void sendRegisterConfirm(final Activity wrappedActivity, final app.model.LoginCredentials2 param) {
        service.sendRegisterConfirm(wrappedActivity, param);
    }

    public static void requestAccountOpeningStepOne(final Activity wrappedActivity, final app.model.Address param) {
        service.requestAccountOpeningStepOne(wrappedActivity, param);
    }

    public static void requestNorreDex(final Activity wrappedActivity, final String param) {
        // This overload reaches showNote with the String. The ChequebookRequest overload reaches
        // fetchNewChequebookStatus.
        service.showNote(wrappedActivity, param);
    }

    public static void refreshTransactions() {
        // Only the navigator's clearCache is called, exactly as clearCache does; no other
        // navigator method is reached from here.
        service.clearCache();
    }

    public static void deleteStandingOrder(final Activity wrappedActivity, final StandingOrder param) {
        service.deleteStandingOrder(wrappedActivity, param);
    }

    public static void requestAccountOpeningConfirm(final Activity wrappedActivity, final app.model.ExtendedAddress param) {
        // The confirm step takes ExtendedAddress, a different type from the Address of step one.
        service.requestAccountOpeningConfirm(wrappedActivity, param);
    }

    public static void sendServerRequest(final Activity wrappedActivity, final app.model.ServerRequest param) {
        // sendServerRequest, requestReport, requestStatementReport and showInvoiceChart all reach
        // showServerRequest with a ServerRequest, so the four names are interchangeable from this
        // class.
        service.showServerRequest(wrappedActivity, param);
    }

    public static void requestAccountOpeningConfig(final Activity wrappedActivity) {
        service.requestAccountOpeningConfig(wrappedActivity);
    }

    public static void cancelStandingOrder(final Activity wrappedActivity, final StandingOrder param) {
        service.cancelStandingOrder(wrappedActivity, param);
    }

    public static void requestCardOtpActivation(final Activity wrappedActivity, final app.model.PersonalInfo param) {
        // PersonalInfo is accepted only here.
        service.requestCardOtpActivation(wrappedActivity, param);
    }

    public static void requestReport(final Activity wrappedActivity, final app.model.ServerRequest param) {
        service.showServerRequest(wrappedActivity, param);
    }

    public static void requestLoanSummary(final Activity wrappedActivity) {
        service.requestLoanSummary(wrappedActivity);
    }

    public static void requestLoanTransactions(final Activity wrappedActivity, final LoanTransaction param) {
        // LoanTransaction is accepted only here.
        service.requestLoanTransactions(wrappedActivity, param);
    }

    public static void createStandingOrder(final Activity wrappedActivity, final StandingOrder param) {
        service.createStandingOrder(wrappedActivity, param);
    }

    public static void deleteChequeDueDate(final Activity wrappedActivity, final ChequeData param) {
        service.deleteChequeDueDate(wrappedActivity, param);
    }

    public static void editChequeDueDate(final Activity wrappedActivity, final ChequeData param) {
        service.editChequeDueDate(wrappedActivity, param);
    }

    public static void requestAccountOpeningCaptcha(final Activity wrappedActivity) {
        service.requestAccountOpeningCaptcha(wrappedActivity);
    }

    public static void reinitializeService() {
        // AppState.getTransport() is read again and the result replaces the field. A call that has
        // already read the field keeps using the object it read, and calls made afterward use the
        // new one. Nothing checks the result for null.
        service = AppState.getTransport();
    }

    public static void submitChequeAmount(final Activity wrappedActivity, final ChequeData param) {
        service.submitChequeAmount(wrappedActivity, param);
    }

    public static void editStandingOrder(final Activity wrappedActivity, final StandingOrder param) {
        service.editStandingOrder(wrappedActivity, param);
    }

    public static void requestCardAccount(final Activity wrappedActivity) {
        // The language code is read from AppState on each call, so a language change is picked up
        // by the next request without reinitializeService. If getLanguage returns null, this line
        // throws NullPointerException before the navigator is reached.
        String lang = AppState.getLanguage().getCode();
        service.requestCardAccount(wrappedActivity, lang);
    }

    public static void requestReceiverReport(final Activity wrappedActivity, final String param) {
        service.requestReceiverReport(wrappedActivity, param);
    }

    public static void updateFrequentlyUsed(final Activity wrappedActivity, final AccountInfo param) {
        service.updateFrequentlyUsed(wrappedActivity, param);
    }

    public static void requestCaptcha(final Activity wrappedActivity) {
        service.requestCaptcha(wrappedActivity);
    }

    public static void loadLoanAccounts() {
        // Unlike requestLoanSummary and requestLoanTransactions, no Activity is passed, so nothing
        // screen-specific is handed to the navigator.
        service.loadLoanAccounts();
    }

    public static void verifyFinancialSmsOtp(final Activity wrappedActivity, final FinancialSmsOtpParam param) {
        // This reaches resendFinancialSmsOtp, the same target as sendSmsOtpWithCaptcha;
        // requestFinancialSmsOtp is a separate navigator method.
        service.resendFinancialSmsOtp(wrappedActivity, param);
    }

    /**
     * This takes ObsaRixFinalRequestParams. submitObsaRix takes
     * ObsaRixRequestParams, so the two steps have distinct parameter types.
     */
    public static void confirmObsaRix(final Activity wrappedActivity, final ObsaRixFinalRequestParams param) {
        service.confirmObsaRix(wrappedActivity, param);
    }

    /**
     * Unlike requestResetPassword and sendForgetConfirmRequest, this variant carries a boolean. It is forwarded
     * positionally next to the profile.
     */
    public static void sendForgetRequest(final Activity wrappedActivity, final CustomerProfile param, final boolean param2) {
        service.sendForgetRequest(wrappedActivity, param, param2);
    }

    public static void clearStateN1() {
        // The target is restartApp, and no Activity is passed.
        service.restartApp();
    }

    public static void submitCaptcha(final Activity wrappedActivity, final RejectionInfo param) {
        // RejectionInfo is accepted only here.
        service.submitCaptcha(wrappedActivity, param);
    }

    public static void submitObsaRix(final Activity wrappedActivity, final ObsaRixRequestParams param) {
        service.submitObsaRix(wrappedActivity, param);
    }

    public static void requestResetPassword(final Activity wrappedActivity, final CustomerProfile param) {
        service.requestResetPassword(wrappedActivity, param);
    }

    public static void requestQrIvKey(final Activity activity) {
        // A fresh ParameterEntry is built on each call, so callers neither supply nor share it.
        // Only its type is set; every other field keeps whatever the ParameterEntry constructor
        // gives it. No other method in this class uses CryptoParameterType.
        ParameterEntry param = new ParameterEntry();
        param.setType(CryptoParameterType.QR_IV_KEY);
        service.requestQrIvKey(activity, param);
    }

    public static void requestAccountOpeningContract(final Activity wrappedActivity, final String param) {
        service.requestAccountOpeningContract(wrappedActivity, param);
    }

    public static void sendBillPaymentStepOne(final Activity wrappedActivity, final PaymentRecord param) {
        // sendBillPaymentStepOne and sendBillPayment both take PaymentRecord and reach navigator
        // methods with matching names. Special bill payments use SpecialBillPaymentParams instead.
        service.sendBillPaymentStepOne(wrappedActivity, param);
    }

    public static void sendForgetConfirmRequest(final Activity wrappedActivity, final CustomerProfile param) {
        service.sendForgetConfirmRequest(wrappedActivity, param);
    }

    public static void refreshAccounts(final Activity wrappedActivity) {
        service.refreshAccounts(wrappedActivity);
    }

    public static void requestChangeLoginName(final Activity wrappedActivity, final String param) {
        // requestChangeLoginName takes one String, while requestConfirmLoginName takes two.
        service.requestChangeLoginName(wrappedActivity, param);
    }

    public static void sendBillPayment(final Activity wrappedActivity, final PaymentRecord param) {
        service.sendBillPayment(wrappedActivity, param);
    }

    public static void requestDorbeLor(final Activity wrappedActivity, final Beneficiary param) {
        service.requestDorbeLor(wrappedActivity, param);
    }

    public static void requestOtp(final Activity wrappedActivity, final ServiceType param) {
        // This overload reaches requestSmsOtp with a ServiceType, as requestSmsCode does. The
        // other requestOtp overload, taking ActivationRequest, reaches requestHarimOtp, and a bare
        // null as the second argument does not compile because both overloads fit.
        service.requestSmsOtp(wrappedActivity, param);
    }

    public static void refreshIfActive() {
        // When the flag is off, the call returns without doing anything and without telling the
        // caller. The flag is read on each call, so switching it takes effect at once.
        if (AppState.getFlags().isEnabled()) {
            service.refreshIfActive();
        }
    }

    public static void requestElraTixList(final Activity wrappedActivity, final KeyLabelPair param) {
        service.requestElraTixList(wrappedActivity, param);
    }

    /**
     * This is the only method in this class that declares ResourceMessageException. It neither
     * catches nor wraps it, so the exception raised by the navigator reaches the caller unchanged.
     * Any caller of requestAccountIban has to deal with it, while requestAccountTransferLimit and requestLoanLimit,
     * which take the same Account type, declare nothing.
     */
    public static void requestAccountIban(final Activity wrappedActivity, final app.model.Account param) throws ResourceMessageException {
        service.loadAccountDetails(wrappedActivity, param);
    }

    public static void finishFlowR1(final Activity wrappedActivity) {
        // finishFlowR1 and finishFlow both reach showReceipt with only the Activity.
        service.showReceipt(wrappedActivity);
    }

    public static void submitBatchCheckAmount(final Activity wrappedActivity, final BatchCheckAmount param) {
        service.submitBatchCheckAmount(wrappedActivity, param);
    }

    public static void requestCardHarimOtp(final Activity wrappedActivity, final app.model.ActivationRequest param) {
        // Six entry points reach requestHarimOtp with an ActivationRequest: this one,
        // requestHarimOtp, the ActivationRequest overload of requestOtp, sendActivationRequest,
        // sendHarimOtpRequest and sendOtpRequest.
        service.requestHarimOtp(wrappedActivity, param);
    }

    public static void requestForgottenAccountPin(final Activity wrappedActivity, final Beneficiary param) {
        service.requestForgottenAccountPin(wrappedActivity, param);
    }

    public static void requestLoanStandingOrder(final Activity wrappedActivity, final String param) {
        // The loan standing order is requested with a String, while confirmLoanStandingOrder takes
        // StandingOrderData.
        service.requestLoanStandingOrder(wrappedActivity, param);
    }

    /**
     * This takes an androidx.fragment.app.FragmentActivity host instead of an Activity and forwards it as is.
     * Callers that only hold an Activity cannot use this entry point without first obtaining that
     * host.
     */
    public static void sendFamilyCardRequest(final androidx.fragment.app.FragmentActivity host, final PersonDetails param) {
        service.sendFamilyCardRequest(host, param);
    }

    public static void requestEValraZo(final Activity wrappedActivity, final EValraZoRequestParam param) {
        // EValraZoRequestParam is accepted only here.
        service.requestEValraZo(wrappedActivity, param);
    }

    public static void requestAccountStatement(final Activity wrappedActivity, final app.model.CardInfo param) {
        // The account statement is requested with a CardInfo, the only method here that takes that
        // type.
        service.requestAccountStatement(wrappedActivity, param);
    }

    public static void reviewStandingOrder(final Activity wrappedActivity, final StandingOrder param) {
        service.reviewStandingOrder(wrappedActivity, param);
    }

    public static void sendCustomerUpdate(final Activity wrappedActivity, final app.model.CustomerAccounts param) {
        // Only changeLanguage is called, the same navigator call runChangeSettingRequest makes.
        service.changeLanguage(wrappedActivity, param);
    }

    public static void requestStandingOrderLimit(final Activity wrappedActivity, final String param) {
        service.requestStandingOrderLimit(wrappedActivity, param);
    }

    public static void restartFlow(final Activity wrappedActivity) {
        // restartFlow passes the Activity to the navigator's restartFlow, while clearStateN1
        // reaches restartApp without one.
        service.restartFlow(wrappedActivity);
    }

    public static void requestTotalAccountBalance(final Activity wrappedActivity, final List<Account> param) {
        // The List of Account is forwarded as one object, and an empty list is not checked here.
        service.requestTotalAccountBalance(wrappedActivity, param);
    }

    /**
     * The boolean is forwarded as the third argument. confirmCardPin2Change takes the same PersonName
     * without it.
     */
    public static void sendCardPin2ChangeRequest(final Activity wrappedActivity, final app.model.PersonName param, final boolean param2) {
        service.sendCardPin2ChangeRequest(wrappedActivity, param, param2);
    }

    public static void resendMidevexChequebookRequest(final Activity wrappedActivity, final MidevexChequebookReqResend param) {
        service.resendMidevexChequebookRequest(wrappedActivity, param);
    }

    public static void changeAccountPin(final Activity wrappedActivity, final Beneficiary param) {
        service.changeAccountPin(wrappedActivity, param);
    }

    public static void inquireVirtualCard(final Activity wrappedActivity, final VirtualCardInquiryParams param) {
        service.inquireVirtualCard(wrappedActivity, param);
    }

    public static void confirmCardPin2Change(final Activity wrappedActivity, final app.model.PersonName param) {
        service.confirmCardPin2Change(wrappedActivity, param);
    }

    public static void inquireMoneyTransfer(final Activity wrappedActivity, final String param) {
        service.inquireMoneyTransfer(wrappedActivity, param);
    }

    public static void requestLoanLimit(final Activity wrappedActivity, final app.model.Account param) {
        service.requestLoanLimit(wrappedActivity, param);
    }

    public static void requestPolInquiry(final Activity wrappedActivity, final TransactionRecord param, final app.model.PaymentInfo param3) {
        // The TransactionRecord and the PaymentInfo keep their order. sendTransactionRequest
        // reaches the same inquirePol with the same pair of types.
        service.inquirePol(wrappedActivity, param, param3);
    }

    public static void requestSpecialBillPayment(final Activity wrappedActivity, final SpecialBillPaymentParams param) {
        // requestSpecialBillPayment and requestSpecialBillPaymentStepOne both reach the
        // navigator's requestSpecialBillPayment, so the step-one name does not select a separate
        // navigator method.
        service.requestSpecialBillPayment(wrappedActivity, param);
    }

    public static void removeFrequentlyUsed(final Activity wrappedActivity, final String param) {
        service.removeFrequentlyUsed(wrappedActivity, param);
    }

    public static void finishFlow(final Activity wrappedActivity) {
        service.showReceipt(wrappedActivity);
    }

    public static void inquireChequeByIssuer(final Activity wrappedActivity, final Memo param) {
        service.inquireChequeByIssuer(wrappedActivity, param);
    }

    public static void requestSpecialBillPaymentStepOne(final Activity wrappedActivity, final SpecialBillPaymentParams param) {
        service.requestSpecialBillPayment(wrappedActivity, param);
    }

    /**
     * The request, resend and confirm steps for a Midevex chequebook each take their own parameter
     * type: MidevexChequebookRequest, MidevexChequebookReqResend and MidevexChequebookFinalRequest.
     */
    public static void sendMidevexChequebookRequest(final Activity wrappedActivity, final MidevexChequebookRequest param) {
        service.sendMidevexChequebookRequest(wrappedActivity, param);
    }

    public static void reloadScreen(final Activity wrappedActivity) {
        service.reloadScreen(wrappedActivity);
    }

    public static void finishVirtualCardIssuanceFlow(final Activity wrappedActivity) {
        service.finishVirtualCardIssuanceFlow(wrappedActivity);
    }

    public static void syncFrequentlyUsed(final Activity wrappedActivity, final List<AccountInfo> param) {
        service.syncFrequentlyUsed(wrappedActivity, param);
    }

    public static void sendMidevexChequebookConfirm(final Activity wrappedActivity, final MidevexChequebookFinalRequest param) {
        service.sendMidevexChequebookConfirm(wrappedActivity, param);
    }

    public static void sendCydaNexReportRequest(final Activity wrappedActivity, final CydaNexReportParams param) {
        // CydaNexReportParams is accepted only here.
        service.sendCydaNexReportRequest(wrappedActivity, param);
    }

    public static void inquireBatchReceivers(final Activity wrappedActivity, final app.model.ItemGroup param) {
        // inquireBatchReceivers, sendReceiverInquiry and inquireChequeReceivers all reach
        // inquireReceivers with an ItemGroup.
        service.inquireReceivers(wrappedActivity, param);
    }

    public static void giveBackMidevexCheque(final Activity wrappedActivity, final QuavodexSignerRequest param) {
        // giveBackMidevexCheque, requestCaltaBex and sendQuavodexSignerRequest all reach
        // transferQuavodexCheque with a QuavodexSignerRequest. transferMidevexCheque reaches its
        // own navigator method with a different type.
        service.transferQuavodexCheque(wrappedActivity, param);
    }
    /**
     * The activation request takes only the Activity, while activateMidevexCustomer carries the
     * activation param.
     */
    public static void requestCustomerActivation(final Activity context) {
        service.requestCustomerActivation(context);
    }

    public static void changeEmail(final Activity context, final CustomerAccounts customerAccounts) {
        // changeEmail takes CustomerAccounts, the same type as the settings and language methods,
        // and reaches its own navigator method.
        service.changeEmail(context, customerAccounts);
    }

    public static void requestCaltaBex(final Activity activity, final QuavodexSignerRequest quavodexSignerRequest) {
        service.transferQuavodexCheque(activity, quavodexSignerRequest);
    }

    public static void sendQuavodexSignerRequest(final Activity activity, final QuavodexSignerRequest quavodexSignerRequest) {
        service.transferQuavodexCheque(activity, quavodexSignerRequest);
    }

    public static void sendReceiverInquiry(final Activity activity, final ItemGroup currentTab) {
        service.inquireReceivers(activity, currentTab);
    }

    public static void inquireChequeReceivers(final Activity activity, final ItemGroup currentTab) {
        service.inquireReceivers(activity, currentTab);
    }

    public static void linkAccountToCard(final Activity context, final LinkAccountRequest linkAccountRequest) {
        service.linkAccountToCard(context, linkAccountRequest);
    }

    public static void requestFinancialSmsOtpCaptcha(final Activity context, final FinancialSmsOtpParam smsOtpParam) {
        service.requestFinancialSmsOtp(context, smsOtpParam);
    }

    public static void sendSmsOtp(final Activity context, final FinancialSmsOtpParam smsOtpParam) {
        service.requestFinancialSmsOtp(context, smsOtpParam);
    }

    public static void sendSmsOtpWithCaptcha(final Activity context, final FinancialSmsOtpParam smsOtpParam) {
        service.resendFinancialSmsOtp(context, smsOtpParam);
    }

    public static void requestHarimOtp(final Activity context, final ActivationRequest activationRequest) {
        service.requestHarimOtp(context, activationRequest);
    }

    public static void requestOtp(final Activity context, final ActivationRequest activationRequest) {
        service.requestHarimOtp(context, activationRequest);
    }

    public static void sendActivationRequest(final Activity context, final ActivationRequest activationRequest) {
        service.requestHarimOtp(context, activationRequest);
    }

    public static void sendHarimOtpRequest(final Activity context, final ActivationRequest activationRequest) {
        service.requestHarimOtp(context, activationRequest);
    }

    public static void sendOtpRequest(final Activity context, final ActivationRequest activationRequest) {
        service.requestHarimOtp(context, activationRequest);
    }

    public static void requestSmsCode(final Activity activity, final ServiceType serviceType) {
        service.requestSmsOtp(activity, serviceType);
    }

    public static void sendTransactionRequest(final Activity activity, final TransactionRecord transactionRecord, final PaymentInfo paymentInfo) {
        service.inquirePol(activity, transactionRecord, paymentInfo);
    }

    public static void requestStatementReport(final Activity activity, final ServerRequest serverRequest) {
        service.showServerRequest(activity, serverRequest);
    }

    public static void showInvoiceChart(final Activity activity, final ServerRequest serverRequest) {
        service.showServerRequest(activity, serverRequest);
    }

    public static void submitCardTransfer(final Activity activity, final TransactionSummary transactionSummary) {
        // This is the same navigator call that sendEvraTro makes.
        service.submitCardTransfer(activity, transactionSummary);
    }
}
