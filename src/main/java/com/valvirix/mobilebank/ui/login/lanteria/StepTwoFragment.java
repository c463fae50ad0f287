/*
 * Second step of the recovery flow: takes the step-one request from its arguments, collects
 * confirm code, account number, card digits, card PIN and, in the full layout, a new password, and
 * sends them as a forget-confirm request. A captcha dialog lets the user resend the step-one
 * request marked active, which makes the activity re-prompt for the SMS code instead of reopening
 * this step. When the Harim OTP service supports it, an OTP button requests a code for the card
 * and starts a progress countdown that onAction cancels. useV1Layout picks the layout and whether
 * the password fields exist, and every method that touches those fields checks it.
 */
package com.valvirix.mobilebank.ui.login.lanteria;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.model.ActivationRequest;
import app.model.CustomerProfile;
import app.transfer.ResourceMessageException;
import app.ui.DialogUtils;
import app.ui.InputValidator;
import app.ui.dialog.CaptchaDialogFragment;
import app.ui2.BaseActivity;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.ui.widget.OneTimePressButton;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

public class StepTwoFragment extends BaseFragment implements BaseActivity.Callback, CaptchaDialogFragment.CaptchaListener,
		ForgetUserNameOrPasswordActivity.CaptchaListener {

	/**
	 * Read once when the class loads; true selects the short v1 layout, which has no password
	 * fields.
	 */
	public static final Boolean useV1Layout = AppConfig.isShortRecoveryForm();
	private EditText accountNumberField;
	private EditText cardLastDigitsField;
	private EditText cardPinField;
	private EditText confirmCodeField;
	private OneTimePressButton callHarimButton;
	private LinearLayout otpLayout;
	private EditText passwordField;
	private EditText repeatPasswordField;
	/**
	 * Supplies reference and branch to the confirm and OTP requests, and is what the captcha
	 * dialog resends.
	 */
	private CustomerProfile stepOneRequest;
	private CustomerProfile request;
	/**
	 * Assigned only by requestHarimOtp; onAction cancels it.
	 */
	CountDownTimer countDownTimer;
	/**
	 * Kept so showSmsConfirmPrompt can restart the confirm-code timer after the view has been
	 * created.
	 */
	View rootView;


	private void requestHarimOtp() {
		// Fewer than four characters aborts, and the one-time button is reset so it can be pressed
		// again.
		if (cardLastDigitsField.length() < 4) {
			showErrorRes(R.string.harim_params);
			((OneTimePressButton) requireActivity().findViewById(R.id.call_harim_btn)).reset();
			return;
		}

		// The countdown starts before the OTP request is sent.
		countDownTimer = DialogUtils.startOtpCountdown((ProgressBar) requireActivity().findViewById(R.id.progress_circle));
		ActivationRequest otpRequest = new ActivationRequest(cardLastDigitsField.getText().toString(),
				null, HarimOtpService.HARIM_OTP_FORGETPASSCODE.getTransactionType1());
		// Branch and serial come from step one's branch code and reference number.
		otpRequest.setBranch(stepOneRequest.getBranchCode());
		otpRequest.setSerial(stepOneRequest.getReferenceNo());
		BankActions.sendHarimOtpRequest(requireActivity(), otpRequest);
	}

	private void loadCaptcha() {
		BankActions.requestCaptcha(requireActivity());
	}

	private void refreshCaptcha(View v) {
		loadCaptcha();
	}


	public static StepTwoFragment newInstance(CustomerProfile request) {
		StepTwoFragment stepTwoFragment = new StepTwoFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("lanteRiaStepOneData", request);
		stepTwoFragment.setArguments(bundle);
		return stepTwoFragment;
	}


	private void bindViews(final View root) {
		if (getArguments() != null) {
			// The key matches newInstance; without arguments stepOneRequest stays null.
			stepOneRequest = (CustomerProfile) getArguments().getSerializable("lanteRiaStepOneData");
		}

		confirmCodeField = root.findViewById(R.id.confirm_code);
		SecureButton refreshConfirmCode = root.findViewById(R.id.refresh_confirm_code);



		refreshConfirmCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Asks for a new captcha; the reply opens the captcha dialog through showCaptcha.
				refreshCaptcha(root);
			}
		});

		startConfirmCodeTimer(root, true, null);

		if (stepOneRequest != null) {
			// A full name carried over from step one, if set, prefills the confirm code.
			prefillConfirmCode(stepOneRequest.getFullName());
		}

		accountNumberField = root.findViewById(R.id.forget_user_pass_account_number);
		cardLastDigitsField = root.findViewById(R.id.forget_user_pass_card_last_digits);
		cardPinField = root.findViewById(R.id.card_pin2);
		// Long-click on the PIN field, and with it the paste menu, follows the pasting setting.
		if (AppConfig.isPastingAllowed()) {
			cardPinField.setLongClickable(true);
		} else {
			cardPinField.setLongClickable(false);
		}


		otpLayout = root.findViewById(R.id.btn_OTP_layout);


		// The activity gets this fragment as callback only for the OTP variant, so onAction runs
		// only when a countdown can exist.
		if (HarimOtpService.HARIM_OTP_FORGETPASSCODE.isCardpin2WithHarimOTPsupport()) {


			((BaseActivity) requireActivity()).setCallback(StepTwoFragment.this);

			otpLayout.setVisibility(View.VISIBLE);

			callHarimButton = root.findViewById(R.id.call_harim_btn);
			callHarimButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestHarimOtp();

				}
			});
		} else {
			otpLayout.setVisibility(View.GONE);
		}

		if (!useV1Layout) {
			passwordField = root.findViewById(R.id.forget_user_pass_password);
			repeatPasswordField = root.findViewById(R.id.forget_user_pass_repeat_password);
		}
		((TextView) root.findViewById(R.id.forget_user_pass_card_number_example)).setText(
				AppConfig.getBankCode() + "******");
		((Button) root.findViewById(R.id.forget_user_pass_confirm_btn)).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						try {
							// submitRequest builds and validates; any failure throws before the
							// confirm request is sent.
							StepTwoFragment.this.submitRequest();
							BankActions.sendForgetConfirmRequest(StepTwoFragment.this.requireActivity(), StepTwoFragment.this.request);
						} catch (ResourceMessageException exception) {
							exception.printStackTrace();
							StepTwoFragment.this.showErrorRes(exception.getMessageResId());
						}
					}
				});
	}


	private CustomerProfile buildRequest() {
		CustomerProfile request = new CustomerProfile();
		// Form values travel in differently named fields: confirm code in fullName, account number
		// in cardNo, card digits in depositNo, PIN in customerNo, new password in mobile.
		request.setReferenceNo(stepOneRequest.getReferenceNo());
		request.setBranchCode(stepOneRequest.getBranchCode());
		request.setFullName(confirmCodeField.getText().toString());
		request.setCardNo(accountNumberField.getText().toString());
		request.setDepositNo(cardLastDigitsField.getText().toString());
		request.setCustomerNo(cardPinField.getText().toString());
		if (!useV1Layout) {
			request.setMobile(passwordField.getText().toString());
		}
		return request;
	}


	private void prefillConfirmCode(String fullName) {
		if (!TextUtils.isEmpty(fullName)) {
			confirmCodeField.setText(fullName);
		}
	}


	private void validateInputs()
			throws ResourceMessageException {
		// Checks stop at the first failure, in this order: confirm code, account number, card
		// digits, then the password repeat.
		InputValidator.validateConfirmCode(confirmCodeField.getText().toString());
		if (TextUtils.isEmpty(this.accountNumberField.getText().toString())) {
			throw new ResourceMessageException(R.string.empty_account_number_error_message);
		}
		if (TextUtils.isEmpty(cardLastDigitsField.getText().toString())) {
			throw new ResourceMessageException(R.string.empty_card_last_digits_error_message);
		}
		if (!useV1Layout) {
			InputValidator.validatePasswordRepeat(passwordField.getText().toString(),
					repeatPasswordField.getText().toString());
		}
	}


	@Override
	public void onRefreshCaptcha(DialogFragment dialogFragment) {
		loadCaptcha();
		dialogFragment.dismiss();
	}


	@Override
	public void onSendCaptcha(DialogFragment dialogFragment) {
		String verificationCode =
				((EditText) dialogFragment.requireDialog().findViewById(R.id.captcha_text)).getText().toString();
		// The captcha answer goes in accountNo as in step one, and the active flag tells the
		// activity this is a resend; stepOneRequest itself is changed.
		stepOneRequest.setAccountNo(verificationCode);
		stepOneRequest.setActive(true);
		BankActions.sendForgetRequest(requireActivity(), stepOneRequest, true);
	}


	@Override
	public void onSendError(DialogFragment dialogFragment, ResourceMessageException exception) {
		// Any send error shows a prompt whose button requests a new captcha.
		showActionDialog("", getString(R.string.enter_data), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				refreshCaptcha(view);
			}
		});
	}


	@Override
	public void showCaptcha(byte[] data) {
		Bitmap captchaBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		CaptchaDialogFragment dialog =
				CaptchaDialogFragment.newInstance(captchaBitmap, "lanteRiaStepTwoFragment", null);
		// Each captcha reply opens a new dialog in the parent fragment manager.
		dialog.show(getParentFragmentManager(), "captchaDialog");
	}




	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
						  Bundle savedInstanceState) {
		rootView = inflater.inflate(!useV1Layout ? R.layout.fragment_forget_user_or_pass_step_two : R.layout.fragment_forget_user_or_pass_step_two_v1,
				container, false);
		bindViews(rootView);
		return rootView;
	}


	public void setConfirmCode(String code) {
		// An empty code is ignored by prefillConfirmCode, keeping any text already typed.
		prefillConfirmCode(code);
	}


	public void showSmsConfirmPrompt() {
		// Uses rootView, so this only works after onCreateView.
		startConfirmCodeTimer(rootView, true, null);
		DialogUtils.showLongToast(getString(R.string.sms_confirm_code));
	}


	public void submitRequest()
			throws ResourceMessageException {
		// The request is built before validation so validateForgetPasswordCredentials sees the current
		// field values.
		request = buildRequest();
		validateInputs();
		InputValidator.validateForgetPasswordCredentials(request);
	}


	@Override
	public void onAction() {
		// Reached through the BaseActivity callback; countDownTimer is set only after an OTP
		// request.
		countDownTimer.cancel();
		((ProgressBar)requireActivity().findViewById(R.id.progress_circle)).setProgress(0);
	}
}
