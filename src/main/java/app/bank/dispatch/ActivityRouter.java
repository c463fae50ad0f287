package app.bank.dispatch;

import android.app.Activity;

import app.base.BaseRequest;
import app.bus.AppEventBus;
import app.config.AppConfig;
import app.errors.InvalidInputException;
import app.events.ServiceUnavailableEvent;
import app.messages.IbanUtils;
import app.messages.SmsRequestFactory;
import app.model.Account;
import app.model.AccountBalance;
import app.model.AccountIban;
import app.model.AccountQuery;
import app.model.AccountRequest;
import app.model.AccountSummary;
import app.model.BeneficiaryItem;
import app.model.BillInquiry;
import app.model.BillPayment;
import app.model.BranchInfo;
import app.model.CardDetails;
import app.model.CardInfo;
import app.model.CardIssueRequest;
import app.model.CardRequest;
import app.model.CardSettings;
import app.model.CardTransfer;
import app.model.ChargeInquiry;
import app.model.ChargeRequest;
import app.model.ChequeBookItem;
import app.model.ChequeBookRequest;
import app.model.ChequeInquiry;
import app.model.NorviRa;
import app.model.ChequeRegistration;
import app.model.ChequeReturn;
import app.model.ChequeSheet;
import app.model.ChequeStatusRequest;
import app.model.CaltaBex;
import app.model.CustomerInfo;
import app.model.DepositInfo;
import app.model.DepositInquiry;
import app.model.DepositRequest;
import app.model.GiftCardRequest;
import app.model.IbanInquiry;
import app.model.InstallmentInfo;
import app.model.InsuranceInfo;
import app.model.LoanAccountInquiry;
import app.model.LoanDetails;
import app.model.LoanInquiry;
import app.model.LoanInstallment;
import app.model.LoanPayment;
import app.model.LoanRequest;
import app.model.NotificationSettings;
import app.model.OtpRequest;
import app.model.PaymentOrder;
import app.model.PurchaseOption;
import app.model.PurchaseRequest;
import app.model.ReceiptRequest;
import app.model.ScheduledPayment;
import app.model.ShebaInquiry;
import app.model.TransferConfirmation;
import app.model.TransferInquiry;
import app.model.TransferLimit;
import app.model.TransferReceipt;
import app.model.TransferRequest;
import app.model.UserProfile;
import app.model.UserSettings;
import app.model.VoucherRequest;
import app.model.WalletRequest;
import app.sms.AccountSmsController;
import app.sms.BillSmsController;
import app.sms.CardSmsController;
import app.sms.CardTransferSmsController;
import app.sms.ChargeSmsController;
import app.sms.InquirySmsController;
import app.sms.LoanSmsController;
import app.sms.PurchaseSmsController;
import app.sms.ReportSmsController;
import app.sms.TransferSmsController;
import app.sms.UserSmsController;
import app.util.CardUtils;

import com.valvirix.mobilebank.model.enums.CredentialType;
import com.valvirix.mobilebank.model.enums.ReportType;
import com.valvirix.mobilebank.model.enums.TransactionCategory;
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

// SMS channel implementation: supported requests go to the SMS controllers,
// unsupported ones do nothing or post a ServiceUnavailableEvent.
public class ActivityRouter implements BankingService {
    /**
     * Card balance goes by SMS, except in the bank and partner flavors, where another bank's card
     * gets a ServiceUnavailableEvent instead.
     */
    @Override
    public void cardBalance(Activity activity, CardRequest request) {
        // && binds tighter than ||, so this is (neither flavor) || no request || no card number ||
        // own-bank card. A null request or a null card number goes to the controller as is.
        if (!AppConfig.isBankFlavor() && !AppConfig.isPartnerFlavor() || request == null || request.getCardNumber() == null || !CardUtils.isOtherBankCard(request.getCardNumber())) {
            CardSmsController.getInstance().sendBalance(activity, request);
        } else {
            AppEventBus.getInstance().post(new ServiceUnavailableEvent());
        }
    }

    /**
     * This is the same gate as cardBalance with the test inverted: only another bank's card in the
     * bank or partner flavor is refused.
     */
    @Override
    public void purchase(Activity activity, PurchaseRequest request) {
        // A null request or a null card number is not refused here; it falls through to the
        // controller.
        if (request != null && request.getCardNumber() != null && (AppConfig.isBankFlavor() || AppConfig.isPartnerFlavor()) && CardUtils.isOtherBankCard(request.getCardNumber())) {
            AppEventBus.getInstance().post(new ServiceUnavailableEvent());
        } else {
            PurchaseSmsController.getInstance().sendPurchase(activity, request);
        }
    }

    /**
     * There is no SMS form for Midevex; the call returns without sending anything or posting an
     * event.
     */
    @Override
    public void showMidevexServices(Activity activity) {}

    @Override
    public void accountOwnerInquiry(Activity activity, Account account) {
        InquirySmsController.getInstance().sendAccountOwnerInquiry(activity, account);
    }

    /**
     * This does nothing over SMS. No ServiceUnavailableEvent is posted either, unlike the batch
     * bill calls.
     */
    @Override
    public void registerChequeSheet(Activity activity, ChequeSheet sheet) {}

    @Override
    public void addStandingOrder(Activity activity, StandingOrder order) {}

    @Override
    public void loanInquiry(Activity activity, LoanInquiry inquiry) {
        LoanSmsController.getInstance().sendLoanInquiry(activity, inquiry);
    }

    @Override
    public void saveUserSettings(Activity activity, UserSettings settings) {}

    @Override
    public void transferInquiry(Activity activity, TransferInquiry inquiry) {
        TransferSmsController.getInstance().sendTransferInquiry(activity, inquiry);
    }

    /**
     * Midevex cheque issue is not offered on this channel, so it returns at once.
     */
    @Override
    public void issueMidevexCheque(Activity activity, MidevexNorviRaRequestParams params) {}

    @Override
    public void removeBeneficiary(Activity activity, String beneficiaryId) {}

    /**
     * Card-to-card transfers skip the other-bank gate that cardBalance and cardTransfer apply.
     */
    @Override
    public void cardToCardTransfer(Activity activity, TransferRequest request) {
        TransferSmsController.getInstance().sendCardToCard(activity, request);
    }

    @Override
    public void inquireCheque(Activity activity, String chequeId) {}

    @Override
    public void loadTransferTypes(Activity activity) {}

    @Override
    public void cancelStandingOrder(Activity activity, StandingOrder order) {}

    @Override
    public void branchInquiry(Activity activity, BranchInfo branch) {}

    @Override
    public void accountBalance(Activity activity, AccountRequest request) {
        AccountSmsController.getInstance().sendBalance(activity, request);
    }

    @Override
    public void payLoan(Activity activity, LoanPayment payment) {}

    /**
     * The old and new values go to the controller unchanged, with no checks here.
     */
    @Override
    public void changeCredential(Activity activity, CredentialType type, String oldValue, String newValue) {
        UserSmsController.getInstance().sendChangeCredential(activity, type, oldValue, newValue);
    }

    @Override
    public void fundTransferMaxAmount(Activity activity, UserFTMaxAmountParam param) {}

    /**
     * Start and count are passed through with no range check.
     */
    @Override
    public void report(Activity activity, ReportType type, int start, int count) {
        ReportSmsController.getInstance().sendReport(activity, type, start, count);
    }

    @Override
    public void batchChequeAmount(Activity activity, BatchChequeAmount amount) {}

    @Override
    public void deleteTransferItem(Activity activity, String itemId) {}

    @Override
    public void updateStandingOrder(Activity activity, StandingOrder order) {}

    /**
     * Bill payment is sent as given; a null payment is not caught here.
     */
    @Override
    public void payBill(Activity activity, BillPayment payment) {
        BillSmsController.getInstance().sendPayment(activity, payment);
    }

    @Override
    public void updateCardInfo(Activity activity, CardInfo cardInfo) {}

    @Override
    public void loanList(Activity activity) {
        LoanSmsController.getInstance().sendLoanList(activity);
    }

    @Override
    public void midevexChequeInquiry(Activity activity, String chequeId) {}

    @Override
    public void schedulePayment(Activity activity, ScheduledPayment payment) {}

    @Override
    public void paymentOrder(Activity activity, PaymentOrder order) {}

    @Override
    public void activateMidevexCustomer(MidevexCustomerActivationParam param, Activity activity) {}

    @Override
    public void loanRequest(Activity activity, LoanRequest request) {}

    /**
     * This is one of only two unsupported calls that answer with a ServiceUnavailableEvent; the
     * other is obsaRix. The rest stay silent.
     */
    @Override
    public void batchBillInquiry(Activity activity, ObsaRixRequestParams params) {
        AppEventBus.getInstance().post(new ServiceUnavailableEvent());
    }

    @Override
    public void norreDex(Activity activity, String chequeBookId) {}

    /**
     * Nothing is cached on this channel to clear. The controller resets are clearUserRequests,
     * clearReports and clearAccountRequests.
     */
    @Override
    public void clearCache() {}

    /**
     * The IBAN is worked out on the device and no SMS goes out. If toIban throws, nothing is
     * posted.
     */
    @Override
    public void accountIbanSms(Activity activity, Account account) throws InvalidInputException {
        // A null account fails here with a NullPointerException, before anything is built.
        String iban = IbanUtils.toIban(account.getAccountNo2(), IbanUtils.getBankCode());
        AccountIban accountIban = new AccountIban();
        accountIban.setAccountNo(account.getAccountNo2());
        accountIban.setIban(iban);
        accountIban.setDescription("");
        // The result reaches listeners through the event bus as a finished response, under the key
        // "accountIbanSMS".
        AppEventBus.getInstance().post(SmsRequestFactory.getInstance().create("accountIbanSMS", account, accountIban));
    }

    @Override
    public void loadBeneficiaries(Activity activity) {}

    /**
     * This resets only the user controller; account and report state are cleared by their own
     * methods.
     */
    @Override
    public void clearUserRequests() {
        UserSmsController.getInstance().clear();
    }

    @Override
    public void walletInquiry(Activity activity, String walletId) {}

    @Override
    public void issueCheque(Activity activity, NorviRa issue) {}

    @Override
    public void billInquiry(Activity activity, String billId) {
        BillSmsController.getInstance().sendInquiry(activity, billId);
    }

    /**
     * Purchase inquiry uses the same other-bank gate and null fall-through as purchase.
     */
    @Override
    public void purchaseInquiry(Activity activity, PurchaseRequest request) {
        if (request != null && request.getCardNumber() != null && (AppConfig.isBankFlavor() || AppConfig.isPartnerFlavor()) && CardUtils.isOtherBankCard(request.getCardNumber())) {
            AppEventBus.getInstance().post(new ServiceUnavailableEvent());
        } else {
            PurchaseSmsController.getInstance().sendPurchaseInquiry(activity, request);
        }
    }

    @Override
    public void returnCheque(Activity activity, ChequeReturn chequeReturn) {}

    /**
     * The statement uses the same gate as cardBalance: the flavor and another bank's card are
     * tested, and null values pass.
     */
    @Override
    public void cardStatement(Activity activity, CardRequest request) {
        if (!AppConfig.isBankFlavor() && !AppConfig.isPartnerFlavor() || request == null || request.getCardNumber() == null || !CardUtils.isOtherBankCard(request.getCardNumber())) {
            CardSmsController.getInstance().sendStatement(activity, request);
        } else {
            AppEventBus.getInstance().post(new ServiceUnavailableEvent());
        }
    }

    /**
     * This resets only the report controller.
     */
    @Override
    public void clearReports() {
        ReportSmsController.getInstance().clear();
    }

    @Override
    public void chargeInquiry(Activity activity, ChargeInquiry inquiry) {}

    @Override
    public void addBeneficiary(Activity activity, BeneficiaryItem beneficiary) {}

    @Override
    public void confirmMidevexNorviRa(Activity activity, MidevexNorviRaRequestParams params) {}

    @Override
    public void fundTransferTypes(Activity activity, FTTypeListParam param) {}

    @Override
    public void loanInstallments(Activity activity, LoanInstallment installment) {
        LoanSmsController.getInstance().sendInstallments(activity, installment);
    }

    @Override
    public void accountTransfer(Activity activity, TransferRequest request) {
        TransferSmsController.getInstance().sendAccountTransfer(activity, request);
    }

    @Override
    public void confirmLoanRequest(Activity activity, LoanRequest request) {}

    @Override
    public void cancelLoanRequest(Activity activity, LoanRequest request) {}

    @Override
    public void fetchEChequebookSheets(Activity activity, EChequebookSheetsFetchParam param) {}

    @Override
    public void loadChequeBooks(Activity activity) {}

    @Override
    public void confirmOtp(Activity activity, String code, String trackingNumber) {}

    @Override
    public void loadCustomerInfo(Activity activity) {}

    @Override
    public void loadNotifications(Activity activity) {}

    @Override
    public void transferCheque(Activity activity, CaltaBex transfer) {}

    @Override
    public void purchaseWithOption(Activity activity, PurchaseOption option, PurchaseRequest request) {}

    /**
     * Card deletion is not sent by SMS; the call has no effect.
     */
    @Override
    public void deleteCard(Activity activity, String cardNumber) {}

    @Override
    public void requestChequeBook(Activity activity, ChequeBookRequest request) {}

    @Override
    public void accountStatement(Activity activity, AccountQuery query) {
        AccountSmsController.getInstance().sendStatement(activity, query);
    }

    @Override
    public void loadDeposits(Activity activity) {}

    @Override
    public void loanDetails(Activity activity, LoanDetails details) {
        LoanSmsController.getInstance().sendLoanDetails(activity, details);
    }

    @Override
    public void loadChargeHistory(Activity activity) {}

    @Override
    public void updateUserProfile(Activity activity, UserProfile profile) {}

    @Override
    public void verifyUserProfile(Activity activity, UserProfile profile) {}

    @Override
    public void issueCard(Activity activity, CardIssueRequest request) {}

    @Override
    public void depositInquiry(Activity activity, DepositInquiry inquiry) {
        InquirySmsController.getInstance().sendDepositInquiry(activity, inquiry);
    }

    @Override
    public void accountSummary(Activity activity, AccountSummary summary) {}

    @Override
    public void saveNotificationSettings(Activity activity, NotificationSettings settings) {}

    /**
     * There is no OTP request on this channel; it returns without sending.
     */
    @Override
    public void requestOtp(Activity activity, OtpRequest request) {}

    @Override
    public void transferStatus(Activity activity, String trackingCode) {
        TransferSmsController.getInstance().sendTransferStatus(activity, trackingCode);
    }

    @Override
    public void scheduleTransfer(Activity activity, TransferRequest request) {}

    @Override
    public void insuranceInquiry(Activity activity, InsuranceInfo insurance) {}

    @Override
    public void accountInfo(Activity activity, AccountRequest request) {
        AccountSmsController.getInstance().sendAccountInfo(activity, request);
    }

    @Override
    public void financialSmsOtp(Activity activity, FinancialSmsOtpParam param) {}

    @Override
    public void confirmChequeBookRequest(Activity activity, ChequeBookRequest request) {}

    /**
     * There is no session on this channel, so ending one does nothing.
     */
    @Override
    public void endSession() {}

    @Override
    public void confirmChequeSheet(Activity activity, ChequeSheet sheet) {}

    @Override
    public void buyVoucher(Activity activity, VoucherRequest request) {}

    @Override
    public void shebaInquiry(Activity activity, ShebaInquiry inquiry) {
        InquirySmsController.getInstance().sendShebaInquiry(activity, inquiry);
    }

    @Override
    public void chargeList(Activity activity) {
        ChargeSmsController.getInstance().sendChargeList(activity);
    }

    @Override
    public void cardOwnerInquiry(Activity activity, String cardNumber) {}

    @Override
    public void cancelChequeBookRequest(Activity activity, ChequeBookRequest request) {}

    @Override
    public void billPaymentInquiry(Activity activity, BillPayment payment) {
        BillSmsController.getInstance().sendPaymentInquiry(activity, payment);
    }

    @Override
    public void finalizeMidevexChequebook(Activity activity, MidevexChequebookFinalRequest request) {}

    @Override
    public void chequeStatusInquiry(Activity activity, ChequeInquiry inquiry) {}

    /**
     * Blocking has no other-bank gate, unlike balance and statement; every request goes to the
     * controller.
     */
    @Override
    public void blockCard(Activity activity, CardSettings settings) {
        CardSmsController.getInstance().sendBlock(activity, settings);
    }

    @Override
    public void shebaTransfer(Activity activity, TransferRequest request) {
        TransferSmsController.getInstance().sendShebaTransfer(activity, request);
    }

    @Override
    public void standingOrderDetails(Activity activity, StandingOrder order) {}

    @Override
    public void registerCheque(Activity activity, ChequeRegistration registration) {}

    @Override
    public void loadFrequentItems(Activity activity) {}

    /**
     * This applies the same gate as cardBalance, read from the transfer's card number.
     */
    @Override
    public void cardTransfer(Activity activity, CardTransfer transfer) {
        // && binds tighter than ||, so a null transfer or card number is sent on to the
        // controller.
        if (!AppConfig.isBankFlavor() && !AppConfig.isPartnerFlavor() || transfer == null || transfer.getCardNumber() == null || !CardUtils.isOtherBankCard(transfer.getCardNumber())) {
            CardTransferSmsController.getInstance().sendCardTransfer(activity, transfer);
        } else {
            AppEventBus.getInstance().post(new ServiceUnavailableEvent());
        }
    }

    @Override
    public void accountTransactions(Activity activity, AccountQuery query) {
        AccountSmsController.getInstance().sendTransactions(activity, query);
    }

    @Override
    public void loadGiftCards(Activity activity) {}

    @Override
    public void accountInquiry(Activity activity, AccountRequest request) {
        InquirySmsController.getInstance().sendAccountInquiry(activity, request);
    }

    @Override
    public void setDefaultAccount(Activity activity, Account account) {}

    @Override
    public void billReport(Activity activity, BillInquiry inquiry) {}

    @Override
    public void cardDetails(Activity activity, CardDetails details) {}

    @Override
    public void chequeStatus(Activity activity, ChequeStatusRequest request) {}

    @Override
    public void transferReceipt(Activity activity, TransferReceipt receipt) {}

    /**
     * This resets only the account controller.
     */
    @Override
    public void clearAccountRequests() {
        AccountSmsController.getInstance().clear();
    }

    @Override
    public void buyCharge(Activity activity, ChargeRequest request) {
        ChargeSmsController.getInstance().sendCharge(activity, request);
    }

    @Override
    public void resendMidevexChequebookRequest(Activity activity, MidevexChequebookReqResend resend) {}

    @Override
    public void revokeEChequebookRequest(Activity activity, EChequebookReqRevokeParam param) {}

    @Override
    public void loadPendingTransactions(Activity activity) {}

    @Override
    public void deleteStandingOrder(Activity activity, String orderId) {}

    @Override
    public void batchCheckAmount(Activity activity, BatchCheckAmount amount) {}

    @Override
    public void selectChequeBookItem(Activity activity, ChequeBookItem item, boolean confirmed) {}

    @Override
    public void activateUser(Activity activity, String nationalCode, String mobileNumber, String code) {}

    /**
     * Nothing is cancelled here; pending controller state stays until a clear method runs.
     */
    @Override
    public void cancelPendingRequests() {}

    @Override
    public void confirmBatchChequeAmount(Activity activity, BatchChequeAmount amount) {}

    @Override
    public void confirmPurchase(Activity activity, PurchaseRequest request) {}

    @Override
    public void confirmStandingOrder(Activity activity, StandingOrder order) {}

    @Override
    public void updateCustomerInfo(Activity activity, CustomerInfo info) {}

    @Override
    public void confirmFinancialSmsOtp(Activity activity, FinancialSmsOtpParam param) {}

    @Override
    public void openDeposit(Activity activity, DepositRequest request) {}

    /**
     * Username and password are handed to the controller as given, with no checks at this level.
     */
    @Override
    public void login(Activity activity, String username, String password) {
        UserSmsController.getInstance().sendLogin(activity, username, password);
    }

    @Override
    public void confirmCardIssue(Activity activity, CardIssueRequest request) {}

    @Override
    public void loanAccountInquiry(Activity activity, LoanAccountInquiry inquiry) {
        InquirySmsController.getInstance().sendLoanAccountInquiry(activity, inquiry);
    }

    /**
     * Cards are not fetched over SMS; this call has no effect.
     */
    @Override
    public void loadCards(Activity activity) {}

    @Override
    public void loadAccounts(Activity activity) {}

    @Override
    public void lastTransactions(Activity activity, AccountQuery query) {
        AccountSmsController.getInstance().sendLastTransactions(activity, query);
    }

    @Override
    public void accountCheques(Activity activity, AccountQuery query) {
        AccountSmsController.getInstance().sendCheques(activity, query);
    }

    @Override
    public void loadInsurances(Activity activity) {}

    @Override
    public void chequeBookItemDetails(Activity activity, ChequeBookItem item) {}

    @Override
    public void deleteCharge(Activity activity, String chargeId) {}

    /**
     * Batch fund transfer is not offered on this channel and posts no event.
     */
    @Override
    public void batchFundTransfer(Activity activity, List<FundTransfer> list) {}

    @Override
    public void loadTransferHistory(Activity activity) {}

    /**
     * Unlike every other method, the first argument is an e_2 host rather than an Activity, and it
     * is passed on unchanged.
     */
    @Override
    public void confirmTransfer(androidx.fragment.app.e_2 host, TransferConfirmation confirmation) {
        TransferSmsController.getInstance().sendConfirmation(host, confirmation);
    }

    @Override
    public void activateGiftCard(Activity activity, GiftCardRequest request) {}

    @Override
    public void accountList(Activity activity) {
        AccountSmsController.getInstance().sendAccountList(activity);
    }

    @Override
    public void saveUserProfile(Activity activity, UserProfile profile, boolean confirmed) {}

    @Override
    public void loadBills(Activity activity) {}

    @Override
    public void midevexChequebookRequest(Activity activity, MidevexChequebookRequest request) {}

    @Override
    public void userProfile(Activity activity, UserProfile profile) {
        UserSmsController.getInstance().sendProfile(activity, profile);
    }

    @Override
    public void cancelChequeSheet(Activity activity, ChequeSheet sheet, boolean confirmed) {}

    @Override
    public void installmentInfo(Activity activity, InstallmentInfo info) {}

    /**
     * This takes the same path as changeCredential, with the type fixed to PASSWORD.
     */
    @Override
    public void changePassword(Activity activity, String oldValue, String newValue) {
        UserSmsController.getInstance().sendChangeCredential(activity, CredentialType.PASSWORD, oldValue, newValue);
    }

    @Override
    public void selectAccount(Activity activity, int index) {}

    @Override
    public void midevexChequeHolderInquiry(Activity activity, String chequeId) {}

    @Override
    public void billPaymentList(Activity activity, List<BillPayment> list) {}

    /**
     * Own-account transfers have their own controller method, separate from accountTransfer.
     */
    @Override
    public void ownAccountTransfer(Activity activity, TransferRequest request) {
        TransferSmsController.getInstance().sendOwnAccountTransfer(activity, request);
    }

    @Override
    public void loanPaymentInquiry(Activity activity, String loanNumber) {}

    @Override
    public void loadMidevexCheques(Activity activity) {}

    @Override
    public void loadMessages(Activity activity) {}

    @Override
    public void transferMidevexCheque(Activity activity, MidevexCaltaBexRequestParams params) {}

    /**
     * Paya goes to its own controller method, apart from satna and sheba.
     */
    @Override
    public void payaTransfer(Activity activity, TransferRequest request) {
        TransferSmsController.getInstance().sendPayaTransfer(activity, request);
    }

    @Override
    public void accountBalanceDetails(Activity activity, AccountBalance balance) {}

    @Override
    public void chequeBookRequestDetails(Activity activity, ChequeBookRequest request) {}

    /**
     * Satna is sent by its own controller method.
     */
    @Override
    public void satnaTransfer(Activity activity, TransferRequest request) {
        TransferSmsController.getInstance().sendSatnaTransfer(activity, request);
    }

    @Override
    public void depositInfo(Activity activity, DepositInfo info) {}

    @Override
    public void batchIbanTransfer(Activity activity, BatchFundIbanTransferFinalRequestParam param) {}

    @Override
    public void confirmChequeStatus(Activity activity, ChequeStatusRequest request) {}

    @Override
    public void selectTransactionCategory(Activity activity, TransactionCategory category) {}

    @Override
    public void ibanInquiry(Activity activity, IbanInquiry inquiry) {
        InquirySmsController.getInstance().sendIbanInquiry(activity, inquiry);
    }

    @Override
    public void transferToDeposit(Activity activity, TransferRequest request) {
        TransferSmsController.getInstance().sendDepositTransfer(activity, request);
    }

    /**
     * The list is passed as given; a null or empty list is not checked here.
     */
    @Override
    public void updateAccounts(Activity activity, List<Account> list) {
        AccountSmsController.getInstance().sendAccounts(activity, list);
    }

    @Override
    public void loadBranches(Activity activity) {}

    @Override
    public void confirmLoanPayment(Activity activity, LoanPayment payment) {}

    /**
     * Card PIN change does nothing on this channel, while changePassword is sent by SMS.
     */
    @Override
    public void changeCardPin(Activity activity, String oldPin, String newPin) {}

    @Override
    public void deleteFrequentItem(Activity activity, String itemId) {}

    @Override
    public void cancelPurchase(Activity activity, PurchaseRequest request) {}

    @Override
    public void receipt(Activity activity, ReceiptRequest request) {}

    @Override
    public void submitRequest(Activity activity, BaseRequest request) {}

    @Override
    public void standingOrderHistory(Activity activity, StandingOrder order) {}

    /**
     * Unblocking, like blocking, has no other-bank gate.
     */
    @Override
    public void unblockCard(Activity activity, CardSettings settings) {
        CardSmsController.getInstance().sendUnblock(activity, settings);
    }

    @Override
    public void cashEcheque(Activity activity, EValraZoRequestParam param) {}

    @Override
    public void chargeWallet(Activity activity, WalletRequest request) {}

    @Override
    public void deleteUserProfile(Activity activity, UserProfile profile) {}

    @Override
    public void forgotPassword(Activity activity, String username, String nationalCode) {}

    @Override
    public void registerUser(Activity activity, UserProfile profile) {}

    /**
     * The transfer list request has no parameters beyond the activity.
     */
    @Override
    public void transferList(Activity activity) {
        TransferSmsController.getInstance().sendTransferList(activity);
    }

    @Override
    public void payInstallment(Activity activity, LoanInstallment installment) {
        LoanSmsController.getInstance().sendInstallmentPayment(activity, installment);
    }

    @Override
    public void closeAccount(Activity activity, AccountRequest request) {}

    @Override
    public void batchTransfer(Activity activity, BatchFundTransferFinalRequestParam param) {}

    @Override
    public void confirmVoucher(Activity activity, VoucherRequest request) {}

    @Override
    public void batchIbanTransferList(Activity activity, List<IbanTransfer> list) {}

    @Override
    public void loadSettings(Activity activity) {}

    /**
     * The transfer limit goes to the transfer controller unchanged.
     */
    @Override
    public void transferLimit(Activity activity, TransferLimit limit) {
        TransferSmsController.getInstance().sendTransferLimit(activity, limit);
    }

    /**
     * Batch bill payment answers with a ServiceUnavailableEvent, matching batchBillInquiry, rather
     * than staying silent.
     */
    @Override
    public void obsaRix(Activity activity, ObsaRixFinalRequestParams params) {
        AppEventBus.getInstance().post(new ServiceUnavailableEvent());
    }
}
