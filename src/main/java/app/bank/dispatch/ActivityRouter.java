/*
 * Routes banking requests over the SMS channel by implementing MidevexNavigator, and keeps no
 * fields of its own. Most methods do one of three things: hand their arguments unchanged to a
 * singleton SMS handler fetched through getInstance(), return without doing anything, or post a
 * ServiceUnavailableEvent on the default EventBus. The two transfer steps, sendTransferRequest and
 * submitPayment, share one flavor and card-ownership check that chooses between the handler and
 * the event. loadAccountDetails is different: it builds an IBAN on the device and posts it as an
 * event instead of sending an SMS. Any state between calls lives in the handler singletons, not in
 * this router.
 */
package app.bank.dispatch;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;

import app.config.AppConfig;
import app.events.ServiceUnavailableEvent;
import app.messages.AppState;
import app.messages.BankAccountUtils;
import app.model.Account;
import app.model.AccountDetail;
import app.model.AccountDetails;
import app.model.AccountInfo;
import app.model.AccountTransactionList;
import app.model.ActivationRequest;
import app.model.Address;
import app.model.AtmWithdrawalInfo;
import app.model.BankAccountInfo;
import app.model.Beneficiary;
import app.model.CardInfo;
import app.model.ChargePurchaseData;
import app.model.ChequeBookParams;
import app.model.ChequeData;
import app.model.CustomerAccounts;
import app.model.CustomerDetails;
import app.model.CustomerProfile;
import app.model.CustomerQueryRequest;
import app.model.CydaNexReportParams;
import app.model.ExtendedAddress;
import app.model.ExtendedValue;
import app.model.GiftCardRequest;
import app.model.ItemGroup;
import app.model.KeyLabelPair;
import app.model.LabeledCode;
import app.model.LabeledValue2;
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
import app.model.ProcessResult;
import app.model.QuavodexRequestDetails;
import app.model.QuavodexSignerRequest;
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
import app.sms.AccountSmsController;
import app.sms.BillPaymentSmsController;
import app.sms.CardSmsHandler;
import app.sms.ChargePurchaseSmsHandler;
import app.sms.FinancialSmsCommands;
import app.sms.FrequentItemSmsHandler;
import app.sms.InsuranceSmsCommands;
import app.sms.LoanSmsSender;
import app.sms.LoginSmsController;
import app.sms.SmsHistoryRequests;
import app.sms.TransferSmsHandler;
import app.standingorder.StandingOrderData;
import app.transfer.ResourceMessageException;
import de.greenrobot.event.EventBus;
import model.BankAccount;
import model.GiftCardResendInfo;
import app.model.ChequebookRequest;
import app.model.LoginCredentials;
import model.LinkAccountRequest;
import model.CardIssuanceInfo;
import app.model.VirtualCardInquiryParams;

import com.valvirix.mobilebank.model.enums.AuthenticationType2;
import com.valvirix.mobilebank.model.enums.ServiceType;
import com.valvirix.mobilebank.model.enums.TransactionType;
import com.valvirix.mobilebank.rest.model.BatchChequeAmount;
import com.valvirix.mobilebank.rest.model.requests.BatchCheckAmount;
import com.valvirix.mobilebank.rest.model.requests.BatchFundIbanTransferFinalRequestParam;
import com.valvirix.mobilebank.rest.model.requests.BatchFundTransferFinalRequestParam;
import com.valvirix.mobilebank.rest.model.requests.EChequebookReqRevokeParam;
import com.valvirix.mobilebank.rest.model.requests.EChequebookSheetsFetchParam;
import com.valvirix.mobilebank.rest.model.requests.EValraZoRequestParam;
import com.valvirix.mobilebank.rest.model.requests.FTTypeListParam;
import com.valvirix.mobilebank.rest.model.requests.FundTransfer;
import com.valvirix.mobilebank.rest.model.requests.IbanTransfer;
import com.valvirix.mobilebank.rest.model.requests.MidevexCaltaBexRequestParams;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookFinalRequest;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookReqResend;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookRequest;
import com.valvirix.mobilebank.rest.model.requests.MidevexCustomerActivationParam;
import com.valvirix.mobilebank.rest.model.requests.MidevexNorviRaRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ObsaRixFinalRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ObsaRixRequestParams;
import com.valvirix.mobilebank.rest.model.requests.UserFTMaxAmountParam;
import com.valvirix.mobilebank.rest.model.response.FinancialSmsOtpParam;
import com.valvirix.mobilebank.rest.model.response.StandingOrder;

import java.util.List;

// SMS channel implementation: supported requests go to the SMS controllers,
// unsupported ones do nothing or post a ServiceUnavailableEvent.
public class ActivityRouter implements MidevexNavigator {
    /**
     * Left empty, so no SMS goes out and no event is posted, and the caller gets no reply of any
     * kind from this call.
     */
    @Override
    public void requestCardPin2Deactivation(Activity activity, BankAccountInfo bankAccountInfo) {}

    /**
     * The first transfer step goes by SMS; only another bank's card in the bank or partner flavor
     * is refused.
     */
    @Override
    public void sendTransferRequest(Activity activity, PaymentInfo paymentInfo) {
        // The check short-circuits, so isOwnBankCard runs only when paymentInfo and its card
        // number are both non-null and the build is the bank or partner flavor. Example: in the
        // partner flavor, a card the helper reports as another bank's causes the event to be
        // posted and step one is not sent. The same card in any other flavor goes to the SMS
        // handler, and so does a request with no card number.
        if (paymentInfo != null && paymentInfo.getCardNumber() != null && (AppConfig.isBankFlavor() || AppConfig.isPartnerFlavor()) && !BankAccountUtils.isOwnBankCard(paymentInfo.getCardNumber())) {
            // The event is built with no arguments, so nothing about the refused request is passed
            // along to subscribers.
            EventBus.getDefault().post(new ServiceUnavailableEvent());
        } else {
            // A null paymentInfo reaches this branch and is handed to the handler as it is,
            // because this method adds no null check of its own.
            TransferSmsHandler.getInstance().sendTransferStepOne(activity, paymentInfo);
        }
    }

    /**
     * There is no SMS form for Midevex; the call returns without sending anything or posting an
     * event.
     */
    @Override
    public void requestReceiveCartable(Activity activity) {}

    @Override
    public void requestAccountTransferLimit(Activity activity, Account account) {
        // The account is passed on unchanged, and FinancialSmsCommands builds and sends the
        // transfer-limit message.
        FinancialSmsCommands.getInstance().sendTransferLimit(activity, account);
    }

    /**
     * Password reset has no SMS path here, so the call does nothing.
     */
    @Override
    public void requestResetPassword(Activity activity, CustomerProfile customerProfile) {}

    @Override
    public void createStandingOrder(Activity activity, StandingOrder standingOrder) {}

    @Override
    public void requestCurrencyRate(Activity activity, AccountDetail accountDetail) {
        // Forwards the account detail to the currency-rate command without reading any of it here.
        FinancialSmsCommands.getInstance().sendCurrencyRate(activity, accountDetail);
    }

    @Override
    public void sendLoanAccountPayment(Activity activity, CustomerDetails customerDetails) {
        // No checks are made here, so a null customerDetails reaches LoanSmsSender unchanged.
        LoanSmsSender.getInstance().sendLoanDetailsSms(activity, customerDetails);
    }

    @Override
    public void requestAccountStatement(Activity activity, CardInfo cardInfo) {}

    /**
     * Midevex cheque issue is not offered on this channel, so it returns at once.
     */
    @Override
    public void issueMidevexCheque(Activity activity, MidevexNorviRaRequestParams norviRaRequestParams) {}

    @Override
    public void requestChequeBookInfo(Activity activity, String accountNo) {}

    @Override
    public void requestCardIban(Activity activity, KeyLabelPair keyLabelPair) {
        // Card IBAN goes through the single CardSmsHandler instance with the selected key-label
        // pair. The same is true of card balance, block and the other card queries below.
        CardSmsHandler.getInstance().sendCardIban(activity, keyLabelPair);
    }

    @Override
    public void requestChequeBookReceiveInfo(Activity activity, String code) {}

    @Override
    public void requestChequebookCaptcha(Activity activity) {}

    @Override
    public void editStandingOrder(Activity activity, StandingOrder standingOrder) {}

    @Override
    public void requestAccountOpeningConfirm(Activity activity, ExtendedAddress extAddress) {}

    @Override
    public void addChequeDueDate(Activity context, ChequeData chequeData) {}

    @Override
    public void requestVirtualCardIssuance(Activity activity, TypedCodeRecord typedCodeRecord) {}

    @Override
    public void loginWithAuthType(Activity context, AuthenticationType2 authenticationType, String description, String amount) {
        // All four arguments pass straight through. loginWithCredentials reuses this same
        // controller call with the type fixed to PASSWORD.
        LoginSmsController.getInstance().sendLogin(context, authenticationType, description, amount);
    }

    @Override
    public void requestUserFtMaxAmount(Activity context, UserFTMaxAmountParam userFTMaxAmount) {}

    @Override
    public void requestTransactionHistory(Activity activity, TransactionType transactionType, int transactionsSize, int rejectSize) {
        // Both sizes go to SmsHistoryRequests unchanged. Nothing here bounds them, so zero or
        // negative counts reach the history request as given.
        SmsHistoryRequests.getInstance().requestHistory(activity, transactionType, transactionsSize, rejectSize);
    }

    @Override
    public void submitBatchChequeAmount(Activity context, BatchChequeAmount batchChequeAmount) {}

    @Override
    public void requestCardAccount(Activity activity, String title) {}

    @Override
    public void confirmStandingOrder(Activity activity, StandingOrder standingOrder) {}

    @Override
    public void addFrequentlyUsed(Activity activity, AccountInfo accountInfo) {
        // Adding, updating and removing frequent items all use FrequentItemSmsHandler. Add and
        // update pass the whole AccountInfo, while remove passes only the hint string.
        FrequentItemSmsHandler.getInstance().sendAddFrequentItem(activity, accountInfo);
    }

    @Override
    public void confirmGiftCardInquiry(Activity activity, ExtendedValue extendedValue) {}

    @Override
    public void requestLoanSummary(Activity activity) {
        // Needs no input beyond the activity, because LoanSmsSender composes the loan summary SMS
        // entirely by itself.
        LoanSmsSender.getInstance().sendLoanSummarySms(activity);
    }

    @Override
    public void showSubject(Activity activity, String subject) {}

    @Override
    public void requestCardOtpActivation(Activity activity, PersonalInfo personalInfo) {}

    @Override
    public void requestQrIvKey(Activity activity, ParameterEntry parameterEntry) {
        // The parameter entry goes to FinancialSmsCommands.sendExchange, and this router does not
        // inspect it.
        FinancialSmsCommands.getInstance().sendExchange(activity, parameterEntry);
    }

    @Override
    public void activateMidevexCustomer(MidevexCustomerActivationParam activationParam, Activity activity) {}

    @Override
    public void inquireCheque(Activity activity, Memo memo) {}

    /**
     * This is one of only two unsupported calls that answer with a ServiceUnavailableEvent; the
     * other is confirmObsaRix. The rest stay silent.
     */
    @Override
    public void submitObsaRix(Activity context, ObsaRixRequestParams requestParams) {
        // The event is posted without looking at requestParams, so even a null argument gets the
        // same unavailable answer.
        EventBus.getDefault().post(new ServiceUnavailableEvent());
    }

    @Override
    public void requestChequeReceiversPdf(Activity activity, String message) {}

    /**
     * Nothing is cached on this channel to clear. The controller resets are clearSession,
     * clearCache and loadLoanAccounts.
     */
    @Override
    public void restartApp() {}

    /**
     * The IBAN is worked out on the device and no SMS goes out. If buildIban throws, nothing is
     * posted.
     */
    @Override
    public void loadAccountDetails(Activity activity, Account account) throws ResourceMessageException {
        // A null account fails here with a NullPointerException before any event is posted. An
        // exception from buildIban propagates to the caller and also leaves nothing posted. The
        // bank code comes from BankAccountUtils, not from the account.
        String iban = BankAccountUtils.buildIban(account.getAccountNo(), BankAccountUtils.getBankCode());
        // The label pairs the raw account number, as its code, with the computed IBAN, as its
        // title, so a listener receives both values.
        LabeledCode accountIban = new LabeledCode();
        accountIban.setCode(account.getAccountNo());
        accountIban.setTitle(iban);
        accountIban.setValue("");
        // AppState's config builds the event from the key, the account and the label. The result
        // is posted on the default bus rather than returned, because the method returns nothing.
        EventBus.getDefault().post(AppState.getConfig().createEvent("accountIbanSMS", account, accountIban));
    }

    @Override
    public void refreshCaptcha(Activity activity) {}

    /**
     * This logs out only the user controller; account and report state are cleared by their own
     * methods.
     */
    @Override
    public void clearSession() {
        // Takes no activity, so it can run without a screen. Only LoginSmsController is told to
        // log out.
        LoginSmsController.getInstance().onLogout();
    }

    @Override
    public void requestChangeMobileNumber(Activity activity, String text) {}

    @Override
    public void disableFinancialServices(Activity activity, LabeledValue2 labeledValue) {
        // The labeled value is passed through to the disable-financial-services command without
        // any checks.
        FinancialSmsCommands.getInstance().sendDisableFinancialServices(activity, labeledValue);
    }

    @Override
    public void removeFrequentlyUsed(Activity activity, String hint) {
        FrequentItemSmsHandler.getInstance().sendRemoveFrequentItem(activity, hint);
    }

    /**
     * The second transfer step uses the same other-bank gate and null fall-through as the first.
     */
    @Override
    public void submitPayment(Activity context, PaymentInfo paymentInfo) {
        // This applies the same short-circuit gate as sendTransferRequest. Example: in the bank
        // flavor, a card that isOwnBankCard rejects produces the event and no step two is sent. An
        // own-bank card in the same flavor goes on to sendTransferStepTwo.
        if (paymentInfo != null && paymentInfo.getCardNumber() != null && (AppConfig.isBankFlavor() || AppConfig.isPartnerFlavor()) && !BankAccountUtils.isOwnBankCard(paymentInfo.getCardNumber())) {
            EventBus.getDefault().post(new ServiceUnavailableEvent());
        } else {
            // Step two is sent without checking that step one ran first, so the order of the two
            // steps is left to the caller and TransferSmsHandler.
            TransferSmsHandler.getInstance().sendTransferStepTwo(context, paymentInfo);
        }
    }

    @Override
    public void showServerRequest(Activity activity, ServerRequest serverRequest) {}

    @Override
    public void confirmCardPin2Deactivation(Activity activity, BankAccountInfo bankAccountInfo) {}

    @Override
    public void clearCache() {
        // Nothing is discarded here. The call asks SmsHistoryRequests for pager history and passes
        // no activity.
        SmsHistoryRequests.getInstance().requestPagerHistory();
    }

    @Override
    public void sendGiftCardCaptcha(Activity activity, GiftCardResendInfo billRequest) {}

    @Override
    public void purchaseCharge(Activity activity, ChargePurchaseData chargePurchaseData) {
        // Charge purchase data goes straight to ChargePurchaseSmsHandler. Unlike the transfer
        // steps, no flavor or card check applies.
        ChargePurchaseSmsHandler.getInstance().sendChargePurchase(activity, chargePurchaseData);
    }

    @Override
    public void confirmMidevexNorviRa(Activity activity, MidevexNorviRaRequestParams journalNo) {}

    @Override
    public void fetchFtTypeList(Activity activity, FTTypeListParam ftTypeListParam) {}

    @Override
    public void requestAccountOpeningStepOne(Activity activity, Address address) {}

    @Override
    public void requestCardBalance(Activity activity, KeyLabelPair keyLabelPair) {
        // Sends the card balance query for the chosen key-label pair.
        CardSmsHandler.getInstance().sendCardBalance(activity, keyLabelPair);
    }

    @Override
    public void sendCaltaBexInquiry(Activity activity, Memo memo) {}

    @Override
    public void inquireChequeByIssuer(Activity activity, Memo memo) {}

    @Override
    public void fetchChequebookSheets(Activity context, EChequebookSheetsFetchParam eChequebookSheetsFetchParam) {}

    @Override
    public void requestCardPin2ConfirmCode(Activity activity) {}

    @Override
    public void confirmLogin(Activity activity, String value1, String value2) {}

    @Override
    public void requestConfirmCode(Activity activity) {}

    @Override
    public void resendFinancialSms(Activity activity) {}

    @Override
    public void disconnectAccountFromCard(Activity activity, LoginCredentials disconnectRequest) {}

    @Override
    public void inquirePol(Activity activity, TransactionRecord transactionRecord, PaymentInfo paymentInfo) {}

    @Override
    public void showNote(Activity activity, String text) {}

    @Override
    public void requestAccountBalance(Activity activity, Beneficiary beneficiary) {
        // Account balance, PIN retrieval, PIN change and the DorbeLor request all hand the
        // beneficiary to AccountSmsController.
        AccountSmsController.getInstance().sendAccountBalance(activity, beneficiary);
    }

    @Override
    public void saveAccountSettings(Activity activity, CustomerAccounts customerAccounts) {
        // Account settings and mobile transfer permissions both pass a CustomerAccounts to
        // AccountSmsController, each to its own send method.
        AccountSmsController.getInstance().sendChangeAccountSetting(activity, customerAccounts);
    }

    @Override
    public void requestVersionInfo(Activity activity) {}

    @Override
    public void requestBankLoanOffers(Activity activity, PersonContact personContact) {}

    @Override
    public void deactivateCustomer(Activity activity) {}

    @Override
    public void sendRegisterFinalize(Activity activity, LoginCredentials2 loginCredentials) {}

    /**
     * Credential login on this channel goes through loginWithCredentials and loginWithAuthType, so
     * this LoginCredentials2 variant sends nothing.
     */
    @Override
    public void sendLogin(Activity context, LoginCredentials2 loginCredentials) {}

    @Override
    public void sendBillPaymentStepOne(Activity activity, PaymentRecord paymentRecord) {
        // Bill payment runs in two steps on the same controller: this method sends step one and
        // sendBillPayment sends step two.
        BillPaymentSmsController.getInstance().sendBillPaymentStepOne(activity, paymentRecord);
    }

    @Override
    public void requestGiftCardInquiry(Activity activity, GiftCardRequest giftCardRequest) {}

    @Override
    public void submitCardTransfer(Activity activity, TransactionSummary transactionSummary) {}

    @Override
    public void sendCydaNexReportRequest(Activity activity, CydaNexReportParams cydaNexReportParams) {}

    @Override
    public void requestSpecialBillPayment(Activity activity, SpecialBillPaymentParams paymentParams) {
        // Forwards the special bill payment parameters to a separate step-one send on
        // BillPaymentSmsController.
        BillPaymentSmsController.getInstance().sendSpecialBillPaymentStepOne(activity, paymentParams);
    }

    @Override
    public void resendTicketCode(Activity activity, String activeHelp) {
        // The help string goes to the card handler's ATM resend command.
        CardSmsHandler.getInstance().sendAtmResend(activity, activeHelp);
    }

    @Override
    public void requestCardTransferLimit(Activity activity, KeyLabelPair keyLabelPair) {}

    @Override
    public void sendLoanPayment(Activity activity, UserProfile userProfile) {
        // The user profile is handed to the loan payment SMS unchanged.
        LoanSmsSender.getInstance().sendLoanPaymentSms(activity, userProfile);
    }

    @Override
    public void deleteChequeDueDate(Activity context, ChequeData chequeData) {}

    @Override
    public void requestFinancialSmsOtp(Activity context, FinancialSmsOtpParam smsOtpParam) {}

    @Override
    public void requestDorbeLor(Activity activity, Beneficiary beneficiary) {
        AccountSmsController.getInstance().sendDorbeLor(activity, beneficiary);
    }

    @Override
    public void refreshIfActive() {}

    @Override
    public void sendForgetConfirmRequest(Activity activity, CustomerProfile customerProfile) {}

    @Override
    public void requestInterbankLoanPaymentStepOne(Activity activity, AccountDetails accountDetails) {
        // This is interbank loan payment step one. payInterbankLoanStepTwo sends the matching
        // second step with the same AccountDetails type.
        LoanSmsSender.getInstance().sendInterbankPaymentStepOneSms(activity, accountDetails);
    }

    @Override
    public void inquireReceivers(Activity activity, ItemGroup currentTab) {}

    @Override
    public void requestInsuranceList(Activity activity) {
        // The insurance list request needs only the activity. confirmInsurancePayment sends the
        // payment through the same InsuranceSmsCommands instance.
        InsuranceSmsCommands.getInstance().requestInsuranceList(activity);
    }

    @Override
    public void requestReceiverReport(Activity context, String intent) {}

    @Override
    public void requestForgottenAccountPin(Activity activity, Beneficiary beneficiary) {
        AccountSmsController.getInstance().sendGetAccountPin(activity, beneficiary);
    }

    @Override
    public void updateFrequentlyUsed(Activity context, AccountInfo accountInfo) {
        FrequentItemSmsHandler.getInstance().sendUpdateFrequentItem(context, accountInfo);
    }

    @Override
    public void sendMidevexChequebookConfirm(Activity context, MidevexChequebookFinalRequest reqDetails) {}

    @Override
    public void requestLoanTransactions(Activity activity, LoanTransaction loanTransaction) {}

    @Override
    public void requestChequeBookList(Activity activity, ChequeBookParams chequeBookParams) {}

    @Override
    public void requestCardInvoices(Activity activity, KeyLabelPair keyLabelPair) {
        // Card invoices map to the handler's sendGardaRa command.
        CardSmsHandler.getInstance().sendGardaRa(activity, keyLabelPair);
    }

    @Override
    public void deleteStandingOrder(Activity activity, StandingOrder standingOrder) {}

    @Override
    public void openInvoiceChart(Activity activity, AccountTransactionList tx) {}

    @Override
    public void requestChargePurchaseSetup(Activity context) {}

    @Override
    public void inquireVirtualCard(Activity activity, VirtualCardInquiryParams cardInquiryParams) {}

    @Override
    public void saveMobilePermissions(Activity activity, CustomerAccounts customerAccounts) {
        AccountSmsController.getInstance().sendMobileTransferPermission(activity, customerAccounts);
    }

    @Override
    public void loadCharityInfo(Activity context) {}

    @Override
    public void editChequeDueDate(Activity context, ChequeData chequeData) {}

    @Override
    public void requestLoanLimit(Activity activity, Account account) {}

    @Override
    public void requestAccountOpeningFinal(Activity activity, CustomerQueryRequest customerQueryRequest) {}

    @Override
    public void submitCaptcha(Activity activity, RejectionInfo rejectionInfo) {}

    @Override
    public void requestChequebook(Activity activity, SearchCriteria searchCriteria) {}

    @Override
    public void sendCardIssuanceRequest(Activity activity, CardIssuanceInfo statusRequest) {}

    @Override
    public void loadLoanAccounts() {
        // Takes no activity, so AccountSmsController shows the account list SMS on its own.
        AccountSmsController.getInstance().showAccountListSms();
    }

    @Override
    public void confirmFenteRa(Activity activity, ProcessResult processResult) {}

    @Override
    public void resendMidevexChequebookRequest(Activity activity, MidevexChequebookReqResend chequebookReqResend) {}

    @Override
    public void revokeChequebookRequest(Activity activity, EChequebookReqRevokeParam revokeParam) {}

    @Override
    public void loadChequeDiscardReasons(Activity context) {}

    @Override
    public void requestAccountOpeningContract(Activity activity, String value) {}

    @Override
    public void submitBatchCheckAmount(Activity context, BatchCheckAmount batchCheckAmount) {}

    @Override
    public void sendCardPin2ChangeRequest(Activity activity, PersonName personName, boolean confirmMode) {}

    @Override
    public void loginWithCaptcha(Activity activity, String value1, String value2, String value3) {}

    /**
     * Unlike clearSession, this leaves LoginSmsController untouched.
     */
    @Override
    public void finishSession() {}

    @Override
    public void confirmBatchChequeAmount(Activity activity, BatchChequeAmount batchChequeAmount) {}

    @Override
    public void showPaymentConfirm(Activity context, PaymentInfo paymentInfo) {}

    @Override
    public void reviewStandingOrder(Activity context, StandingOrder standingOrder) {}

    @Override
    public void fetchInternetPackages(Activity activity, SessionRequest sessionRequest) {}

    @Override
    public void resendFinancialSmsOtp(Activity context, FinancialSmsOtpParam smsOtpParam) {}

    @Override
    public void transferQuavodexCheque(Activity activity, QuavodexSignerRequest quavodexSignerRequest) {}

    @Override
    public void requestConfirmLoginName(Activity activity, String visibleText, String label) {
        // Both strings go unchanged to LoginSmsController.showNot4Sms, in the order visibleText,
        // label.
        LoginSmsController.getInstance().showNot4Sms(activity, visibleText, label);
    }

    @Override
    public void sendBillPayment(Activity activity, PaymentRecord paymentRecord) {
        // This is step two of bill payment, the counterpart of sendBillPaymentStepOne.
        BillPaymentSmsController.getInstance().sendBillPaymentStepTwo(activity, paymentRecord);
    }

    @Override
    public void confirmInsurancePayment(Activity context, TransferRequest transferRequest) {
        InsuranceSmsCommands.getInstance().requestInsurancePayment(context, transferRequest);
    }

    @Override
    public void refreshSession(Activity activity) {}

    @Override
    public void requestAccountOpeningConfig(Activity context) {}

    @Override
    public void changeLanguage(Activity activity, CustomerAccounts customerAccounts) {
        // The language change is passed as CustomerAccounts to FinancialSmsCommands, not to the
        // account controller.
        FinancialSmsCommands.getInstance().sendChangeLanguage(activity, customerAccounts);
    }

    @Override
    public void changeEmail(Activity context, CustomerAccounts customerAccounts) {}

    @Override
    public void requestAccountOpeningCaptcha(Activity context) {}

    @Override
    public void confirmCardPin2Change(Activity activity, PersonName personName) {}

    @Override
    public void requestChangeLoginName(Activity context, String authResultJson) {}

    @Override
    public void submitFundTransfers(Activity activity, List<FundTransfer> fundTransfers) {}

    @Override
    public void requestCaptcha(Activity context) {}

    @Override
    public void sendFamilyCardRequest(FragmentActivity host, PersonDetails personDetails) {
        // This is the one forwarding call that takes a FragmentActivity, and it passes the host on
        // as it is to CardSmsHandler.
        CardSmsHandler.getInstance().sendFamilyCardAmounts(host, personDetails);
    }

    @Override
    public void saveCardSettings(Activity activity, TransferData transferData) {
        CardSmsHandler.getInstance().sendChangeCardSetting(activity, transferData);
    }

    @Override
    public void refreshAccounts(Activity context) {
        // Refreshing accounts sends an account summary request through AccountSmsController.
        AccountSmsController.getInstance().sendAccountSummary(context);
    }

    @Override
    public void sendRegisterStepOne(Activity context, LoginCredentials2 loginCredentials, boolean clearTask) {}

    @Override
    public void restartFlow(Activity context) {}

    @Override
    public void sendMidevexChequebookRequest(Activity activity, MidevexChequebookRequest revokeParam) {}

    @Override
    public void sendRegisterIdentification(Activity activity, LoginCredentials2 loginCredentials) {
        // Identification is the only registration step here that sends anything; the step-one,
        // confirm and finalize register calls are all empty.
        LoginSmsController.getInstance().sendRegister(activity, loginCredentials);
    }

    @Override
    public void sendForgetRequest(Activity context, CustomerProfile customerProfile, boolean flag) {}

    @Override
    public void linkAccountToCard(Activity context, LinkAccountRequest linkAccountRequest) {}

    /**
     * This takes the same path as loginWithAuthType, with the type fixed to PASSWORD.
     */
    @Override
    public void loginWithCredentials(Activity activity, String value1, String value2) {
        // Compared with loginWithAuthType's parameters, value1 fills the description slot of
        // sendLogin and value2 fills the amount slot.
        LoginSmsController.getInstance().sendLogin(activity, AuthenticationType2.PASSWORD, value1, value2);
    }

    @Override
    public void changeQuavodexSmsStatus(Activity activity, int tab) {}

    @Override
    public void requestLoanStandingOrder(Activity context, String message) {}

    @Override
    public void syncFrequentlyUsed(Activity context, List<AccountInfo> accountInfoList) {}

    @Override
    public void requestElraTixList(Activity activity, KeyLabelPair keyLabelPair) {
        // Forwards the key-label pair to the card handler's ElraTix list command.
        CardSmsHandler.getInstance().sendElraTixList(activity, keyLabelPair);
    }

    @Override
    public void requestStandingOrderLimit(Activity activity, String message) {}

    @Override
    public void showReceipt(Activity context) {}

    @Override
    public void reloadScreen(Activity activity) {}

    @Override
    public void transferMidevexCheque(Activity activity, MidevexCaltaBexRequestParams caltaBexRequest) {}

    @Override
    public void requestCardAttachedAccounts(Activity activity, KeyLabelPair keyLabelPair) {
        CardSmsHandler.getInstance().sendAttachedAccounts(activity, keyLabelPair);
    }

    @Override
    public void requestHarimOtp(Activity context, ActivationRequest activationRequest) {
        // The activation request goes to FinancialSmsCommands.sendHarim unchanged.
        FinancialSmsCommands.getInstance().sendHarim(context, activationRequest);
    }

    @Override
    public void changeAccountPin(Activity activity, Beneficiary beneficiary) {
        AccountSmsController.getInstance().sendChangeAccountPin(activity, beneficiary);
    }

    @Override
    public void requestCardBlock(Activity activity, KeyLabelPair keyLabelPair) {
        // Card block is sent by SMS with the selected card's key-label pair, and no confirmation
        // step happens in this router.
        CardSmsHandler.getInstance().sendCardBlock(activity, keyLabelPair);
    }

    @Override
    public void requestAtmWithdrawal(Activity activity, AtmWithdrawalInfo atmWithdrawalInfo) {
        // The ATM withdrawal info is forwarded whole to CardSmsHandler.
        CardSmsHandler.getInstance().sendAtmWithdrawal(activity, atmWithdrawalInfo);
    }

    @Override
    public void confirmBatchIbanTransfer(Activity context, BatchFundIbanTransferFinalRequestParam requestParams) {}

    @Override
    public void requestChequebookInquiry(Activity activity, SearchCriteria searchCriteria) {}

    @Override
    public void requestSmsOtp(Activity activity, ServiceType serviceType) {}

    @Override
    public void registerQuavodexCheque(Activity context, QuavodexRequestDetails quavodexRequestDetails) {}

    @Override
    public void requestGiftCardBalance(Activity activity, KeyLabelPair keyLabelPair) {
        // Gift card balance also goes through CardSmsHandler, while gift card inquiry and its
        // confirmation are empty here.
        CardSmsHandler.getInstance().sendGiftCardBalance(activity, keyLabelPair);
    }

    @Override
    public void requestTotalAccountBalance(Activity activity, List<Account> accountsSelectedForLinking) {
        // The account list is handed as it is to AccountSmsController.showNot4Sms, and no balances
        // are added up here.
        AccountSmsController.getInstance().showNot4Sms(activity, accountsSelectedForLinking);
    }

    @Override
    public void finishVirtualCardIssuanceFlow(Activity activity) {}

    @Override
    public void confirmVirtualCardIssuance(Activity activity, TypedCodeRecord typedCodeRecord) {}

    /**
     * Card PIN change does nothing on this channel, while loginWithCredentials is sent by SMS.
     */
    @Override
    public void confirmChangeMobileNumber(Activity activity, String name, String value) {}

    @Override
    public void inquireMoneyTransfer(Activity activity, String text) {}

    @Override
    public void showPaymentSummary(Activity activity, PaymentInfo paymentInfo) {}

    @Override
    public void showBankAccountOverview(Activity activity, BankAccount bankAccount) {}

    @Override
    public void confirmLoanStandingOrder(Activity activity, StandingOrderData standingOrderData) {}

    @Override
    public void cancelStandingOrder(Activity activity, StandingOrder standingOrder) {}

    @Override
    public void requestChequeList(Activity activity, ChequeBookParams chequebookFinalRequest) {}

    @Override
    public void requestEValraZo(Activity context, EValraZoRequestParam valraZoRequestParam) {}

    @Override
    public void payInternetPackage(Activity context, LoginRequest loginRequest) {}

    /**
     * Login confirmation has no SMS step, so nothing is sent or posted.
     */
    @Override
    public void sendLoginConfirm(Activity context, LoginCredentials2 loginCredentials) {}

    @Override
    public void confirmChangeMobileNumberFromSms(Activity activity, String title, String message) {}

    @Override
    public void sendRegisterConfirm(Activity context, LoginCredentials2 loginCredentials) {}

    @Override
    public void openHelp(Activity activity) {
        // Opening help sends a card summary request through CardSmsHandler.
        CardSmsHandler.getInstance().sendCardSummary(activity);
    }

    @Override
    public void showAddressDetail(Activity activity, Address address) {}

    @Override
    public void submitChequeAmount(Activity context, ChequeData chequeData) {}

    @Override
    public void confirmBatchFundTransfer(Activity context, BatchFundTransferFinalRequestParam refs) {}

    @Override
    public void payInterbankLoanStepTwo(Activity context, AccountDetails accountDetails) {
        // This is the second interbank loan payment step, paired with
        // requestInterbankLoanPaymentStepOne.
        LoanSmsSender.getInstance().sendInterbankPaymentStepTwoSms(context, accountDetails);
    }

    @Override
    public void submitIbanTransfers(Activity activity, List<IbanTransfer> ibanTransfers) {}

    @Override
    public void requestCustomerActivation(Activity context) {}

    @Override
    public void fetchNewChequebookStatus(Activity activity, ChequebookRequest chequeRequest) {}

    /**
     * Batch bill payment answers with a ServiceUnavailableEvent, matching submitObsaRix, rather
     * than staying silent.
     */
    @Override
    public void confirmObsaRix(Activity context, ObsaRixFinalRequestParams requestParams) {
        EventBus.getDefault().post(new ServiceUnavailableEvent());
    }
}
