/*
 * Second step of the PIN change: it takes the PersonName built in the first step, prefills and
 * lets the user enter a confirmation code, and sends the confirmation. The middle name carries the
 * code, the first name the card number and the last name the PIN. When the activity delivers image
 * bytes, onBytes shows a captcha dialog. Its send callback stores the answer in the nick name,
 * marks the data verified and resends the change request. changeData is the one object shared by
 * all these paths.
 */
package app.cardpin2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import app.bank.dispatch.BankActions;
import app.model.PersonName;
import app.transfer.ResourceMessageException;
import app.ui.DialogUtils;
import app.ui.InputValidator;
import app.ui.dialog.CaptchaDialogFragment;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.card.CardActivity;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

public class CardPin2ChangeStepTwoFragment extends BaseFragment implements CaptchaDialogFragment.CaptchaListener, CardActivity.ByteResultListener {
    private View rootView;
    private EditText confirmCodeEditText;
    private PersonName changeData;

    public static CardPin2ChangeStepTwoFragment newInstance(PersonName cardPin2ChangeData) {
        CardPin2ChangeStepTwoFragment fragment = new CardPin2ChangeStepTwoFragment();

        Bundle args = new Bundle();
        args.putSerializable("cardPin2ChangeData", cardPin2ChangeData);
        fragment.setArguments(args);

        return fragment;
    }

    private void setupViews(View v) {
        if (getArguments() != null) {
            // If arguments are missing, changeData stays null and the prefill below is skipped.
            changeData = (PersonName) getArguments().getSerializable("cardPin2ChangeData");
        }
        confirmCodeEditText = v.findViewById(R.id.confirm_code);

        SecureButton refreshButton = v.findViewById(R.id.refresh_confirm_code);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                // Clears the old code before asking for a new one.
                confirmCodeEditText.setText("");
                onRefreshClick(v);
            }
        });

        startConfirmCodeTimer(v, true, null);
        if (changeData != null) {
            // Prefills any code already carried in the middle name. Empty values leave the field
            // untouched.
            setConfirmCode(changeData.getMiddleName());
        }

        Button confirmButton = v.findViewById(R.id.card_pin2_change_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                try {
                    // Overwrites the stored code with what is typed, so validation checks the
                    // user's value rather than the prefilled one.
                    changeData.setMiddleName(confirmCodeEditText.getText().toString());
                    confirmPinChange();

                    BankActions.confirmCardPin2Change(requireActivity(), changeData);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    private void onRefreshClick(View v) {
        requestConfirmCode();
    }

    private void requestConfirmCode() {
        BankActions.requestCardPin2ConfirmCode(requireActivity());
    }

    private void setConfirmCode(String value) {
        // Null or empty codes are ignored, so a blank delivery never erases what the user typed.
        if (!TextUtils.isEmpty(value)) {
            confirmCodeEditText.setText(value);
        }
    }

    @Override
    public void onRefreshCaptcha(androidx.fragment.app.DialogFragment dialog) {
        requestConfirmCode();
        dialog.dismiss();
    }

    @Override
    public void onSendCaptcha(androidx.fragment.app.DialogFragment dialog) {
        // Reads the answer from the dialog's captcha_text field, so the dialog must still be
        // showing.
        String userEnteredCaptcha = ((EditText) dialog.getDialog().findViewById(R.id.captcha_text)).getText().toString();

        changeData.setNickName(userEnteredCaptcha);
        changeData.setVerified(true);

        // The dialog is not dismissed here, unlike in onRefreshCaptcha.
        BankActions.sendCardPin2ChangeRequest(requireActivity(), changeData, true);
    }

    @Override
    public void onSendError(androidx.fragment.app.DialogFragment dialog, ResourceMessageException e) {
        View.OnClickListener refreshClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefreshClick(v);
            }
        };
        // Shows a dialog with an empty title whose action requests a new confirmation code.
        showActionDialog("", getString(R.string.enter_data), refreshClick);
    }

    @Override
    public void onBytes(byte[] bytes) {
        // BitmapFactory returns null when the bytes are not a decodable image, and that null is
        // passed on to the dialog.
        Bitmap imageBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        CaptchaDialogFragment captchaDialogFragment = CaptchaDialogFragment.newInstance(imageBitmap, "changeCardPin2StepTwoFragment", null);
        captchaDialogFragment.show(getParentFragmentManager(), "captchaDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_card_pin2_change_step_two, container, false);

        setupViews(rootView);

        return rootView;
    }

    public void showConfirmCode(String smsCode) {
        setConfirmCode(smsCode);
    }

    public void resendSmsCode() {
        // Restarts the timer on the view saved in onCreateView before showing the toast.
        startConfirmCodeTimer(rootView, true, null);
        DialogUtils.showLongToast(getString(R.string.sms_confirm_code));
    }

    /**
     * Checks run in order: card number, then PIN, then code. The first failure throws, and
     * confirmCardPin2Change is not called.
     */
    public void confirmPinChange() throws ResourceMessageException {
        InputValidator.validateCardNumberFormat(changeData.getFirstName(), false, true);
        InputValidator.validateCardPin2(changeData.getLastName());
        InputValidator.validateConfirmCode(changeData.getMiddleName());
    }
}
