package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.EditText;

import java.util.Locale;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valvirix.mobilebank.ui.dashboard.DashboardActivity;
import com.valvirix.mobilebank.ui.login.LoginActivity;
import com.valvirix.tosenew.R;

import app.bank.dispatch.BankActions;
import app.events.ErrorEvent2;
import app.events.GoToMainEvent;
import app.messages.AppState;
import app.rest.event.FinancialServicesEventFactory;
import app.ui.DialogUtils;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.ProgressDialog;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

/**
 * Base of the app's screens. It builds the screen with setupViews(), listens to the event bus
 * while in front (errors end the progress dialog and show in a dialog), shows the progress dialog
 * and messages, and sends a screen that needs a signed-in user back to the login screen when
 * there is no session.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Told when the OTP answer (HarimServicesEvent) comes back. */
    public interface Callback {
        void onAction();
    }

    private ProgressDialog progressDialog;
    private Callback callback;

    public abstract void setupViews();

    /** True for the screens that need a signed-in user. */
    protected abstract boolean isSessionActive();

    /**
     * Every screen is in the chosen language, right to left for Persian. The application's locale
     * and messages are applied at start and when the language changes (AppState.applyLocale).
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Configuration config = new Configuration();
        config.setLocale(new Locale(AppState.getLanguage().getLocale()));
        applyOverrideConfiguration(config);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The chosen text size (FontSize's style) on the screen's theme, before its views are made.
        getTheme().applyStyle(AppState.getFontSize().getResource(), true);
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isSessionActive() && !AppState.hasSession()) {
            goToLoginScreen();
            return;
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    private void goToLoginScreen() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Leaves this screen for the one that ChangeLanguageEvent's handler would pick: the dashboard
     * while the customer is signed in (after log-in, the session resumes and the customer's data
     * is asked for again), else the log-in screen. A screen of the signed-in customer (the
     * navigator's log-off) closes the session at the bank first. The screens before it close.
     */
    public void exitApp() {
        if (isSessionActive()) {
            BankActions.clearSession();
        }
        AppState.resetSession();
        Intent intent = new Intent(this, AppState.getFlags().isEnabled() ? DashboardActivity.class : LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public void showDefaultProgress() {
        dismissDialog();
        progressDialog = new ProgressDialog(this, this, R.style.ProgressDialogStyleBase, getString(R.string.progress_please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public boolean isDialogShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void dismissDialog() {
        if (isDialogShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void showMessage(String message) {
        DialogUtils.showInfoDialog(this, "", message);
    }

    public void showMessageRes(int messageResId) {
        showMessage(getString(messageResId));
    }

    public void showErrorMessage(String message) {
        DialogUtils.showErrorDialog(this, message);
    }

    public MessageDialog showCustomDialog(ErrorEvent2 event, MessageDialog.DismissListener listener) {
        return DialogUtils.showErrorFromResult(this, event, listener);
    }

    public void onEventMainThread(ErrorEvent2 event) {
        dismissDialog();
        showErrorMessage(event.getMessage());
    }

    /** AppState.resetAll (settings saved or reset, the application timeout): back to the main screen. */
    public void onEventMainThread(GoToMainEvent event) {
        exitApp();
    }

    public void onEventMainThread(SubscriberExceptionEvent event) {
        dismissDialog();
        showErrorMessage(getString(R.string.error_unexpected));
    }

    /** An SMS brought the confirm code: it goes into the screen's confirm code field. */
    public void onEventMainThread(FinancialServicesEventFactory.SmsPinFillTextEvent event) {
        fillField(R.id.confirm_code, event.getResponse());
    }

    /** An SMS brought the PIN: it goes into the screen's PIN field. */
    public void onEventMainThread(FinancialServicesEventFactory.HamrahBankSmsPinFillTextEvent event) {
        fillField(R.id.payment_account_pin, event.getResponse());
    }

    /** An SMS brought the second password that the Harim OTP asked for: it goes into the screen's card PIN2 field. */
    public void onEventMainThread(FinancialServicesEventFactory.HarimFillTextEvent event) {
        fillField(R.id.card_pin2, event.getResponse());
    }

    /** The Harim OTP request failed: the page stops its countdown (its harimTimer). */
    public void onEventMainThread(FinancialServicesEventFactory.HarimTimerEvent event) {
        endHarimWait();
    }

    /** The SMS form of the OTP answer (HarimServicesEvent). */
    public void onEventMainThread(FinancialServicesEventFactory.HarimServicesSmsEvent event) {
        endHarimWait();
    }

    public void onEventMainThread(FinancialServicesEventFactory.HarimServicesEvent event) {
        endHarimWait();
    }

    /** An SMS brought a code: it goes into the screen's field of that id, if the screen has one. */
    private void fillField(int fieldId, String text) {
        EditText field = findViewById(fieldId);
        if (field != null) {
            field.setText(text);
        }
    }

    /** The Harim OTP request is over: the page is told (it stops its countdown). */
    private void endHarimWait() {
        dismissDialog();
        if (callback != null) {
            callback.onAction();
        }
    }
}
