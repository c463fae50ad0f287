/*
 * Collects a new login name and starts the change request. The button listener reads the field,
 * validates it through submitLoginName, stores the name in SessionHelper for the confirmation
 * step, then asks BankActions to send the request. A ResourceMessageException from validation
 * stops the chain, and its message resource is shown. Text delivered through onOtherResult is
 * appended to the field only while it has focus.
 */
package app.changelogin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.valvirix.tosenew.R;

import app.ui.InputValidator;

import app.bank.dispatch.BankActions;

import app.messages.SessionHelper;

import app.transfer.ResourceMessageException;

import app.ui2.BaseFragment;

public class ChangeLoginNameStepOneFragment extends BaseFragment {

    private EditText loginNameField;

    public static ChangeLoginNameStepOneFragment newInstance() {
        ChangeLoginNameStepOneFragment stepOneFragment = new ChangeLoginNameStepOneFragment();
        stepOneFragment.setArguments(new Bundle());
        return stepOneFragment;
    }

    private void bindViews(View view) {
        loginNameField = view.findViewById(R.id.setting_change_login_name);
        Button changeLoginBtn = view.findViewById(R.id.setting_change_login_name_btn);
        changeLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The text is captured before validation, but nothing is stored or sent unless
                    // submitLoginName returns without throwing.
                    String string = loginNameField.getText().toString();
                    submitLoginName();
                    // Saved before the request goes out, so ChangeLoginNameStepTwoFragment can
                    // read the same name back from SessionHelper.
                    SessionHelper.setNewLoginName(string);
                    BankActions.requestChangeLoginName(getActivity(), string);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    @Override
    public int getTitleResId() {
        return R.string.setting_change_loginName_setting;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    protected boolean usesPinLock() {
        return true;
    }

    @Override
    protected boolean handlesOtherResult() {
        return true;
    }

    @Override
    public void onOtherResult(String string) {
        super.onOtherResult(string);
        // Null or empty results are ignored. Other text is appended after the current contents,
        // not at the cursor, and is dropped if the field is not focused.
        if (!TextUtils.isEmpty(string)) {
            if (loginNameField.hasFocus()) {
                loginNameField.setText(loginNameField.getText() + string);
            }
        }
    }

    public void submitLoginName()
            throws ResourceMessageException {
        // Empty input is rejected with its own message before the general login-name rules run.
        if (loginNameField.getText().length() == 0) {
            throw new ResourceMessageException(R.string.setting_empty_login_name_error_message);
        }
        InputValidator.validateLoginName(loginNameField.getText().toString(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_login_name_step_one, container, false);
        bindViews(view);
        return view;
    }

}
