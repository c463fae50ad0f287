/*
 * Runs the forgotten user name or password flow as a sequence of step fragments swapped into this
 * activity, moving forward on EventBus events delivered on the main thread. Step one opens on
 * creation. A step-one response either opens step two or, when the request is marked active, only
 * prompts for the SMS code. Step-two and step-three responses open the receipt, and the V1
 * step-two response opens step three. captchaListener points at the fragment most recently
 * installed by showStepOne or showStepTwo, so captcha images reach the step on screen, and each
 * resume runs a background check of network time against a configured date.
 */
package com.valvirix.mobilebank.ui.login.lanteria;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import app.config.AppConfig;
import app.event.InvalidCharacterEvent;
import app.events.PassEvent;
import app.lanteria.LanteRiaReceiptFragment;
import app.lanteria.LanteRiaStepThreeFragment;
import app.jalali.DateFormatter;
import app.messages.AppPreferences;
import app.messages.AppState;
import app.model.CustomerProfile;
import app.rest.event.AccountEventFactory2;
import app.rest.event.LoginEventHandler;
import app.errors.InvalidCharacterException;
import android.os.AsyncTask;
import app.transfer.ResourceMessageException;
import app.ui.DialogUtils;
import app.ui.dialog.ErrorDialog;
import app.ui2.ToolbarActivity;

import com.valvirix.tosenew.R;

import java.net.InetAddress;

import org.apache.commons.net.ntp.NTPUDPClient;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ForgetUserNameOrPasswordActivity
		extends ToolbarActivity {

	private CaptchaListener captchaListener;
	/**
	 * Request given to the last showStepTwo call; a PassEvent reuses it to open step two when no
	 * step-two fragment is found by tag.
	 */
	private CustomerProfile pendingRequest;

	/**
	 * Runs showCertificateExpiryDialog on an AsyncTask worker so its NTP lookup stays off the main
	 * thread, where Android forbids network access; in SMS mode nothing runs.
	 */
	private void checkDeviceIntegrity(Context context) {
		if (!AppState.isSmsMode()) {
			new AsyncTask() {

				@Override
				public Object doInBackground(Object[] params) {
					showCertificateExpiryDialog(context);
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
	 * Only clears the random value kept in AppPreferences; the step-two and step-three handlers
	 * call it before showing the receipt.
	 */
	private void dismissProgress() {
		AppPreferences.setRandom(null);
	}


	// Compares the network time with the certificate deadline and warns once it has passed.
	private void showCertificateExpiryDialog(final Context context) {
		// Positive when network time is later than the configured default date.
		long timeDiff = getNetworkTime().getTime() - AppConfig.getDefaultDate().getTime();
		// The conversion truncates toward zero: 36 hours past the date gives 1 day, 20 hours past
		// gives 0.
		long diffDays = TimeUnit.DAYS.convert(timeDiff, TimeUnit.MILLISECONDS);
		Runnable action;
		// Any diffDays of 0 or less enters this branch and returns with no dialog; for 1 or more,
		// either branch builds the same non-cancelable error dialog, so the API level only picks
		// which Runnable does it.
		if (diffDays <= 14 && (Build.VERSION.SDK_INT >= 21 || diffDays <= 0)) {

			if (diffDays <= 0) {
				return;
			}
			action = new Runnable() {

				@Override
				public void run() {
					String errorBody =
							ForgetUserNameOrPasswordActivity.this.getString(R.string.ssl_cer_deadline_error_body,
									DateFormatter.formatDate(AppConfig.getDefaultDate().getTime()));
					ErrorDialog dialog =
							new ErrorDialog(context, ForgetUserNameOrPasswordActivity.this.getString(R.string.rooted_device_error_title),
									errorBody);

					dialog.bindOkDismiss(ForgetUserNameOrPasswordActivity.this);
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				}
			};
		} else {
			action = new Runnable() {

				@Override
				public void run() {
					String errorBody =
							ForgetUserNameOrPasswordActivity.this.getString(R.string.ssl_cer_deadline_error_body,
									DateFormatter.formatDate(AppConfig.getDefaultDate().getTime()));
					ErrorDialog dialog =
							new ErrorDialog(context, ForgetUserNameOrPasswordActivity.this.getString(R.string.rooted_device_error_title),
									errorBody);
					dialog.bindOkDismiss(ForgetUserNameOrPasswordActivity.this);
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				}
			};
		}
		// Required because this method runs on the AsyncTask worker, and dialogs must be shown
		// from the UI thread.
		runOnUiThread(action);
	}


	private void showReceipt(CustomerProfile request)
			throws ResourceMessageException, InvalidCharacterException {
		// saveSession runs first; if it throws, the current step stays on screen and the calling
		// handler reports the error.
		saveSession(request.getEmail());
		replaceFragment(LanteRiaReceiptFragment.newInstance(request.getBranchCode()), "lanteRiaReceiptFragment");
	}


	private void showStepOne() {
		StepOneFragment fragment = StepOneFragment.newInstance();
		replaceFragment(fragment, "lanteRiaStepOneFragment");
		// Set after the fragment is installed so the next LoginGetCaptchaEvent is handed to step
		// one.
		this.captchaListener = fragment;
	}


	private void showStepThree(CustomerProfile request) {
		replaceFragment(LanteRiaStepThreeFragment.newInstance(request),
				"lanteRiaStepThreeFragment");
	}


	private void showStepTwo(CustomerProfile request) {
		this.pendingRequest = request;
		StepTwoFragment fragment = StepTwoFragment.newInstance(request);
		replaceFragment(fragment, "lanteRiaStepTwoFragment");
		this.captchaListener = fragment;
	}


	@Override
	protected boolean shouldShowUpButton() {
		if (AppConfig.isMinimalToolbar()) {
			return false;
		}
		return super.shouldShowUpButton();
	}

	/**
	 * Blocking network call; any exception, such as a failed lookup or no network, falls back to
	 * the device clock, so a Date is always returned.
	 */
	public Date getNetworkTime() {
		Date time = new Date();
		try {
			NTPUDPClient timeClient = new NTPUDPClient();
			InetAddress inetAddress = InetAddress.getByName("time-a.nist.gov");
			long returnTime = timeClient.getTime(inetAddress).getReturnTime();
			time = new Date(returnTime);
		} catch (Exception e) {
			time.setTime(System.currentTimeMillis());
		}

		return time;
	}

	@Override
	public void onBackPressed() {
		// Back from any step leaves the flow for log-in instead of popping the previous fragment.
		goToLogin();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showStepOne();
	}

	public void onEventMainThread(PassEvent event) {
		dismissDialog();
		StepTwoFragment fragment =
				((StepTwoFragment) findFragmentByTag("lanteRiaStepTwoFragment"));
		// If step two is showing, the pass fills its confirm-code field; otherwise step two opens
		// with pendingRequest.
		if (fragment == null) {
			showStepTwo(pendingRequest);
		} else {
			fragment.setConfirmCode(event.getPass());
		}
	}


	public void onEventMainThread(LoginEventHandler.LoginGetCaptchaEvent event) {
		dismissDialog();
		// Image bytes go to whichever step fragment was last set as listener.
		captchaListener.showCaptcha(event.getResponse());
	}


	public void onEventMainThread(AccountEventFactory2.ForgetUserNamePasswordStepOneEvent event) {
		dismissDialog();
		CustomerProfile request = event.getRequest();
		// StepTwoFragment.onSendCaptcha sets active before resending, so an active request means
		// step two asked again and only the SMS prompt is shown; an inactive one is a first answer
		// and opens step two.
		if (request.isActive()) {
			StepTwoFragment fragment =
					((StepTwoFragment) findFragmentByTag("lanteRiaStepTwoFragment"));
			if (fragment == null) {
				DialogUtils.showLongToast(getString(R.string.sms_confirm_code));
			} else {
				fragment.showSmsConfirmPrompt();
			}
		} else {
			showStepTwo(request);
		}
	}


	public void onEventMainThread(AccountEventFactory2.ForgetUserNamePasswordStepThreeEvent event) {
		dismissDialog();
		// Step-two and step-three responses end at the same receipt.
		dismissProgress();
		try {
			showReceipt(event.getResponse());
		} catch (ResourceMessageException exception) {
			exception.printStackTrace();
			showMessageRes(exception.getMessageResId());
		} catch (InvalidCharacterException e) {
			// Invalid characters are reported by posting an event instead of showing a message
			// here.
			EventBus.getDefault().post(new InvalidCharacterEvent());
		}
	}


	public void onEventMainThread(AccountEventFactory2.ForgetUserNamePasswordStepTwoEvent event) {
		dismissDialog();
		dismissProgress();
		try {
			showReceipt(event.getResponse());
		} catch (ResourceMessageException exception) {
			exception.printStackTrace();
			showMessageRes(exception.getMessageResId());
		} catch (InvalidCharacterException e) {
			EventBus.getDefault().post(new InvalidCharacterEvent());
		}
	}


	public void onEventMainThread(AccountEventFactory2.ForgetUserNamePasswordStepTwoV1Event event) {
		dismissDialog();
		// The short-form step-two response leads to step three, not straight to the receipt.
		showStepThree(event.getRequest());
	}



	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Runs on every resume, so each return to the activity repeats the network time check.
		checkDeviceIntegrity(this);
	}

	@Override
	public boolean isSessionActive() {
		return false;
	}


	/**
	 * Implemented by both step fragments: step one draws the image inline, step two shows it in a
	 * dialog.
	 */
	public static interface CaptchaListener {

		public abstract void showCaptcha(byte[] imageData);
	}
}
