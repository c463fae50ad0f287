/*
 * First step of changing a card's second PIN: it shows the card number passed to newInstance,
 * collects the new PIN twice and sends a change request. On confirm, submitPinChange reads and
 * validates the fields into member state. createPinChangeData then packs that state into a
 * PersonName, with the card number as first name and the PIN as last name, and BankActions sends
 * it. A validation failure throws before anything is sent and shows the error resource instead.
 */
package app.cardpin2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.bank.dispatch.BankActions;
import app.model.PersonName;
import app.messages.StringHelper;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

public class CardPin2ChangeStepOneFragment extends BaseFragment {

    private TextView cardNumberView;
    private EditText pinEditText;
    private EditText repeatPinEditText;

    private String cardNumber;
    private String pin2;
    private String repeatPin2;

    public static CardPin2ChangeStepOneFragment newInstance(String cardNumber) {
        CardPin2ChangeStepOneFragment fragment = new CardPin2ChangeStepOneFragment();

        Bundle args = new Bundle();
        args.putString("cardNumber", cardNumber);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.card_details_operation_assign_pin2;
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
    protected boolean handlesTextResult() {
        return true;
    }

    /**
     * Appends entered text to whichever PIN field has focus, checking the first field before the
     * repeat field. Null or empty text is ignored, and text is dropped when neither field has
     * focus.
     */
    @Override
    public void onTextResult(String text) {
        super.onTextResult(text);
        if (!TextUtils.isEmpty(text)) {
            if (pinEditText.hasFocus()) {
                pinEditText.setText(new StringBuilder().append(pinEditText.getText()).append(text).toString());
                return;
            }
            if (repeatPinEditText.hasFocus()) {
                repeatPinEditText.setText(new StringBuilder().append(repeatPinEditText.getText()).append(text).toString());
            }
        }
    }

    /**
     * Reads cardNumber and pin2 as set by submitPinChange, so it must run after a successful
     * submit. repeatPin2 is never included.
     */
    private PersonName createPinChangeData() {
        PersonName pinChangeData = new PersonName();
        pinChangeData.setFirstName(cardNumber);
        pinChangeData.setLastName(pin2);

        return pinChangeData;
    }

    /**
     * Fills cardNumber, pin2 and repeatPin2 from the views, and throws ResourceMessageException on
     * the first failed check.
     */
    public void submitPinChange() throws ResourceMessageException {
        cardNumber = cardNumberView.getText().toString();
        // Removes the dashes that onCreateView inserted for display, e.g. "1111-2222-3333-4444"
        // becomes "1111222233334444" before the format check.
        cardNumber = cardNumber.replaceAll("-", "");
        InputValidator.validateCardNumberFormat(cardNumber, false, true);

        pin2 = pinEditText.getText().toString();
        repeatPin2 = repeatPinEditText.getText().toString();

        InputValidator.validateCardPin2Change(cardNumber, pin2, repeatPin2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_card_pin2_change_step_one, container, false);

        cardNumberView = root.findViewById(R.id.card_details_card_number);

        pinEditText = root.findViewById(R.id.card_static_pin2);
        repeatPinEditText = root.findViewById(R.id.card_static_pin2_repetition);

        // Without arguments the card number view keeps its layout text, and submit validates
        // whatever that is.
        if (getArguments() != null) {
            cardNumberView.setText(StringHelper.insertDashes(getArguments().getString("cardNumber")));
        }

        Button confirmButton = root.findViewById(R.id.card_details_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                try {
                    submitPinChange();

                    PersonName pinChangePerson = createPinChangeData();
                    // The false flag marks the first send; the second step resends with true after
                    // a captcha is entered.
                    BankActions.sendCardPin2ChangeRequest(requireActivity(), pinChangePerson,
                            false);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
        return root;
    }
}
