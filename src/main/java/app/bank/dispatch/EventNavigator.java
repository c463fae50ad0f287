/*
 * Routes EventBus events from the app's request flows to a few kinds of effect: opening a screen
 * with the reply attached, saving the reply through AppState's repository, arming SmsOtpHandler
 * for a confirmation code, or resetting the session. One instance, created by getInstance,
 * registers itself with the default bus at priority 1000. Each public onEvent or onEventMainThread
 * method is a subscriber that greenrobot EventBus picks by its parameter type. The private show
 * helpers build an Intent for one activity, add a view selector and the payload under a fixed key,
 * and start it from AppState's context. Repository writes that can fail catch ServiceException and
 * ResourceMessageException and re-post them as CryptoErrorEvent or ErrorEvent, so the failure goes
 * out as a new event and is not thrown back to the poster.
 */
package app.bank.dispatch;

import android.content.Intent;
import android.util.Log;

import app.analytics.SmsOtpHandler;
import app.cheque2.FrequentlyUsedService;
import app.events.CryptoErrorEvent;
import app.events.ErrorEvent;
import app.events.EventMessage;
import app.events.ForgotPasswordEvent;
import app.events.LoginDisabledError;
import app.events.LoginSuccessEvent;
import app.events.NoNetworkEvent;
import app.events.SessionFailureEvent;
import app.events.SessionTimeoutEvent;
import app.messages.AppPreferences;
import app.messages.AppState;
import app.model.Account;
import app.model.AccountDetail;
import app.model.AccountDetails;
import app.model.AccountDetails2;
import app.model.AccountInfo;
import app.model.ElraTix;
import app.model.AtmWithdrawalInfo;
import app.model.Beneficiary;
import app.model.ChargePurchaseData;
import app.model.ContactInfo;
import app.model.CustomerDetails;
import app.model.FilterSet;
import app.model.KeyLabelPair;
import app.model.LabeledCode;
import app.model.LoanSummaryItem;
import app.model.LoginCredentials2;
import app.model.PaymentDetails;
import app.model.PaymentInfo;
import app.model.PaymentRecord;
import app.model.PersonDetails;
import app.model.SpecialBillPaymentParams;
import app.model.TransferDetails;
import app.model.TransferRequest;
import app.model.TransferSource;
import app.model.UserProfile;

import app.rest.event.AccountEventFactory;
import app.rest.event.AccountEventFactory2;
import app.rest.event.AccountEventHandler;
import app.rest.event.BillPaymentEventFactory;
import app.rest.event.BillPaymentEventFactory2;
import app.rest.event.CardEventFactory;
import app.rest.event.ChargeEventFactory;
import app.rest.event.ChequeEventFactory;
import app.rest.event.CurrencyRateEventFactory;
import app.rest.event.FinancialServicesEventFactory;
import app.rest.event.FrequentlyUsedEventFactory;
import app.rest.event.HistoryEventFactory;
import app.rest.event.InsuranceEventHandler;
import app.rest.event.LoanEventHandler;
import app.rest.event.LoginEventHandler;
import app.rest.event.RegistrationEventFactory;
import app.rest.event.TransferEventFactory;
import errors.ServiceException;
import app.service.ServiceLocator;
import app.transfer.ResourceMessageException;
import app.ui.DialogUtils;

import com.valvirix.mobilebank.model.enums.ConfirmCodeType;
import com.valvirix.mobilebank.ui.login.LoginActivity;
import com.valvirix.mobilebank.ui.account.AccountActivity;
import com.valvirix.mobilebank.ui.billpayment.BillPaymentActivity;
import com.valvirix.mobilebank.ui.card.CardActivity;
import com.valvirix.mobilebank.ui.charge.ChargePurchaseActivity;
import com.valvirix.mobilebank.ui.currency.CurrencyRateActivity;
import com.valvirix.mobilebank.ui.dashboard.DashboardActivity;
import com.valvirix.mobilebank.ui.familycard.FamilyCardAmountActivity;
import com.valvirix.mobilebank.ui.iban.AccountIbanActivity;
import com.valvirix.mobilebank.ui.insurance.InsurancePaymentActivity;
import com.valvirix.mobilebank.ui.loan.LoanActivity;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.mobilebank.ui.setting.SettingActivity;
import com.valvirix.mobilebank.ui.specialbillpayment.SpecialBillPaymentActivity;
import com.valvirix.tosenew.R;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * Keeps no per-event state; each handler reads its event, writes to shared stores reached through
 * AppState, ServiceLocator, AppPreferences or BankActions, or starts an activity, and returns.
 */
public class EventNavigator {

    /**
     * Private, so the only instance comes from getInstance. Because registration happens here, no
     * handler below receives anything until getInstance has been called once. In greenrobot
     * EventBus 2, a higher priority is delivered first among subscribers on the same delivery
     * thread, so 1000 puts these handlers ahead of subscribers registered at a lower priority.
     */
    private EventNavigator() {
        EventBus.getDefault().register(this, 1000);
    }

    /**
     * Set once by getInstance and not cleared anywhere in this class, so the constructor's bus
     * registration happens only on the first call.
     */
    private static EventNavigator instance;

    /**
     * The first call creates the object, which also registers it with the bus; later calls return
     * that same object.
     */
    public static EventNavigator getInstance() {

        if (instance == null) {
            instance = new EventNavigator();
        }
        return instance;
    }


    //----------------------- Sms Views -----------------------------//

    private void showInterbankLoanPaymentReceipt(AccountDetails loanData) {
        // Pattern the show helpers follow: AppState.getContext() is the launching context, an
        // extra names the view to open and the payload goes under its own key. Android requires
        // FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that is not an
        // Activity; FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing instance of the
        // target in the task, so the requested view ends up on top.
        Intent intent = new Intent(AppState.getContext(),
                LoanActivity.class);
        // Called for InterbankLoanPaymentStepTwoSmsEvent, so the step-two reply opens this receipt
        // view.
        intent.putExtra("viewToShow", "interbankLoanPaymentReceiptSMS");
        intent.putExtra("loanData", loanData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    private void showInterbankLoanPaymentStepTwo(AccountDetails loanData) {
        Intent intent = new Intent(AppState.getContext(),
                LoanActivity.class);
        // Called for InterbankLoanPaymentStepOneSmsEvent: the step-one reply opens the step-two
        // view, with that reply as its data.
        intent.putExtra("viewToShow", "interbankLoanPaymentStepTwoSMS");
        intent.putExtra("loanData", loanData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    private void showLoanDetailsReceipt(CustomerDetails loanData) {
        Intent intent = new Intent(AppState.getContext(),
                LoanActivity.class);
        intent.putExtra("viewToShow", "loanDetailsReceipt");
        // The loan helpers all use the key "loanData" but with different payload types
        // (AccountDetails, CustomerDetails, UserProfile and a list of LoanSummaryItem), so
        // LoanActivity must read it according to the viewToShow value sent with it.
        intent.putExtra("loanData", loanData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    private void showLoanPaymentReceipt(UserProfile loanData) {
        Intent intent = new Intent(AppState.getContext(),
                LoanActivity.class);
        intent.putExtra("viewToShow", "loanPaymentReceipt");
        intent.putExtra("loanData", loanData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    private void showLoanSummaryReceipt(List<LoanSummaryItem> loanData) {
        Intent intent = new Intent(AppState.getContext(),
                LoanActivity.class);
        intent.putExtra("viewToShow", "loanSummaryReceipt");
        // The cast selects putExtra's Serializable overload, which a List type alone does not
        // match. It fails with ClassCastException only if the runtime list class is not
        // Serializable; a null list passes the cast.
        intent.putExtra("loanData", (Serializable) loanData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    private void showMoneyTransferStep2Receipt(PaymentInfo moneyTransferData) {
        Intent intent = new Intent(AppState.getContext(),
                MoneyTransferActivity.class);
        // MoneyTransferActivity is told which view to open under "showTransferReceiptView", not
        // "viewToShow". The values step1finished and step2finished mark which step's reply is
        // shown.
        intent.putExtra("showTransferReceiptView", "step2finished");
        intent.putExtra("moneyTransferData", moneyTransferData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    private void showMoneyTransferStep1Receipt(PaymentInfo moneyTransferData) {
        Intent intent = new Intent(AppState.getContext(),
                MoneyTransferActivity.class);
        intent.putExtra("showTransferReceiptView", "step1finished");
        intent.putExtra("moneyTransferData", moneyTransferData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    private void showSpecialBillPaymentStep2Receipt(SpecialBillPaymentParams specialBillPaymentData) {
        Intent intent = new Intent(AppState.getContext(),
                SpecialBillPaymentActivity.class);
        // Uses the same step1finished and step2finished values as the bill payment helpers, but
        // sends them to SpecialBillPaymentActivity.
        intent.putExtra("viewToShow", "step2finished");
        intent.putExtra("specialBillPaymentData", specialBillPaymentData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    /**
     * Reached from two events, the SMS reply SpecialBillPaymentStepOneSmsEvent and the REST reply
     * SpecialBillPaymentStepOneEvent, so both must carry a SpecialBillPaymentParams response.
     */
    private void showSpecialBillPaymentStep1Receipt(SpecialBillPaymentParams specialBillPaymentData) {
        Intent intent = new Intent(AppState.getContext(),
                SpecialBillPaymentActivity.class);
        intent.putExtra("viewToShow", "step1finished");
        intent.putExtra("specialBillPaymentData", specialBillPaymentData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    /**
     * Called only from the GetInfoEvent handler, after every save from the info reply has
     * succeeded; it passes null to BankActions.reloadScreen.
     */
    private void clearDashboardCache() {
        BankActions.reloadScreen(null);
    }

    private void refreshConstantsAndSettings() {
        // ChangeLanguageEvent reads this flag to choose DashboardActivity over LoginActivity, so
        // once a login success or disabled-login reply has run this method, a language change
        // opens the dashboard.
        AppState.getFlags().setEnabled(true);

        // Kept as a stored preference rather than in memory, so the update_constants request stays
        // set across restarts until whatever reads it acts on it.
        AppPreferences.putBoolean("update_constants", true);
        ServiceLocator.getSessionKeyStore().reset();
    }

    /**
     * Clears the failed login count before clearing the session. Used only by the
     * LoginDisabledError handler, after refreshConstantsAndSettings.
     */
    private void restartSession() {
        AppPreferences.resetFailedLoginCount(AppState.getContext());
        BankActions.clearSession();
    }

    /**
     * Its ServiceException is what the LoginSuccessEvent handler turns into a CryptoErrorEvent;
     * the method only resumes AppState's repository.
     */
    private void initSecureStore() throws ServiceException {

        AppState.resumeRepository();
    }


    //----------------------- Sms Stage Views -----------------------------//

    private void showAccountBalance(Account accData) {
        // The AccountActivity helpers share the key "accData" for an Account, a list of
        // AccountDetails2, a list of Account and a Beneficiary, so the activity must read it
        // according to viewToShow.
        Intent intent = new Intent(AppState.getContext(),
                AccountActivity.class);
        intent.putExtra("viewToShow", "accBalance");
        intent.putExtra("accData", accData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);

    }

    private void showAccountInvoices(List<AccountDetails2> accData) {
        Intent intent = new Intent(AppState.getContext(),
                AccountActivity.class);
        intent.putExtra("viewToShow", "accInvoice");
        // Same Serializable cast as in the loan summary helper, with the same rule for
        // non-serializable list classes.
        intent.putExtra("accData", (Serializable) accData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    private void showAccountSummaryReceipt(List<Account> accData) {
        Intent intent = new Intent(AppState.getContext(),
                AccountActivity.class);
        intent.putExtra("viewToShow", "accountSummaryReceipt");
        intent.putExtra("accData", (Serializable) accData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    private void showCardAttachedAccounts(FilterSet cardData) {
        Intent intent = new Intent(AppState.getContext(),
                CardActivity.class);
        // The CardActivity helpers and the ElraTix handler all use the key "cardData", with
        // payloads ranging from a FilterSet to lists of TransferSource or ElraTix, so viewToShow
        // decides how it is read.
        intent.putExtra("viewToShow", "cardAttachedAccountList");
        intent.putExtra("cardData", cardData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    private void showAtmWithdrawalReceipt(AtmWithdrawalInfo cardData) {
        Intent intent = new Intent(AppState.getContext(),
                CardActivity.class);
        intent.putExtra("viewToShow", "atmWithdrawalReceipt");
        intent.putExtra("cardData", cardData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    private void showBillPaymentStep2Receipt(PaymentRecord billPaymentData) {
        Intent intent = new Intent(AppState.getContext(),
                BillPaymentActivity.class);
        // Reached after BillPaymentStepTwoSmsEvent has tried to store the bill reference, whether
        // or not that store succeeded.
        intent.putExtra("viewToShow", "step2finished");
        intent.putExtra("billPaymentData", billPaymentData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);

    }

    private void showBillPaymentStep1Receipt(PaymentRecord billPaymentData) {
        Intent intent = new Intent(AppState.getContext(),
                BillPaymentActivity.class);
        // Called for BillPaymentStepOneSmsEvent with that reply's PaymentRecord, unchanged.
        intent.putExtra("viewToShow", "step1finished");
        intent.putExtra("billPaymentData", billPaymentData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    private void showCardBalance(ContactInfo cardData) {
        Intent intent = new Intent(AppState.getContext(),
                CardActivity.class);
        intent.putExtra("viewToShow", "cardBalance");
        intent.putExtra("cardData", cardData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    private void showCardBlock(KeyLabelPair cardData) {
        Intent intent = new Intent(AppState.getContext(),
                CardActivity.class);
        intent.putExtra("viewToShow", "cardBlock");
        intent.putExtra("cardData", cardData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    private void showGardaRa(PaymentDetails cardData) {
        Intent intent = new Intent(AppState.getContext(),
                CardActivity.class);
        intent.putExtra("viewToShow", "gardaRa");
        intent.putExtra("cardData", cardData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    private void showCardList(List<TransferSource> cardData) {
        Intent intent = new Intent(AppState.getContext(),
                CardActivity.class);
        intent.putExtra("viewToShow", "cardList");
        // Same cast rule as the other list payloads: a null list passes, a non-serializable list
        // class throws ClassCastException.
        intent.putExtra("cardData", (Serializable) cardData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }


    private void showChangePinSms(Beneficiary accData) {
        Intent intent = new Intent(AppState.getContext(),
                AccountActivity.class);
        intent.putExtra("viewToShow", "changePinSMS");
        intent.putExtra("accData", accData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    /**
     * For SMS replies that need no payload: only the view name is sent, so SettingActivity
     * receives no reply data through this intent.
     */
    private void openSettingView(String viewToShow) {
        Intent intent = new Intent(AppState.getContext(),
                SettingActivity.class);
        intent.putExtra("viewToShow", viewToShow);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    private void showChargePurchaseReceipt(ChargePurchaseData chargePurchaseData) {
        Intent intent = new Intent(AppState.getContext(), ChargePurchaseActivity.class);
        // ChargePurchaseActivity is signalled with a boolean extra rather than a viewToShow
        // string; both the charge purchase and the top-up SMS replies open this receipt.
        intent.putExtra("showChargePurchaseReceiptView", true);
        intent.putExtra("chargePurchaseData", chargePurchaseData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    private void showCurrencyReceipt(AccountDetail curData) {
        Intent intent = new Intent(AppState.getContext(),
                CurrencyRateActivity.class);
        intent.putExtra("viewToShow", "currencyReceipt");
        intent.putExtra("curData", curData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);

    }

    /**
     * Sends no payload, so the receipt view gets nothing from the DisableFinancialServicesSmsEvent
     * that triggers it.
     */
    private void showDisableFinancialServicesReceipt() {

        Intent intent = new Intent(AppState.getContext(),
                SettingActivity.class);
        intent.putExtra("viewToShow", "disableFinancialServicesReceipt");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);

    }

    private void showFamilyCardSms(PersonDetails familyData) {
        Intent intent = new Intent(AppState.getContext(),
                FamilyCardAmountActivity.class);
        intent.putExtra("viewToShow", "familyCardSms");
        intent.putExtra("familyData", familyData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    private void showAccountIbanSms(LabeledCode accIbanData) {
        Intent intent = new Intent(AppState.getContext(),
                AccountIbanActivity.class);
        intent.putExtra("viewToShow", "getAccountIbanSMS");
        intent.putExtra("accIbanData", accIbanData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    /**
     * Builds the same intent as showAccountIbanSms, with the same view name and key. It is the
     * helper reached from GetCardIbanSmsEvent, so a card IBAN reply is shown by
     * AccountIbanActivity as an account IBAN is.
     */
    private void showAccountIbanSmsSecondary(LabeledCode accIbanData) {
        Intent intent = new Intent(AppState.getContext(),
                AccountIbanActivity.class);
        intent.putExtra("viewToShow", "getAccountIbanSMS");
        intent.putExtra("accIbanData", accIbanData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    private void showInsurancePaymentReceipt(TransferRequest insurancePaymentData) {
        Intent intent = new Intent(AppState.getContext(),
                InsurancePaymentActivity.class);
        intent.putExtra("viewToShow", "insurancePaymentReceipt");
        intent.putExtra("insurancePaymentData", insurancePaymentData);
        // Always false here, because this helper is only reached from the InsurancePaymentSmsEvent
        // reply.
        intent.putExtra("isFromHistory", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    /**
     * Sends only a view name. InsuranceListSmsEvent calls it after saveLimitsAll returns, so the
     * saved list is already stored when the activity starts.
     */
    private void showInsurancePaymentStart() {
        Intent intent = new Intent(AppState.getContext(),
                InsurancePaymentActivity.class);
        intent.putExtra("viewToShow", "insurancePayment");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    @Override
    protected void finalize() {
        // Removes this object from the default bus when it is finalized; any Throwable from
        // Object.finalize is printed, not rethrown.
        EventBus.getDefault().unregister(this);
        try {
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * System level event handling methods
     **/


    public void onEvent(EventMessage event) {
        // EventMessage, SessionFailureEvent, SessionTimeoutEvent and ForgotPasswordEvent all lead
        // to the same AppState.resetSession call and read nothing from the event.
        AppState.resetSession();
    }

    public void onEvent(LoginSuccessEvent event) {
        try {
            // Order matters: flags, preference and key store come first, then the secure store. If
            // the first part throws, the repository is not resumed.
            refreshConstantsAndSettings();

            initSecureStore();

        } catch (ServiceException serviceException) {
            // A ServiceException is logged under the tag CryptoException, printed, and re-posted
            // as a CryptoErrorEvent that carries only its message, not the exception object. Later
            // handlers repeat this same pattern.
            Log.e("CryptoException", serviceException.getMessage(), serviceException);
            serviceException.printStackTrace();
            EventBus.getDefault().post(
                    new CryptoErrorEvent(serviceException.getMessage()));
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            // A ResourceMessageException is wrapped whole in an ErrorEvent and posted, so neither
            // kind of failure propagates back to whoever posted LoginSuccessEvent.
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    public void onEvent(SessionFailureEvent event) {
        AppState.resetSession();
    }

    public void onEvent(SessionTimeoutEvent event) {
        AppState.resetSession();
    }

    public void onEvent(LoginDisabledError event) {

        try {

            refreshConstantsAndSettings();
            // Runs only if refreshConstantsAndSettings returned normally; a
            // ResourceMessageException from either step becomes an ErrorEvent, and the session is
            // then not cleared.
            restartSession();


        } catch (ResourceMessageException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    public void onEvent(NoNetworkEvent event) {

    }

    public void onEvent(ForgotPasswordEvent event) {
        AppState.resetSession();
    }


    /** Account Event Receivers **/

    public void onEvent(AccountEventFactory.AccountBalanceEvent event) {
        // Has no try block, so any exception from updateAccount is left to EventBus's own handling
        // of subscriber exceptions.
        AppState.getRepository().updateAccount(event.getResponse());
    }

    public void onEvent(AccountEventFactory.AccountBalanceSmsEvent event) {
        // The balance, IBAN, invoice and PIN SMS replies each go straight to a show helper; none
        // of them is saved to the repository.
        showAccountBalance(event.getResponse());
    }

    public void onEvent(AccountEventFactory.AccountIbanSmsEvent event) {
        showAccountIbanSms(event.getResponse());
    }

    public void onEvent(AccountEventFactory.DorbeLorSmsEvent event) {
        showAccountInvoices(event.getResponse());
    }

    public void onEvent(AccountEventFactory.AccountPinSmsEvent event) {
        showChangePinSms(event.getResponse());
    }

    public void onEvent(AccountEventFactory.AccountsSummaryEvent event) {
        try {
            // The whole summary reply is saved in one call; a failure is reported through the same
            // two error events as in the LoginSuccessEvent handler.
            AppState.getRepository().saveAll(event.getResponse());

        } catch (ServiceException serviceException) {
            Log.e("CryptoException", serviceException.getMessage(), serviceException);
            serviceException.printStackTrace();
            EventBus.getDefault().post(
                    new CryptoErrorEvent(serviceException.getMessage()));
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }


    /**
     * Account Sms Receivers
     **/

    public void onEvent(AccountEventFactory.AccountsSummarySmsEvent event) {
        showAccountSummaryReceipt(event.getResponse());
    }

    /**
     * Bill Payment Receivers
     **/

    public void onEvent(BillPaymentEventFactory.BillPaymentStepOneSmsEvent event) {
        showBillPaymentStep1Receipt(event.getResponse());
    }

    public void onEvent(BillPaymentEventFactory.BillPaymentStepTwoSmsEvent event) {

        try {
            // The store write has its own try block, so the receipt below is shown even when
            // adding the reference fails and an ErrorEvent is posted. getReference is called on
            // the response directly, so the response must not be null.
            ServiceLocator.getBillStore().add(event.getResponse().getReference());
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e));
        }

        showBillPaymentStep2Receipt(event.getResponse());
    }

    public void onEvent(BillPaymentEventFactory.SpecialBillPaymentStepOneSmsEvent event) {
        showSpecialBillPaymentStep1Receipt(event.getResponse());
    }

    public void onEvent(BillPaymentEventFactory.SpecialBillPaymentStepTwoSmsEvent event) {
        showSpecialBillPaymentStep2Receipt(event.getResponse());
    }

    /** The bank's answer over REST to the special bill's enquiry, shown as its answer by SMS is. */
    public void onEvent(BillPaymentEventFactory2.SpecialBillPaymentStepOneEvent event) {
        showSpecialBillPaymentStep1Receipt(event.getResponse());
    }

    /**
     * Card Receivers
     **/

    public void onEvent(CardEventFactory.GetCardIbanSmsEvent event) {
        // Card IBAN replies reuse the account IBAN screen through showAccountIbanSmsSecondary.
        showAccountIbanSmsSecondary(event.getResponse());
    }

    public void onEvent(CardEventFactory.AtmResendCodeSmsEvent event) {
        // Confirms the resend with a long toast (the tapped row hid its resend control), and then
        // reopens CardActivity. That intent carries no extras and only the new-task flag.
        String msg = AppState.getContext().getString(R.string.ticketlist_resend_code_done);
        DialogUtils.showLongToast(msg);
        Intent intent = new Intent(AppState.getContext(), CardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppState.getContext().startActivity(intent);
    }

    public void onEvent(CardEventFactory.GiftCardInquiryStepOneEvent event) {
        // Only picks the confirm-code type on SmsOtpHandler; the event is not read and the
        // returned handler is dropped. The financial-services SMS code, loan standing order, money
        // transfer, standing order and login name step-one events do the same with
        // SMS_PIN_FILL_TEXT.
        SmsOtpHandler.withAction(ConfirmCodeType.SMS_PIN_FILL_TEXT);
    }

    public void onEvent(CardEventFactory.AtmWithdrawalSmsEvent event) {
        showAtmWithdrawalReceipt(event.getResponse());
    }

    public void onEvent(CardEventFactory.ElraTixListSmsEvent event) {
        List<ElraTix> listDetails = event.getResponse();
        Intent intent = new Intent(AppState.getContext(), CardActivity.class);
        intent.putExtra("viewToShow", "elraTixListSms");
        // Built inline with the same flags, key and Serializable cast that showCardList uses for
        // its list.
        intent.putExtra("cardData", (Serializable) listDetails);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.getContext().startActivity(intent);
    }

    public void onEvent(CardEventFactory.CardAttachedAccountsSmsEvent event) {
        showCardAttachedAccounts(event.getResponse());
    }

    public void onEvent(CardEventFactory.CardBalanceSmsEvent event) {
        showCardBalance(event.getResponse());
    }

    public void onEvent(CardEventFactory.CardBlockSmsEvent event) {
        showCardBlock(event.getResponse());
    }

    public void onEvent(CardEventFactory.GardaRaSmsEvent event) {
        showGardaRa(event.getResponse());
    }

    public void onEvent(CardEventFactory.CardsSummaryEvent event) {
        try {
            // setSourcesAndSave and attachCards receive the same card list, and both run before
            // the favorites are read back.
            AppState.getRepository().setSourcesAndSave(event.getResponse());
            AppState.getRepository().attachCards(event.getResponse());
            // size() is called on this result directly, so loadFavoritesFromServer must return a
            // list, possibly empty, but not null.
            List<AccountInfo> accountInfoList = AppState.getRepository().loadFavoritesFromServer();
            // A non-empty list triggers a list request with a null first argument. An empty list
            // asks the bank for its entries and clears the cache instead. If either save throws,
            // neither branch runs.
            if (accountInfoList.size() > 0) {
                BankActions.syncFrequentlyUsed(null, accountInfoList);
            } else {
                FrequentlyUsedService.getInstance().getItems();
                BankActions.clearCache();
            }
        } catch (ServiceException serviceException) {
            Log.e("CryptoException", serviceException.getMessage(), serviceException);
            serviceException.printStackTrace();
            EventBus.getDefault().post(
                    new CryptoErrorEvent(serviceException.getMessage()));
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    public void onEvent(CardEventFactory.CardsSummarySmsEvent event) {
        showCardList(event.getResponse());
    }

    public void onEvent(CardEventFactory.ChangeCardSettingSmsEvent event) {
        // Sends only the view name; the reply's contents are not passed to SettingActivity.
        openSettingView("changeCardSettingSms");
    }

    public void onEvent(CardEventFactory.FamilyCardAmountSmsEvent event) {
        showFamilyCardSms(event.getResponse());
    }


    /**
     * Charge Receivers
     **/

    public void onEvent(ChargeEventFactory.ChargeAmountsEvent event) {

        try {
            // Only ResourceMessageException is caught here; setMode has no ServiceException
            // branch.
            AppState.getRepository().setMode(event.getResponse());
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    public void onEvent(ChargeEventFactory.ChargePurchaseSmsEvent event) {
        showChargePurchaseReceipt(event.getResponse());
    }

    public void onEvent(ChargeEventFactory.TopUpChargeSmsEvent event) {
        // Shares the purchase receipt with ChargePurchaseSmsEvent, so the top-up reply has to be a
        // ChargePurchaseData as well.
        showChargePurchaseReceipt(event.getResponse());
    }

    /**
     * ChequeBook Receivers
     **/

    public void onEvent(ChequeEventFactory.ChequeBookListEvent event) {
        // The cheque book list reply replaces the stored routes through replaceRoutes; there is no
        // try block.
        AppState.getRepository().replaceRoutes(event.getResponse());
    }

    public void onEvent(ChequeEventFactory.ChequeListEvent event) {
        // A cheque list reply is passed to updateRoute together with its request, unlike the book
        // list, which goes to replaceRoutes alone.
        AppState.getRepository().updateRoute(event.getRequest(), event.getResponse());
    }

    /**
     * Currency Sms Receivers
     **/

    public void onEvent(CurrencyRateEventFactory.GetCurrencyRateSmsEvent event) {
        showCurrencyReceipt(event.getResponse());
    }

    /**
     * FrequentlyUsed Receivers
     **/

    public void onEvent(FrequentlyUsedEventFactory.AddFrequentlyUsedItemEvent event) {
        try {
            // Adds the item as returned in the bank's response, not the item as it was requested.
            AppState.getRepository().addFavorite(event.getResponse());
        } catch (ServiceException serviceException) {
            Log.e("CryptoException", serviceException.getMessage(), serviceException);
            serviceException.printStackTrace();
            EventBus.getDefault().post(
                    new CryptoErrorEvent(serviceException.getMessage()));
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    public void onEvent(FrequentlyUsedEventFactory.GetFrequentlyUsedItemsEvent event) {
        try {
            // The full list in the reply is saved through saveFavorites; the two failure kinds are
            // reported as in the other favorite handlers.
            AppState.getRepository().saveFavorites(event.getResponse());
        } catch (ServiceException serviceException) {
            Log.e("CryptoException", serviceException.getMessage(), serviceException);
            serviceException.printStackTrace();
            EventBus.getDefault().post(
                    new CryptoErrorEvent(serviceException.getMessage()));
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    public void onEvent(FrequentlyUsedEventFactory.RemoveFrequentlyUsedItemEvent event) {
        try {
            // Removal, like update below, works from the request the app sent rather than from the
            // response.
            AppState.getRepository().removeFavorite(event.getRequest());
        } catch (ServiceException serviceException) {
            Log.e("CryptoException", serviceException.getMessage(), serviceException);
            serviceException.printStackTrace();
            EventBus.getDefault().post(
                    new CryptoErrorEvent(serviceException.getMessage()));
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    public void onEvent(FrequentlyUsedEventFactory.SyncOfflineFrequentlyUsedItemListEvent event) {
        try {
            AppState.getRepository().syncOfflineFrequentlyUsedItems();
            // The cache is cleared only if the offline sync returned normally; a
            // ResourceMessageException skips the clear and posts an ErrorEvent.
            BankActions.clearCache();
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    public void onEvent(FrequentlyUsedEventFactory.UpdateFrequentlyUsedItemEvent event) {
        try {
            AppState.getRepository().updateFavoriteById(event.getRequest());
        } catch (ServiceException serviceException) {
            Log.e("CryptoException", serviceException.getMessage(), serviceException);
            serviceException.printStackTrace();
            EventBus.getDefault().post(
                    new CryptoErrorEvent(serviceException.getMessage()));
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    /**
     * DisableFinancialServices Receivers
     **/

    public void onEvent(FinancialServicesEventFactory.DisableFinancialServicesSmsEvent event) {
        showDisableFinancialServicesReceipt();
    }

    public void onEvent(FinancialServicesEventFactory.SentSmsCodeEvent event) {
        SmsOtpHandler.withAction(ConfirmCodeType.SMS_PIN_FILL_TEXT);
    }

    /**
     * History Receivers
     **/

    public void onEvent(HistoryEventFactory.GetHistoryEvent event) {
        // A history reply is added to the cache with no try block, while the pager reply below
        // goes through saveCacheAll, which can throw ServiceException.
        AppState.getRepository().addCacheItems(event.getResponse());
    }

    public void onEvent(HistoryEventFactory.GetPagerHistoryEvent event) {
        try {
            AppState.getRepository().saveCacheAll(event.getResponse());
        } catch (ServiceException serviceException) {
            Log.e("CryptoException", serviceException.getMessage(), serviceException);
            serviceException.printStackTrace();
            EventBus.getDefault().post(
                    new CryptoErrorEvent(serviceException.getMessage()));
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    /**
     * AccountEventHandler Events Receivers
     **/

    public void onEvent(AccountEventHandler.ChangeEmailEvent event) {
        try {
            // Uses the request of the email change; only ResourceMessageException is caught.
            AppState.getRepository().removeAccountKey(event.getRequest());
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    public void onEvent(AccountEventHandler.ChangeLanguageEvent event) {
        // The language is set from the request's getCustomerType value before any activity starts,
        // so the screen opened below starts with it already in place.
        AppState.setLanguage(event.getRequest().getCustomerType());

        Intent intent;

        // This is the flag refreshConstantsAndSettings turns on: when it is set the dashboard
        // opens, otherwise the login screen.
        if (AppState.getFlags().isEnabled()) {
            intent = new Intent(AppState.getContext(), DashboardActivity.class);
        } else {
            intent = new Intent(AppState.getContext(), LoginActivity.class);
        }
        // NEW_TASK with CLEAR_TASK finishes every activity in the task before the chosen one
        // starts, so no screen built before the language change stays on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppState.getContext().startActivity(intent);
    }

    public void onEvent(AccountEventHandler.ChangeMobileNumberStepOneEvent event) {
        // Step one of a mobile number change only selects the CHANGE_MOBILE_NUMBER confirm type;
        // step two below updates the repository.
        SmsOtpHandler.withAction(ConfirmCodeType.CHANGE_MOBILE_NUMBER);
    }

    public void onEvent(AccountEventHandler.ChangeMobileNumberStepTwoEvent event) {
        try {
            // Works from the request of the step-two call and reports failures through
            // CryptoErrorEvent or ErrorEvent.
            AppState.getRepository().clearSelection(event.getRequest());
        } catch (ServiceException serviceException) {
            Log.e("CryptoException", serviceException.getMessage(), serviceException);
            serviceException.printStackTrace();
            EventBus.getDefault().post(new CryptoErrorEvent(serviceException.getMessage()));
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    public void onEvent(AccountEventHandler.ChangeAccountSettingEvent event) {
        try {
            // Saves the response through setAccounts, the same method the info reply and the
            // mobile transfer permission handler use.
            AppState.getRepository().setAccounts(event.getResponse());
        } catch (ServiceException serviceException) {
            Log.e("CryptoException", serviceException.getMessage(), serviceException);
            serviceException.printStackTrace();
            EventBus.getDefault().post(new CryptoErrorEvent(serviceException.getMessage()));
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    public void onEvent(AccountEventHandler.ChangeAccountSettingSmsEvent event) {
        openSettingView("changeUserAccSetting");
    }

    public void onEvent(AccountEventHandler.GetInfoEvent event) {
        try {
            // The user's settings and accounts, then the primary account as the default. The info
            // reply carries no API key, cards or push token.
            AppState.getRepository().setAccounts(event.getResponse().getAccount());
            // Reads the nested accounts from the same account object as the line above, so
            // getAccount() must be non-null for both calls.
            AppState.getRepository().saveAccountsNested(event.getResponse().getAccount().getAccounts());
            AppState.getRepository().setDescriptions(event.getResponse().getTransferDescriptions());
            AppState.getRepository().setPrimaryDescriptions(event.getResponse().getScheduledTransfers());
            AppState.getRepository().setOther(event.getResponse().getRecentTransfers());
            // The latest client version and its link are taken together from the same response;
            // the session timeout comes as whole minutes.
            AppState.setAppVersion(event.getResponse().getIban(), event.getResponse().getTransferId());
            AppState.setSessionTimeoutMinutes(event.getResponse().getCurrency());

            // Reached only if every save above succeeded; any exception skips the reload.
            clearDashboardCache();
        } catch (ServiceException serviceException) {
            Log.e("CryptoException", serviceException.getMessage(), serviceException);
            serviceException.printStackTrace();
            EventBus.getDefault().post(
                    new CryptoErrorEvent(serviceException.getMessage()));
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    public void onEvent(AccountEventHandler.MobileTransferPermissionEvent event) {
        try {
            // Unlike the account setting handler, this passes the request, not the response, to
            // setAccounts.
            AppState.getRepository().setAccounts(event.getRequest());
        } catch (ServiceException serviceException) {
            Log.e("CryptoException", serviceException.getMessage(), serviceException);
            serviceException.printStackTrace();
            EventBus.getDefault().post(new CryptoErrorEvent(serviceException.getMessage()));
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    /**
     * The onEventMainThread name makes EventBus deliver this event on the Android main thread; the
     * onEvent handlers run on whatever thread posted their event.
     */
    public void onEventMainThread(AccountEventHandler.MobileTransferPermissionSmsEvent event) {
        openSettingView("mobilePermitSetting");
    }

    /**
     * Insurance Receivers
     **/

    public void onEvent(InsuranceEventHandler.InsuranceListEvent event) {
        try {
            // Both the plain insurance list reply and its SMS variant are saved through
            // saveLimitsAll.
            AppState.getRepository().saveLimitsAll(event.getResponse());
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    public void onEvent(InsuranceEventHandler.InsuranceListSmsEvent event) {
        try {
            AppState.getRepository().saveLimitsAll(event.getResponse());
            // Runs only if saveLimitsAll returned normally; on a ResourceMessageException the
            // start view is not opened and an ErrorEvent is posted.
            showInsurancePaymentStart();
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    public void onEvent(InsuranceEventHandler.InsurancePaymentSmsEvent event) {
        showInsurancePaymentReceipt(event.getResponse());
    }

    /**
     * Loan Receivers
     **/

    public void onEvent(LoanEventHandler.InterbankLoanPaymentStepOneSmsEvent event) {
        showInterbankLoanPaymentStepTwo(event.getResponse());
    }

    public void onEvent(LoanEventHandler.InterbankLoanPaymentStepTwoSmsEvent event) {
        showInterbankLoanPaymentReceipt(event.getResponse());
    }

    public void onEvent(LoanEventHandler.LoanDetailsSmsEvent event) {
        // The loan details and loan payment SMS replies each go straight to their own LoanActivity
        // view, with no repository write.
        showLoanDetailsReceipt(event.getResponse());
    }

    public void onEvent(LoanEventHandler.LoanPaymentSmsEvent event) {
        showLoanPaymentReceipt(event.getResponse());
    }

    public void onEvent(LoanEventHandler.LoanStandingOrderStepOneEvent event) {
        SmsOtpHandler.withAction(ConfirmCodeType.SMS_PIN_FILL_TEXT);
    }

    public void onEvent(LoanEventHandler.LoanSummaryEvent event) {
        try {
            // The loan summary reply is saved through saveRecipientsAll, and both failure kinds
            // are reported as events.
            AppState.getRepository().saveRecipientsAll(event.getResponse());
        } catch (ServiceException serviceException) {
            Log.e("CryptoException", serviceException.getMessage(), serviceException);
            serviceException.printStackTrace();
            EventBus.getDefault().post(
                    new CryptoErrorEvent(serviceException.getMessage()));
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new ErrorEvent(e));
        }
    }

    public void onEvent(LoanEventHandler.LoanSummarySmsEvent event) {
        showLoanSummaryReceipt(event.getResponse());
    }

    /**
     * Login Receivers
     **/

    public void onEvent(LoginEventHandler.LoginStepOneEvent event) {
        // withAction returns the handler; it is kept here so the login password can be attached as
        // its OTP session.
        SmsOtpHandler otpInstance = SmsOtpHandler.withAction(ConfirmCodeType.LOGIN_CONFIRM);
        LoginCredentials2 otpSession = new LoginCredentials2();
        String otpPass = event.getRequest().getPass();
        // The password is copied into a char array: "abc" becomes {'a','b','c'}, and a null
        // password becomes an array of length 0 instead of a null field.
        otpSession.setPassword(otpPass != null ? otpPass.toCharArray() : new char[0]);
        // Only the password is set on this new credentials object; every other field of
        // LoginCredentials2 keeps its initial value.
        otpInstance.setOtpSession(otpSession);
    }

    /**
     * Transfer Receivers
     **/

    public void onEvent(TransferEventFactory.BatchFundTransferAccountFirstEvent event) {
        // Plain and IBAN batch transfers select separate confirm types and read nothing from the
        // event.
        SmsOtpHandler.withAction(ConfirmCodeType.BATCH_TRANSFER_PASS);
    }

    public void onEvent(TransferEventFactory.BatchIbanFundTransferAccountFirstEvent event) {
        SmsOtpHandler.withAction(ConfirmCodeType.BATCH_IBAN_TRANSFER_PASS);
    }

    public void onEvent(TransferEventFactory.MoneyTransferStepOneEvent event) {
        SmsOtpHandler.withAction(ConfirmCodeType.SMS_PIN_FILL_TEXT);
    }

    public void onEvent(TransferEventFactory.MoneyTransferStepOneSmsEvent event) {
        showMoneyTransferStep1Receipt(event.getResponse());
    }

    public void onEvent(TransferEventFactory.MoneyTransferStepTwoSmsEvent event) {
        showMoneyTransferStep2Receipt(event.getResponse());
    }

    public void onEvent(TransferEventFactory.StandingOrderRegistrationStepOneEvent event) {
        SmsOtpHandler.withAction(ConfirmCodeType.SMS_PIN_FILL_TEXT);
    }

    public void onEvent(TransferEventFactory.StandingOrderListEvent event) {
        // getStandingOrders is called on the response directly, so the reply must be non-null; no
        // try block surrounds this save.
        AppState.getRepository().saveStandingOrders(event.getResponse().getStandingOrders());
    }


    /**
     * Login Name And Forgotten Password Receivers
     **/
    public void onEvent(AccountEventFactory2.ChangeLoginNameStepOneEvent event) {
        SmsOtpHandler.withAction(ConfirmCodeType.SMS_PIN_FILL_TEXT);
    }

    public void onEvent(AccountEventFactory2.ForgetUserNamePasswordStepOneEvent event) {
        // Forgotten user name or password uses its own FORGET_USER_PASS type, not
        // SMS_PIN_FILL_TEXT.
        SmsOtpHandler.withAction(ConfirmCodeType.FORGET_USER_PASS);
    }


    /**
     * Registration Receivers
     **/

    public void onEvent(RegistrationEventFactory.LoginRegisterEvent event) {
        // Unlike LoginStepOneEvent, which builds a new credentials object holding only the
        // password, registration passes its request object itself as the OTP session.
        SmsOtpHandler.withAction(ConfirmCodeType.LOGIN_CONFIRM).setOtpSession(event.getRequest());
    }

    public void onEvent(RegistrationEventFactory.RegisterEvent event) {
        // Uses REGISTER_CONFIRM in place of LOGIN_CONFIRM; the request again becomes the OTP
        // session directly.
        SmsOtpHandler.withAction(ConfirmCodeType.REGISTER_CONFIRM).setOtpSession(event.getRequest());
    }
}
