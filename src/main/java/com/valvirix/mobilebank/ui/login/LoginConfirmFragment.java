/*
 * Shows the confirm-code form reached after login step one and sends the typed code with the
 * username to confirm the login. Username and password arrive as arguments; the password is needed
 * again when a captcha is answered, because that repeats the login. LoginActivity routes captcha
 * images here through onCaptcha, which opens a CaptchaDialogFragment. Its callbacks either request
 * a new image or resend the login. The resend sets an intent extra, so the next step-one result
 * restarts this form's timer instead of replacing the screen.
 */
package com.valvirix.mobilebank.ui.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.bank.dispatch.BankActions;

import app.config.AppConfig;

import app.transfer.ResourceMessageException;

import app.ui.DialogUtils;
import app.ui.InputValidator;

import app.ui.dialog.CaptchaDialogFragment;

import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

public class LoginConfirmFragment extends BaseFragment implements CaptchaDialogFragment.CaptchaListener, LoginActivity.CaptchaImageListener {

	private EditText confirmCodeInput;
	private View rootView;
	private String userName;
	private String password;

	private void initViews(View rootView) {
		if (getArguments() != null) {
			userName = getArguments().getString("userNameData");
			password = getArguments().getString("passData", password);
		}
		// Both keys are removed after reading; onDestroyView puts the username back, so a later
		// view creation reads it again and keeps the earlier password.
		getArguments().remove("userNameData");
		getArguments().remove("passData");
		confirmCodeInput = rootView.findViewById(R.id.confirm_code);
		SecureButton secureButton = rootView.findViewById(R.id.refresh_confirm_code);
		secureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshCaptcha();
			}
		});
		Button button= rootView.findViewById(R.id.register_confirm_btn);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Validation throws before the request is made, so an invalid code shows an
					// error and sends nothing.
					validateConfirmCode();
					BankActions.confirmLogin( requireActivity(), userName, confirmCodeInput.getText().toString());
				} catch (ResourceMessageException e) {
					e.printStackTrace();
					showErrorRes(e.getMessageResId());				}
			}
		});
		// The code timer starts with the view; showSmsConfirmCode restarts it when a new SMS
		// prompt is due.
		startConfirmCodeTimer(rootView, true, null);
	}

	private void refreshCaptcha() {
		BankActions.requestCaptcha(requireActivity());
	}

	/**
	 * These keys must match the ones read in initViews and written back in onDestroyView.
	 */
	public static LoginConfirmFragment newInstance(String userName, String password) {
		LoginConfirmFragment fragment = new LoginConfirmFragment();
		Bundle args = new Bundle();
		args.putString("userNameData", userName);
		args.putString("passData", password);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The host must be an AppCompatActivity for this cast to succeed.
		androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) requireActivity();
		androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	/**
	 * validates the otp form
	 *
	 */
	public void validateConfirmCode() throws ResourceMessageException {
		InputValidator.validateConfirmCode(confirmCodeInput.getText().toString());
	}

	@Override
	public void onCaptcha(byte[] captcha) {
		// The bytes are decoded as an image, and the dialog is given this fragment's tag and shown
		// in the parent fragment manager.
		Bitmap result = BitmapFactory.decodeByteArray(captcha, 0, captcha.length);
		CaptchaDialogFragment dialog = CaptchaDialogFragment.newInstance(result, "loginConfirmFragment", null);
		dialog.show(getParentFragmentManager(), "captchaDialog");
	}

	@Override
	public void onRefreshCaptcha(DialogFragment dialog) {
		// Asks for a new image before closing the old dialog; the new image comes back through
		// onCaptcha.
		refreshCaptcha();
		dialog.dismiss();
	}

	@Override
	public void onSendError(DialogFragment dialog, ResourceMessageException e) {
		// The captcha dialog is not dismissed here; the action only requests a fresh captcha.
		showActionDialog("", getString(R.string.enter_data), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshCaptcha();
			}
		});
	}

	@Override
	public void onSendCaptcha(DialogFragment dialog) {
		EditText editText = dialog.requireDialog().findViewById(R.id.captcha_text);
		String captcha = editText.getText().toString();
		// Set before the request, so LoginActivity's step-one handler treats the result as a
		// captcha resend and keeps the current screen.
		requireActivity().getIntent().putExtra("isCallingForRefreshCaptcha", true);
		BankActions.loginWithCaptcha( requireActivity(), userName, password, captcha);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_register_confirm, container, false);
		initViews(rootView);
		return rootView;
	}

	public void showSmsConfirmCode() {
		// Uses the stored rootView, so it needs this fragment's view to exist.
		startConfirmCodeTimer(rootView, true, null);
		DialogUtils.showLongToast(getString(R.string.sms_confirm_code));
	}

	@Override
	public int getTitleResId() {
		return R.string.register_mobile_confirmation;
	}

	@Override
	public boolean hasCustomTitle() {
		// A custom title is used only when AppConfig.isBank019() is false.
		return !AppConfig.isBank019();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the typed code so a rebuilt view starts empty.
		if (confirmCodeInput != null)
			confirmCodeInput.setText("");
		// A non-null username is kept in the arguments before it is blanked, so a later view
		// creation reads it back.
		if (userName != null) {
			getArguments().putString("userNameData", userName);
			userName = "";
		}

	}
}
