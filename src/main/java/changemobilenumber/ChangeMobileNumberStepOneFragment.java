/*
 * First step of changing the mobile number. The user enters a new number, which is validated,
 * saved in SessionHelper and sent to the bank with a change request. Step two later reads that
 * saved number and sends it with the confirmation code. Text delivered through onOtherResult is
 * appended to the number field when that field has focus.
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

public class ChangeMobileNumberStepOneFragment extends BaseFragment {

    private EditText phoneNumberInput;

    public static ChangeMobileNumberStepOneFragment newInstance() {
        ChangeMobileNumberStepOneFragment fragment = new ChangeMobileNumberStepOneFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    private void setupViews(View v) {
        phoneNumberInput = v.findViewById(R.id.setting_new_mobile_number);
        Button changeMobileNumberBtn = v.findViewById(R.id.setting_change_mobile_number_request_btn);
        changeMobileNumberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first and throws on a bad number, so an invalid entry is neither
                // stored nor sent, and the exception's message resource is shown instead.
                try {
                    checkMobileNumber();
                    // Stored before the request so the confirm step can read the same number back.
                    SessionHelper.setNewMobileNumber(phoneNumberInput.getText().toString());
                    BankActions.requestChangeMobileNumber(requireActivity(), phoneNumberInput.getText().toString());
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
        // Data is appended only when it is non-empty and the number field has focus; for example,
        // text 0912 plus incoming 34 becomes 091234.
        if (!TextUtils.isEmpty(data) && phoneNumberInput.hasFocus()) {
            phoneNumberInput.setText(phoneNumberInput.getText() + data);
        }
    }

    public void checkMobileNumber() throws ResourceMessageException {
        InputValidator.validateMobileNumber(phoneNumberInput.getText().toString(), true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment hands the view back unattached and the
        // framework attaches it.
        View v = inflater.inflate(R.layout.fragment_change_mobile_number_step_one, container, false);
        setupViews(v);
        return v;
    }


}
