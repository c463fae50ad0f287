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
    @Override
    public void showBankAccount(Activity activity, BankAccountInfo bankAccountInfo) {}

    /**
     * The first transfer step goes by SMS; only another bank's card in the bank or partner flavor
     * is refused.
     */
    @Override
    public void showPaymentInfo(Activity activity, PaymentInfo paymentInfo) {
        // A null request or a null card number is not refused here; it falls through to the
        // controller.
        if (paymentInfo != null && paymentInfo.getCardNumber() != null && (AppConfig.isBankFlavor() || AppConfig.isPartnerFlavor()) && !BankAccountUtils.isOwnBankCard(paymentInfo.getCardNumber())) {
            EventBus.getDefault().post(new ServiceUnavailableEvent());
        } else {
            TransferSmsHandler.getInstance().sendTransferStepOne(activity, paymentInfo);
        }
    }

    /**
     * There is no SMS form for Midevex; the call returns without sending anything or posting an
     * event.
     */
    @Override
    public void showVouchers(Activity activity) {}

    @Override
    public void showAccountDetails(Activity activity, Account account) {
        FinancialSmsCommands.getInstance().sendTransferLimit(activity, account);
    }

    /**
     * This does nothing over SMS. No ServiceUnavailableEvent is posted either, unlike the batch
     * bill calls.
     */
    @Override
    public void showCustomerProfile(Activity activity, CustomerProfile customerProfile) {}

    @Override
    public void showStandingOrderInfo(Activity activity, StandingOrder standingOrder) {}

    @Override
    public void showAccountDetail(Activity activity, AccountDetail accountDetail) {
        FinancialSmsCommands.getInstance().sendCurrencyRate(activity, accountDetail);
    }

    @Override
    public void showCustomerDetails(Activity activity, CustomerDetails customerDetails) {
        LoanSmsSender.getInstance().sendLoanDetailsSms(activity, customerDetails);
    }

    @Override
    public void showCardInfo(Activity activity, CardInfo cardInfo) {}

    /**
     * Midevex cheque issue is not offered on this channel, so it returns at once.
     */
    @Override
    public void showNorviRa(Activity activity, MidevexNorviRaRequestParams norviRaRequestParams) {}

    @Override
    public void showAccountNo(Activity activity, String accountNo) {}

    @Override
    public void showKeyLabelPair(Activity activity, KeyLabelPair keyLabelPair) {
        CardSmsHandler.getInstance().sendCardIban(activity, keyLabelPair);
    }

    @Override
    public void showCode(Activity activity, String code) {}

    @Override
    public void showEmpty(Activity activity) {}

    @Override
    public void showStandingOrderEdit(Activity activity, StandingOrder standingOrder) {}

    @Override
    public void showExtendedAddress(Activity activity, ExtendedAddress extAddress) {}

    @Override
    public void showChequeData(Activity context, ChequeData chequeData) {}

    @Override
    public void showTypedCode(Activity activity, TypedCodeRecord typedCodeRecord) {}

    /**
     * The old and new values go to the controller unchanged, with no checks here.
     */
    @Override
    public void showAuthentication(Activity context, AuthenticationType2 authenticationType, String description, String amount) {
        LoginSmsController.getInstance().sendLogin(context, authenticationType, description, amount);
    }

    @Override
    public void showUserFtMaxAmount(Activity context, UserFTMaxAmountParam userFTMaxAmount) {}

    /**
     * Start and count are passed through with no range check.
     */
    @Override
    public void showTransactionType(Activity activity, TransactionType transactionType, int transactionsSize, int rejectSize) {
        SmsHistoryRequests.getInstance().requestHistory(activity, transactionType, transactionsSize, rejectSize);
    }

    @Override
    public void showBatchCheque(Activity context, BatchChequeAmount batchChequeAmount) {}

    @Override
    public void showTitle(Activity activity, String title) {}

    @Override
    public void showStandingOrderEditor(Activity activity, StandingOrder standingOrder) {}

    @Override
    public void showAccountInfo(Activity activity, AccountInfo accountInfo) {
        FrequentItemSmsHandler.getInstance().sendAddFrequentItem(activity, accountInfo);
    }

    @Override
    public void showExtendedValue(Activity activity, ExtendedValue extendedValue) {}

    @Override
    public void showHelp(Activity activity) {
        LoanSmsSender.getInstance().sendLoanSummarySms(activity);
    }

    @Override
    public void showSubject(Activity activity, String subject) {}

    @Override
    public void showPersonalInfo(Activity activity, PersonalInfo personalInfo) {}

    @Override
    public void showParameterEntry(Activity activity, ParameterEntry parameterEntry) {
        FinancialSmsCommands.getInstance().sendExchange(activity, parameterEntry);
    }

    @Override
    public void showCustomerActivation(MidevexCustomerActivationParam activationParam, Activity activity) {}

    @Override
    public void showMemo(Activity activity, Memo memo) {}

    /**
     * This is one of only two unsupported calls that answer with a ServiceUnavailableEvent; the
     * other is submitBatchBill. The rest stay silent.
     */
    @Override
    public void showObsaRix(Activity context, ObsaRixRequestParams requestParams) {
        EventBus.getDefault().post(new ServiceUnavailableEvent());
    }

    @Override
    public void showTextMessage(Activity activity, String message) {}

    /**
     * Nothing is cached on this channel to clear. The controller resets are clearSession,
     * clearCache and logout.
     */
    @Override
    public void restartApp() {}

    /**
     * The IBAN is worked out on the device and no SMS goes out. If buildIban throws, nothing is
     * posted.
     */
    @Override
    public void loadAccountDetails(Activity activity, Account account) throws ResourceMessageException {
        // A null account fails here with a NullPointerException, before anything is built.
        String iban = BankAccountUtils.buildIban(account.getAccountNo(), BankAccountUtils.getBankCode());
        LabeledCode accountIban = new LabeledCode();
        accountIban.setCode(account.getAccountNo());
        accountIban.setTitle(iban);
        accountIban.setValue("");
        // The result reaches listeners through the event bus as a finished response, under the key
        // "accountIbanSMS".
        EventBus.getDefault().post(AppState.getConfig().createEvent("accountIbanSMS", account, accountIban));
    }

    @Override
    public void showFavorites(Activity activity) {}

    /**
     * This logs out only the user controller; account and report state are cleared by their own
     * methods.
     */
    @Override
    public void clearSession() {
        LoginSmsController.getInstance().onLogout();
    }

    @Override
    public void showMessageText(Activity activity, String text) {}

    @Override
    public void showLabeledValue(Activity activity, LabeledValue2 labeledValue) {
        FinancialSmsCommands.getInstance().sendDisableFinancialServices(activity, labeledValue);
    }

    @Override
    public void showSearchBox(Activity activity, String hint) {
        FrequentItemSmsHandler.getInstance().sendRemoveFrequentItem(activity, hint);
    }

    /**
     * The second transfer step uses the same other-bank gate and null fall-through as the first.
     */
    @Override
    public void showPaymentInfoDetail(Activity context, PaymentInfo paymentInfo) {
        if (paymentInfo != null && paymentInfo.getCardNumber() != null && (AppConfig.isBankFlavor() || AppConfig.isPartnerFlavor()) && !BankAccountUtils.isOwnBankCard(paymentInfo.getCardNumber())) {
            EventBus.getDefault().post(new ServiceUnavailableEvent());
        } else {
            TransferSmsHandler.getInstance().sendTransferStepTwo(context, paymentInfo);
        }
    }

    @Override
    public void showServerRequest(Activity activity, ServerRequest serverRequest) {}

    @Override
    public void showBankAccountDetail(Activity activity, BankAccountInfo bankAccountInfo) {}

    @Override
    public void clearCache() {
        SmsHistoryRequests.getInstance().requestPagerHistory();
    }

    @Override
    public void showBillRequest(Activity activity, GiftCardResendInfo billRequest) {}

    @Override
    public void showChargePurchase(Activity activity, ChargePurchaseData chargePurchaseData) {
        ChargePurchaseSmsHandler.getInstance().sendChargePurchase(activity, chargePurchaseData);
    }

    @Override
    public void confirmNorviRa(Activity activity, MidevexNorviRaRequestParams journalNo) {}

    @Override
    public void showFtTypes(Activity activity, FTTypeListParam ftTypeListParam) {}

    @Override
    public void showAddress(Activity activity, Address address) {}

    @Override
    public void showKeyLabelValue(Activity activity, KeyLabelPair keyLabelPair) {
        CardSmsHandler.getInstance().sendCardBalance(activity, keyLabelPair);
    }

    @Override
    public void showMemoList(Activity activity, Memo memo) {}

    @Override
    public void confirmMemo(Activity activity, Memo memo) {}

    @Override
    public void showEChequebookSheetsFetch(Activity context, EChequebookSheetsFetchParam eChequebookSheetsFetchParam1) {}

    @Override
    public void showChangePassword(Activity activity) {}

    @Override
    public void showPair(Activity activity, String value1, String value2) {}

    @Override
    public void showProfile(Activity activity) {}

    @Override
    public void showSettings(Activity activity) {}

    @Override
    public void showDisconnect(Activity activity, LoginCredentials disconnectRequest) {}

    @Override
    public void showTransactionRecord(Activity activity, TransactionRecord transactionRecord, PaymentInfo paymentInfo) {}

    /**
     * Card deletion is not sent by SMS; the call has no effect.
     */
    @Override
    public void showNote(Activity activity, String text) {}

    @Override
    public void showBeneficiary(Activity activity, Beneficiary beneficiary) {
        AccountSmsController.getInstance().sendAccountBalance(activity, beneficiary);
    }

    @Override
    public void showCustomerAccountsView(Activity activity, CustomerAccounts customerAccounts) {
        AccountSmsController.getInstance().sendChangeAccountSetting(activity, customerAccounts);
    }

    @Override
    public void showAbout(Activity activity) {}

    @Override
    public void showPersonContact(Activity activity, PersonContact personContact) {}

    @Override
    public void showLogout(Activity activity) {}

    @Override
    public void showOtp(Activity activity, LoginCredentials2 loginCredentials) {}

    @Override
    public void showLoginCredentials(Activity context, LoginCredentials2 loginCredentials) {}

    @Override
    public void showPaymentRecord(Activity activity, PaymentRecord paymentRecord) {
        BillPaymentSmsController.getInstance().sendBillPaymentStepOne(activity, paymentRecord);
    }

    @Override
    public void showGiftCard(Activity activity, GiftCardRequest giftCardRequest) {}

    @Override
    public void showTransactionSummary(Activity activity, TransactionSummary transactionSummary) {}

    @Override
    public void showChequeReport(Activity activity, CydaNexReportParams cydaNexReportParams) {}

    @Override
    public void showSpecialBill(Activity activity, SpecialBillPaymentParams paymentParams) {
        BillPaymentSmsController.getInstance().sendSpecialBillPaymentStepOne(activity, paymentParams);
    }

    @Override
    public void showString(Activity activity, String activeHelp) {
        CardSmsHandler.getInstance().sendAtmResend(activity, activeHelp);
    }

    @Override
    public void showKeyLabelSelector(Activity activity, KeyLabelPair keyLabelPair) {}

    @Override
    public void showUserProfile(Activity activity, UserProfile userProfile) {
        LoanSmsSender.getInstance().sendLoanPaymentSms(activity, userProfile);
    }

    @Override
    public void showChequeDataList(Activity context, ChequeData chequeData) {}

    @Override
    public void showSmsOtp(Activity context, FinancialSmsOtpParam smsOtpParam) {}

    @Override
    public void showBeneficiaryEdit(Activity activity, Beneficiary beneficiary) {
        AccountSmsController.getInstance().sendDorbeLor(activity, beneficiary);
    }

    /**
     * There is no session on this channel, so ending one does nothing.
     */
    @Override
    public void resetState() {}

    @Override
    public void showCustomerProfileEdit(Activity activity, CustomerProfile customerProfile) {}

    @Override
    public void showAccountSummary(Activity activity, AccountDetails accountDetails) {
        LoanSmsSender.getInstance().sendInterbankPaymentStepOneSms(activity, accountDetails);
    }

    @Override
    public void showItemGroup(Activity activity, ItemGroup currentTab) {}

    @Override
    public void showWelcome(Activity activity) {
        InsuranceSmsCommands.getInstance().requestInsuranceList(activity);
    }

    @Override
    public void showUrl(Activity context, String intent) {}

    @Override
    public void showBeneficiaryConfirm(Activity activity, Beneficiary beneficiary) {
        AccountSmsController.getInstance().sendGetAccountPin(activity, beneficiary);
    }

    @Override
    public void showAccountInfoDetail(Activity context, AccountInfo accountInfo) {
        FrequentItemSmsHandler.getInstance().sendUpdateFrequentItem(context, accountInfo);
    }

    @Override
    public void submitChequebookFinal(Activity context, MidevexChequebookFinalRequest reqDetails) {}

    @Override
    public void showLoanTransaction(Activity activity, LoanTransaction loanTransaction) {}

    @Override
    public void showChequeBook(Activity activity, ChequeBookParams chequeBookParams) {}

    @Override
    public void showKeyLabelDetail(Activity activity, KeyLabelPair keyLabelPair) {
        CardSmsHandler.getInstance().sendGardaRa(activity, keyLabelPair);
    }

    @Override
    public void showStandingOrderList(Activity activity, StandingOrder standingOrder) {}

    @Override
    public void showTransactionList(Activity activity, AccountTransactionList tx) {}

    @Override
    public void showDashboard(Activity context) {}

    @Override
    public void showVirtualCard(Activity activity, VirtualCardInquiryParams cardInquiryParams) {}

    @Override
    public void showAccountsOverview(Activity activity, CustomerAccounts customerAccounts) {
        AccountSmsController.getInstance().sendMobileTransferPermission(activity, customerAccounts);
    }

    @Override
    public void showSupport(Activity context) {}

    @Override
    public void showChequeDetail(Activity context, ChequeData chequeData) {}

    @Override
    public void showAccountOptions(Activity activity, Account account) {}

    @Override
    public void showCustomerQuery(Activity activity, CustomerQueryRequest customerQueryRequest) {}

    @Override
    public void showRejection(Activity activity, RejectionInfo rejectionInfo) {}

    @Override
    public void showSearchCriteria(Activity activity, SearchCriteria searchCriteria) {}

    @Override
    public void showStatus(Activity activity, CardIssuanceInfo statusRequest) {}

    @Override
    public void logout() {
        AccountSmsController.getInstance().showAccountListSms();
    }

    @Override
    public void showProcessResult(Activity activity, ProcessResult processResult) {}

    @Override
    public void showChequebookResend(Activity activity, MidevexChequebookReqResend chequebookReqResend) {}

    @Override
    public void showChequebookRevoke(Activity activity, EChequebookReqRevokeParam revokeParam) {}

    @Override
    public void showHistory(Activity context) {}

    @Override
    public void showTermsText(Activity activity, String value) {}

    @Override
    public void showBatchCheckAmount(Activity context, BatchCheckAmount batchCheckAmount) {}

    @Override
    public void showPersonName(Activity activity, PersonName personName, boolean confirmMode) {}

    @Override
    public void showTripleField(Activity activity, String value1, String value2, String value3) {}

    /**
     * Nothing is cancelled here; pending controller state stays until a clear method runs.
     */
    @Override
    public void finishSession() {}

    @Override
    public void showBatchChequeResult(Activity activity, BatchChequeAmount batchChequeAmount) {}

    @Override
    public void showPaymentConfirm(Activity context, PaymentInfo paymentInfo) {}

    @Override
    public void showStandingOrderSummary(Activity context, StandingOrder standingOrder) {}

    @Override
    public void showSessionRequest(Activity activity, SessionRequest sessionRequest) {}

    @Override
    public void showSmsOtpConfirm(Activity context, FinancialSmsOtpParam smsOtpParam) {}

    @Override
    public void showQuavodexSigner(Activity activity, QuavodexSignerRequest quavodexSignerRequest) {}

    /**
     * Username and password are handed to the controller as given, with no checks at this level.
     */
    @Override
    public void showStringPair(Activity activity, String visibleText, String label) {
        LoginSmsController.getInstance().showNot4Sms(activity, visibleText, label);
    }

    @Override
    public void showPaymentRecordDetail(Activity activity, PaymentRecord paymentRecord) {
        BillPaymentSmsController.getInstance().sendBillPaymentStepTwo(activity, paymentRecord);
    }

    @Override
    public void showTransferRequest(Activity context, TransferRequest transferRequest) {
        InsuranceSmsCommands.getInstance().requestInsurancePayment(context, transferRequest);
    }

    /**
     * Cards are not fetched over SMS; this call has no effect.
     */
    @Override
    public void showSplash(Activity activity) {}

    @Override
    public void showIntro(Activity context) {}

    @Override
    public void showAccountsList(Activity activity, CustomerAccounts customerAccounts) {
        FinancialSmsCommands.getInstance().sendChangeLanguage(activity, customerAccounts);
    }

    @Override
    public void showCustomerAccountsList(Activity context, CustomerAccounts customerAccounts) {}

    @Override
    public void showRegistration(Activity context) {}

    @Override
    public void showPersonNameEdit(Activity activity, PersonName personName) {}

    @Override
    public void showAccountAuth(Activity context, String authResultJson) {}

    /**
     * Batch fund transfer is not offered on this channel and posts no event.
     */
    @Override
    public void showFundTransfers(Activity activity, List<FundTransfer> fundTransfers) {}

    @Override
    public void showLogin(Activity context) {}

    @Override
    public void showPersonDetails(FragmentActivity host, PersonDetails personDetails) {
        CardSmsHandler.getInstance().sendFamilyCardAmounts(host, personDetails);
    }

    @Override
    public void showTransferData(Activity activity, TransferData transferData) {
        CardSmsHandler.getInstance().sendChangeCardSetting(activity, transferData);
    }

    @Override
    public void showAccountHelp(Activity context) {
        AccountSmsController.getInstance().sendAccountSummary(context);
    }

    @Override
    public void showLoginWithFlag(Activity context, LoginCredentials2 loginCredentials, boolean clearTask) {}

    @Override
    public void showLastScreen(Activity context) {}

    @Override
    public void showChequebookRequest(Activity activity, MidevexChequebookRequest revokeParam) {}

    @Override
    public void showLoginForm(Activity activity, LoginCredentials2 loginCredentials) {
        LoginSmsController.getInstance().sendRegister(activity, loginCredentials);
    }

    @Override
    public void showCustomerProfileFlag(Activity context, CustomerProfile customerProfile, boolean flag) {}

    @Override
    public void showLinkAccount(Activity context, LinkAccountRequest linkAccountRequest) {}

    /**
     * This takes the same path as showAuthentication, with the type fixed to PASSWORD.
     */
    @Override
    public void showPairDialog(Activity activity, String value1, String value2) {
        LoginSmsController.getInstance().sendLogin(activity, AuthenticationType2.PASSWORD, value1, value2);
    }

    @Override
    public void showCount(Activity activity, int tab) {}

    @Override
    public void showOperationText(Activity context, String message) {}

    @Override
    public void showAccountInfoList(Activity context, List<AccountInfo> accountInfoList) {}

    @Override
    public void confirmKeyLabelPair(Activity activity, KeyLabelPair keyLabelPair) {
        CardSmsHandler.getInstance().sendElraTixList(activity, keyLabelPair);
    }

    @Override
    public void showAlert(Activity activity, String message) {}

    @Override
    public void showReceipt(Activity context) {}

    @Override
    public void openDashboard(Activity activity) {}

    @Override
    public void showCaltaBex(Activity activity, MidevexCaltaBexRequestParams caltaBexRequest) {}

    @Override
    public void showKeyLabelSelection(Activity activity, KeyLabelPair keyLabelPair) {
        CardSmsHandler.getInstance().sendAttachedAccounts(activity, keyLabelPair);
    }

    @Override
    public void showActivationRequest(Activity context, ActivationRequest activationRequest) {
        FinancialSmsCommands.getInstance().sendHarim(context, activationRequest);
    }

    @Override
    public void showBeneficiaryList(Activity activity, Beneficiary beneficiary) {
        AccountSmsController.getInstance().sendChangeAccountPin(activity, beneficiary);
    }

    @Override
    public void showKeyLabelOptions(Activity activity, KeyLabelPair keyLabelPair) {
        CardSmsHandler.getInstance().sendCardBlock(activity, keyLabelPair);
    }

    @Override
    public void showWithdrawalInfo(Activity activity, AtmWithdrawalInfo atmWithdrawalInfo) {
        CardSmsHandler.getInstance().sendAtmWithdrawal(activity, atmWithdrawalInfo);
    }

    @Override
    public void submitBatchIbanTransfer(Activity context, BatchFundIbanTransferFinalRequestParam requestParams) {}

    @Override
    public void showSearchResults(Activity activity, SearchCriteria searchCriteria) {}

    @Override
    public void showServiceType(Activity activity, ServiceType serviceType) {}

    @Override
    public void showQuavodexRequestViewDetails(Activity context, QuavodexRequestDetails quavodexRequestDetails) {}

    @Override
    public void showKeyLabelList(Activity activity, KeyLabelPair keyLabelPair) {
        CardSmsHandler.getInstance().sendGiftCardBalance(activity, keyLabelPair);
    }

    /**
     * The list is passed as given; a null or empty list is not checked here.
     */
    @Override
    public void showAccountsSelection(Activity activity, List<Account> accountsSelectedForLinking) {
        AccountSmsController.getInstance().showNot4Sms(activity, accountsSelectedForLinking);
    }

    @Override
    public void closeScreen(Activity activity) {}

    @Override
    public void showTypedCodeDetail(Activity activity, TypedCodeRecord typedCodeRecord) {}

    /**
     * Card PIN change does nothing on this channel, while showPairDialog is sent by SMS.
     */
    @Override
    public void showNamedValue(Activity activity, String name, String value) {}

    @Override
    public void showInfoText(Activity activity, String text) {}

    @Override
    public void showPaymentSummary(Activity activity, PaymentInfo paymentInfo) {}

    @Override
    public void showBankAccountOverview(Activity activity, BankAccount bankAccount) {}

    @Override
    public void showStandingOrderData(Activity activity, StandingOrderData standingOrderData) {}

    @Override
    public void showStandingOrderShares(Activity activity, StandingOrder standingOrder) {}

    @Override
    public void showChequeBookDetails(Activity activity, ChequeBookParams chequebookFinalRequest) {}

    @Override
    public void showValraZo(Activity context, EValraZoRequestParam valraZoRequestParam) {}

    @Override
    public void showLoginRequest(Activity context, LoginRequest loginRequest) {}

    @Override
    public void showOtpLogin(Activity context, LoginCredentials2 loginCredentials) {}

    @Override
    public void showDialog(Activity activity, String title, String message) {}

    @Override
    public void showCredentialsRetry(Activity context, LoginCredentials2 loginCredentials) {}

    @Override
    public void openHelp(Activity activity) {
        CardSmsHandler.getInstance().sendCardSummary(activity);
    }

    @Override
    public void showAddressDetail(Activity activity, Address address) {}

    @Override
    public void showChequeDataDetail(Activity context, ChequeData chequeData) {}

    @Override
    public void submitBatchTransfer(Activity context, BatchFundTransferFinalRequestParam refs) {}

    @Override
    public void showAccountDetailsView(Activity context, AccountDetails accountDetails) {
        LoanSmsSender.getInstance().sendInterbankPaymentStepTwoSms(context, accountDetails);
    }

    @Override
    public void showIbanTransfers(Activity activity, List<IbanTransfer> ibanTransfers) {}

    @Override
    public void showEmptyActivity(Activity context) {}

    @Override
    public void showChequeRequest(Activity activity, ChequebookRequest chequeRequest) {}

    /**
     * Batch bill payment answers with a ServiceUnavailableEvent, matching showObsaRix, rather
     * than staying silent.
     */
    @Override
    public void submitBatchBill(Activity context, ObsaRixFinalRequestParams requestParams) {
        EventBus.getDefault().post(new ServiceUnavailableEvent());
    }
}
