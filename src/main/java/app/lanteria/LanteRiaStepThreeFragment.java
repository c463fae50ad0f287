/*
 * Final step of the forgotten-credentials flow: takes a new password and its repeat, then sends a
 * reset request with the CustomerProfile gathered in step two. The profile travels as a
 * Serializable in the arguments bundle and is read back on each click. If submitNewPassword
 * passes, BankActions sends the request; a ResourceMessageException instead shows its message, and
 * nothing is sent.
 */
package app.lanteria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.valvirix.tosenew.R;

import app.model.CustomerProfile;

import app.ui.InputValidator;

import app.bank.dispatch.BankActions;

import app.transfer.ResourceMessageException;

import app.ui2.BaseFragment;

public class LanteRiaStepThreeFragment extends BaseFragment {

    private EditText passwordField;
    private EditText repeatPasswordField;
    private CustomerProfile stepTwoData;

    public static LanteRiaStepThreeFragment newInstance(CustomerProfile stepTwoData) {
        LanteRiaStepThreeFragment lanteRiaStepThreeFragment = new LanteRiaStepThreeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("lanteRiaStepTwoData", stepTwoData);
        lanteRiaStepThreeFragment.setArguments(bundle);
        return lanteRiaStepThreeFragment;
    }

    private void bindViews(View view) {
        passwordField = view.findViewById(R.id.forget_user_pass_password);
        repeatPasswordField = view.findViewById(R.id.forget_user_pass_repeat_password);
        Button finalBtn = view.findViewById(R.id.forget_user_pass_final_btn);
        finalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getArguments() != null) {
                    // The profile is fetched on click with the same key that newInstance wrote.
                    stepTwoData = (CustomerProfile) getArguments().getSerializable("lanteRiaStepTwoData");
                }
                try {
                    submitNewPassword();
                    BankActions.requestResetPassword(getActivity(), stepTwoData);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    public void submitNewPassword()
            throws ResourceMessageException {
        stepTwoData.setMobile(passwordField.getText().toString());
        // Throws if InputValidator rejects the password pair, which stops the click handler before
        // requestResetPassword runs.
        InputValidator.validatePasswordRepeat(passwordField.getText().toString(), repeatPasswordField.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_user_or_pass_step_three, container, false);
        bindViews(view);
        return view;
    }

}
