/*
 * Declares the dispatch contract that callers holding an Activity use to hand banking requests to
 * an implementation. Every method returns void, so no result comes back from the call. Most
 * methods take the calling Activity first and then one payload: a model object, a request-params
 * object, a String, an enum, an int, a boolean or a List. Related methods, such as a request step
 * and its confirm step, often share a payload type, so one object can be carried through both. The
 * interface holds no state and enforces no order between calls; callers and implementations own
 * any sequencing.
 */
package app.bank.dispatch;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.model.Account;
import app.model.AccountDetail;
import app.model.AccountDetails;
import app.model.AccountInfo;
import app.model.AccountTransactionList;
import app.model.ActivationRequest;
import app.model.Address;
import app.model.CydaNexReportParams;
import app.model.AtmWithdrawalInfo;
import model.BankAccount;
import app.model.BankAccountInfo;
import app.model.Beneficiary;
import model.GiftCardResendInfo;
import app.model.CardInfo;
import app.model.ChargePurchaseData;
import app.model.ChequeBookParams;
import app.model.ChequeData;
import app.model.ChequebookRequest;
import app.model.CustomerAccounts;
import app.model.CustomerDetails;
import app.model.CustomerProfile;
import app.model.CustomerQueryRequest;
import app.model.LoginCredentials;
import app.model.ExtendedAddress;
import app.model.ExtendedValue;
import app.model.GiftCardRequest;
import app.model.ItemGroup;
import app.model.KeyLabelPair;
import app.model.LabeledValue2;
import model.LinkAccountRequest;
import app.model.LoanTransaction;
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
import model.CardIssuanceInfo;
import app.model.TransactionRecord;
import app.model.TransactionSummary;
import app.model.TransferData;
import app.model.TransferRequest;
import app.model.TypedCodeRecord;
import app.model.UserProfile;
import app.model.VirtualCardInquiryParams;
import app.standingorder.StandingOrderData;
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
 * None of the methods has a default body, so every implementing class must supply each one,
 * including those that take no arguments.
 */
public interface MidevexNavigator {

    /**
     * Takes the same BankAccountInfo type as confirmCardPin2Deactivation, so one object can serve
     * both the request call and the confirm call.
     */
    void requestCardPin2Deactivation(Activity activity, BankAccountInfo bankAccountInfo);

    /**
     * sendTransferRequest, submitPayment, showPaymentConfirm and showPaymentSummary all accept
     * PaymentInfo, and inquirePol takes one as its second argument.
     */
    void sendTransferRequest(Activity activity, PaymentInfo paymentInfo);

    /**
     * Receives no payload beyond the Activity, like requestLoanSummary, requestConfirmCode and
     * several other request methods, so whatever these need cannot come from their arguments.
     */
    void requestReceiveCartable(Activity activity);

    /**
     * requestAccountTransferLimit, loadAccountDetails and requestLoanLimit all take a single
     * Account, while requestTotalAccountBalance takes a List of them.
     */
    void requestAccountTransferLimit(Activity activity, Account account);

    void requestResetPassword(Activity activity, CustomerProfile customerProfile);

    /**
     * createStandingOrder, editStandingOrder, confirmStandingOrder, reviewStandingOrder,
     * deleteStandingOrder and cancelStandingOrder all take the StandingOrder type from the rest
     * response package, whereas confirmLoanStandingOrder takes StandingOrderData instead.
     */
    void createStandingOrder(Activity activity, StandingOrder standingOrder);

    void requestCurrencyRate(Activity activity, AccountDetail accountDetail);

    void sendLoanAccountPayment(Activity activity, CustomerDetails customerDetails);

    void requestAccountStatement(Activity activity, CardInfo cardInfo);

    /**
     * issueMidevexCheque and confirmMidevexNorviRa both take MidevexNorviRaRequestParams; the
     * second calls its parameter journalNo, but it still receives the whole params object.
     */
    void issueMidevexCheque(Activity activity, MidevexNorviRaRequestParams norviRaRequestParams);

    /**
     * The account number arrives as a bare String, and the signature does no format check, so
     * validation is left to the caller or the implementation.
     */
    void requestChequeBookInfo(Activity activity, String accountNo);

    /**
     * Eight methods take a KeyLabelPair as their only payload: requestCardIban,
     * requestCardBalance, requestCardTransferLimit, requestCardInvoices, requestElraTixList,
     * requestCardAttachedAccounts, requestCardBlock and requestGiftCardBalance.
     */
    void requestCardIban(Activity activity, KeyLabelPair keyLabelPair);

    void requestChequeBookReceiveInfo(Activity activity, String code);

    void requestChequebookCaptcha(Activity activity);

    void editStandingOrder(Activity activity, StandingOrder standingOrder);

    /**
     * The account-opening methods each take a different payload: ExtendedAddress here, Address for
     * step one, CustomerQueryRequest for the final call and a String for the contract. Config and
     * captcha take none.
     */
    void requestAccountOpeningConfirm(Activity activity, ExtendedAddress extAddress);

    /**
     * addChequeDueDate, editChequeDueDate, deleteChequeDueDate and submitChequeAmount all take
     * ChequeData, so one object can pass through the add, edit, delete and amount calls.
     */
    void addChequeDueDate(Activity context, ChequeData chequeData);

    /**
     * requestVirtualCardIssuance and confirmVirtualCardIssuance share TypedCodeRecord, while
     * finishVirtualCardIssuanceFlow takes no payload at all.
     */
    void requestVirtualCardIssuance(Activity activity, TypedCodeRecord typedCodeRecord);

    /**
     * The amount travels as a String beside the AuthenticationType2 and the description, so this
     * method does no numeric parsing or range check.
     */
    void loginWithAuthType(Activity context, AuthenticationType2 authenticationType,
                            String description, String amount);

    void requestUserFtMaxAmount(Activity context, UserFTMaxAmountParam userFTMaxAmount);

    /**
     * Two int counts follow the TransactionType; this interface sets no range or sign rule on
     * either of them.
     */
    void requestTransactionHistory(Activity activity, TransactionType transactionType, int transactionsSize, int rejectSize);

    /**
     * submitBatchChequeAmount and confirmBatchChequeAmount take BatchChequeAmount, but
     * submitBatchCheckAmount takes the separate BatchCheckAmount from the requests package, so the
     * compiler rejects mixing them.
     */
    void submitBatchChequeAmount(Activity context, BatchChequeAmount batchChequeAmount);

    void requestCardAccount(Activity activity, String title);

    void confirmStandingOrder(Activity activity, StandingOrder standingOrder);

    /**
     * The frequently-used methods differ in shape: add and update take one AccountInfo, remove
     * takes a String and sync takes a whole List of AccountInfo.
     */
    void addFrequentlyUsed(Activity activity, AccountInfo accountInfo);

    void confirmGiftCardInquiry(Activity activity, ExtendedValue extendedValue);

    void requestLoanSummary(Activity activity);

    void showSubject(Activity activity, String subject);

    void requestCardOtpActivation(Activity activity, PersonalInfo personalInfo);

    void requestQrIvKey(Activity activity, ParameterEntry parameterEntry);

    /**
     * This is the only method whose Activity comes second; the activation payload is the first
     * argument.
     */
    void activateMidevexCustomer(MidevexCustomerActivationParam activationParam, Activity activity);

    void inquireCheque(Activity activity, Memo memo);

    /**
     * submitObsaRix and confirmObsaRix take distinct types, ObsaRixRequestParams and
     * ObsaRixFinalRequestParams, so the first call's object cannot be passed to the confirm call.
     */
    void submitObsaRix(Activity context, ObsaRixRequestParams requestParams);

    void requestChequeReceiversPdf(Activity activity, String message);

    /**
     * This and the other no-argument methods (clearSession, clearCache, refreshIfActive, loadLoanAccounts,
     * finishSession) get no Activity. Implementations must work without a screen context.
     */
    void restartApp();

    /**
     * This is the only method that declares a checked exception, so every caller must catch or
     * rethrow ResourceMessageException.
     */
    void loadAccountDetails(Activity activity, Account account) throws ResourceMessageException;

    void refreshCaptcha(Activity activity);

    void clearSession();

    void requestChangeMobileNumber(Activity activity, String text);

    void disableFinancialServices(Activity activity, LabeledValue2 labeledValue);

    void removeFrequentlyUsed(Activity activity, String hint);

    void submitPayment(Activity context, PaymentInfo paymentInfo);

    void showServerRequest(Activity activity, ServerRequest serverRequest);

    void confirmCardPin2Deactivation(Activity activity, BankAccountInfo bankAccountInfo);

    void clearCache();

    void sendGiftCardCaptcha(Activity activity, GiftCardResendInfo billRequest);

    void purchaseCharge(Activity activity, ChargePurchaseData chargePurchaseData);

    void confirmMidevexNorviRa(Activity activity, MidevexNorviRaRequestParams journalNo);

    void fetchFtTypeList(Activity activity, FTTypeListParam ftTypeListParam);

    void requestAccountOpeningStepOne(Activity activity, Address address);

    void requestCardBalance(Activity activity, KeyLabelPair keyLabelPair);

    void sendCaltaBexInquiry(Activity activity, Memo memo);

    void inquireChequeByIssuer(Activity activity, Memo memo);

    void fetchChequebookSheets(Activity context, EChequebookSheetsFetchParam eChequebookSheetsFetchParam);

    void requestCardPin2ConfirmCode(Activity activity);

    /**
     * confirmLogin and loginWithCredentials take two Strings and loginWithCaptcha takes three, all
     * with generic names, so callers must pass them in the order the implementation expects.
     */
    void confirmLogin(Activity activity, String value1, String value2);

    void requestConfirmCode(Activity activity);

    void resendFinancialSms(Activity activity);

    void disconnectAccountFromCard(Activity activity, LoginCredentials disconnectRequest);

    void inquirePol(Activity activity, TransactionRecord transactionRecord,
                               PaymentInfo paymentInfo);

    void showNote(Activity activity, String text);

    /**
     * requestAccountBalance, requestDorbeLor, requestForgottenAccountPin and changeAccountPin all
     * take a Beneficiary as their only payload.
     */
    void requestAccountBalance(Activity activity, Beneficiary beneficiary);

    /**
     * saveAccountSettings, saveMobilePermissions, changeLanguage and changeEmail all take
     * CustomerAccounts.
     */
    void saveAccountSettings(Activity activity, CustomerAccounts customerAccounts);

    void requestVersionInfo(Activity activity);

    void requestBankLoanOffers(Activity activity, PersonContact personContact);

    void deactivateCustomer(Activity activity);

    /**
     * Six methods share LoginCredentials2: sendRegisterFinalize, sendLogin, sendRegisterStepOne,
     * sendRegisterIdentification, sendLoginConfirm and sendRegisterConfirm. Only
     * sendRegisterStepOne adds an extra boolean.
     */
    void sendRegisterFinalize(Activity activity, LoginCredentials2 loginCredentials);

    void sendLogin(Activity context, LoginCredentials2 loginCredentials);

    /**
     * sendBillPaymentStepOne and sendBillPayment both take PaymentRecord, so the same record can
     * be used for both calls.
     */
    void sendBillPaymentStepOne(Activity activity, PaymentRecord paymentRecord);

    void requestGiftCardInquiry(Activity activity, GiftCardRequest giftCardRequest);

    void submitCardTransfer(Activity activity, TransactionSummary transactionSummary);

    void sendCydaNexReportRequest(Activity activity, CydaNexReportParams cydaNexReportParams);

    void requestSpecialBillPayment(Activity activity, SpecialBillPaymentParams paymentParams);

    void resendTicketCode(Activity activity, String activeHelp);

    void requestCardTransferLimit(Activity activity, KeyLabelPair keyLabelPair);

    void sendLoanPayment(Activity activity, UserProfile userProfile);

    void deleteChequeDueDate(Activity context, ChequeData chequeData);

    /**
     * requestFinancialSmsOtp and resendFinancialSmsOtp take FinancialSmsOtpParam, while
     * resendFinancialSms takes no payload.
     */
    void requestFinancialSmsOtp(Activity context, FinancialSmsOtpParam smsOtpParam);

    void requestDorbeLor(Activity activity, Beneficiary beneficiary);

    void refreshIfActive();

    /**
     * requestResetPassword, sendForgetConfirmRequest and sendForgetRequest all take
     * CustomerProfile; only sendForgetRequest adds a boolean flag.
     */
    void sendForgetConfirmRequest(Activity activity, CustomerProfile customerProfile);

    /**
     * requestInterbankLoanPaymentStepOne and payInterbankLoanStepTwo share AccountDetails, so one
     * object can carry both steps.
     */
    void requestInterbankLoanPaymentStepOne(Activity activity, AccountDetails accountDetails);

    void inquireReceivers(Activity activity, ItemGroup currentTab);

    void requestInsuranceList(Activity activity);

    void requestReceiverReport(Activity context, String intent);

    void requestForgottenAccountPin(Activity activity, Beneficiary beneficiary);

    void updateFrequentlyUsed(Activity context, AccountInfo accountInfo);

    /**
     * The Midevex chequebook methods each take their own type: MidevexChequebookRequest,
     * MidevexChequebookFinalRequest, MidevexChequebookReqResend and EChequebookReqRevokeParam for
     * the revoke call.
     */
    void sendMidevexChequebookConfirm(Activity context, MidevexChequebookFinalRequest reqDetails);

    void requestLoanTransactions(Activity activity, LoanTransaction loanTransaction);

    void requestChequeBookList(Activity activity, ChequeBookParams chequeBookParams);

    void requestCardInvoices(Activity activity, KeyLabelPair keyLabelPair);

    void deleteStandingOrder(Activity activity, StandingOrder standingOrder);

    void openInvoiceChart(Activity activity, AccountTransactionList tx);

    void requestChargePurchaseSetup(Activity context);

    void inquireVirtualCard(Activity activity, VirtualCardInquiryParams cardInquiryParams);

    void saveMobilePermissions(Activity activity, CustomerAccounts customerAccounts);

    void loadCharityInfo(Activity context);

    void editChequeDueDate(Activity context, ChequeData chequeData);

    void requestLoanLimit(Activity activity, Account account);

    void requestAccountOpeningFinal(Activity activity, CustomerQueryRequest customerQueryRequest);

    void submitCaptcha(Activity activity, RejectionInfo rejectionInfo);

    /**
     * requestChequebook and requestChequebookInquiry both take SearchCriteria.
     */
    void requestChequebook(Activity activity, SearchCriteria searchCriteria);

    void sendCardIssuanceRequest(Activity activity, CardIssuanceInfo statusRequest);

    void loadLoanAccounts();

    void confirmFenteRa(Activity activity, ProcessResult processResult);

    void resendMidevexChequebookRequest(Activity activity, MidevexChequebookReqResend chequebookReqResend);

    void revokeChequebookRequest(Activity activity, EChequebookReqRevokeParam revokeParam);

    void loadChequeDiscardReasons(Activity context);

    void requestAccountOpeningContract(Activity activity, String value);

    void submitBatchCheckAmount(Activity context, BatchCheckAmount batchCheckAmount);

    /**
     * confirmMode is a plain boolean switch on the request call, while confirmCardPin2Change takes
     * the PersonName alone.
     */
    void sendCardPin2ChangeRequest(Activity activity, PersonName personName, boolean confirmMode);

    void loginWithCaptcha(Activity activity, String value1, String value2, String value3);

    void finishSession();

    void confirmBatchChequeAmount(Activity activity, BatchChequeAmount batchChequeAmount);

    void showPaymentConfirm(Activity context, PaymentInfo paymentInfo);

    void reviewStandingOrder(Activity context, StandingOrder standingOrder);

    void fetchInternetPackages(Activity activity, SessionRequest sessionRequest);

    void resendFinancialSmsOtp(Activity context, FinancialSmsOtpParam smsOtpParam);

    /**
     * transferQuavodexCheque and registerQuavodexCheque take different types,
     * QuavodexSignerRequest and QuavodexRequestDetails.
     */
    void transferQuavodexCheque(Activity activity, QuavodexSignerRequest quavodexSignerRequest);

    void requestConfirmLoginName(Activity activity, String visibleText, String label);

    void sendBillPayment(Activity activity, PaymentRecord paymentRecord);

    void confirmInsurancePayment(Activity context, TransferRequest transferRequest);

    void refreshSession(Activity activity);

    void requestAccountOpeningConfig(Activity context);

    void changeLanguage(Activity activity, CustomerAccounts customerAccounts);

    void changeEmail(Activity context, CustomerAccounts customerAccounts);

    void requestAccountOpeningCaptcha(Activity context);

    void confirmCardPin2Change(Activity activity, PersonName personName);

    void requestChangeLoginName(Activity context, String authResultJson);

    /**
     * submitFundTransfers and submitIbanTransfers take whole Lists, and nothing in the signature
     * rules out an empty or null list.
     */
    void submitFundTransfers(Activity activity, List<FundTransfer> fundTransfers);

    void requestCaptcha(Activity context);

    /**
     * This is the only method that takes a FragmentActivity host instead of an Activity.
     */
    void sendFamilyCardRequest(FragmentActivity host, PersonDetails personDetails);

    void saveCardSettings(Activity activity, TransferData transferData);

    void refreshAccounts(Activity context);

    /**
     * clearTask is the only extra parameter that separates this signature from the other
     * LoginCredentials2 methods.
     */
    void sendRegisterStepOne(Activity context, LoginCredentials2 loginCredentials, boolean clearTask);

    void restartFlow(Activity context);

    void sendMidevexChequebookRequest(Activity activity, MidevexChequebookRequest revokeParam);

    void sendRegisterIdentification(Activity activity, LoginCredentials2 loginCredentials);

    void sendForgetRequest(Activity context, CustomerProfile customerProfile, boolean flag);

    void linkAccountToCard(Activity context, LinkAccountRequest linkAccountRequest);

    void loginWithCredentials(Activity activity, String value1, String value2);

    /**
     * The tab is a bare int, and this interface defines no valid range for it.
     */
    void changeQuavodexSmsStatus(Activity activity, int tab);

    void requestLoanStandingOrder(Activity context, String message);

    void syncFrequentlyUsed(Activity context, List<AccountInfo> accountInfoList);

    void requestElraTixList(Activity activity, KeyLabelPair keyLabelPair);

    void requestStandingOrderLimit(Activity activity, String message);

    void showReceipt(Activity context);

    void reloadScreen(Activity activity);

    void transferMidevexCheque(Activity activity, MidevexCaltaBexRequestParams caltaBexRequest);

    void requestCardAttachedAccounts(Activity activity, KeyLabelPair keyLabelPair);

    void requestHarimOtp(Activity context, ActivationRequest activationRequest);

    void changeAccountPin(Activity activity, Beneficiary beneficiary);

    void requestCardBlock(Activity activity, KeyLabelPair keyLabelPair);

    void requestAtmWithdrawal(Activity activity, AtmWithdrawalInfo atmWithdrawalInfo);

    /**
     * confirmBatchIbanTransfer and confirmBatchFundTransfer take separate final-param types, so
     * each batch kind can only be confirmed through its own method.
     */
    void confirmBatchIbanTransfer(Activity context, BatchFundIbanTransferFinalRequestParam requestParams);

    void requestChequebookInquiry(Activity activity, SearchCriteria searchCriteria);

    /**
     * requestSmsOtp picks its target with a ServiceType enum rather than a String.
     */
    void requestSmsOtp(Activity activity, ServiceType serviceType);

    void registerQuavodexCheque(Activity context, QuavodexRequestDetails quavodexRequestDetails);

    void requestGiftCardBalance(Activity activity, KeyLabelPair keyLabelPair);

    void requestTotalAccountBalance(Activity activity, List<Account> accountsSelectedForLinking);

    void finishVirtualCardIssuanceFlow(Activity activity);

    void confirmVirtualCardIssuance(Activity activity, TypedCodeRecord typedCodeRecord);

    void confirmChangeMobileNumber(Activity activity, String name, String value);

    void inquireMoneyTransfer(Activity activity, String text);

    void showPaymentSummary(Activity activity, PaymentInfo paymentInfo);

    void showBankAccountOverview(Activity activity, BankAccount bankAccount);

    void confirmLoanStandingOrder(Activity activity, StandingOrderData standingOrderData);

    void cancelStandingOrder(Activity activity,
                                 StandingOrder standingOrder);

    /**
     * Shares ChequeBookParams with requestChequeBookList; the parameter here is named
     * chequebookFinalRequest but has the same type.
     */
    void requestChequeList(Activity activity, ChequeBookParams chequebookFinalRequest);

    void requestEValraZo(Activity context, EValraZoRequestParam valraZoRequestParam);

    void payInternetPackage(Activity context, LoginRequest loginRequest);

    void sendLoginConfirm(Activity context, LoginCredentials2 loginCredentials);

    void confirmChangeMobileNumberFromSms(Activity activity, String title, String message);

    void sendRegisterConfirm(Activity context, LoginCredentials2 loginCredentials);

    void openHelp(Activity activity);

    void showAddressDetail(Activity activity, Address address);

    void submitChequeAmount(Activity context, ChequeData chequeData);

    void confirmBatchFundTransfer(Activity context, BatchFundTransferFinalRequestParam refs);

    void payInterbankLoanStepTwo(Activity context, AccountDetails accountDetails);

    void submitIbanTransfers(Activity activity, List<IbanTransfer> ibanTransfers);

    void requestCustomerActivation(Activity context);

    void fetchNewChequebookStatus(Activity activity, ChequebookRequest chequeRequest);

    void confirmObsaRix(Activity context, ObsaRixFinalRequestParams requestParams);
}
