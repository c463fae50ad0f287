/*
 * Second step of the login-name change, where the user enters the confirmation code. The button
 * listener validates the code, then sends a confirmation request through BankActions with the new
 * name that step one stored in SessionHelper. A validation failure arrives as a
 * ResourceMessageException whose message is shown, and then no request is sent.
 */
package app.changelogin;

import android.os.Bundle;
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

public class ChangeLoginNameStepTwoFragment extends BaseFragment {

    private EditText confirmCodeField;

    public static ChangeLoginNameStepTwoFragment newInstance() {
        ChangeLoginNameStepTwoFragment stepTwoFragment = new ChangeLoginNameStepTwoFragment();
        stepTwoFragment.setArguments(new Bundle());
        return stepTwoFragment;
    }

    private void bindViews(View view) {
        confirmCodeField = view.findViewById(R.id.setting_confirm_code);
        Button confirmBtn = view.findViewById(R.id.setting_change_login_name_confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    submitConfirmCode();
                    // The name comes from SessionHelper, not from this fragment, so step one must
                    // already have saved it.
                    BankActions.requestConfirmLoginName(getActivity(), SessionHelper.getNewLoginName(), confirmCodeField.getText().toString());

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

    public void submitConfirmCode()
            throws ResourceMessageException {
        // All checking is left to InputValidator; a rejection throws, and the click handler
        // reports it.
        InputValidator.validateConfirmCode(confirmCodeField.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_login_name_step_two, container, false);
        bindViews(view);
        return view;
    }

}
