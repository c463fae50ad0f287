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

import androidx.fragment.app.d_2;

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
		if (b1() != null) {
			userName = b1().getString("userNameData");
			password = b1().getString("passData");
		}
		// Both keys are removed after reading, so a later view creation finds them gone and keeps
		// the earlier field values.
		b1().remove("userNameData");
		b1().remove("passData");
		confirmCodeInput = (EditText) rootView.findViewById(R.id.confirm_code);
		SecureButton secureButton = (SecureButton)rootView.findViewById(R.id.refresh_confirm_code);
		secureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshCaptcha();
			}
		});
		Button button= (Button)rootView.findViewById(R.id.register_confirm_btn);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					validateConfirmCode();
					// Only the username and the typed code are sent; the password is kept for the
					// captcha login path.
					BankActions.confirmLogin( W0(), userName, confirmCodeInput.getText().toString());
				} catch (ResourceMessageException e) {
					e.printStackTrace();
					showError(e.getMessageResId());				}
			}
		});
		setupView(rootView, true, null);
	}

	private void refreshCaptcha() {
		BankActions.requestCaptcha(W0());
	}

	public static LoginConfirmFragment newInstance(String userName, String password) {
		LoginConfirmFragment fragment = new LoginConfirmFragment();
		Bundle args = new Bundle();
		args.putString("userNameData", userName);
		args.putString("passData", password);
		fragment.v3(args);
		return fragment;
	}

	@Override
	public void G2() {
		super.G2();
		androidx.appcompat.app.e_2 activity = (androidx.appcompat.app.e_2) W0();
		androidx.appcompat.app.a_2 actionBar = activity.g1();
		if (actionBar != null) {
			actionBar.s(new ColorDrawable(Color.TRANSPARENT));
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
		// A null array throws here. Bytes that are not a decodable image give a null bitmap.
		Bitmap result = BitmapFactory.decodeByteArray(captcha, 0, captcha.length);
		CaptchaDialogFragment dialog = CaptchaDialogFragment.newInstance(result, "loginConfirmFragment", null);
		dialog.c4(l1(), "captchaDialog");
	}

	@Override
	public void onRefreshCaptcha(d_2 dialog) {
		refreshCaptcha();
		dialog.Q3();
	}

	@Override
	public void onSendError(d_2 dialog, ResourceMessageException e) {
		// Confirming the error dialog requests a fresh captcha.
		showErrorDialog("", G1(R.string.enter_data), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshCaptcha();
			}
		});
	}

	@Override
	public void onSendCaptcha(d_2 dialog) {
		EditText editText = (EditText) dialog.T3().findViewById(R.id.captcha_text);
		String captcha = editText.getText().toString();
		// This flag makes LoginActivity treat the next step-one result as a captcha refresh
		// instead of opening a new confirm screen.
		W0().getIntent().putExtra("isCallingForRefreshCaptcha", true);
		BankActions.loginWithCaptcha( W0(), userName, password, captcha);
	}

	@Override
	public View p2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_register_confirm, container, false);
		initViews(rootView);
		return rootView;
	}

	public void showSmsConfirmCode() {
		setupView(rootView, true, null);
		DialogUtils.showLongToast(G1(R.string.sms_confirm_code));
	}

	@Override
	protected int getTitleResId() {
		return R.string.register_mobile_confirmation;
	}

	@Override
	protected boolean hasCustomTitle() {
		// A custom title is used only when AppConfig.isFlag18() is false.
		return !AppConfig.isFlag18();
	}

	@Override
	public void s2() {
		super.s2();
		if (confirmCodeInput != null)
			confirmCodeInput.setText("");
		// A non-null username is blanked, so a later confirm sends an empty username.
		if (userName != null)
			userName = "";

	}
}
