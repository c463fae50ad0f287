/*
 * Collects the PIN2, amount and mobile number for a cash withdrawal at an ATM with one card, then
 * submits it through BankActions. The card number arrives in the arguments, is shown with dashes
 * and is sent without them. Confirm builds an AtmWithdrawalInfo, runs the full validation and
 * requests the withdrawal. Where the Harim OTP service is supported, a separate button runs a
 * lighter validation, starts a countdown on the activity's progress circle and asks for an OTP;
 * onAction, reached through the BaseActivity.Callback registration, stops that countdown.
 * Validation failures are shown as error resources.
 */
package app.card.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.ActivationRequest;
import app.model.AtmWithdrawalInfo;
import app.model.Attachment;
import app.transfer.ResourceMessageException;
import app.ui.DialogUtils;
import app.ui.InputValidator;
import app.ui2.BaseActivity;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.ui.card.CardActivity;
import com.valvirix.mobilebank.ui.widget.OneTimePressButton;
import com.valvirix.tosenew.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class AtmWithdrawalFragment extends BaseFragment implements BaseActivity.Callback {

    /**
     * Card number with dashes, as received; the dashes are removed before validation and sending.
     */
    private String cardNumber;
    private EditText mobileInput;
    private EditText amountInput;
    private ImageView contactImage;
    private EditText pinInput;
    /**
     * Last data built by submitWithdrawal or submitPreliminaryWithdrawal; the confirm handler
     * sends it right after rebuilding it.
     */
    private AtmWithdrawalInfo withdrawalData;
    /**
     * Set only by requestHarimOtp; onAction cancels it.
     */
    CountDownTimer countDownTimer;
    private OneTimePressButton callHarimButton;
    private LinearLayout otpLayout;

    public static AtmWithdrawalFragment newInstance(String cardNumber) {
        AtmWithdrawalFragment fragment = new AtmWithdrawalFragment();
        Bundle args = new Bundle();
        args.putString("cardNumber", cardNumber);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_atm_withdrawal;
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
    public boolean handlesTextResult() {
        return true;
    }

    /**
     * Appends a keypad digit to whichever field has focus, and drops the digit when no field has
     * focus. Appending to the amount field fires its watcher, which regroups the digits.
     */
    @Override
    public void onTextResult(String number) {

        super.onTextResult(number);
        if (mobileInput.hasFocus()) {
            mobileInput.setText(new StringBuilder().append(mobileInput.getText()).append(number).toString());
        } else if (amountInput.hasFocus()) {
            amountInput.setText(new StringBuilder().append(amountInput.getText()).append(number).toString());
        } else if (pinInput.hasFocus()) {
            pinInput.setText(new StringBuilder().append(pinInput.getText()).append(number).toString());

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_atm_withdraw, container, false);

        // Without arguments, the card number stays null.
        if (getArguments() != null) {
            this.cardNumber = getArguments().getString("cardNumber");
        }

        initViews(root);

        return root;
    }

    private void initViews(View root) {
        bindViews(root);
        setupConfirmButton(root);
    }

    private void bindViews(View root) {

        TextView feeInfo = root.findViewById(R.id.txt_card_ticket_fee_info);
        // The fee line shows the value of AppState.getPushToken() followed by the rial label, and
        // is hidden when that value is null.
        if (AppState.getPushToken() != null) {
            feeInfo.setText(getString(R.string.card_ticket_fee,
                    AppState.getPushToken().concat(" ").concat(getString(R.string.rial))));
            feeInfo.setVisibility(View.VISIBLE);
        } else {
            feeInfo.setVisibility(View.GONE);
        }

        TextView cardNumberTxt = root.findViewById(R.id.card_details_card_number);

        cardNumberTxt.setText(StringHelper.insertDashes(cardNumber));
        mobileInput = root.findViewById(R.id.atm_withdrawal_mobile);
        contactImage = root.findViewById(R.id.atm_withdrawal_dest_contact_img);

        contactImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Assumes the host is CardActivity; the picked contact comes back through
                // setContactInfo.
                CardActivity ownerActivity = (CardActivity) requireActivity();
                ownerActivity.pickContact();
            }
        });
        amountInput = root.findViewById(R.id.atm_withdrawal_amount);
        this.amountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Detached while rewriting the text, since setText would otherwise call this
                // method again and loop.
                amountInput.removeTextChangedListener(this);

                try {
                    String amount = s.toString();
                    Long originalValue = null;

                    if (amount.contains(",")) {
                        amount = amount.replaceAll(",", "");
                    }
                    // Example: typing 1234567 yields "1,234,567". Empty text, decimals or values
                    // beyond the long range throw NumberFormatException, which is caught, and the
                    // text stays as typed.
                    originalValue = Long.parseLong(amount);

                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    formatter.applyPattern("###,###");
                    String formattedString = formatter.format(originalValue);

                    amountInput.setText(formattedString);
                    // Keeps the cursor at the end after the text length changes.
                    amountInput.setSelection(amountInput.getText().length());

                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }

                // Reattached even after a failure, so later edits are still formatted.
                amountInput.addTextChangedListener(this);
            }
        });

        pinInput = root.findViewById(R.id.card_pin2);

        if (AppConfig.isCardPin2LongClickEnabled()) {
            pinInput.setLongClickable(true);
        } else {
            pinInput.setLongClickable(false);
        }

        setupConfirmButton(root);

        otpLayout = root.findViewById(R.id.btn_OTP_layout);
        // The activity callback is registered only here, so onAction reaches this fragment only
        // when the OTP layout is shown.
        if (HarimOtpService.HARIM_OTP_CARD_ELRATIX.isCardpin2WithHarimOTPsupport()) {
            ((BaseActivity) requireActivity()).setCallback(this);
            otpLayout.setVisibility(View.VISIBLE);
            this.callHarimButton = root.findViewById(R.id.call_harim_btn);
            this.callHarimButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                   	requestHarimOtp();
                }

			
            });
        } else {
            otpLayout.setVisibility(View.GONE);
        }
    }

    private void setupConfirmButton(View root) {
        Button confirmBtn = root.findViewById(R.id.atm_withdrawal_confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Validation runs first and throws before any request is sent; its message
                // resource is shown instead.
                try {
                	submitWithdrawal();
                   BankActions.requestAtmWithdrawal(requireActivity(), withdrawalData);
                } catch (ResourceMessageException e){
                	e.printStackTrace();
                	showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    private AtmWithdrawalInfo buildWithdrawalData() {
        AtmWithdrawalInfo trans = new AtmWithdrawalInfo();

        // Removes the card number's dashes and the amount's grouping commas, so for example
        // "1,500,000" is sent as "1500000".
        trans.setCardNo(cardNumber.replaceAll("-", ""));
        trans.setCardPin2(pinInput.getText().toString());
        trans.setAmount(amountInput.getText().toString().replace(",", ""));
        trans.setMobileNo(mobileInput.getText().toString());

        return trans;
    }

    /**
     * Fills the mobile field from the attachment's getMimeType value and shows its image, or the
     * default contact icon when there is no image.
     */
    public void setContactInfo(Attachment contactInfo) {
        mobileInput.setText(contactInfo.getMimeType());
        setContactPhoto(contactInfo.getImage());
    }

    private void setContactPhoto(Bitmap image) {
        if (image != null) {
            contactImage.setImageBitmap(image);
        } else {
            setDefaultContactPhoto();
        }
    }

    private void setDefaultContactPhoto() {
        this.contactImage.setImageResource(R.drawable.contact_icon);
    }

    public void submitWithdrawal() throws ResourceMessageException {
        withdrawalData = buildWithdrawalData();
        // true selects the full check used before sending; requestHarimOtp passes false instead.
        InputValidator.validateAtmWithdrawal(withdrawalData, true);

    }

	private void requestHarimOtp(){
		try {
			// Runs the lighter withdrawal check and then the format check on the dash-free card
			// number, both before any countdown starts.
			submitPreliminaryWithdrawal();
			String cardNum = cardNumber.replaceAll("-", "");
			InputValidator.validateCardNumberFormat(cardNum, false, true);
			ProgressBar progressCircle = requireActivity().findViewById(R.id.progress_circle);
			countDownTimer = DialogUtils.startOtpCountdown(progressCircle);
			// The OTP request gets the card number with dashes and the amount as displayed,
			// grouping commas included.
			ActivationRequest activationRequest = new ActivationRequest(cardNumber, amountInput.getText().toString(), HarimOtpService.HARIM_OTP_CARD_ELRATIX.getTransactionType1());
			BankActions.requestCardHarimOtp(requireActivity(), activationRequest);
		} catch (ResourceMessageException exception) {
			((OneTimePressButton) requireActivity().findViewById(R.id.call_harim_btn)).reset();
			exception.printStackTrace();
			showErrorRes(exception.getMessageResId());
		}
	}
    public void submitPreliminaryWithdrawal() throws ResourceMessageException {
        withdrawalData = buildWithdrawalData();
        InputValidator.validateAtmWithdrawal(withdrawalData, false);

    }

	/**
	 * Stops the OTP countdown and clears the progress circle.
	 */
	@Override
	public void onAction() {
		countDownTimer.cancel();
		ProgressBar progressCircle = requireActivity().findViewById(R.id.progress_circle);
		progressCircle.setProgress(0);
    }
}
