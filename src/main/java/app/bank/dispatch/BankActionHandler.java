package app.bank.dispatch;

import app.messages.AppState;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;

import app.cheque2.AccountService;
import app.cheque2.BillPaymentService;
import app.cheque2.CardService;
import app.cheque2.ChargeService;
import app.cheque2.ChequeService;
import app.cheque2.CurrencyRateService;
import app.cheque2.FrequentlyUsedService;
import app.cheque2.InsuranceService;
import app.cheque2.LoanService;
import app.cheque2.MiscRequestService;
import app.cheque2.TransactionHistoryService;
import app.cheque2.TransferService;
import app.cheque2.UserApi;
import app.cheque2.UserInfoService;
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
import app.model.ChequebookRequest;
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
import app.model.TransferStatus;
import app.model.TypedCodeRecord;
import app.model.UserProfile;
import app.model.VirtualCardInquiryParams;
import app.standingorder.StandingOrderData;
import model.BankAccount;
import model.CardIssuanceInfo;
import model.GiftCardResendInfo;
import model.LinkAccountRequest;

import com.valvirix.mobilebank.model.enums.AuthenticationType2;
import com.valvirix.mobilebank.model.enums.ServiceType;
import com.valvirix.mobilebank.model.enums.TransactionType;
import com.valvirix.mobilebank.rest.model.BatchChequeAmount;
import com.valvirix.mobilebank.rest.model.requests.AccountBatchRequestParams;
import com.valvirix.mobilebank.rest.model.requests.AccountChequeBookRequestParams;
import com.valvirix.mobilebank.rest.model.requests.AccountLimitParam;
import com.valvirix.mobilebank.rest.model.requests.AccountPinRequestParams;
import com.valvirix.mobilebank.rest.model.requests.AccountRequestParams;
import com.valvirix.mobilebank.rest.model.requests.AccountStatementRequestParams;
import com.valvirix.mobilebank.rest.model.requests.AtmWithdrawalRequestParams;
import com.valvirix.mobilebank.rest.model.requests.BatchCheckAmount;
import com.valvirix.mobilebank.rest.model.requests.BatchChequeAmountRequestParams;
import com.valvirix.mobilebank.rest.model.requests.BatchFundIbanTransferFinalRequestParam;
import com.valvirix.mobilebank.rest.model.requests.BatchFundIbanTransferRequestParam;
import com.valvirix.mobilebank.rest.model.requests.BatchFundTransferFinalRequestParam;
import com.valvirix.mobilebank.rest.model.requests.BatchFundTransferRequestParam;
import com.valvirix.mobilebank.rest.model.requests.BillPaymentRequestParams;
import com.valvirix.mobilebank.rest.model.requests.CardConfirmParam;
import com.valvirix.mobilebank.rest.model.requests.CardDeactivePinRequest;
import com.valvirix.mobilebank.rest.model.requests.CardInquiryParam;
import com.valvirix.mobilebank.rest.model.requests.CardIssuanceParam;
import com.valvirix.mobilebank.rest.model.requests.CardOTPActivationRequestParams;
import com.valvirix.mobilebank.rest.model.requests.CardRequestParams;
import com.valvirix.mobilebank.rest.model.requests.CardTransferRequestParam;
import com.valvirix.mobilebank.rest.model.requests.ChangeLoginNameRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ChangeMobileNumberRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ChequeBookInfoRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ChequeBookRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ChequeRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ChequebookIssueParams;
import com.valvirix.mobilebank.rest.model.requests.ChequebookRequestStatusParam;
import com.valvirix.mobilebank.rest.model.requests.CydaNexReportRequestParams;
import com.valvirix.mobilebank.rest.model.requests.DisableFinancialServicesRequestParams;
import com.valvirix.mobilebank.rest.model.requests.DisconnectAccFromCardRequestParams;
import com.valvirix.mobilebank.rest.model.requests.DownloadReportFileRequestParams;
import com.valvirix.mobilebank.rest.model.requests.DownloadTransferPDFRequestParams;
import com.valvirix.mobilebank.rest.model.requests.EChequebookReqRevokeParam;
import com.valvirix.mobilebank.rest.model.requests.EChequebookSheetsFetchParam;
import com.valvirix.mobilebank.rest.model.requests.EValraZoRequestParam;
import com.valvirix.mobilebank.rest.model.requests.ExchangeRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ExtraAccInvoiceRequestParams;
import com.valvirix.mobilebank.rest.model.requests.FTTypeListParam;
import com.valvirix.mobilebank.rest.model.requests.FamilyCardRequestParams;
import com.valvirix.mobilebank.rest.model.requests.FinancialResendSMSOtpRequestParams;
import com.valvirix.mobilebank.rest.model.requests.FinancialSMSOtpRequestParams;
import com.valvirix.mobilebank.rest.model.requests.FundTransfer;
import com.valvirix.mobilebank.rest.model.requests.GiftCardResendRequestParam;
import com.valvirix.mobilebank.rest.model.requests.HarimServiceRequestParams;
import com.valvirix.mobilebank.rest.model.requests.IbanTransfer;
import com.valvirix.mobilebank.rest.model.requests.InquiryPolRequestParams;
import com.valvirix.mobilebank.rest.model.requests.InsurancePaymentRequestParams;
import com.valvirix.mobilebank.rest.model.requests.InterbankLoanPaymentRequestParams;
import com.valvirix.mobilebank.rest.model.requests.LanteRiaRequestParams;
import com.valvirix.mobilebank.rest.model.requests.LinkAccountToCardRequestParams;
import com.valvirix.mobilebank.rest.model.requests.LoanCalculatorRequestParams;
import com.valvirix.mobilebank.rest.model.requests.LoanDetailsRequestParams;
import com.valvirix.mobilebank.rest.model.requests.LoanPaymentRequestParams;
import com.valvirix.mobilebank.rest.model.requests.LoanStandingOrderParams;
import com.valvirix.mobilebank.rest.model.requests.LoanStandingOrderRequestParam;
import com.valvirix.mobilebank.rest.model.requests.LoanTransactionRequestParams;
import com.valvirix.mobilebank.rest.model.requests.MidevexCaltaBexRequestParams;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookFinalRequest;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookReqResend;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookRequest;
import com.valvirix.mobilebank.rest.model.requests.MidevexCustomerActivationParam;
import com.valvirix.mobilebank.rest.model.requests.MidevexNorviRaRequestParams;
import com.valvirix.mobilebank.rest.model.requests.MoneyTransferRequestParams;
import com.valvirix.mobilebank.rest.model.requests.MsTransferStatusRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ObsaRixFinalRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ObsaRixRequestParams;
import com.valvirix.mobilebank.rest.model.requests.QuavodexChangeSmsStatusRequestParam;
import com.valvirix.mobilebank.rest.model.requests.QuavodexTransferRequestParam;
import com.valvirix.mobilebank.rest.model.requests.QuavodexChequeInquiryRequestParam;
import com.valvirix.mobilebank.rest.model.requests.QuavodexChequeRegisterRequestParam;
import com.valvirix.mobilebank.rest.model.requests.QuavodexRecieverConfirmRequestParam;
import com.valvirix.mobilebank.rest.model.requests.RegisterRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ResendTicketListCodeRequestParams;
import com.valvirix.mobilebank.rest.model.requests.SMSOtpRequestParams;
import com.valvirix.mobilebank.rest.model.requests.SetOrChangePin2Param;
import com.valvirix.mobilebank.rest.model.requests.SpecialBillPaymentRequestParams;
import com.valvirix.mobilebank.rest.model.requests.StandingOrderDeleteRequestParams;
import com.valvirix.mobilebank.rest.model.requests.StandingOrderParams;
import com.valvirix.mobilebank.rest.model.requests.StandingOrderRequestParams;
import com.valvirix.mobilebank.rest.model.requests.StandingOrderRequestParamsOld;
import com.valvirix.mobilebank.rest.model.requests.UserCardInfoRequestParams;
import com.valvirix.mobilebank.rest.model.requests.UserFTMaxAmountParam;
import com.valvirix.mobilebank.rest.model.requests.UserInfoRequestParams;
import com.valvirix.mobilebank.rest.model.requests.VirtualCardParam;
import com.valvirix.mobilebank.rest.model.requests.VirtualCardRequestParam;
import com.valvirix.mobilebank.rest.model.response.FinancialSmsOtpParam;
import com.valvirix.mobilebank.rest.model.response.StandingOrder;

import java.util.ArrayList;
import java.util.List;

// Internet channel implementation: each request is converted to its REST parameters and handed to
// the app.cheque2 service that sends it; the services post the outcome on the event bus.
public class BankActionHandler implements MidevexNavigator {
    @Override
    public void requestCardPin2Deactivation(Activity activity, BankAccountInfo bankAccountInfo) {
        CardDeactivePinRequest request = new CardDeactivePinRequest();
        request.populateFrom(bankAccountInfo);
        CardService.getInstance().deactivatePin2Step1(request);
    }

    @Override
    public void sendTransferRequest(Activity activity, PaymentInfo paymentInfo) {
        TransferService.getInstance().moneyTransfer(transferParams(paymentInfo));
    }

    @Override
    public void requestReceiveCartable(Activity activity) {
        ChequeService.getInstance().inquireCartable();
    }

    @Override
    public void requestAccountTransferLimit(Activity activity, Account account) {
        AccountService.getInstance().fetchAccountTransferLimit(accountParams(account));
    }

    @Override
    public void requestResetPassword(Activity activity, CustomerProfile customerProfile) {
        UserApi.getInstance().forgetPasswordStepThree(profileParams(customerProfile));
    }

    @Override
    public void createStandingOrder(Activity activity, StandingOrder standingOrder) {
        TransferService.getInstance().registerStandingOrderStepOne(standingOrder);
    }

    @Override
    public void requestCurrencyRate(Activity activity, AccountDetail accountDetail) {
        CurrencyRateService.getInstance().getCurrencyRate(accountDetail);
    }

    @Override
    public void sendLoanAccountPayment(Activity activity, CustomerDetails customerDetails) {
        LoanDetailsRequestParams request = new LoanDetailsRequestParams();
        request.fromModel(customerDetails);
        LoanService.getInstance().getLoanDetails(request);
    }

    @Override
    public void requestAccountStatement(Activity activity, CardInfo cardInfo) {
        AccountStatementRequestParams request = new AccountStatementRequestParams();
        request.populateFrom(cardInfo);
        AccountService.getInstance().fetchAccountStatement(request);
    }

    @Override
    public void issueMidevexCheque(Activity activity, MidevexNorviRaRequestParams norviRaRequestParams) {
        ChequeService.getInstance().issueCheque(norviRaRequestParams);
    }

    @Override
    public void requestChequeBookInfo(Activity activity, String accountNo) {
        ChequeService.getInstance().fetchChequebookInfo(accountNo);
    }

    @Override
    public void requestCardIban(Activity activity, KeyLabelPair keyLabelPair) {
        CardService.getInstance().getCardIban(cardParams(keyLabelPair));
    }

    @Override
    public void requestChequeBookReceiveInfo(Activity activity, String code) {
        ChequeService.getInstance().fetchChequebookInfo(code);
    }

    @Override
    public void requestChequebookCaptcha(Activity activity) {
        UserApi.getInstance().getGiftCardCaptcha();
    }

    @Override
    public void editStandingOrder(Activity activity, StandingOrder standingOrder) {
        StandingOrderParams request = new StandingOrderParams();
        request.fillFrom(standingOrder);
        TransferService.getInstance().editStandingOrder(request);
    }

    @Override
    public void requestAccountOpeningConfirm(Activity activity, ExtendedAddress extAddress) {
        AccountService.getInstance().requestAccountStepTwo(extAddress);
    }

    @Override
    public void addChequeDueDate(Activity context, ChequeData chequeData) {
        ChequeRequestParams request = new ChequeRequestParams();
        request.fromModel(chequeData);
        ChequeService.getInstance().addChequeDueDate(request);
    }

    @Override
    public void requestVirtualCardIssuance(Activity activity, TypedCodeRecord typedCodeRecord) {
        CardService.getInstance().issueVirtualCard(virtualCardParams(typedCodeRecord));
    }

    /**
     * Both strings are the user name and password of the first login step, as over SMS.
     */
    @Override
    public void loginWithAuthType(Activity context, AuthenticationType2 authenticationType, String description, String amount) {
        UserApi.getInstance().loginStepTwo(description, amount);
    }

    @Override
    public void requestUserFtMaxAmount(Activity context, UserFTMaxAmountParam userFTMaxAmount) {
        UserInfoService.getInstance().defineFtMaxAmount(userFTMaxAmount);
    }

    @Override
    public void requestTransactionHistory(Activity activity, TransactionType transactionType, int transactionsSize, int rejectSize) {
        TransactionHistoryService.getInstance().requestHistory(transactionType, transactionsSize, rejectSize);
    }

    @Override
    public void submitBatchChequeAmount(Activity context, BatchChequeAmount batchChequeAmount) {
        ChequeBookInfoRequestParams request = new ChequeBookInfoRequestParams();
        request.fromModel(batchChequeAmount);
        ChequeService.getInstance().fetchChequebookCheques(request);
    }

    @Override
    public void requestCardAccount(Activity activity, String title) {
        // The REST channel has no such request.
    }

    /**
     * The orders that are not registered in two steps go to the old endpoints: step one while the
     * screen's "stepOne" flag is set (the schedule), step two once the confirmation clears it.
     */
    @Override
    public void confirmStandingOrder(Activity activity, StandingOrder standingOrder) {
        StandingOrderRequestParamsOld request = new StandingOrderRequestParamsOld();
        request.fillFrom(standingOrder);
        TransferService.getInstance().registerStandingOrder(activity.getIntent().getBooleanExtra("stepOne", false), request);
    }

    @Override
    public void addFrequentlyUsed(Activity activity, AccountInfo accountInfo) {
        FrequentlyUsedService.getInstance().addItem(accountInfo);
    }

    @Override
    public void confirmGiftCardInquiry(Activity activity, ExtendedValue extendedValue) {
        CardConfirmParam request = new CardConfirmParam();
        request.populateFrom(extendedValue);
        CardService.getInstance().confirmGiftCardIssuance(request);
    }

    @Override
    public void requestLoanSummary(Activity activity) {
        LoanService.getInstance().getLoanSummary();
    }

    @Override
    public void showSubject(Activity activity, String subject) {
        ChequeService.getInstance().fetchChequebookRequestStatus(subject);
    }

    @Override
    public void requestCardOtpActivation(Activity activity, PersonalInfo personalInfo) {
        CardOTPActivationRequestParams request = new CardOTPActivationRequestParams();
        request.populateFrom(personalInfo);
        CardService.getInstance().activateCardOtp(request);
    }

    @Override
    public void requestQrIvKey(Activity activity, ParameterEntry parameterEntry) {
        ExchangeRequestParams request = new ExchangeRequestParams();
        request.fromModel(parameterEntry);
        MiscRequestService.getInstance().getExchangeKeys(request);
    }

    @Override
    public void activateMidevexCustomer(MidevexCustomerActivationParam activationParam, Activity activity) {
        ChequeService.getInstance().activateCustomerWithParams(activationParam);
    }

    @Override
    public void inquireCheque(Activity activity, Memo memo) {
        QuavodexChequeInquiryRequestParam request = new QuavodexChequeInquiryRequestParam();
        request.setBelnotixId(memo.getText());
        ChequeService.getInstance().inquireQuavodexCheque(request);
    }

    @Override
    public void submitObsaRix(Activity context, ObsaRixRequestParams requestParams) {
        BillPaymentService.getInstance().payBatch(requestParams);
    }

    @Override
    public void requestChequeReceiversPdf(Activity activity, String message) {
        // The REST channel has no such request.
    }

    @Override
    public void restartApp() {
        // Nothing is cached on this channel to clear.
    }

    @Override
    public void loadAccountDetails(Activity activity, Account account) {
        AccountService.getInstance().fetchAccountIban(accountParams(account));
    }

    @Override
    public void refreshCaptcha(Activity activity) {
        UserApi.getInstance().getLoginCaptcha();
    }

    @Override
    public void clearSession() {
        // As LoginSmsController.onLogout does on the SMS channel, the customer is signed out here.
        AppState.getFlags().setEnabled(false);
        UserApi.getInstance().logout();
    }

    @Override
    public void requestChangeMobileNumber(Activity activity, String text) {
        ChangeMobileNumberRequestParams request = new ChangeMobileNumberRequestParams();
        request.setNewMobile(text);
        UserInfoService.getInstance().changeMobileNumberStepOne(request);
    }

    @Override
    public void disableFinancialServices(Activity activity, LabeledValue2 labeledValue) {
        DisableFinancialServicesRequestParams request = new DisableFinancialServicesRequestParams();
        request.fromModel(labeledValue);
        MiscRequestService.getInstance().disableFinancialServices(request);
    }

    @Override
    public void removeFrequentlyUsed(Activity activity, String hint) {
        FrequentlyUsedService.getInstance().removeItem(hint);
    }

    @Override
    public void submitPayment(Activity context, PaymentInfo paymentInfo) {
        TransferService.getInstance().moneyTransferWithSignature(transferParams(paymentInfo));
    }

    /**
     * A request with a trace number asks for a transfer receipt; any other asks for an account
     * report in the given format.
     */
    @Override
    public void showServerRequest(Activity activity, ServerRequest serverRequest) {
        if (serverRequest.getPin() != null) {
            DownloadTransferPDFRequestParams request = new DownloadTransferPDFRequestParams();
            request.setType(serverRequest.getPassword());
            request.setTraceNo(serverRequest.getPin());
            AccountService.getInstance().downloadTransferPdf(request);
        } else {
            DownloadReportFileRequestParams request = new DownloadReportFileRequestParams();
            request.setType(serverRequest.getPassword());
            request.setAccountNo(serverRequest.getSessionKey());
            request.setTotalCount(serverRequest.getDeviceId());
            request.setReportFormat(serverRequest.getToken());
            AccountService.getInstance().downloadAccountReport(request);
        }
    }

    @Override
    public void confirmCardPin2Deactivation(Activity activity, BankAccountInfo bankAccountInfo) {
        CardDeactivePinRequest request = new CardDeactivePinRequest();
        request.populateFrom(bankAccountInfo);
        CardService.getInstance().deactivatePin2Step2(request);
    }

    @Override
    public void clearCache() {
        TransactionHistoryService.getInstance().requestPagerHistory(1, 10);
    }

    @Override
    public void sendGiftCardCaptcha(Activity activity, GiftCardResendInfo billRequest) {
        GiftCardResendRequestParam request = new GiftCardResendRequestParam();
        request.fromModel(billRequest);
        CardService.getInstance().resendGiftCardCode(request);
    }

    @Override
    public void purchaseCharge(Activity activity, ChargePurchaseData chargePurchaseData) {
        if (chargePurchaseData.isTopUp()) {
            ChargeService.getInstance().topUpCharge(chargePurchaseData);
        } else {
            ChargeService.getInstance().purchaseCharge(chargePurchaseData);
        }
    }

    @Override
    public void confirmMidevexNorviRa(Activity activity, MidevexNorviRaRequestParams journalNo) {
        ChequeService.getInstance().issueChequeService(journalNo);
    }

    @Override
    public void fetchFtTypeList(Activity activity, FTTypeListParam ftTypeListParam) {
        UserInfoService.getInstance().getFundTransferTypes(ftTypeListParam);
    }

    @Override
    public void requestAccountOpeningStepOne(Activity activity, Address address) {
        AccountService.getInstance().requestAccountStepOne(address);
    }

    @Override
    public void requestCardBalance(Activity activity, KeyLabelPair keyLabelPair) {
        CardService.getInstance().getCardBalanceByNumber(cardParams(keyLabelPair));
    }

    @Override
    public void sendCaltaBexInquiry(Activity activity, Memo memo) {
        // The REST channel has no cheque transfer inquiry request.
    }

    @Override
    public void inquireChequeByIssuer(Activity activity, Memo memo) {
        QuavodexChequeInquiryRequestParam request = new QuavodexChequeInquiryRequestParam();
        request.setBelnotixId(memo.getText());
        ChequeService.getInstance().inquireQuavodexIssuer(request);
    }

    @Override
    public void fetchChequebookSheets(Activity context, EChequebookSheetsFetchParam eChequebookSheetsFetchParam) {
        ChequeService.getInstance().fetchChequebookSheets(eChequebookSheetsFetchParam);
    }

    @Override
    public void requestCardPin2ConfirmCode(Activity activity) {
        UserApi.getInstance().getCardPin2Captcha();
    }

    @Override
    public void confirmLogin(Activity activity, String value1, String value2) {
        UserApi.getInstance().finalizeLogin(value1, value2);
    }

    @Override
    public void requestConfirmCode(Activity activity) {
        // The REST channel has no such request.
    }

    @Override
    public void resendFinancialSms(Activity activity) {
        // The REST channel has no resend request without the code's details.
    }

    @Override
    public void disconnectAccountFromCard(Activity activity, LoginCredentials disconnectRequest) {
        DisconnectAccFromCardRequestParams request = new DisconnectAccFromCardRequestParams();
        request.fromModel(disconnectRequest);
        CardService.getInstance().disconnectAccountFromCard(request);
    }

    @Override
    public void inquirePol(Activity activity, TransactionRecord transactionRecord, PaymentInfo paymentInfo) {
        InquiryPolRequestParams request = new InquiryPolRequestParams();
        request.setInvestKey(transactionRecord.getLabel());
        TransferService.getInstance().inquiryPol(request, paymentInfo, transactionRecord.isFlag());
    }

    @Override
    public void showNote(Activity activity, String text) {
        ChequeService.getInstance().fetchChequebookRequestStatus(text);
    }

    @Override
    public void requestAccountBalance(Activity activity, Beneficiary beneficiary) {
        AccountService.getInstance().fetchAccountBalance(accountParams(beneficiary));
    }

    @Override
    public void saveAccountSettings(Activity activity, CustomerAccounts customerAccounts) {
        UserInfoService.getInstance().changeAccountSetting(userInfoParams(customerAccounts));
    }

    @Override
    public void requestVersionInfo(Activity activity) {
        UserApi.getInstance().getVersionInfo();
    }

    @Override
    public void requestBankLoanOffers(Activity activity, PersonContact personContact) {
        LoanCalculatorRequestParams request = new LoanCalculatorRequestParams();
        request.fromModel(personContact);
        LoanService.getInstance().calculateLoan(request);
    }

    @Override
    public void deactivateCustomer(Activity activity) {
        ChequeService.getInstance().deactivateCustomer();
    }

    @Override
    public void sendRegisterFinalize(Activity activity, LoginCredentials2 loginCredentials) {
        UserApi.getInstance().finalizeRegistration(registerParams(loginCredentials));
    }

    /**
     * In internet mode the PIN field holds the user name.
     */
    @Override
    public void sendLogin(Activity context, LoginCredentials2 loginCredentials) {
        UserApi.getInstance().loginStepTwo(String.valueOf(loginCredentials.getPin()), String.valueOf(loginCredentials.getPassword()));
    }

    @Override
    public void sendBillPaymentStepOne(Activity activity, PaymentRecord paymentRecord) {
        BillPaymentRequestParams request = new BillPaymentRequestParams();
        request.populateFrom(paymentRecord);
        BillPaymentService.getInstance().payBill(paymentRecord.getReference(), request);
    }

    @Override
    public void requestGiftCardInquiry(Activity activity, GiftCardRequest giftCardRequest) {
        CardInquiryParam request = new CardInquiryParam();
        request.populateFrom(giftCardRequest);
        CardService.getInstance().inquireGiftCard(request);
    }

    @Override
    public void submitCardTransfer(Activity activity, TransactionSummary transactionSummary) {
        CardTransferRequestParam request = new CardTransferRequestParam();
        request.fromModel(transactionSummary);
        TransferService.getInstance().cardTransfer(request);
    }

    @Override
    public void sendCydaNexReportRequest(Activity activity, CydaNexReportParams cydaNexReportParams) {
        CydaNexReportRequestParams request = new CydaNexReportRequestParams();
        request.populateFrom(cydaNexReportParams);
        ChequeService.getInstance().fetchCydaNexReport(request);
    }

    @Override
    public void requestSpecialBillPayment(Activity activity, SpecialBillPaymentParams paymentParams) {
        SpecialBillPaymentRequestParams request = new SpecialBillPaymentRequestParams();
        request.fromModel(paymentParams);
        BillPaymentService.getInstance().paySpecialBill(request);
    }

    @Override
    public void resendTicketCode(Activity activity, String activeHelp) {
        ResendTicketListCodeRequestParams request = new ResendTicketListCodeRequestParams();
        request.setUserCode(activeHelp);
        CardService.getInstance().resendElraTixListCode(request);
    }

    @Override
    public void requestCardTransferLimit(Activity activity, KeyLabelPair keyLabelPair) {
        CardService.getInstance().getCardTransferLimit(cardParams(keyLabelPair));
    }

    @Override
    public void sendLoanPayment(Activity activity, UserProfile userProfile) {
        LoanPaymentRequestParams request = new LoanPaymentRequestParams();
        request.fromModel(userProfile);
        LoanService.getInstance().payLoan(request);
    }

    @Override
    public void deleteChequeDueDate(Activity context, ChequeData chequeData) {
        ChequeRequestParams request = new ChequeRequestParams();
        request.fromModel(chequeData);
        ChequeService.getInstance().deleteChequeDueDate(request);
    }

    @Override
    public void requestFinancialSmsOtp(Activity context, FinancialSmsOtpParam smsOtpParam) {
        FinancialSMSOtpRequestParams request = new FinancialSMSOtpRequestParams();
        request.fromModel(smsOtpParam);
        MiscRequestService.getInstance().sendFinancialSmsOtp(request);
    }

    @Override
    public void requestDorbeLor(Activity activity, Beneficiary beneficiary) {
        AccountService.getInstance().fetchDorbeLor(accountParams(beneficiary));
    }

    @Override
    public void refreshIfActive() {
        UserInfoService.getInstance().getInfo();
    }

    @Override
    public void sendForgetConfirmRequest(Activity activity, CustomerProfile customerProfile) {
        UserApi.getInstance().forgetPasswordStepTwo(profileParams(customerProfile));
    }

    @Override
    public void requestInterbankLoanPaymentStepOne(Activity activity, AccountDetails accountDetails) {
        LoanService.getInstance().payInterbankLoanStepOne(interbankParams(accountDetails));
    }

    @Override
    public void inquireReceivers(Activity activity, ItemGroup currentTab) {
        ChequeService.getInstance().inquireReceivers(currentTab);
    }

    @Override
    public void requestInsuranceList(Activity activity) {
        InsuranceService.getInstance().getInsuranceList();
    }

    @Override
    public void requestReceiverReport(Activity context, String intent) {
        // The REST channel has no receiver report request.
    }

    @Override
    public void requestForgottenAccountPin(Activity activity, Beneficiary beneficiary) {
        AccountService.getInstance().refreshAccountPin(pinParams(beneficiary));
    }

    @Override
    public void updateFrequentlyUsed(Activity context, AccountInfo accountInfo) {
        FrequentlyUsedService.getInstance().updateItem(accountInfo);
    }

    @Override
    public void sendMidevexChequebookConfirm(Activity context, MidevexChequebookFinalRequest reqDetails) {
        ChequeService.getInstance().requestChequebookStepTwo(reqDetails);
    }

    @Override
    public void requestLoanTransactions(Activity activity, LoanTransaction loanTransaction) {
        LoanTransactionRequestParams request = new LoanTransactionRequestParams();
        request.fromModel(loanTransaction);
        LoanService.getInstance().getLoanTransactions(request);
    }

    @Override
    public void requestChequeBookList(Activity activity, ChequeBookParams chequeBookParams) {
        ChequeService.getInstance().fetchChequeBooks();
    }

    @Override
    public void requestCardInvoices(Activity activity, KeyLabelPair keyLabelPair) {
        CardService.getInstance().getGardaRa(cardParams(keyLabelPair));
    }

    @Override
    public void deleteStandingOrder(Activity activity, StandingOrder standingOrder) {
        StandingOrderDeleteRequestParams request = new StandingOrderDeleteRequestParams();
        request.fillFrom(standingOrder);
        TransferService.getInstance().deleteStandingOrder(request);
    }

    @Override
    public void openInvoiceChart(Activity activity, AccountTransactionList tx) {
        ExtraAccInvoiceRequestParams request = new ExtraAccInvoiceRequestParams();
        request.fromModel(tx);
        AccountService.getInstance().fetchExtraDorbeLor(request);
    }

    @Override
    public void requestChargePurchaseSetup(Activity context) {
        ChargeService.getInstance().fetchChargeAmounts();
    }

    @Override
    public void inquireVirtualCard(Activity activity, VirtualCardInquiryParams cardInquiryParams) {
        // The request reads the account number from the amount slot and the PIN from the currency.
        TransferStatus status = new TransferStatus();
        status.setAmount(cardInquiryParams.getAccountNumber());
        status.setCurrency(cardInquiryParams.getPin());
        VirtualCardRequestParam request = new VirtualCardRequestParam();
        request.fillFrom(status);
        CardService.getInstance().inquireVirtualCard(request);
    }

    @Override
    public void saveMobilePermissions(Activity activity, CustomerAccounts customerAccounts) {
        UserInfoService.getInstance().requestMobileTransferPermission(userInfoParams(customerAccounts));
    }

    @Override
    public void loadCharityInfo(Activity context) {
        MiscRequestService.getInstance().getCharityList();
    }

    @Override
    public void editChequeDueDate(Activity context, ChequeData chequeData) {
        ChequeRequestParams request = new ChequeRequestParams();
        request.fromModel(chequeData);
        ChequeService.getInstance().editChequeDueDate(request);
    }

    @Override
    public void requestLoanLimit(Activity activity, Account account) {
        AccountLimitParam request = new AccountLimitParam();
        request.setAccountNo(account.getAccountNo());
        LoanService.getInstance().getPaymentLimit(request);
    }

    @Override
    public void requestAccountOpeningFinal(Activity activity, CustomerQueryRequest customerQueryRequest) {
        AccountService.getInstance().openAccountStepOne(customerQueryRequest);
    }

    @Override
    public void submitCaptcha(Activity activity, RejectionInfo rejectionInfo) {
        // The REST channel has no such request.
    }

    @Override
    public void requestChequebook(Activity activity, SearchCriteria searchCriteria) {
        ChequebookIssueParams request = new ChequebookIssueParams();
        request.fromModel(searchCriteria);
        ChequeService.getInstance().requestNewChequebook(request);
    }

    @Override
    public void sendCardIssuanceRequest(Activity activity, CardIssuanceInfo statusRequest) {
        CardIssuanceParam request = new CardIssuanceParam();
        request.populateFrom(statusRequest);
        CardService.getInstance().issueGiftCard(request);
    }

    @Override
    public void loadLoanAccounts() {
        AccountService.getInstance().fetchAccountsSummary();
    }

    @Override
    public void confirmFenteRa(Activity activity, ProcessResult processResult) {
        QuavodexRecieverConfirmRequestParam request = new QuavodexRecieverConfirmRequestParam();
        request.fromModel(processResult);
        ChequeService.getInstance().confirmQuavodexCheque(request);
    }

    @Override
    public void resendMidevexChequebookRequest(Activity activity, MidevexChequebookReqResend chequebookReqResend) {
        ChequeService.getInstance().resendChequebookRequest(chequebookReqResend);
    }

    @Override
    public void revokeChequebookRequest(Activity activity, EChequebookReqRevokeParam revokeParam) {
        ChequeService.getInstance().revokeCheque(revokeParam);
    }

    @Override
    public void loadChequeDiscardReasons(Activity context) {
        ChequeService.getInstance().fetchChequeDiscardReasons();
    }

    @Override
    public void requestAccountOpeningContract(Activity activity, String value) {
        AccountService.getInstance().downloadOpeningContract(value);
    }

    @Override
    public void submitBatchCheckAmount(Activity context, BatchCheckAmount batchCheckAmount) {
        BatchChequeAmountRequestParams request = new BatchChequeAmountRequestParams();
        request.populateFrom(batchCheckAmount);
        ChequeService.getInstance().setBatchChequeAmount(request);
    }

    @Override
    public void sendCardPin2ChangeRequest(Activity activity, PersonName personName, boolean confirmMode) {
        CardService.getInstance().setOrChangeCardPin2(pin2Params(personName), confirmMode);
    }

    @Override
    public void loginWithCaptcha(Activity activity, String value1, String value2, String value3) {
        UserApi.getInstance().loginWithCaptcha(value1, value2, value3);
    }

    @Override
    public void finishSession() {
        // Nothing is kept on this channel to finish.
    }

    @Override
    public void confirmBatchChequeAmount(Activity activity, BatchChequeAmount batchChequeAmount) {
        AccountChequeBookRequestParams request = new AccountChequeBookRequestParams();
        request.populateFrom(batchChequeAmount);
        ChequeService.getInstance().fetchAccountChequebooks(request);
    }

    @Override
    public void showPaymentConfirm(Activity context, PaymentInfo paymentInfo) {
        TransferService.getInstance().checkBatchTransferIban(paymentInfo);
    }

    @Override
    public void reviewStandingOrder(Activity context, StandingOrder standingOrder) {
        StandingOrderRequestParams request = new StandingOrderRequestParams();
        request.fillFrom(standingOrder);
        TransferService.getInstance().getStandingOrderList(request);
    }

    @Override
    public void fetchInternetPackages(Activity activity, SessionRequest sessionRequest) {
        ChargeService.getInstance().fetchInternetPackages(sessionRequest);
    }

    /**
     * The second request for a code carries the captcha that was typed.
     */
    @Override
    public void resendFinancialSmsOtp(Activity context, FinancialSmsOtpParam smsOtpParam) {
        FinancialResendSMSOtpRequestParams request = new FinancialResendSMSOtpRequestParams();
        request.fromModel(smsOtpParam);
        MiscRequestService.getInstance().resendFinancialSmsOtp(request);
    }

    @Override
    public void transferQuavodexCheque(Activity activity, QuavodexSignerRequest quavodexSignerRequest) {
        QuavodexTransferRequestParam request = new QuavodexTransferRequestParam();
        request.setSignerRequest(quavodexSignerRequest);
        ChequeService.getInstance().transferQuavodexCheque(request);
    }

    @Override
    public void requestConfirmLoginName(Activity activity, String visibleText, String label) {
        ChangeLoginNameRequestParams request = new ChangeLoginNameRequestParams();
        request.setNewLoginName(visibleText);
        request.setConfirmCode(label);
        UserApi.getInstance().changeLoginNameStepTwo(request);
    }

    @Override
    public void sendBillPayment(Activity activity, PaymentRecord paymentRecord) {
        BillPaymentService.getInstance().payBillFromBillInfo(paymentRecord);
    }

    @Override
    public void confirmInsurancePayment(Activity context, TransferRequest transferRequest) {
        InsurancePaymentRequestParams request = new InsurancePaymentRequestParams();
        request.fromModel(transferRequest);
        InsuranceService.getInstance().payInsurance(request);
    }

    @Override
    public void refreshSession(Activity activity) {
        // The REST channel has no such request.
    }

    @Override
    public void requestAccountOpeningConfig(Activity context) {
        AccountService.getInstance().fetchAccountOpeningConfig();
    }

    @Override
    public void changeLanguage(Activity activity, CustomerAccounts customerAccounts) {
        // The language stays on the phone, as on the SMS channel: no request goes to the bank.
        app.sms.FinancialSmsCommands.getInstance().sendChangeLanguage(activity, customerAccounts);
    }

    @Override
    public void changeEmail(Activity context, CustomerAccounts customerAccounts) {
        UserInfoService.getInstance().changeEmail(userInfoParams(customerAccounts));
    }

    @Override
    public void requestAccountOpeningCaptcha(Activity context) {
        UserApi.getInstance().getAccountOpeningCaptcha();
    }

    @Override
    public void confirmCardPin2Change(Activity activity, PersonName personName) {
        CardService.getInstance().setOrChangeCardPin2Step2(pin2Params(personName));
    }

    @Override
    public void requestChangeLoginName(Activity context, String authResultJson) {
        ChangeLoginNameRequestParams request = new ChangeLoginNameRequestParams();
        request.setNewLoginName(authResultJson);
        UserApi.getInstance().changeLoginNameStepOne(request);
    }

    @Override
    public void submitFundTransfers(Activity activity, List<FundTransfer> fundTransfers) {
        TransferService.getInstance().batchFundTransfer(new BatchFundTransferRequestParam(fundTransfers));
    }

    @Override
    public void requestCaptcha(Activity context) {
        UserApi.getInstance().getLoginCaptcha();
    }

    @Override
    public void sendFamilyCardRequest(FragmentActivity host, PersonDetails personDetails) {
        FamilyCardRequestParams request = new FamilyCardRequestParams();
        request.fromModel(personDetails);
        CardService.getInstance().getFamilyCardAmount(request);
    }

    @Override
    public void saveCardSettings(Activity activity, TransferData transferData) {
        UserCardInfoRequestParams request = new UserCardInfoRequestParams();
        request.fillFrom(transferData);
        CardService.getInstance().changeCardSetting(request);
    }

    @Override
    public void refreshAccounts(Activity context) {
        AccountService.getInstance().refreshAccountsSummary();
    }

    @Override
    public void sendRegisterStepOne(Activity context, LoginCredentials2 loginCredentials, boolean clearTask) {
        UserApi.getInstance().registerStepOne(registerParams(loginCredentials), clearTask);
    }

    @Override
    public void restartFlow(Activity context) {
        ChequeService.getInstance().fetchCartableInquiry();
    }

    @Override
    public void sendMidevexChequebookRequest(Activity activity, MidevexChequebookRequest revokeParam) {
        ChequeService.getInstance().requestChequebookStepOne(revokeParam);
    }

    @Override
    public void sendRegisterIdentification(Activity activity, LoginCredentials2 loginCredentials) {
        UserApi.getInstance().registerStepOne(registerParams(loginCredentials), loginCredentials.isEnabled());
    }

    @Override
    public void sendForgetRequest(Activity context, CustomerProfile customerProfile, boolean flag) {
        UserApi.getInstance().forgetPasswordStepOne(profileParams(customerProfile), flag);
    }

    @Override
    public void linkAccountToCard(Activity context, LinkAccountRequest linkAccountRequest) {
        LinkAccountToCardRequestParams request = new LinkAccountToCardRequestParams();
        request.fromModel(linkAccountRequest);
        CardService.getInstance().linkAccountToCard(request);
    }

    @Override
    public void loginWithCredentials(Activity activity, String value1, String value2) {
        UserApi.getInstance().loginStepTwo(value1, value2);
    }

    @Override
    public void changeQuavodexSmsStatus(Activity activity, int tab) {
        QuavodexChangeSmsStatusRequestParam request = new QuavodexChangeSmsStatusRequestParam();
        request.setStatus(tab);
        UserInfoService.getInstance().changeQuavodexSmsStatus(request);
    }

    @Override
    public void requestLoanStandingOrder(Activity context, String message) {
        StandingOrderData data = new StandingOrderData();
        data.setAmount(message);
        LoanStandingOrderParams request = new LoanStandingOrderParams();
        request.fromModel(data);
        LoanService.getInstance().loanStandingOrderStepOne(request);
    }

    @Override
    public void syncFrequentlyUsed(Activity context, List<AccountInfo> accountInfoList) {
        FrequentlyUsedService.getInstance().syncItems(accountInfoList);
    }

    @Override
    public void requestElraTixList(Activity activity, KeyLabelPair keyLabelPair) {
        CardService.getInstance().getElraTixList(cardParams(keyLabelPair));
    }

    @Override
    public void requestStandingOrderLimit(Activity activity, String message) {
        TransferService.getInstance().limitStandingOrder(message);
    }

    @Override
    public void showReceipt(Activity context) {
        // The REST channel has no such request.
    }

    @Override
    public void reloadScreen(Activity activity) {
        CardService.getInstance().getCardsSummary();
    }

    @Override
    public void transferMidevexCheque(Activity activity, MidevexCaltaBexRequestParams caltaBexRequest) {
        ChequeService.getInstance().transferCheque(caltaBexRequest);
    }

    @Override
    public void requestCardAttachedAccounts(Activity activity, KeyLabelPair keyLabelPair) {
        CardService.getInstance().getCardAccounts(cardParams(keyLabelPair));
    }

    @Override
    public void requestHarimOtp(Activity context, ActivationRequest activationRequest) {
        HarimServiceRequestParams request = new HarimServiceRequestParams();
        request.fromModel(activationRequest);
        MiscRequestService.getInstance().sendHarimRequest(request);
    }

    @Override
    public void changeAccountPin(Activity activity, Beneficiary beneficiary) {
        AccountService.getInstance().requestAccountPin(pinParams(beneficiary));
    }

    @Override
    public void requestCardBlock(Activity activity, KeyLabelPair keyLabelPair) {
        CardService.getInstance().blockCard(cardParams(keyLabelPair));
    }

    @Override
    public void requestAtmWithdrawal(Activity activity, AtmWithdrawalInfo atmWithdrawalInfo) {
        AtmWithdrawalRequestParams request = new AtmWithdrawalRequestParams();
        request.populateFrom(atmWithdrawalInfo);
        CardService.getInstance().atmWithdrawal(request);
    }

    @Override
    public void confirmBatchIbanTransfer(Activity context, BatchFundIbanTransferFinalRequestParam requestParams) {
        TransferService.getInstance().finalBatchFundIbanTransfer(requestParams);
    }

    @Override
    public void requestChequebookInquiry(Activity activity, SearchCriteria searchCriteria) {
        ChequebookIssueParams request = new ChequebookIssueParams();
        request.fromModel(searchCriteria);
        ChequeService.getInstance().inquireNewChequebook(request);
    }

    @Override
    public void requestSmsOtp(Activity activity, ServiceType serviceType) {
        SMSOtpRequestParams request = new SMSOtpRequestParams();
        request.setServiceType(serviceType.toString());
        MiscRequestService.getInstance().sendSmsOtp(request);
    }

    @Override
    public void registerQuavodexCheque(Activity context, QuavodexRequestDetails quavodexRequestDetails) {
        QuavodexChequeRegisterRequestParam request = new QuavodexChequeRegisterRequestParam();
        request.setChequeRequest(quavodexRequestDetails);
        ChequeService.getInstance().registerQuavodexCheque(request);
    }

    @Override
    public void requestGiftCardBalance(Activity activity, KeyLabelPair keyLabelPair) {
        CardService.getInstance().getCardBalanceV2(cardParams(keyLabelPair));
    }

    @Override
    public void requestTotalAccountBalance(Activity activity, List<Account> accountsSelectedForLinking) {
        List<AccountRequestParams> list = new ArrayList<>();
        for (Account account : accountsSelectedForLinking) {
            list.add(accountParams(account));
        }
        AccountBatchRequestParams request = new AccountBatchRequestParams();
        request.setList(list);
        AccountService.getInstance().fetchTotalAccountBalance(request);
    }

    @Override
    public void finishVirtualCardIssuanceFlow(Activity activity) {
        // The REST channel has no such request.
    }

    @Override
    public void confirmVirtualCardIssuance(Activity activity, TypedCodeRecord typedCodeRecord) {
        CardService.getInstance().confirmVirtualCardIssuance(virtualCardParams(typedCodeRecord));
    }

    @Override
    public void confirmChangeMobileNumber(Activity activity, String name, String value) {
        UserInfoService.getInstance().changeMobileNumberStepTwo(mobileParams(name, value));
    }

    @Override
    public void inquireMoneyTransfer(Activity activity, String text) {
        MsTransferStatusRequestParams request = new MsTransferStatusRequestParams();
        request.setInquiryNo(text);
        TransferService.getInstance().moneyTransferStatus(request);
    }

    @Override
    public void showPaymentSummary(Activity activity, PaymentInfo paymentInfo) {
        TransferService.getInstance().checkBatchTransferAccount(paymentInfo);
    }

    @Override
    public void showBankAccountOverview(Activity activity, BankAccount bankAccount) {
        // The REST channel has no such request.
    }

    @Override
    public void confirmLoanStandingOrder(Activity activity, StandingOrderData standingOrderData) {
        LoanStandingOrderRequestParam request = new LoanStandingOrderRequestParam();
        request.fromModel(standingOrderData);
        LoanService.getInstance().loanStandingOrderStepTwo(request);
    }

    @Override
    public void cancelStandingOrder(Activity activity, StandingOrder standingOrder) {
        TransferService.getInstance().registerStandingOrderStepTwo(standingOrder);
    }

    @Override
    public void requestChequeList(Activity activity, ChequeBookParams chequebookFinalRequest) {
        ChequeBookRequestParams request = new ChequeBookRequestParams();
        request.fromModel(chequebookFinalRequest);
        ChequeService.getInstance().fetchChequeList(request);
    }

    @Override
    public void requestEValraZo(Activity context, EValraZoRequestParam valraZoRequestParam) {
        ChequeService.getInstance().cashCheque(valraZoRequestParam);
    }

    @Override
    public void payInternetPackage(Activity context, LoginRequest loginRequest) {
        ChargeService.getInstance().purchaseInternetPackage(loginRequest);
    }

    @Override
    public void sendLoginConfirm(Activity context, LoginCredentials2 loginCredentials) {
        UserApi.getInstance().confirmLogin(registerParams(loginCredentials));
    }

    @Override
    public void confirmChangeMobileNumberFromSms(Activity activity, String title, String message) {
        UserInfoService.getInstance().changeMobileNumberStepTwo(mobileParams(title, message));
    }

    @Override
    public void sendRegisterConfirm(Activity context, LoginCredentials2 loginCredentials) {
        UserApi.getInstance().registerConfirm(registerParams(loginCredentials));
    }

    @Override
    public void openHelp(Activity activity) {
        CardService.getInstance().getCardsSummary();
    }

    @Override
    public void showAddressDetail(Activity activity, Address address) {
        // The REST channel has no such request.
    }

    @Override
    public void submitChequeAmount(Activity context, ChequeData chequeData) {
        ChequeRequestParams request = new ChequeRequestParams();
        request.fromModel(chequeData);
        ChequeService.getInstance().submitChequeAmount(request);
    }

    @Override
    public void confirmBatchFundTransfer(Activity context, BatchFundTransferFinalRequestParam refs) {
        TransferService.getInstance().finalBatchFundTransfer(refs);
    }

    @Override
    public void payInterbankLoanStepTwo(Activity context, AccountDetails accountDetails) {
        LoanService.getInstance().payInterbankLoanStepTwo(interbankParams(accountDetails));
    }

    @Override
    public void submitIbanTransfers(Activity activity, List<IbanTransfer> ibanTransfers) {
        TransferService.getInstance().batchFundIbanTransfer(new BatchFundIbanTransferRequestParam(ibanTransfers));
    }

    @Override
    public void requestCustomerActivation(Activity context) {
        ChequeService.getInstance().activateCustomer();
    }

    @Override
    public void fetchNewChequebookStatus(Activity activity, ChequebookRequest chequeRequest) {
        ChequebookRequestStatusParam request = new ChequebookRequestStatusParam();
        request.fromModel(chequeRequest);
        ChequeService.getInstance().fetchNewChequebookStatus(request);
    }

    @Override
    public void confirmObsaRix(Activity context, ObsaRixFinalRequestParams requestParams) {
        BillPaymentService.getInstance().payBatchFinal(requestParams);
    }

    private static MoneyTransferRequestParams transferParams(PaymentInfo paymentInfo) {
        MoneyTransferRequestParams request = new MoneyTransferRequestParams();
        request.fillFrom(paymentInfo);
        return request;
    }

    private static AccountRequestParams accountParams(Account account) {
        AccountRequestParams request = new AccountRequestParams();
        request.populateFrom(account);
        return request;
    }

    /**
     * The PIN screens carry the account in the beneficiary: its number as the beneficiary id and
     * its code as the bank id, as AccountPinRequestParams reads them.
     */
    private static AccountRequestParams accountParams(Beneficiary beneficiary) {
        Account account = new Account(beneficiary.getBeneficiaryId());
        account.setName(beneficiary.getBankId());
        return accountParams(account);
    }

    private static AccountPinRequestParams pinParams(Beneficiary beneficiary) {
        AccountPinRequestParams request = new AccountPinRequestParams();
        request.populateFrom(beneficiary);
        return request;
    }

    private static CardRequestParams cardParams(KeyLabelPair keyLabelPair) {
        CardRequestParams request = new CardRequestParams();
        request.populateFrom(keyLabelPair);
        return request;
    }

    private static VirtualCardParam virtualCardParams(TypedCodeRecord typedCodeRecord) {
        VirtualCardParam request = new VirtualCardParam();
        request.fillFrom(typedCodeRecord);
        return request;
    }

    private static LanteRiaRequestParams profileParams(CustomerProfile customerProfile) {
        LanteRiaRequestParams request = new LanteRiaRequestParams();
        request.fromModel(customerProfile);
        return request;
    }

    private static UserInfoRequestParams userInfoParams(CustomerAccounts customerAccounts) {
        UserInfoRequestParams request = new UserInfoRequestParams();
        request.fillFrom(customerAccounts);
        return request;
    }

    private static RegisterRequestParams registerParams(LoginCredentials2 loginCredentials) {
        RegisterRequestParams request = new RegisterRequestParams();
        request.fromModel(loginCredentials);
        return request;
    }

    private static SetOrChangePin2Param pin2Params(PersonName personName) {
        SetOrChangePin2Param request = new SetOrChangePin2Param();
        request.fromModel(personName);
        return request;
    }

    private static InterbankLoanPaymentRequestParams interbankParams(AccountDetails accountDetails) {
        InterbankLoanPaymentRequestParams request = new InterbankLoanPaymentRequestParams();
        request.fromModel(accountDetails);
        return request;
    }

    private static ChangeMobileNumberRequestParams mobileParams(String mobile, String confirmCode) {
        ChangeMobileNumberRequestParams request = new ChangeMobileNumberRequestParams();
        request.setNewMobile(mobile);
        request.setConfirmCode(confirmCode);
        return request;
    }
}
