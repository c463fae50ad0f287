/*
 * Second step of changing the mobile number. The user enters the confirmation code, which is
 * validated and sent to the bank together with the number that step one saved in SessionHelper.
 * Text arriving through onOtherResult is appended to the code field when that field has focus.
 */
package changemobilenumber;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.valvirix.tosenew.R;

import app.bank.dispatch.BankActions;
import app.messages.SessionHelper;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

public class ChangeMobileNumberStepTwoFragment extends BaseFragment {

    private EditText confirmCodeInput;

    public static ChangeMobileNumberStepTwoFragment newInstance() {
        ChangeMobileNumberStepTwoFragment fragment = new ChangeMobileNumberStepTwoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews(View v) {
        confirmCodeInput = v.findViewById(R.id.setting_confirm_code);
        Button confirmBtn = v.findViewById(R.id.setting_change_mobile_number_confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkConfirmCode throws before anything is sent, so a rejected code only shows
                // the message resource carried by the exception.
                try {
                    checkConfirmCode();
                    // The number is not read from this screen but from SessionHelper, where step
                    // one stored it just before requesting the change.
                    BankActions.confirmChangeMobileNumber(requireActivity(), SessionHelper.getNewMobileNumber(), confirmCodeInput.getText().toString());
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_change_mobile_number;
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

    @Override
    public void onOtherResult(String data) {
        super.onTextResult(data);
        // Empty data or an unfocused field leaves the code unchanged; otherwise the data goes
        // after the existing text, so 12 followed by 34 gives 1234.
        if (!TextUtils.isEmpty(data) && confirmCodeInput.hasFocus()) {
            confirmCodeInput.setText(confirmCodeInput.getText() + data);
        }
    }


    /**
     * Throws ResourceMessageException when InputValidator rejects the entered code; the click
     * handler shows its message resource.
     */
    public void checkConfirmCode() throws ResourceMessageException {
        InputValidator.validateConfirmCode(confirmCodeInput.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
    ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_change_mobile_number_step_two, container, false);
        setupViews(v);
        return v;
    }

}
