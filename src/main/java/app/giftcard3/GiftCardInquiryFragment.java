/*
 * Collects a gift card number in an EditText and formats it with dashes as the user types. On
 * confirm it validates the number and sends it through BankActions.requestGiftCardInquiry. The
 * TextWatcher compares each change with lastCardNumber so that the setText call it makes while
 * reformatting does not loop forever. Text results handed to the fragment are appended to the
 * field only while the field has focus. submitInquiry strips the dashes before it fills the shared
 * inquiryRequest.
 */
package app.giftcard3;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.model.GiftCardRequest;

import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import app.ui.InputValidator;

import app.bank.dispatch.BankActions;

import app.messages.StringHelper;
import app.transfer.ResourceMessageException;
import app.ui2.BaseFragment;

public class GiftCardInquiryFragment extends BaseFragment {

    private View rootView;
    private EditText cardNumberInput;
    /**
     * The last text the watcher acted on. A change that equals it, ignoring case, is skipped,
     * which is what ends the nested calls made by setText.
     */
    private String lastCardNumber = "";

    /**
     * Filled by submitInquiry and then sent by the click handler. The same object is reused on
     * every click.
     */
    GiftCardRequest inquiryRequest = new GiftCardRequest();

    public static GiftCardInquiryFragment newInstance() {
        return new GiftCardInquiryFragment();
    }

    private void setupViews(View view) {
        cardNumberInput = view.findViewById(R.id.gift_card_number_inquiry);
        cardNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field is left alone, so clearing the text never triggers a reformat.
                if (cardNumberInput.getText().length() == 0)
                    return;

                // skip the change caused by re-setting the formatted text
                String cardNumber = cardNumberInput.getText().toString();
                if (cardNumber.equalsIgnoreCase(lastCardNumber))
                    return;

                // The raw text is stored before setText, because setText calls onTextChanged
                // again. That nested call compares the new text with this value. The nesting stops
                // once reformatting gives back text equal to what is already stored.
                lastCardNumber = cardNumber;
                cardNumberInput.setText(StringHelper.reformatWithDashes(cardNumberInput.getText().toString()));
                // Moves the cursor to the end, because setText has just replaced the whole
                // content.
                cardNumberInput.setSelection(cardNumberInput.getText().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        SecureButton confirmButton = view.findViewById(R.id.gift_card_inquiry_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If validation throws, no request is sent and the exception's message
                    // resource is shown instead.
                    submitInquiry();
                    BankActions.requestGiftCardInquiry(requireActivity(), inquiryRequest);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    GiftCardInquiryFragment.this.showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_gift_card_inquiry;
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

    @Override
    public void onTextResult(String text) {
        super.onTextResult(text);

        // Null or empty results, and results that arrive while the field lacks focus, are dropped.
        // Appended text passes through the watcher and so gets reformatted.
        if (!TextUtils.isEmpty(text) && cardNumberInput.hasFocus()) {
            cardNumberInput.setText(cardNumberInput.getText() + text);
        }
    }

    public void submitInquiry() throws ResourceMessageException {
        // Removes the dashes added by the watcher, so only the plain number is validated and sent.
        String cardNumber = cardNumberInput.getText().toString().replaceAll("-", "");
        inquiryRequest.setCardNumber(cardNumber);
        InputValidator.validateGiftCardInquiry(inquiryRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gift_card_inquiry, container, false);
        setupViews(rootView);
        return rootView;
    }
}
