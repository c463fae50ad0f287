/*
 * Screen for changing the customer's email: it shows the current address, read from the accounts
 * container's last-login value, and an input for the new one. Pressing the change button validates
 * the input against the current address through InputValidator. It then builds a CustomerAccounts
 * request carrying the new address and hands it to BankActions.changeEmail. A failed validation
 * shows an error message resource instead of sending a request. Text delivered through
 * onOtherResult is appended to the input while it has focus.
 */
package app.emailchange;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.model.CustomerAccounts;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.tosenew.R;

public class EmailChangeFragment extends BaseFragment {

    private EditText emailInput;
    private String currentEmail;

    public static EmailChangeFragment newInstance() {
        EmailChangeFragment fragment = new EmailChangeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_change_email, container, false);

        setupViews(view);
        return view;
    }

    private void setupViews(View view) {

        // With no accounts container loaded, the current address is an empty string, so the screen
        // shows nothing and validation compares against empty text.
        currentEmail = AppState.getRepository().getAccountsContainer() == null ? "" :
                AppState.getRepository().getAccountsContainer().getLastLogin();

        TextView currentEmailTextView = view.findViewById(R.id.setting_current_email);
        currentEmailTextView.setText(currentEmail);
        emailInput = view.findViewById(R.id.setting_new_email);

        Button changeBtn = view.findViewById(R.id.setting_change_email_btn);
        changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation must run first: when it throws, the request is neither built nor
                // passed to changeEmail, and only the error message is shown.
                try {
                    submitEmailChange();
                    CustomerAccounts customerAccounts = buildEmailChangeRequest();
                    BankActions.changeEmail(getActivity(), customerAccounts);
                } catch (ResourceMessageException rme) {
                    rme.printStackTrace();
                    showErrorRes(rme.getMessageResId());
                }
            }
        });
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_change_email;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public boolean usesPinLock() {
        return true;
    }

    @Override
    public boolean handlesOtherResult() {
        return true;
    }

    /**
     * Appends the received text to the new email field while it has focus.
     *
     * @param result Input result
     */
    @Override
    public void onOtherResult(String result) {
        super.onOtherResult(result);
        if (!TextUtils.isEmpty(result) && emailInput.hasFocus()) {
            // The received text is added after the existing content, not at the cursor position.
            result = emailInput.getText() + result;
            emailInput.setText(result);
        }
    }

    /**
     * Only the last-login value is set, and it holds the typed address exactly as entered, without
     * trimming.
     */
    private CustomerAccounts buildEmailChangeRequest() {
        CustomerAccounts customerAccounts = new CustomerAccounts();
        customerAccounts.setLastLogin(emailInput.getText().toString());
        return customerAccounts;
    }

    public void submitEmailChange() throws ResourceMessageException {
        InputValidator.validateEmailChange(emailInput.getText().toString(), currentEmail);
    }
}
