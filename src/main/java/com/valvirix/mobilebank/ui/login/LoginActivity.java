/*
 * Drives the login screen. It shows the username and password fragment at start, swaps in the
 * confirm-code fragment when the first login step answers, and closes the activity after the final
 * step saves the session. Results arrive through onEventMainThread handlers, most of which dismiss
 * the progress dialog first. Two listener fields link the activity to its fragments: loginListener
 * gets retries on silent errors, and captchaListener gets captcha images. On every post-resume
 * outside SMS mode, a background task compares the configured date with now and may show a
 * blocking dialog.
 */
package com.valvirix.mobilebank.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.analytics.SmsOtpHandler;

import de.greenrobot.event.EventBus;

import app.events.ErrorEvent2;
import app.event.InvalidCharacterEvent;
import event.LogoutEvent;
import app.events.LoginSuccessEvent;
import app.event.SilentErrorEvent;

import app.messages.AppPreferences;
import app.messages.AppState;

import app.model.LoginCredentials2;

import app.rest.event.AccountEventFactory2;
import app.rest.event.AccountEventHandler;
import app.rest.event.CardEventFactory;
import app.rest.event.FinancialServicesEventFactory;
import app.rest.event.LoginEventHandler;
import app.rest.event.RegistrationEventFactory;

import app.transfer.ResourceMessageException;

import app.errors.InvalidCharacterException;

import app.ui.DialogUtils;

import app.ui.dialog.ErrorDialog;
import app.ui.dialog.NewsDialog;

import app.ui2.ToolbarActivity;

import android.os.AsyncTask;

import com.valvirix.mobilebank.model.enums.ConfirmCodeType;
import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.ui.login.register.RegisterActivity;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.model.LinkCollection;

import app.config.AppConfig;

import app.sms.AccountSmsController;

import app.jalali.DateFormatter;

public class LoginActivity extends ToolbarActivity {

	public interface CaptchaImageListener {
		void onCaptcha(byte[] captcha);
	}

	public interface RetryListener {
		void retry();
	}

	/**
	 * Set by showLoginFragment, which onCreate always calls, so the silent-error handler can call
	 * retry on it.
	 */
	RetryListener loginListener;
	/**
	 * Set when the confirm fragment is shown. If it is null, the captcha handler looks that
	 * fragment up by its tag instead.
	 */
	private CaptchaImageListener captchaListener;

	private Language chosenLanguage;

	/**
	 * Runs the date check on an AsyncTask worker only when not in SMS mode. The check hands its
	 * dialog back to the UI thread itself.
	 */
	private void checkRootedDevice(final Context context) {
		if (!AppState.isSmsMode()) {
			new AsyncTask() {


				@Override
				public Object doInBackground(Object[] params) {
					showCertificateDeadlineWarning(context);
					return null;
				}

				@Override
				public void onPostExecute(Object result) {

				}

				@Override
				public void onPreExecute() {
				}

			}.execute();
		}
	}

	/**
	 * The account summary is requested only when AppPreferences.falseValue() and SMS mode both
	 * hold. exitApp then runs before finish in either case.
	 */
	private void exitAndFinish() {
		if (AppPreferences.falseValue() && AppState.isSmsMode()) {
			AccountSmsController.getInstance().sendAccountSummary(this);
		}
		exitApp();
		finish();
	}


	private void showCertificateDeadlineWarning(final Context context) {
		Runnable runnable;
		Date defaultDate = AppConfig.getDefaultDate();
		long diffInMillis = getCurrentDate().getTime() - defaultDate.getTime();
		// Whole days from AppConfig.getDefaultDate() to now, truncated toward zero: 36 hours gives
		// 1, and minus 12 hours gives 0.
		long diff = TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS);
		// Any diff of zero or less enters this branch and returns, so the dialog appears only when
		// diff is positive. Diff 5 on Lollipop or later shows it from here. Diff 20, or diff 5 on
		// an older SDK, falls to the else branch and shows the same dialog.
		if (diff <= 14L && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || diff <= 0)) {
			if (diff <= 0)
				return;
			runnable = new Runnable() {
				@Override
				public void run() {
					String s = DateFormatter.formatDate(AppConfig.getDefaultDate().getTime());
					ErrorDialog dialog = new ErrorDialog(context, getString(R.string.rooted_device_error_title), getString(R.string.ssl_cer_deadline_error_body, s));
					dialog.bindOkDismiss(LoginActivity.this);
					// Neither back nor an outside touch closes it, so the user must use the button
					// bound by bindOkDismiss.
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				}
			};
		} else {
			runnable = new Runnable() {
				@Override
				public void run() {
					String s = DateFormatter.formatDate(AppConfig.getDefaultDate().getTime());
					ErrorDialog dialog = new ErrorDialog(context, getString(R.string.rooted_device_error_title), getString(R.string.ssl_cer_deadline_error_body, s));
					dialog.bindOkDismiss(LoginActivity.this);
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				}
			};
		}
		// This method runs on the AsyncTask thread started by checkRootedDevice, so the dialog is
		// posted back to the UI thread.
		runOnUiThread(runnable);
	}


	private void goToRegister(LoginCredentials2 otpSession) {
		startRegister(otpSession);
	}

	private void showLoginConfirm(String username, String password) {
		SmsOtpHandler smsOtpHandler = SmsOtpHandler.withAction(ConfirmCodeType.LOGIN_CONFIRM);
		LoginCredentials2 otpSession = new LoginCredentials2();
		// The username's characters become the OTP session pin; a null username gives an empty
		// array.
		otpSession.setPin((username != null) ? username.toCharArray() : new char[0]);
		smsOtpHandler.setOtpSession(otpSession);
		LoginConfirmFragment fragment = LoginConfirmFragment.newInstance(username, password);
		replaceFragment(fragment, "loginConfirmFragment");
		// Stored so that LoginGetCaptchaEvent delivers the captcha image straight to this
		// fragment.
		captchaListener = fragment;

	}

	private void showLoginFragment(String savedUserName) {
		LoginFragment fragment = LoginFragment.newInstance(savedUserName);
		replaceFragment(fragment, "LoginFragment");
		loginListener = fragment;
	}

	/**
	 * Hands the chosen language, a login-confirm flag and the OTP session to RegisterActivity. It
	 * then finishes, so login does not stay under registration in the task.
	 */
	private void startRegister(LoginCredentials2 otpSession) {
		Intent intent = new Intent(this, RegisterActivity.class);
		intent.putExtra("chosenLanguageData", getChosenLanguage());
		intent.putExtra("isLoginConfirm", true);
		intent.putExtra("loginConfirmRegisterData", otpSession);
		startActivity(intent);
		finish();
	}

	public Language getChosenLanguage() {
		return chosenLanguage;
	}

	public Date getCurrentDate() {
		return new Date(System.currentTimeMillis());
	}

	@Override
	public void onBackPressed() {
		// With more than one back stack entry, back pops the top entry instead of leaving.
		if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
			getSupportFragmentManager().popBackStack();
		} else {
			// Exit goes through exitAndFinish when a session exists or AppConfig.isBank019() is
			// false. Otherwise default back handling applies.
			if (AppState.hasSession() || !AppConfig.isBank019()) {
				exitAndFinish();
			} else {
				super.onBackPressed();
			}
		}
	}

	public boolean isMenuEnabled() {
		return false;
	}

	@Override
	public boolean isSessionActive() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Result code 2 is what the caller receives unless a later call sets another.
		setResult(2);

		// No saved username yet; GetUserNameEvent later fills it in, or creates the fragment if it
		// is missing.
		showLoginFragment(null);
	}


	public void onEventMainThread(LogoutEvent event) {
		dismissDialog();
		exitAndFinish();
	}

	public void onEventMainThread(CardEventFactory.CardsSummaryEvent e) {
		exitAndFinish();
	}

	@Override
	public void onEventMainThread(FinancialServicesEventFactory.SmsPinFillTextEvent e) {
		// Fills the confirm-code field only if the current layout has one, so the event has no
		// effect on the username screen.
		EditText confirmCode = findViewById(R.id.confirm_code);
		if (confirmCode != null)
			confirmCode.setText(e.getResponse());
	}

	@Override
	public void onEventMainThread(FinancialServicesEventFactory.HarimServicesEvent e) {
	}


	@Override
	public void onEventMainThread(ErrorEvent2 event) {
		// A silent error dismisses the progress dialog and asks the login fragment to retry
		// without a message; other errors get the base handling.
		if (event instanceof SilentErrorEvent) {
			dismissDialog();
			loginListener.retry();
		} else {
			super.onEventMainThread(event);
		}
	}

	public void onEventMainThread(AccountEventHandler.GetUserNameEvent event) {
		dismissDialog();
		// If the login fragment is gone, a new one is created with the name; otherwise the name is
		// put into the existing one.
		LoginFragment fragment = (LoginFragment) findFragmentByTag("LoginFragment");
		String savedUserName = event.getResponse();
		if (fragment == null)
			showLoginFragment(savedUserName);
		else
			fragment.setSavedUserName(savedUserName);
	}


	public void onEventMainThread(LoginEventHandler.LoginFinalStepEvent event) {
		dismissDialog();
		try {
			// If saveSession throws, LoginSuccessEvent is not posted and the activity stays
			// open.
			saveSession(event.getResponse().getInstanceNo());
			EventBus.getDefault().post(new LoginSuccessEvent());
			exitAndFinish();
		} catch (ResourceMessageException e) {
			e.printStackTrace();
			// A resource error shows its message; an invalid-character error is re-posted as
			// InvalidCharacterEvent for other subscribers.
			showMessageRes(e.getMessageResId());
		} catch (InvalidCharacterException e1) {
			EventBus.getDefault().post(new InvalidCharacterEvent());
		}
	}


	public void onEventMainThread(LoginEventHandler.LoginGetCaptchaEvent event) {
		dismissDialog();
		if (captchaListener == null)
			captchaListener = (CaptchaImageListener) findFragmentByTag("loginConfirmFragment");
		// If neither the field nor the tag lookup yields a listener, the image is dropped.
		if (captchaListener != null)
			captchaListener.onCaptcha(event.getResponse());
	}

	public void onEventMainThread(LoginEventHandler.LoginStepOneEvent event) {
		dismissDialog();
		// LoginConfirmFragment.onSendCaptcha sets this extra. It is cleared once read, so only
		// the step-one result it asked for re-shows the SMS prompt.
		if (getIntent().getBooleanExtra("isCallingForRefreshCaptcha", false)) {
			getIntent().removeExtra("isCallingForRefreshCaptcha");
			LoginConfirmFragment fragment = (LoginConfirmFragment) findFragmentByTag("loginConfirmFragment");
			if (fragment == null)
				DialogUtils.showLongToast(getString(R.string.sms_confirm_code));
			else
				fragment.showSmsConfirmCode();
		} else showLoginConfirm(event.getRequest().getUserName(), event.getRequest().getPass());

	}

	public void onEventMainThread(AccountEventFactory2.GetNewsEvent event) {
		// Removes news items whose rel appears in the comma-separated hidden-id preference. With
		// hidden "a,b" and items with rel a and c, only c is shown. An empty preference skips
		// filtering, and an empty result shows no dialog.
		List<LinkCollection> data = event.getResponse();
		List<String> idArray = null;
		List<LinkCollection> linkCollections = data;
		if (!AppPreferences.getNewsHiddenId().isEmpty())
			idArray = Arrays.asList(AppPreferences.getNewsHiddenId().split(","));
		if (idArray != null) {
			linkCollections = new ArrayList<>();
			for (LinkCollection item : data) {
				if (!idArray.contains(item.getRel())) {
					linkCollections.add(item);
				}
			}
		}
		if (!linkCollections.isEmpty()) {
			NewsDialog dialog = new NewsDialog(linkCollections);
			dialog.show(getSupportFragmentManager(), "news_dialog");
		}
	}


	public void onEventMainThread(RegistrationEventFactory.LoginRegisterEvent event) {
		dismissDialog();
		goToRegister(event.getRequest());
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Runs on every post-resume, so the date dialog can appear again each time the screen
		// comes back.
		checkRootedDevice(this);
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	public void setChosenLanguage(Language chosenLanguage) {
		this.chosenLanguage = chosenLanguage;
	}
}
