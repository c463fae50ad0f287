/*
 * First step of the recovery flow: collects a user name or numeric reference plus a captcha
 * answer, turns them into a validated CustomerProfile, and sends the forget request once
 * READ_PHONE_STATE is granted. A captcha is requested as soon as the view is built and again on
 * the refresh button or a CaptchaRefreshEvent; the image bytes come back through the activity
 * calling showCaptcha. validateInput must run before startForgetRequest, because it creates the
 * request that the send step fills with device information.
 */
package com.valvirix.mobilebank.ui.login.lanteria;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.event.CaptchaRefreshEvent;
import app.messages.DeviceInfo;
import app.messages.StringHelper;
import app.model.CustomerProfile;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.widget.EditTextUserName;
import com.valvirix.tosenew.R;

import de.greenrobot.event.EventBus;

public class StepOneFragment extends BaseFragment implements ForgetUserNameOrPasswordActivity.CaptchaListener {

	private EditText captchaField;
	private ImageView captchaImage;
	private EditTextUserName userNameField;
	/**
	 * Created by validateInput; null until the send button first passes validation.
	 */
	private CustomerProfile request;


	/**
	 * Tapping the bank logo leaves the flow through redirectToWelcome.
	 */
	private void bindBankLogo(View view) {
		view.findViewById(R.id.forget_user_pass_bank_logo).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						redirectToWelcome();
					}
				});
	}


	private void bindCaptchaViews(View view) {
		captchaField = ((EditText) view.findViewById(R.id.forget_user_pass_captcha_text));
		captchaImage = ((ImageView) view.findViewById(R.id.forget_user_pass_captcha_image));
		// Requests a fresh captcha each time the view is created; the image arrives later through
		// showCaptcha.
		loadCaptcha();
	}


	private void bindViews(View view) {
		bindCaptchaViews(view);
		bindBankLogo(view);
		userNameField = ((EditTextUserName) view.findViewById(R.id.forget_user_pass_user_name_mobile_number));
		((ImageView) view.findViewById(R.id.refresh_captcha_image)).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						loadCaptcha();
					}
				});
		((Button) view.findViewById(R.id.forget_user_pass_btn)).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						try {
							StepOneFragment.this.validateInput();
							// On Android 6 and later the send waits for READ_PHONE_STATE; request
							// code 11 ties the answer to onRequestPermissionsResult, which sends
							// only if it was granted.
							if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (
									StepOneFragment.this.requireActivity().checkSelfPermission(
											"android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED)) {
								StepOneFragment.this.requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 11);
								return;
							}
							StepOneFragment.this.startForgetRequest();
						} catch (ResourceMessageException exception) {
							exception.printStackTrace();
							// A failed validation also reloads the captcha, so the error comes
							// with a new image.
							StepOneFragment.this.loadCaptcha();
							StepOneFragment.this.showErrorRes(exception.getMessageResId());
						}
					}
				});
		bindLoginButton(view);
	}


	private void bindLoginButton(View view) {
		// When the flag is off, the login button gets no listener.
		if (AppConfig.isForgetPageLoginEnabled()) {
			view.findViewById(R.id.forget_user_pass_login_btn).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							// Back in this flow goes to log-in.
							StepOneFragment.this.requireActivity().onBackPressed();
						}
					});
		}
	}


	private CustomerProfile buildRequest() {
		CustomerProfile request = new CustomerProfile();
		// Digits-only input such as 12345 goes out as the reference number; anything else, such as
		// abc12, as the branch code, leaving the other field unset.
		if (StringHelper.isDigitsOnly(userNameField.getText().toString())) {
			request.setReferenceNo(userNameField.getText().toString());
		} else {
			request.setBranchCode(userNameField.getText().toString());
		}
		// The captcha answer travels in the account number field.
		request.setAccountNo(captchaField.getText().toString());
		return request;
	}


	private void loadCaptcha() {
		BankActions.requestCaptcha(requireActivity());
	}


	public static StepOneFragment newInstance() {
		StepOneFragment stepOne = new StepOneFragment();
		stepOne.setArguments(new Bundle());
		// Registered here so onEventMainThread(CaptchaRefreshEvent) receives refresh events.
		EventBus.getDefault().register(stepOne);
		return stepOne;
	}


	private void startForgetRequest() {
		attachDeviceId();
		// false marks a first send; step two resends the same request with true.
		BankActions.sendForgetRequest(requireActivity(), this.request, false);
	}


	private void attachDeviceId() {
		// Device information is carried in the IBAN field of the request.
		this.request.setIban(DeviceInfo.getDeviceInfo(requireActivity()));
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 11: {
				// A denied or cancelled request (empty grantResults) sends nothing; the user has
				// to press the button again.
				if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					startForgetRequest();
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AppCompatActivity baseActivity = (AppCompatActivity) requireActivity();
		ActionBar supportActionBar = baseActivity.getSupportActionBar();

		if (supportActionBar != null) {
			// Makes the action bar transparent for this step.
			supportActionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	@Override
	public int getTitleResId() {
		return R.string.forget_user_pass;
	}


	@Override
	public boolean hasCustomTitle() {
		return !AppConfig.isMinimalToolbar();
	}


	public void onEventMainThread(CaptchaRefreshEvent event) {
		loadCaptcha();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_forget_user_or_pass_step_one, container, false);
		bindViews(view);
		return view;
	}


	@Override
	public void showCaptcha(byte[] data) {
		// decodeByteArray returns null for bytes it cannot decode, which leaves the image view
		// empty.
		Bitmap captchaBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		captchaImage.setImageBitmap(captchaBitmap);
	}


	public void validateInput()
			throws ResourceMessageException {
		// The empty check runs before buildRequest, so on failure request keeps its previous
		// value.
		if (TextUtils.isEmpty(userNameField.getText().toString())) {
			throw new ResourceMessageException(R.string.forget_user_pass_empty_mobile_no_or_user_name_error_message);
		}
		this.request = buildRequest();
		InputValidator.validateForgetPasswordRequest(this.request);
	}
}
