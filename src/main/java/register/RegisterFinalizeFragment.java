/*
 * Final registration step: reads the earlier step's credentials from the fragment arguments,
 * collects the entered values and two password entries, validates them and sends the finalize
 * request through BankActions. The confirm click runs submitRegistration, which builds
 * registerRequest before validating it. A ResourceMessageException stops the send and shows its
 * message resource. registerRequest is cleared after every click, and all inputs and credentials
 * are cleared in onDestroyView, so nothing typed outlives the view.
 */
package register;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.model.LoginCredentials2;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.tosenew.R;

public class RegisterFinalizeFragment extends BaseFragment {
    private LoginCredentials2 registerData;
    private LoginCredentials2 registerRequest;
    private EditText userNameField;
    private EditText passwordField;
    private EditText repeatPasswordField;

    public static RegisterFinalizeFragment newInstance(LoginCredentials2 registerData) {
        RegisterFinalizeFragment registerFinalizeFragment = new RegisterFinalizeFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("registerConfirmData", registerData);
        registerFinalizeFragment.setArguments(arguments);
        return registerFinalizeFragment;
    }

    /**
     * Called from onCreateView, so registerData is read before any click can reach
     * buildRegisterData; without arguments it stays null.
     */
    private void bindViews(View view) {
        if (getArguments() != null) {
            registerData = (LoginCredentials2) getArguments().getSerializable("registerConfirmData");
        }
        // When strong passwords are off, the header switches to the weak-password text; otherwise
        // the layout's own text stays.
        if (!AppConfig.isStrongPasswordEnabled()) {
            TextView alertView = view.findViewById(R.id.register_final_text_view);
            alertView.setText(R.string.register_user_finalize_header_weak);
        }
        userNameField = view.findViewById(R.id.user_name);
        passwordField = view.findViewById(R.id.register_password);
        repeatPasswordField = view.findViewById(R.id.register_repeat_password);

        ((Button) view.findViewById(R.id.register_confirm_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If submitRegistration throws, the send is skipped and the exception's string
                // resource is shown as an error.
                try {
                    RegisterFinalizeFragment.this.submitRegistration();
                    BankActions.sendRegisterFinalize(RegisterFinalizeFragment.this.requireActivity(), RegisterFinalizeFragment.this.registerRequest);
                } catch (ResourceMessageException exc) {
                    exc.printStackTrace();
                    RegisterFinalizeFragment.this.showErrorRes(exc.getMessageResId());
                }
                // Runs after both success and failure, so the built credentials are dropped once
                // the click is handled.
                RegisterFinalizeFragment.this.registerRequest = null;
            }
        });
    }

    /**
     * Only the user name comes from registerData; setPin gets the text of userNameField and
     * setPassword the first password field, both as char arrays.
     */
    private LoginCredentials2 buildRegisterData() {
        LoginCredentials2 fields = new LoginCredentials2();
        fields.setUserName(this.registerData.getUserName());
        fields.setPin(this.userNameField.getText().toString().toCharArray());
        fields.setPassword(this.passwordField.getText().toString().toCharArray());
        return fields;
    }

    /**
     * Compares the two password entries; the repeat field is read only here.
     */
    private void validatePasswords() throws ResourceMessageException {
        InputValidator.validatePasswordRepeat(this.passwordField.getText().toString(), this.repeatPasswordField.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // ColorDrawable(0) is a fully transparent color, so the action bar shows whatever is
        // behind it.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.register_user_account_definition;
    }

    @Override
    public boolean hasCustomTitle() {
        return !AppConfig.usesDefaultTitle();
    }

    /**
     * The request is built before validating because validateRegistrationCredentials checks the
     * built object. A password mismatch is reported before any other rule.
     */
    public void submitRegistration() throws ResourceMessageException {
        this.registerRequest = buildRegisterData();
        validatePasswords();
        InputValidator.validateRegistrationCredentials(this.registerRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_finalize, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the three inputs and drops both credential objects once the view is gone; each
        // field is null-checked before use.
        TextView textView = this.userNameField;
        if (textView != null) {
            textView.setText("");
        }
        TextView textView2 = this.passwordField;
        if (textView2 != null) {
            textView2.setText("");
        }
        TextView textView3 = this.repeatPasswordField;
        if (textView3 != null) {
            textView3.setText("");
        }
        if (this.registerData != null) {
            this.registerData = null;
        }
        if (this.registerRequest != null) {
            this.registerRequest = null;
        }
    }
}
