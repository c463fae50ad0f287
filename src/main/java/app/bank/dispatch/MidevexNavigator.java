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
 * Screen-navigation contract for the cheque and banking flows. Most methods take the Activity to
 * launch from first, then the data the target screen shows.
 */
public interface MidevexNavigator {

    void showBankAccount(Activity activity, BankAccountInfo bankAccountInfo);

    void showPaymentInfo(Activity activity, PaymentInfo paymentInfo);

    void showVouchers(Activity activity);

    void showAccountDetails(Activity activity, Account account);

    void showCustomerProfile(Activity activity, CustomerProfile customerProfile);

    void showStandingOrderInfo(Activity activity, StandingOrder standingOrder);

    void showAccountDetail(Activity activity, AccountDetail accountDetail);

    void showCustomerDetails(Activity activity, CustomerDetails customerDetails);

    void showCardInfo(Activity activity, CardInfo cardInfo);

    void showNorviRa(Activity activity, MidevexNorviRaRequestParams norviRaRequestParams);

    void showAccountNo(Activity activity, String accountNo);

    void showKeyLabelPair(Activity activity, KeyLabelPair keyLabelPair);

    void showCode(Activity activity, String code);

    void showEmpty(Activity activity);

    void showStandingOrderEdit(Activity activity, StandingOrder standingOrder);

    void showExtendedAddress(Activity activity, ExtendedAddress extAddress);

    void showChequeData(Activity context, ChequeData chequeData);

    void showTypedCode(Activity activity, TypedCodeRecord typedCodeRecord);

    /**
     * The description and amount are passed as plain strings next to the authentication type, so
     * callers format them before the call.
     */
    void showAuthentication(Activity context, AuthenticationType2 authenticationType,
                            String description, String amount);

    void showUserFtMaxAmount(Activity context, UserFTMaxAmountParam userFTMaxAmount);

    /**
     * Both counts are passed separately from the type, so callers compute them before navigating.
     */
    void showTransactionType(Activity activity, TransactionType transactionType, int transactionsSize, int rejectSize);

    void showBatchCheque(Activity context, BatchChequeAmount batchChequeAmount);

    void showTitle(Activity activity, String title);

    void showStandingOrderEditor(Activity activity, StandingOrder standingOrder);

    void showAccountInfo(Activity activity, AccountInfo accountInfo);

    void showExtendedValue(Activity activity, ExtendedValue extendedValue);

    void showHelp(Activity activity);

    void showSubject(Activity activity, String subject);

    void showPersonalInfo(Activity activity, PersonalInfo personalInfo);

    void showParameterEntry(Activity activity, ParameterEntry parameterEntry);

    /**
     * The argument order is reversed here: the parameters come first and the Activity second.
     * Callers must not swap them.
     */
    void showCustomerActivation(MidevexCustomerActivationParam activationParam, Activity activity);

    void showMemo(Activity activity, Memo memo);

    void showObsaRix(Activity context, ObsaRixRequestParams requestParams);

    void showTextMessage(Activity activity, String message);

    /**
     * This and the other no-argument methods (clearSession, clearCache, resetState, logout,
     * finishSession) get no Activity. Implementations must work without a screen context.
     */
    void restartApp();

    /**
     * This is the only method here with a checked exception. Callers must handle
     * ResourceMessageException when loading fails.
     */
    void loadAccountDetails(Activity activity, Account account) throws ResourceMessageException;

    void showFavorites(Activity activity);

    void clearSession();

    void showMessageText(Activity activity, String text);

    void showLabeledValue(Activity activity, LabeledValue2 labeledValue);

    void showSearchBox(Activity activity, String hint);

    void showPaymentInfoDetail(Activity context, PaymentInfo paymentInfo);

    void showServerRequest(Activity activity, ServerRequest serverRequest);

    void showBankAccountDetail(Activity activity, BankAccountInfo bankAccountInfo);

    void clearCache();

    void showBillRequest(Activity activity, GiftCardResendInfo billRequest);

    void showChargePurchase(Activity activity, ChargePurchaseData chargePurchaseData);

    /**
     * Despite the parameter name, this receives the full cheque issue request, not a bare journal
     * number.
     */
    void confirmNorviRa(Activity activity, MidevexNorviRaRequestParams journalNo);

    void showFtTypes(Activity activity, FTTypeListParam ftTypeListParam);

    void showAddress(Activity activity, Address address);

    void showKeyLabelValue(Activity activity, KeyLabelPair keyLabelPair);

    void showMemoList(Activity activity, Memo memo);

    void confirmMemo(Activity activity, Memo memo);

    /**
     * This is the same parameter type that ChequeBookInfoListener.requestSheets passes, built per
     * row by ChequeBookSheetsAdapter.
     */
    void showEChequebookSheetsFetch(Activity context, EChequebookSheetsFetchParam eChequebookSheetsFetchParam1);

    void showChangePassword(Activity activity);

    void showPair(Activity activity, String value1, String value2);

    void showProfile(Activity activity);

    void showSettings(Activity activity);

    void showDisconnect(Activity activity, LoginCredentials disconnectRequest);

    /**
     * The transaction record is shown together with its payment info. Both are passed so the
     * screen does not have to look one up from the other.
     */
    void showTransactionRecord(Activity activity, TransactionRecord transactionRecord,
                               PaymentInfo paymentInfo);

    void showNote(Activity activity, String text);

    void showBeneficiary(Activity activity, Beneficiary beneficiary);

    void showCustomerAccountsView(Activity activity, CustomerAccounts customerAccounts);

    void showAbout(Activity activity);

    void showPersonContact(Activity activity, PersonContact personContact);

    void showLogout(Activity activity);

    void showOtp(Activity activity, LoginCredentials2 loginCredentials);

    void showLoginCredentials(Activity context, LoginCredentials2 loginCredentials);

    void showPaymentRecord(Activity activity, PaymentRecord paymentRecord);

    void showGiftCard(Activity activity, GiftCardRequest giftCardRequest);

    void showTransactionSummary(Activity activity, TransactionSummary transactionSummary);

    void showChequeReport(Activity activity, CydaNexReportParams cydaNexReportParams);

    void showSpecialBill(Activity activity, SpecialBillPaymentParams paymentParams);

    void showString(Activity activity, String activeHelp);

    void showKeyLabelSelector(Activity activity, KeyLabelPair keyLabelPair);

    void showUserProfile(Activity activity, UserProfile userProfile);

    void showChequeDataList(Activity context, ChequeData chequeData);

    void showSmsOtp(Activity context, FinancialSmsOtpParam smsOtpParam);

    void showBeneficiaryEdit(Activity activity, Beneficiary beneficiary);

    void resetState();

    void showCustomerProfileEdit(Activity activity, CustomerProfile customerProfile);

    void showAccountSummary(Activity activity, AccountDetails accountDetails);

    void showItemGroup(Activity activity, ItemGroup currentTab);

    void showWelcome(Activity activity);

    void showUrl(Activity context, String intent);

    void showBeneficiaryConfirm(Activity activity, Beneficiary beneficiary);

    void showAccountInfoDetail(Activity context, AccountInfo accountInfo);

    void submitChequebookFinal(Activity context, MidevexChequebookFinalRequest reqDetails);

    void showLoanTransaction(Activity activity, LoanTransaction loanTransaction);

    void showChequeBook(Activity activity, ChequeBookParams chequeBookParams);

    void showKeyLabelDetail(Activity activity, KeyLabelPair keyLabelPair);

    void showStandingOrderList(Activity activity, StandingOrder standingOrder);

    void showTransactionList(Activity activity, AccountTransactionList tx);

    void showDashboard(Activity context);

    void showVirtualCard(Activity activity, VirtualCardInquiryParams cardInquiryParams);

    void showAccountsOverview(Activity activity, CustomerAccounts customerAccounts);

    void showSupport(Activity context);

    void showChequeDetail(Activity context, ChequeData chequeData);

    void showAccountOptions(Activity activity, Account account);

    void showCustomerQuery(Activity activity, CustomerQueryRequest customerQueryRequest);

    void showRejection(Activity activity, RejectionInfo rejectionInfo);

    void showSearchCriteria(Activity activity, SearchCriteria searchCriteria);

    void showStatus(Activity activity, CardIssuanceInfo statusRequest);

    void logout();

    void showProcessResult(Activity activity, ProcessResult processResult);

    void showChequebookResend(Activity activity, MidevexChequebookReqResend chequebookReqResend);

    void showChequebookRevoke(Activity activity, EChequebookReqRevokeParam revokeParam);

    void showHistory(Activity context);

    void showTermsText(Activity activity, String value);

    void showBatchCheckAmount(Activity context, BatchCheckAmount batchCheckAmount);

    /**
     * confirmMode selects between showing the name for confirmation and showing it for other use.
     * Both paths share one entry point.
     */
    void showPersonName(Activity activity, PersonName personName, boolean confirmMode);

    void showTripleField(Activity activity, String value1, String value2, String value3);

    void finishSession();

    void showBatchChequeResult(Activity activity, BatchChequeAmount batchChequeAmount);

    void showPaymentConfirm(Activity context, PaymentInfo paymentInfo);

    void showStandingOrderSummary(Activity context, StandingOrder standingOrder);

    void showSessionRequest(Activity activity, SessionRequest sessionRequest);

    void showSmsOtpConfirm(Activity context, FinancialSmsOtpParam smsOtpParam);

    void showQuavodexSigner(Activity activity, QuavodexSignerRequest quavodexSignerRequest);

    void showStringPair(Activity activity, String visibleText, String label);

    void showPaymentRecordDetail(Activity activity, PaymentRecord paymentRecord);

    void showTransferRequest(Activity context, TransferRequest transferRequest);

    void showSplash(Activity activity);

    void showIntro(Activity context);

    void showAccountsList(Activity activity, CustomerAccounts customerAccounts);

    void showCustomerAccountsList(Activity context, CustomerAccounts customerAccounts);

    void showRegistration(Activity context);

    void showPersonNameEdit(Activity activity, PersonName personName);

    /**
     * Takes the authentication result as raw JSON text, not a parsed model.
     */
    void showAccountAuth(Activity context, String authResultJson);

    void showFundTransfers(Activity activity, List<FundTransfer> fundTransfers);

    void showLogin(Activity context);

    /**
     * This is the only method that takes a FragmentActivity host instead of an Activity.
     */
    void showPersonDetails(FragmentActivity host, PersonDetails personDetails);

    void showTransferData(Activity activity, TransferData transferData);

    void showAccountHelp(Activity context);

    /**
     * clearTask is forwarded so the caller decides whether earlier screens stay on the back stack.
     */
    void showLoginWithFlag(Activity context, LoginCredentials2 loginCredentials, boolean clearTask);

    void showLastScreen(Activity context);

    void showChequebookRequest(Activity activity, MidevexChequebookRequest revokeParam);

    void showLoginForm(Activity activity, LoginCredentials2 loginCredentials);

    /**
     * The boolean flag changes how the profile screen opens. Its meaning belongs to the
     * implementation.
     */
    void showCustomerProfileFlag(Activity context, CustomerProfile customerProfile, boolean flag);

    void showLinkAccount(Activity context, LinkAccountRequest linkAccountRequest);

    void showPairDialog(Activity activity, String value1, String value2);

    void showCount(Activity activity, int tab);

    void showOperationText(Activity context, String message);

    void showAccountInfoList(Activity context, List<AccountInfo> accountInfoList);

    void confirmKeyLabelPair(Activity activity, KeyLabelPair keyLabelPair);

    void showAlert(Activity activity, String message);

    void showReceipt(Activity context);

    void openDashboard(Activity activity);

    void showCaltaBex(Activity activity, MidevexCaltaBexRequestParams caltaBexRequest);

    void showKeyLabelSelection(Activity activity, KeyLabelPair keyLabelPair);

    void showActivationRequest(Activity context, ActivationRequest activationRequest);

    void showBeneficiaryList(Activity activity, Beneficiary beneficiary);

    void showKeyLabelOptions(Activity activity, KeyLabelPair keyLabelPair);

    void showWithdrawalInfo(Activity activity, AtmWithdrawalInfo atmWithdrawalInfo);

    void submitBatchIbanTransfer(Activity context, BatchFundIbanTransferFinalRequestParam requestParams);

    void showSearchResults(Activity activity, SearchCriteria searchCriteria);

    void showServiceType(Activity activity, ServiceType serviceType);

    void showQuavodexRequestViewDetails(Activity context, QuavodexRequestDetails quavodexRequestDetails);

    void showKeyLabelList(Activity activity, KeyLabelPair keyLabelPair);

    /**
     * Receives the accounts already chosen for linking. The list is not a full account listing.
     */
    void showAccountsSelection(Activity activity, List<Account> accountsSelectedForLinking);

    void closeScreen(Activity activity);

    void showTypedCodeDetail(Activity activity, TypedCodeRecord typedCodeRecord);

    void showNamedValue(Activity activity, String name, String value);

    void showInfoText(Activity activity, String text);

    void showPaymentSummary(Activity activity, PaymentInfo paymentInfo);

    void showBankAccountOverview(Activity activity, BankAccount bankAccount);

    void showStandingOrderData(Activity activity, StandingOrderData standingOrderData);

    void showStandingOrderShares(Activity activity,
                                 StandingOrder standingOrder);

    void showChequeBookDetails(Activity activity, ChequeBookParams chequebookFinalRequest);

    void showValraZo(Activity context, EValraZoRequestParam valraZoRequestParam);

    void showLoginRequest(Activity context, LoginRequest loginRequest);

    void showOtpLogin(Activity context, LoginCredentials2 loginCredentials);

    void showDialog(Activity activity, String title, String message);

    void showCredentialsRetry(Activity context, LoginCredentials2 loginCredentials);

    void openHelp(Activity activity);

    void showAddressDetail(Activity activity, Address address);

    void showChequeDataDetail(Activity context, ChequeData chequeData);

    void submitBatchTransfer(Activity context, BatchFundTransferFinalRequestParam refs);

    void showAccountDetailsView(Activity context, AccountDetails accountDetails);

    void showIbanTransfers(Activity activity, List<IbanTransfer> ibanTransfers);

    void showEmptyActivity(Activity context);

    void showChequeRequest(Activity activity, ChequebookRequest chequeRequest);

    void submitBatchBill(Activity context, ObsaRixFinalRequestParams requestParams);
}
