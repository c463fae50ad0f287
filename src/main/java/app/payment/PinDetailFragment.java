/*
 * Collects and checks the credentials for a payment or transfer: an account pin or token for
 * ACCOUNT payments, and card pin2, cvv2 and expiry date for CARD payments, plus optional
 * settlement id and payment id fields. The static factories pack their options into the argument
 * bundle, and they also write static fields (otpType, paymentType, pinType, showCallHarim,
 * focusListener) that every instance shares. onCreateView restores paymentType, otpType and the
 * per-instance flags from the arguments. initViews then finds the views, and updateVisibleFields
 * shows either the account or the card layout. onSourceChanged and onPaymentTypeChanged clear the
 * inputs and rebuild that layout. The host then calls validatePin and reads the getters, which all
 * need onCreateView to have run.
 */
package app.payment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import app.model.PaymentSourceBase;

import com.valvirix.mobilebank.model.enums.AuthenticationType;
import com.valvirix.mobilebank.model.enums.TokenType;
import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.ui.widget.InputFilterWatcher;
import com.valvirix.mobilebank.ui.widget.OneTimePressButton;
import com.valvirix.tosenew.R;

import app.ui.InputValidator;

import app.messages.AppState;
import app.messages.StringHelper;
import app.config.AppConfig;
import app.jalali.DateFormatter;
import app.transfer.ResourceMessageException;
import app.transfer.ui.TransferTypes;
import ui.paymentsource.SourceSelectorFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PinDetailFragment extends Fragment implements SourceSelectorFragment.SourceListener {
    /**
     * Shared by every instance. createInstance sets it, and onCreateView sets it again from the
     * arguments. initViews, the OTP click handlers and the layout updates dereference it without a
     * null check.
     */
    private static HarimOtpService otpType;
    /**
     * Only newPayaInstance and newTransferInstance set it, and the other factories leave it as it
     * is. When non-null, initViews attaches it to the account pin, card pin2, settlement id and
     * payment id fields.
     */
    private static View.OnFocusChangeListener focusListener;
    /**
     * Every factory resets this to true; only newBillInstance then sets its own value.
     */
    private static Boolean showCallHarim = true;
    /**
     * Static, so the latest factory call, onCreateView, onSourceChanged or onPaymentTypeChanged
     * decides the layout and validation for every instance.
     */
    private static PaymentType paymentType;
    /**
     * Set by createInstance only and not stored in the arguments. When
     * AppConfig.isPinTypeEnabled() is true and this is non-null, it picks the account pin hint and
     * the 4- or 6-character length check.
     */
    private static TokenType pinType;

    /**
     * Host callback for the OTP button; the click handlers pass it the current static otpType.
     */
    public interface OtpRequestListener {
        void onOtpRequest(HarimOtpService otpType);
    }

    private EditText accountPinInput;
    /**
     * Card pin2 input of current payment.
     */
    private EditText cardPin2Input;

    private EditText expireYearInput;

    private EditText expireMonthInput;

    private EditText cvv2Input;

    private EditText settlementIdInput;

    private EditText paymentIdInput;

    View rootView;

    private LinearLayout otpLayout;

    private OneTimePressButton callHarimButton;

    /**
     * Read from the argument key isTransferService, which createInstance fills from its isCard
     * parameter. It gates the settlement id, payment id, cvv2 and expiry date fields.
     */
    private boolean isTransferService = false;

    /**
     * Read from the argument key isTransferServiceShetabi, which createInstance fills from its
     * isTransferService parameter. onSourceChanged later updates it. It turns on cvv2 and the
     * expiry date for card transfers.
     */
    private boolean isTransferServiceShetabi = false;

    private TransferType transferType;

    /**
     * These AppConfig flags are read once, when the instance is constructed.
     */
    private final boolean isFaLetterInputEnabled = AppConfig.isFaLetterInputEnabled();

    private final boolean isCvv2Hidden = AppConfig.isCvv2Hidden();
    private final boolean isExpireDateEnabled = AppConfig.isExpireDateEnabled();
    private final boolean isExpireDateRequired = AppConfig.isExpireDateRequired();
    private final boolean isSettlementDisabled = AppConfig.isSettlementDisabled();
    private final boolean isDigitOnlySettlement = AppConfig.isDigitOnlySettlement();


    private final boolean isExpireDateRequiredEx = AppConfig.isExpireDateRequiredEx();

    private final boolean isCardPinRequired = AppConfig.isCardPinRequired();

    /**
     * When true, the account pin is checked as a 6-character token, and authTypeSpinner shows
     * authTypes.
     */
    private boolean hasMultiAuth = false;
    /**
     * Defaults to true when the argument is absent. False hides the account pin field and skips
     * its empty check and length check.
     */
    private boolean hasAccountPin = true;

    private List<AuthenticationType> authTypes = new ArrayList<>();
    private AuthTypeAdapter authTypeAdapter;

    private Spinner authTypeSpinner;
    private boolean isFromPaymentRequest = false;

    private RelativeLayout expireDateLayout;

    /**
     * Passes hasMultiAuth false and hasAccountPin false, so the account pin field is hidden.
     * isCard is null, so isTransferService stays false.
     */
    public static PinDetailFragment newBillInstance(PaymentType paymentType, Boolean showCallAlarim, Boolean isTransferService) {
        PinDetailFragment fragment = createInstance(HarimOtpService.HARIM_OTP_BILL, paymentType, null, isTransferService, null, null, null, false, null, false, null);
        showCallHarim = showCallAlarim;
        return fragment;

    }

    /**
     * Card or account is chosen by isCard. As with the bill factory, the account pin is hidden and
     * isTransferService stays false, because isCard is not forwarded.
     */
    public static PinDetailFragment newChargeInstance(boolean isCard, boolean isTransferService) {
        return createInstance(HarimOtpService.HARIM_OTP_CHARGE, isCard ? PaymentType.CARD : PaymentType.ACCOUNT, null, isTransferService, null, null, null, false, null, false, null);
    }

    /**
     * paymentType is not put in the arguments, so onCreateView falls back to ACCOUNT.
     * hasAccountPin is true, so the account pin is required.
     */
    public static PinDetailFragment newInstance(HarimOtpService otpType) {
        return createInstance(otpType, null, null, null, null, null, null, false, null, true, null);
    }

    /**
     * Builds an account transfer of type PAYA. Passing true as isCard turns on isTransferService,
     * so the payment id field shows, and the account pin stays required.
     */
    public static PinDetailFragment newPayaInstance(boolean hasMultiAuth, List<AuthenticationType> authTypes, View.OnFocusChangeListener focusListener) {
        PinDetailFragment.focusListener = focusListener;
        return createInstance(HarimOtpService.HARIM_OTP_NOCARDPIN2_SERVICE, PaymentType.ACCOUNT, true, false, TransferType.PAYA,
                false, null, hasMultiAuth, authTypes, true, null);
    }

    /**
     * transferType must be non-null, because equals is called on it. hasAccountPin is false for a
     * SELF transfer or when pinType is DIGIRAL_SIGNATURE, and true otherwise. For example, a PAYA
     * transfer with a PIN token keeps the pin field and its 4-character check.
     */
    public static PinDetailFragment newTransferInstance(PaymentType pt, boolean isCard, boolean isTransferService,
                                                        TransferType transferType, boolean isFromPaymentRequest, String settlementId, boolean hasMultiAuth
            , List<AuthenticationType> authTypes, TokenType pinType,
                                                        View.OnFocusChangeListener focusListener) {
        PinDetailFragment.focusListener = focusListener;
        return createInstance(HarimOtpService.HARIM_OTP_TRANSFER, pt, isCard, isTransferService, transferType,
                isFromPaymentRequest, settlementId, hasMultiAuth, authTypes, !transferType.equals(TransferType.SELF) && !(pinType != null && pinType.equals(TokenType.DIGIRAL_SIGNATURE)), pinType);
    }

    /**
     * Null parameters are left out of the bundle so that onCreateView's defaults apply. The static
     * writes below also affect any other live instance.
     */
    private static PinDetailFragment createInstance(HarimOtpService otpType, PaymentType paymentType, Boolean isCard, Boolean isTransferService, TransferType transferType, Boolean isPaymentRequestTransfer, String settlementId, Boolean hasMultiAuth, List<AuthenticationType> authTypeList, Boolean hasAccountPin, TokenType pinType) {
        PinDetailFragment fragment = new PinDetailFragment();
        Bundle args = new Bundle();
        if (paymentType != null) {
            args.putSerializable("paymentTypeEnum", paymentType);
            PinDetailFragment.paymentType = paymentType;
        }
        // Stored under the key that onCreateView reads into isTransferService.
        if (isCard != null)
            args.putSerializable("isTransferService", isCard);
        // Stored under the key that onCreateView reads into isTransferServiceShetabi.
        if (isTransferService != null)
            args.putSerializable("isTransferServiceShetabi", isTransferService);
        if (transferType != null)
            args.putSerializable("transferTypeEnum", transferType);
        if (isPaymentRequestTransfer != null)
            args.putSerializable("isFromPaymentRequestService", isPaymentRequestTransfer);
        if (!TextUtils.isEmpty(settlementId))
            args.putString("settlementId", settlementId);
        // The list is cast to Serializable, so callers must pass a serializable List. When
        // hasMultiAuth is true it must also be non-null, because onCreateView adds all of its
        // elements.
        if (hasMultiAuth != null) {
            args.putBoolean("hasMultiAuthentication", hasMultiAuth);
            args.putSerializable("authenticationTypeList", (Serializable) authTypeList);
        }
        if (hasAccountPin != null) {
            args.putBoolean("hasAccountPin", hasAccountPin);
        }
        if (otpType != null)
            args.putSerializable("otpTypeEnum", otpType);

        fragment.setArguments(args);
        // initViews reads otpType statically; onCreateView restores it from the arguments.
        PinDetailFragment.otpType = otpType;
        PinDetailFragment.showCallHarim = true;
        PinDetailFragment.pinType = pinType;
        return fragment;
    }

    /**
     * The spinner gets an adapter only when hasMultiAuth is true, so getSelectedAuthType works
     * only in that case.
     */
    private void initAuthTypeSpinner(View root) {
        authTypeSpinner = root.findViewById(R.id.auth_types);
        if (hasMultiAuth) {
            authTypeAdapter = new AuthTypeAdapter(requireActivity(), authTypes);
            authTypeSpinner.setAdapter(authTypeAdapter);
        }
    }

    private void initExpireDateFields(View root) {
        expireDateLayout = root.findViewById(R.id.payment_expire_date_layout);
        expireYearInput = root.findViewById(R.id.payment_expire_date_year);
        expireMonthInput = root.findViewById(R.id.payment_expire_date_month);
        expireYearInput.setHint(getString(R.string.payments_expire_date_year_hint));
        expireMonthInput.setHint(getString(R.string.payments_expire_date_month_hint));

        //requesting input focus
        expireYearInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int exyear;
                try {
                    exyear = Integer.parseInt(s.toString());
                    // Moves focus to the month once the year holds two digits that are not zero:
                    // "07" moves, "00" and "7" stay. Non-numeric text is ignored through the
                    // caught NumberFormatException.
                    if (expireYearInput.getText().toString().length() == 2
                            && exyear != 0)
                        expireMonthInput.requestFocus();

                } catch (NumberFormatException ignore) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });

        expireMonthInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Moves focus back to the year once the month holds two digits up to 12 other than
                // "00": "12" moves, while "13" and "1" stay.
                String expMm = expireMonthInput.getText().toString();
                int exmonth;
                try {
                    exmonth = Integer.parseInt(s.toString());
                    if (exmonth <= 12 && expMm.length() == 2
                            && !expMm.equals("00")) {
                        expireYearInput.requestFocus();
                    }

                } catch (NumberFormatException ignore) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
        });


    }

    /**
     * Must run after onCreateView has restored otpType, which is dereferenced here.
     */
    private void initViews(View root) {
        initAuthTypeSpinner(root);

        accountPinInput = root.findViewById(R.id.payment_account_pin);
        cardPin2Input = root.findViewById(R.id.card_pin2);
        if (focusListener != null) {
            accountPinInput.setOnFocusChangeListener(focusListener);
            cardPin2Input.setOnFocusChangeListener(focusListener);
        }
        cardPin2Input.setLongClickable(AppConfig.isPin2LongClickable());

        otpLayout = root.findViewById(R.id.btn_OTP_layout);
        // The OTP row appears only for OTP services that support it and only while showCallHarim
        // is true. Otherwise the row and its progress indicator are both hidden.
        if (otpType.isCardpin2WithHarimOTPsupport() && showCallHarim) {
            otpLayout.setVisibility(View.VISIBLE);
            callHarimButton = root.findViewById(R.id.call_harim_btn);
            callHarimButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    otpListener.onOtpRequest(otpType);
                }
            });
        } else {
            otpLayout.setVisibility(View.GONE);
            ((ProgressBar) root.findViewById(R.id.progress_circle)).setVisibility(View.GONE);
        }
        cvv2Input = root.findViewById(R.id.payment_cvv2);

        initExpireDateFields(root);

        settlementIdInput = (EditText) root.findViewById(R.id.payment_settlementId);
        paymentIdInput = root.findViewById(R.id.payment_paymentId);
        if (focusListener != null) {
            settlementIdInput.setOnFocusChangeListener(focusListener);
            paymentIdInput.setOnFocusChangeListener(focusListener);
        }

        // Runs last, so the account or card layout decides the final visibility of the fields set
        // up above.
        updateVisibleFields(otpType.isCardpin2WithHarimOTPsupport());
    }

    /**
     * Does nothing for payment types other than ACCOUNT and CARD. paymentType must be non-null.
     */
    private void updateVisibleFields(boolean showCardPin2) {
        if (getPaymentType().equals(PaymentType.ACCOUNT)) {
            setAccountLayout();
        } else if (getPaymentType().equals(PaymentType.CARD)) {
            setCardLayout(showCardPin2);
        }
    }

    /**
     * Hides card pin2, the OTP row, cvv2 and the expiry date, so only account-side fields remain.
     */
    private void setAccountLayout() {
        if (hasAccountPin) {
            accountPinInput.setVisibility(View.VISIBLE);
        } else {
            accountPinInput.setVisibility(View.GONE);
        }
        // Hint order: a configured pinType comes first, then multi-auth, then the plain account
        // pin hint. The spinner shows only in the multi-auth branch.
        if (AppConfig.isPinTypeEnabled() && pinType != null) {
            accountPinInput.setHint(pinType.getName());
            authTypeSpinner.setVisibility(View.GONE);
        } else if (hasMultiAuth) {
            accountPinInput.setHint(R.string.payments_pay_token_pin_hint);
            authTypeSpinner.setVisibility(View.VISIBLE);
        } else {
            accountPinInput.setHint(R.string.payments_pay_account_pin_hint);
            authTypeSpinner.setVisibility(View.GONE);
        }
        cardPin2Input.setVisibility(View.GONE);
        cardPin2Input.setLongClickable(AppConfig.isPin2LongClickable());

        otpLayout = rootView.findViewById(R.id.btn_OTP_layout);
        otpLayout.setVisibility(View.GONE);
        ((ProgressBar) rootView.findViewById(R.id.progress_circle)).setVisibility(View.GONE);
        cvv2Input.setVisibility(View.GONE);
        expireDateLayout.setVisibility(View.GONE);

        // The settlement id appears only for SELF, ACCOUNT_TO_ACCOUNT, ACCOUNT_TO_CARD or
        // ACCOUNT_TO_MOBILE transfers, and not when AppConfig disables it. In a transfer,
        // transferType must be non-null.
        if (!isTransferService || isSettlementDisabled) {

            settlementIdInput.setVisibility(View.GONE);
        } else if (isTransferService && (transferType.equals(TransferType.SELF)
                || transferType.equals(TransferType.ACCOUNT_TO_ACCOUNT)
                || transferType.equals(TransferType.ACCOUNT_TO_CARD) || transferType.equals(TransferType.ACCOUNT_TO_MOBILE))) {
            settlementIdInput.setVisibility(View.VISIBLE);
            // A preset settlementId argument is filled in and locked against editing.
            if (!TextUtils.isEmpty(getArguments().getString("settlementId"))) {

                settlementIdInput.setText(getArguments().getString("settlementId"));
                settlementIdInput.setEnabled(false);
            }

            // Input mode: free text with the letter filter when enabled outside SMS mode and
            // payment requests; otherwise digits only if configured; otherwise the default filter.
            if (isFaLetterInputEnabled && !AppState.isSmsMode() && !isFromPaymentRequest) {
                settlementIdInput.setInputType(InputType.TYPE_CLASS_TEXT);
                settlementIdInput.addTextChangedListener(new InputFilterWatcher(InputFilterWatcher.InputMode.DIGIT_EN_FA_LETTER_SYMBOLE, settlementIdInput));
                settlementIdInput.setHint(R.string.payments_settlementId_description_hint);
            } else if (isDigitOnlySettlement) {
                settlementIdInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                settlementIdInput.addTextChangedListener(new InputFilterWatcher(InputFilterWatcher.InputMode.DIGIT, settlementIdInput));
            } else {
                settlementIdInput.addTextChangedListener(new InputFilterWatcher(settlementIdInput));
            }
        } else {
            settlementIdInput.setVisibility(View.GONE);
        }

        // PAYA, SATNA and POL transfers show the payment id field instead, filled from the same
        // settlementId argument.
        if (isTransferService && (transferType.equals(TransferType.PAYA) || transferType.equals(TransferType.SATNA)
                || transferType.equals(TransferType.POL))) {
            paymentIdInput.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(getArguments().getString("settlementId"))) {
                paymentIdInput.setText(getArguments().getString("settlementId"));
                paymentIdInput.setEnabled(false);
            }

        } else {
            paymentIdInput.setVisibility(View.GONE);
        }
    }

    /**
     * Shows card pin2 and hides the account pin and the auth spinner. The OTP row depends on
     * showCardPin2 and showCallHarim together.
     */
    private void setCardLayout(boolean showCardPin2) {
        cardPin2Input.setVisibility(View.VISIBLE);
        cardPin2Input.setLongClickable(AppConfig.isPin2LongClickable());

        otpLayout = rootView.findViewById(R.id.btn_OTP_layout);
        if (showCardPin2 && showCallHarim) {
            otpLayout.setVisibility(View.VISIBLE);
            callHarimButton = rootView.findViewById(R.id.call_harim_btn);
            callHarimButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    otpListener.onOtpRequest(otpType);
                }
            });
        } else {
            otpLayout.setVisibility(View.GONE);
        }
        accountPinInput.setVisibility(View.GONE);
        authTypeSpinner.setVisibility(View.GONE);

        // cvv2 shows in a transfer unless it is configured hidden while isTransferServiceShetabi
        // is false. It also shows whenever the card check is enabled and isTransferServiceShetabi
        // is true. Example: a transfer with isCvv2Hidden true, isTransferServiceShetabi false and
        // the card check off hides it.
        if (isTransferService && (!isCvv2Hidden || isTransferServiceShetabi)
                || AppConfig.isShetabiCardCheckEnabled() && isTransferServiceShetabi) {
            cvv2Input.setVisibility(View.VISIBLE);
        } else {
            cvv2Input.setVisibility(View.GONE);
        }

        // The part before the last || is the same condition that validateCardPin and getExpireDate
        // use to check and read the typed date.
        if (isTransferService && (isExpireDateRequiredEx || isExpireDateRequired
                || (isExpireDateEnabled || isCvv2Hidden || isDigitOnlySettlement) && isTransferServiceShetabi)
                || AppConfig.isShetabiCardCheckEnabled() && isTransferServiceShetabi) {
            expireDateLayout.setVisibility(View.VISIBLE);
        } else {
            expireDateLayout.setVisibility(View.GONE);
        }

        // The settlement id stays hidden when the governmentSpecialPayment argument is set,
        // outside transfers, or when the expiry date is neither enabled nor required. When shown,
        // it accepts digits only.
        if (getArguments().getBoolean("governmentSpecialPayment", false) || !isTransferService
                || !isExpireDateEnabled && !isExpireDateRequired) {
            settlementIdInput.setVisibility(View.GONE);
        } else {
            settlementIdInput.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(getArguments().getString("settlementId"))) {
                settlementIdInput.setText(getArguments().getString("settlementId"));
                settlementIdInput.setEnabled(false);
            }
            settlementIdInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            settlementIdInput.addTextChangedListener(new InputFilterWatcher(InputFilterWatcher.InputMode.DIGIT, settlementIdInput));
        }
        paymentIdInput.setVisibility(View.GONE);
    }

    /**
     * With pinType in use, a PIN token needs exactly 4 characters ("1234" passes, "123" fails) and
     * any other token type needs exactly 6. Without pinType, an empty field passes only when both
     * hasMultiAuth and hasAccountPin are false.
     */
    private void validateAccountPin() throws ResourceMessageException {

        if (AppConfig.isPinTypeEnabled() && pinType != null) {
            if (TextUtils.isEmpty(getAccountPin())) {
                if (pinType.getCode() == TokenType.PIN.getCode())
                    throw new ResourceMessageException(R.string.empty_account_pin_error_message);
                else
                    throw new ResourceMessageException(R.string.empty_token_pin_error_message);
            } else {
                if (getAccountPin().length() != 4 && pinType.getCode() == TokenType.PIN.getCode())
                    throw new ResourceMessageException(R.string.account_pin_length_error_message);
                else if (getAccountPin().length() != 6 && pinType.getCode() != TokenType.PIN.getCode())
                    throw new ResourceMessageException(R.string.account_token_length_error_message);
            }
        } else {
            if (TextUtils.isEmpty(getAccountPin())) {
                if (hasMultiAuth)
                    throw new ResourceMessageException(R.string.empty_token_pin_error_message);
                else if (hasAccountPin)
                    throw new ResourceMessageException(R.string.empty_account_pin_error_message);
            } else {
                if (hasMultiAuth) {
                    if (getAccountPin().length() != 6)
                        throw new ResourceMessageException(R.string.account_token_length_error_message);
                } else if (hasAccountPin) {
                    if (getAccountPin().length() != 4)
                        throw new ResourceMessageException(R.string.account_pin_length_error_message);
                }
            }
        }
    }

    /**
     * Card pin2 is always checked; cvv2 and the expiry date are checked only in transfers.
     */
    private void validateCardPin() throws ResourceMessageException {
        InputValidator.validateCardPin2(getCardPin2());
        if (isTransferService) {

            if (!isCvv2Hidden || isTransferServiceShetabi) {
                String cvv2 = null;
                if (cvv2Input.getText().length() > 0)
                    cvv2 = cvv2Input.getText().toString();

                // cvv2 must be present and at least 3 characters long.
                if (TextUtils.isEmpty(cvv2)) {
                    throw new ResourceMessageException(R.string.empty_card_cvv2_error_message);
                } else if (cvv2.length() < 3) {
                    throw new ResourceMessageException(R.string.card_cvv2_length_error_message);
                }
            }

            if (isExpireDateRequiredEx || isExpireDateRequired
                    || (isExpireDateEnabled || isCvv2Hidden || isDigitOnlySettlement) && isTransferServiceShetabi) {
                String yy = expireYearInput.getText().toString();
                String mm = expireMonthInput.getText().toString();
                // A one-digit month is padded: year "07" with month "5" gives "0705", while year
                // "7" with month "5" gives "705", which fails the length check.
                mm = mm.length() == 1 ? "0" + mm : mm;
                String expireDate = yy + mm;
                if (TextUtils.isEmpty(expireDate)) {
                    throw new ResourceMessageException(R.string.empty_card_expire_date_error_message);
                } else if (expireDate.length() < 4) {
                    throw new ResourceMessageException(R.string.card_expire_date_length_error_message);
                } else if (!StringHelper.isValidExpiryDate(expireDate)) {
                    throw new ResourceMessageException(R.string.card_expire_date_format_error_message);
                }
            }
        }
    }

    /**
     * Called before each layout change so that values typed for one source are not kept for
     * another.
     */
    private void clearInputs() {
        accountPinInput.setText("");
        cardPin2Input.setText("");
        cvv2Input.setText("");
        expireYearInput.setText("");
        expireMonthInput.setText("");
        settlementIdInput.setText("");
        paymentIdInput.setText("");
    }

    @Override
    public void onSourceChanged(PaymentSourceBase source) {
        clearInputs();
        try {
            // A null paymentType falls back to ACCOUNT. Otherwise isTransferServiceShetabi becomes
            // true only for a card source with an id, when the card check is enabled and
            // TransferTypes.requireNonShetabiCard returns true; that case also sets paymentType to
            // CARD.
            if (paymentType == null) {
                paymentType = PaymentType.ACCOUNT;
                isTransferServiceShetabi = false;
            } else if (source != null && source.getPaymentType() != null) {
                if (source.getPaymentType().equals(PaymentType.CARD)
                        && source.getPaymentId() != null
                        && AppConfig.isShetabiCardCheckEnabled() && TransferTypes.requireNonShetabiCard(source.getPaymentId())) {
                    isTransferServiceShetabi = true;
                    paymentType = PaymentType.CARD;
                } else
                    isTransferServiceShetabi = false;
            } else
                isTransferServiceShetabi = false;

            updateVisibleFields(otpType.isCardpin2WithHarimOTPsupport());
        } catch (ResourceMessageException e) {
            // The exception can only come from requireNonShetabiCard. It clears
            // isTransferServiceShetabi and skips the layout refresh.
            e.printStackTrace();
            isTransferServiceShetabi = false;
        }
    }

    @Override
    public void onPaymentTypeChanged(PaymentType paymentType) {
        clearInputs();
        // A null type falls back to ACCOUNT, so updateVisibleFields never sees null.
        PinDetailFragment.paymentType = paymentType == null ? PaymentType.ACCOUNT : paymentType;

        updateVisibleFields(otpType.isCardpin2WithHarimOTPsupport());
    }

    /**
     * Returns null instead of an empty string; validation uses TextUtils.isEmpty, which treats
     * both the same.
     */
    public String getAccountPin() {
        return accountPinInput.getText().length() > 0 ? accountPinInput.getText().toString() : null;
    }

    /**
     * Works only when hasMultiAuth was true in onCreateView, since authTypeAdapter is created only
     * then.
     */
    public AuthenticationType getSelectedAuthType() {
        return authTypeAdapter.getItem(authTypeSpinner.getSelectedItemPosition());
    }

    public String getCardPin2() {
        return cardPin2Input.getText().length() > 0 ? cardPin2Input.getText().toString() : null;
    }

    /**
     * When cvv2 is hidden and isTransferServiceShetabi is false, a fixed string is returned
     * instead of the field's text.
     */
    public String getCvv2() {
        if (isCvv2Hidden && !isTransferServiceShetabi)
            return "1111";
        return cvv2Input.getText().toString();
    }

    /**
     * Returns the typed yy + mm under the same condition validateCardPin checks. Otherwise it
     * formats the current time with DateFormatter and removes the slashes. An 8-character result
     * keeps characters 2 to 5, a 6-character result keeps its first four, and any other length is
     * returned whole.
     */
    public String getExpireDate() {

        if (isTransferService && (isExpireDateRequiredEx || isExpireDateRequired
                || (isExpireDateEnabled || isCvv2Hidden || isDigitOnlySettlement) && isTransferServiceShetabi)) {
            String yy = expireYearInput.getText().toString();
            String mm = expireMonthInput.getText().toString();
            mm = mm.length() == 1 ? "0" + mm : mm;
            return yy + mm;
        } else {
            String st = DateFormatter.formatDate(System.currentTimeMillis());
            st = st.replaceAll("/", "");
            if (st.length() == 8)
                st = st.substring(2, 6);
            else if (st.length() == 6) {
                st = st.substring(0, 4);
            }
            return st;
        }
    }

    /**
     * An empty field gives "-" instead of null; getSettlementId does the same.
     */
    public String getPaymentId() {
        return paymentIdInput.getText().length() > 0 ? paymentIdInput.getText().toString() : "-";
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public String getSettlementId() {
        return settlementIdInput.getText().length() > 0 ? settlementIdInput.getText().toString() : "-";
    }

    /**
     * Appends only when the text is non-empty and the settlement id field has focus. The return
     * value tells the caller whether the text was used.
     */
    public boolean appendToSettlementId(String text) {
        if (!TextUtils.isEmpty(text) && settlementIdInput.hasFocus()) {
            settlementIdInput.setText(settlementIdInput.getText() + text);
            return true;
        }
        return false;
    }

    /**
     * Fields are tried in a fixed order and only the first focused one gets the text. Returns
     * false for empty text or when none of these fields has focus.
     */
    public boolean appendToFocusedField(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (accountPinInput.hasFocus()) {
                accountPinInput.setText(accountPinInput.getText() + text);
                return true;
            } else if (cardPin2Input.hasFocus()) {
                cardPin2Input.setText(cardPin2Input.getText() + text);
                return true;
            } else if (cvv2Input.hasFocus()) {
                cvv2Input.setText(cvv2Input.getText() + text);
                return true;
            } else if (expireYearInput.hasFocus()) {
                expireYearInput.setText(expireYearInput.getText() + text);
                return true;
            } else if (expireMonthInput.hasFocus()) {
                expireMonthInput.setText(expireMonthInput.getText() + text);
                return true;
            } else if (settlementIdInput.hasFocus()) {
                settlementIdInput.setText(settlementIdInput.getText() + text);
                return true;
            } else if (paymentIdInput.hasFocus()) {
                paymentIdInput.setText(paymentIdInput.getText() + text);
                return true;
            }
        }
        return false;
    }

    /**
     * Must be set before the OTP button is pressed, because the click handlers call otpListener
     * without a null check.
     */
    public void setOtpListener(OtpRequestListener otpListener) {
        this.otpListener = otpListener;
    }

    private OtpRequestListener otpListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_pin_detail, container, false);
        // Reset to ACCOUNT before the arguments are read, so a bundle without paymentTypeEnum
        // gives ACCOUNT. otpType keeps its static value when its key is absent.
        paymentType = PaymentType.ACCOUNT;
        if (getArguments() != null) {
            if (getArguments().getSerializable("paymentTypeEnum") != null)
                paymentType = (PaymentType) getArguments().getSerializable("paymentTypeEnum");
            if (getArguments().getSerializable("otpTypeEnum") != null)
                otpType = (HarimOtpService) getArguments().getSerializable("otpTypeEnum");
            isTransferService = getArguments().getBoolean("isTransferService", false);
            isTransferServiceShetabi = getArguments().getBoolean("isTransferServiceShetabi", false);
            isFromPaymentRequest = getArguments().getBoolean("isFromPaymentRequestService", false);
            transferType = (TransferType) getArguments().getSerializable("transferTypeEnum");
            hasMultiAuth = getArguments().getBoolean("hasMultiAuthentication", false);
            authTypes = new ArrayList<>();
            // The list must be non-null whenever hasMultiAuthentication is true.
            if (hasMultiAuth) {
                List<AuthenticationType> authenticationTypeList = (List<AuthenticationType>) getArguments().getSerializable("authenticationTypeList");
                authTypes.addAll(authenticationTypeList);
            }
            hasAccountPin = getArguments().getBoolean("hasAccountPin", true);
        }
        initViews(rootView);
        return rootView;
    }

    /**
     * Works only after onCreateView has created the field.
     */
    public void setSettlementId(String settlementIdInput) {
        this.settlementIdInput.setText(settlementIdInput);
    }

    /**
     * Only ACCOUNT and CARD are validated; any other non-null type passes without checks.
     */
    public void validatePin() throws ResourceMessageException {
        if (getPaymentType() == null) {
            throw new ResourceMessageException(R.string.empty_account_or_card_pin_error_message);
        }
        if (getPaymentType().equals(PaymentType.ACCOUNT)) {
            validateAccountPin();
        } else if (getPaymentType().equals(PaymentType.CARD)) {
            validateCardPin();
        }
    }

    /**
     * Checks only that a payment type is set, without looking at any input.
     */
    public void validatePaymentType() throws ResourceMessageException {
        if (getPaymentType() == null) {
            throw new ResourceMessageException(R.string.empty_account_or_card_pin_error_message);
        }
    }
}
