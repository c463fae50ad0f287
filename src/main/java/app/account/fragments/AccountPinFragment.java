/*
 * Shows a PIN entry screen for one account and, on confirm, sends an invoice or balance request
 * depending on the service type. newInstance stores the service type and account code in the
 * arguments; onCreateView reads them, shows the account number and wires the confirm button. A
 * click runs validatePin, then buildPinRequest, which packs the account code and typed PIN into a
 * Beneficiary, and then dispatches through BankActions. A failed validation is shown as a
 * string-resource error and no request is sent.
 */
package app.account.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.model.Account;
import app.model.Beneficiary;
import app.transfer.ResourceMessageException;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.SmsServiceType;
import com.valvirix.tosenew.R;

/**
 * Asks for the account PIN before requesting an account service.
 */
public class AccountPinFragment extends BaseFragment {

	private SmsServiceType serviceType;
	private String accountCode;
	/**
	 * Rebuilt on every successful submit: the account code goes in bankName and the typed PIN in
	 * status.
	 */
	private Beneficiary pinRequest;

	private EditText pinInput;
	
	private void buildPinRequest() {
		pinRequest = new Beneficiary();
		pinRequest.setBankName(accountCode);
		pinRequest.setStatus(pinInput.getText().toString());
	}

	private void validatePin() throws ResourceMessageException {
		// Empty input is checked first so it gets its own message; 1 to 3 characters get the
		// length message, e.g. "12" fails while "1234" passes. There is no upper limit.
		if (pinInput.getText().toString().length() == 0) {
			throw new ResourceMessageException(R.string.empty_account_confirm_new_pin_error_message);
		} else if (pinInput.getText().toString().length() < 4) {
			throw new ResourceMessageException(R.string.account_pin_confirm_new_pin_length_error_message);
		}

	}

	@Override
	public int getTitleResId() {
		// serviceType is only read from the arguments in onCreateView, so this is expected after
		// the view is created; any type other than invoice or balance falls back to the
		// account-list title.
		if (serviceType.equals(SmsServiceType.ACCOUNT_INVOICE)) {
			return  R.string.action_bar_title_account_invoice_list;
		} else if (serviceType.equals(SmsServiceType.ACCOUNT_BALANCE)) {
			return R.string.action_bar_title_account_balance;
		}
		return R.string.action_bar_title_account_list;
	}

	@Override
	public boolean hasCustomTitle() {
		return true;
	}

	/**
	 * accountCode may be null or empty. onCreateView then leaves the account number blank and accountCode
	 * stays null.
	 */
	public static AccountPinFragment newInstance(SmsServiceType serviceType, String accountCode) {
        AccountPinFragment fragment = new AccountPinFragment();
        Bundle args = new Bundle();
        args.putString("accountCodeData", accountCode);
        args.putSerializable("accountServiceType", serviceType);
        fragment.setArguments(args);
        return fragment;
    }
	
	@Override
	public boolean usesPinLock() {
		return true;
	}
	
	@Override
	public boolean handlesTextResult() {
		return true;
	}
	
	@Override
	public void onTextResult(String result) {
		super.onTextResult(result);
		// Text results are appended only while the PIN field has focus, e.g. "12" plus "3" gives
		// "123"; empty results are ignored.
		if (!TextUtils.isEmpty(result) && pinInput.hasFocus()) {
			pinInput.setText(pinInput.getText() + result);
		}
	}

	/**
	 * Validation runs first, so a rejected PIN throws before pinRequest is replaced.
	 */
	public void submitPin() throws ResourceMessageException {
		validatePin();
		buildPinRequest();
	}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_get_account_pin, container,
				false);
		TextView accountNumber = rootView.findViewById(R.id.account_pass_account_number);
		if(getArguments() != null){
			serviceType = (SmsServiceType) getArguments().getSerializable("accountServiceType");
			if(!TextUtils.isEmpty(getArguments().getString("accountCodeData"))){
				accountCode = getArguments().getString("accountCodeData");
				// The code is resolved through the repository so the screen shows the account
				// number rather than the code.
				Account account = AppState.getRepository().findAccountByCode(accountCode);
				accountNumber.setText(account.getAccountNo());
			}
		}
		LinearLayout layout = rootView.findViewById(R.id.account_pass_layout);
        pinInput = (EditText) rootView
                .findViewById(R.id.account_pin_pass);
       Button confirmBtn = rootView.findViewById(R.id.account_pass_confirm_btn);

		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					submitPin();
					// Service types other than invoice or balance pass validation but send no
					// request.
					if (serviceType.equals(SmsServiceType.ACCOUNT_INVOICE)) {
						BankActions.requestDorbeLor(requireActivity(), pinRequest);
					}
					else if(serviceType.equals(SmsServiceType.ACCOUNT_BALANCE)){
						BankActions.requestAccountBalance(requireActivity(), pinRequest);
					}

				} catch (ResourceMessageException e) {
					e.printStackTrace();
					// The exception carries a string resource id, which is shown to the user
					// through showErrorRes.
					showErrorRes(e.getMessageResId());
				}
			}
		});
		
		return rootView;
	}
}
