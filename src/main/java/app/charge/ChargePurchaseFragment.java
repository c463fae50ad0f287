/*
 * Collects a mobile charge purchase. The user picks an operator and an amount, enters a phone
 * number in top-up mode, and chooses a payment source with PIN details. The pay button then builds
 * a ChargePurchaseData and hands it to BankActions.purchaseCharge. The useTopUpCharge flag decides
 * several things: which child fragments are created, whether the phone field shows, and whether
 * the amount comes from the spinner or the free-text field; it is set from the arguments, the
 * switch or the bank configuration. The tagged child fragments that the pay path looks up are
 * added by setupFragments. The PIN fragment's OTP request comes back through onOtpRequest, which
 * checks a smaller set of inputs, starts a countdown and sends an OTP request; onAction later
 * stops that countdown.
 */
package app.charge;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.fragment.app.FragmentTransaction;

import app.model.Account;
import app.model.ActivationRequest;
import app.model.Attachment;
import app.model.ChargePurchaseData;
import app.model.MessageLists;
import app.model.PaymentSourceBase;

import com.valvirix.mobilebank.model.enums.OperatorType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.ui.charge.ChargePurchaseActivity;
import com.valvirix.mobilebank.ui.widget.OneTimePressButton;
import com.valvirix.tosenew.R;

import app.ui.DialogUtils;
import app.ui.InputValidator;

import app.bank.dispatch.BankActions;

import app.messages.AppState;
import app.messages.Translator;
import app.messages.StringHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.transfer.ui.TransferTypes;
import app.transfer.ResourceMessageException;
import app.config.AppConfig;
import app.payment.PinDetailFragment;
import app.ui2.BaseActivity;
import app.ui2.BaseFragment;
import ui.paymentsource.SourceSelectorFragment;

/**
 * Displays Charge Purchase Fragment
 */
public class ChargePurchaseFragment extends BaseFragment implements PinDetailFragment.OtpRequestListener,
        BaseActivity.Callback {

    /**
     * Layout inflated in onCreateView and handed to every setup method.
     */
    View rootView;
    /**
     * Top-up mode flag. setupFragments, updatePhoneVisibility, loadAmountOptions, getAmountValue
     * and requestHarimOtp all read it, so changing it needs refreshPinDetail to rebuild what
     * depends on it.
     */
    private boolean useTopUpCharge = false;
    /**
     * Set when newInstanceWithType supplied the mode; setupTopUpSwitch then hides the switch so
     * the mode cannot change.
     */
    private boolean chargeTypeFixed = false;
    // true when the selected card also needs CVV2 and expiry date
    private boolean cardPinEnabled = false;
    private ImageView rtlBorderImage;
    private ImageView mciBorderImage;
    private ImageView mtnBorderImage;
    private ImageView taliyaBorderImage;
    private ImageView contactImage;
    private EditText phoneEdit;
    private EditText amountEdit;
    private Spinner amountSpinner;
    /**
     * Null until an operator tile is tapped. While null, every border stays hidden and the amount
     * spinner holds its touches.
     */
    private OperatorType selectedOperator;
    /**
     * Started by requestHarimOtp and cancelled in onAction.
     */
    CountDownTimer countDownTimer;
    private LinearLayout rtlOperatorLayout;
    /**
     * Data last built by prepareTransaction or prepareOtpTransaction; the confirmation dialog and
     * the OTP request read it after that call.
     */
    private ChargePurchaseData purchaseData;

    /**
     * Finds the child added under the tag used in setupFragments, so after a rebuild it returns
     * the new instance.
     */
    private SourceSelectorFragment getPaymentSourceFragment() {
        return (SourceSelectorFragment) findChildFragment("paymentSourceFragmentTag");
    }

    private PinDetailFragment getPinDetailFragment() {
        return (PinDetailFragment) findChildFragment("pinDetailFragmentTag");
    }

    /**
     * The source fragment most recently created by setupFragments; requestHarimOtp reads this
     * field directly, while the pay path looks the fragment up by tag.
     */
    SourceSelectorFragment paymentSourceFragment;

    /**
     * Empty arguments leave chargePurchaseTypeChange unset, so onCreateView keeps top-up off and
     * the switch usable.
     */
    public static ChargePurchaseFragment newInstance() {
        ChargePurchaseFragment fragment = new ChargePurchaseFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Fixes the mode: onCreateView sees chargePurchaseTypeChange, sets chargeTypeFixed and takes
     * chargePurchaseType as useTopUpCharge. The Boolean is unboxed into the bundle, so it must not
     * be null.
     */
    public static ChargePurchaseFragment newInstanceWithType(Boolean chargePurchaseTypeFromDashboard) {
        ChargePurchaseFragment fragment = new ChargePurchaseFragment();
        Bundle args = new Bundle();
        args.putBoolean("chargePurchaseType", chargePurchaseTypeFromDashboard);
        args.putBoolean("chargePurchaseTypeChange", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_charge_purchase;
    }

    /**
     * Puts the attachment's getMimeType value into the phone field and shows its image, falling
     * back to the default contact icon when the image is null.
     */
    public void applyContact(Attachment attachment) {
        phoneEdit.setText(attachment.getMimeType());
        showContactImage(attachment.getImage());
    }

    /**
     * setupTopUpSwitch runs before setupFragments, so a useTopUpCharge forced by bank
     * configuration reaches the child fragments and the phone field.
     */
    private void setupViews(View rootView) {
        setupOperatorViews(rootView);
        setupTopUpSwitch(rootView);
        setupFragments();
        setupPhoneViews(rootView);
        setupAmountInput(rootView);
        setupPayButton(rootView);

        // Last because it clears the phone text and calls loadAmountOptions, which needs
        // amountSpinner and amountEdit from setupAmountInput.
        updatePhoneVisibility();
    }

    private void setupOperatorViews(View rootView) {
        rtlOperatorLayout = rootView.findViewById(R.id.rtl_operator);
        LinearLayout mtnOperatorLayout = rootView.findViewById(R.id.mtn_operator);
        LinearLayout mciOperatorLayout = rootView.findViewById(R.id.mci_operator);
        LinearLayout taliyaOperatorLayout = rootView.findViewById(R.id.taliya_operator);

        rtlBorderImage = rootView.findViewById(R.id.rtl_img_border);
        mciBorderImage = rootView.findViewById(R.id.mci_img_border);
        mtnBorderImage = rootView.findViewById(R.id.mtn_img_border);
        taliyaBorderImage = rootView.findViewById(R.id.taliya_img_border);

        // Under isRtlTopUpOnly the RTL operator is offered only for top-up charge. The switch listener
        // applies the same rule on every toggle.
        if (AppConfig.isRtlTopUpOnly()) {

            if (!useTopUpCharge) {
                rtlOperatorLayout.setVisibility(View.GONE);
            } else {
                rtlOperatorLayout.setVisibility(View.VISIBLE);
            }

        }

        // Each tile only records its operator; selectOperator then refreshes the borders and the
        // amount options.
        rtlOperatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOperator(OperatorType.RTL);
            }
        });

        taliyaOperatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOperator(OperatorType.TALIYA);
            }
        });

        mciOperatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOperator(OperatorType.MCI);
            }
        });

        mtnOperatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOperator(OperatorType.MTN);
            }
        });
    }

    private void setupPhoneViews(View rootView) {
        phoneEdit = rootView.findViewById(R.id.phone_number);

        contactImage = rootView.findViewById(R.id.charge_purchase_mobile_no_img);
        // The cast requires the host activity to be a ChargePurchaseActivity, which runs the
        // contact picker.
        contactImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChargePurchaseActivity) requireActivity()).openContactPicker();
            }
        });
    }

    /**
     * Adds PIN detail and payment source fragments
     */
    private void setupFragments() {
        // Also called on every switch toggle; replace puts fresh instances under the same tags, so
        // a rebuild starts with new source and PIN fragments.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // The PIN fragment is created for the current mode, which is why it is rebuilt whenever
        // useTopUpCharge changes.
        PinDetailFragment pinDetailFragment = PinDetailFragment.newChargeInstance(useTopUpCharge, true)
                ;
        transaction.replace(R.id.payment_pin_detail_fragment, pinDetailFragment, "pinDetailFragmentTag");

        // Registers this fragment for OTP requests from the PIN fragment and as the activity
        // callback that delivers onAction.
        pinDetailFragment.setOtpListener(this);
        ((BaseActivity) requireActivity()).setCallback(this);

        // The kind of source selector depends on the mode. The PIN fragment is set as its
        // listener, so source changes reach the PIN fields.
        paymentSourceFragment = useTopUpCharge ? SourceSelectorFragment.forCardBuyNumber() : SourceSelectorFragment.forNumberInput();
        paymentSourceFragment.setListener(pinDetailFragment);
        transaction.replace(R.id.charge_purchase_payment_source_fragment, paymentSourceFragment, "paymentSourceFragmentTag");

        transaction.commit();
    }

    /**
     * When the mode is not fixed, the label carries a rial suffix while the switch is off and the
     * plain title while it is on.
     */
    private void setupTopUpSwitch(View rootView) {
        final Switch topUpSwitch = rootView.findViewById(R.id.use_top_up_charge_switch);

        if (chargeTypeFixed) {
            topUpSwitch.setVisibility(View.GONE);
        } else {
            String topUpTitle = getResources().getString(R.string.charge_purchase_use_top_up_charge);
            String rial = getResources().getString(R.string.rial);
            String extendedTitle = topUpTitle + " " + "(" + rial + ")";
            topUpSwitch.setText(extendedTitle);
            topUpSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The flag is set before refreshPinDetail because the rebuilt fragments, phone
                    // field and amount options are all derived from it.
                    useTopUpCharge = isChecked;
                    refreshPinDetail();
                    if (!isChecked) {
                        String topUpTitle = getResources().getString(R.string.charge_purchase_use_top_up_charge);
                        String rial = getResources().getString(R.string.rial);
                        String extendedTitle = topUpTitle + " " + "(" + rial + ")";
                        topUpSwitch.setText(extendedTitle);
                    } else {
                        topUpSwitch.setText(getResources().getString(R.string.charge_purchase_use_top_up_charge));
                    }
                    if (AppConfig.isRtlTopUpOnly()) {
                        if (!useTopUpCharge) {
                            rtlOperatorLayout.setVisibility(View.GONE);
                        } else {
                            rtlOperatorLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
        // these configurations always use top-up charge
        if (AppConfig.isBank080() || AppConfig.isBank020()) {
            useTopUpCharge = true;
            topUpSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the payment type and source from the source fragment and the secrets from the PIN
     * fragment. ACCOUNT payments get the account code and account PIN, CARD payments get the card
     * number and second PIN, and other types get neither. It also updates cardPinEnabled, which
     * validateChargePurchase then receives, so this must run before that check.
     */
    private ChargePurchaseData buildPurchaseData(SourceSelectorFragment sourceFragment, PinDetailFragment pinFragment) {
        ChargePurchaseData purchaseData = new ChargePurchaseData();
        purchaseData.setPaymentType(sourceFragment.getPaymentType());
        PaymentSourceBase source = sourceFragment.getSelectedSource();
        if (purchaseData.getPaymentType().equals(PaymentType.ACCOUNT)) {
            // ACCOUNT means the selected source is cast to Account; its name is sent as the
            // account code.
            purchaseData.setAccountCode(((Account) source).getName());
            purchaseData.setAccountPin(pinFragment.getAccountPin());
        } else if (purchaseData.getPaymentType().equals(PaymentType.CARD)) {
            purchaseData.setCardNo(source.getPaymentId());
            purchaseData.setCardPin2(pinFragment.getCardPin2());
            try {
                // CVV2 and expiry date are collected only when requireNonShetabiCard holds and
                // isShetabiPaymentEnabled is on. If the check throws, they are treated as not required.
                if (source.getPaymentId() != null && TransferTypes.requireNonShetabiCard(source.getPaymentId()) && AppConfig.isShetabiPaymentEnabled()) {
                    cardPinEnabled = true;
                    purchaseData.setCvv2(pinFragment.getCvv2());
                    purchaseData.setExpDate(pinFragment.getExpireDate());
                } else {
                    cardPinEnabled = false;
                }
            } catch (ResourceMessageException e) {
                e.printStackTrace();
                cardPinEnabled = false;
            }
        }

        // Amount, phone, operator and mode are set for every payment type; an empty phone field
        // becomes null.
        purchaseData.setAmount(getAmountValue());
        purchaseData.setMobileNo(phoneEdit.getText().length() > 0 ? phoneEdit.getText().toString() : null);
        purchaseData.setOperatorType(selectedOperator);
        purchaseData.setTopUp(useTopUpCharge);

        return purchaseData;
    }

    /**
     * The adapter shows the amounts after formatAmounts has grouped them; getAmountValue strips
     * commas from the selected item when reading it back.
     */
    private void populateAmountSpinner(List<String> list) {


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(requireActivity(),
                R.layout.layout_simple_spinner_dropdown_item, formatAmounts(list));

        adapter.setDropDownViewResource(R.layout.layout_simple_spinner_dropdown_item);

        amountSpinner.setAdapter(adapter); // Set the adapter to the spinner

    }

    /*
     * Convert thousand 1,000 format.
     */
    private void setupAmountInput(View rootView) {
        // loadAmountOptions runs before amountEdit is looked up. At this point no operator is
        // selected, so it only touches the spinner.
        amountSpinner = rootView.findViewById(R.id.amount_list);
        loadAmountOptions();
        amountEdit = rootView.findViewById(R.id.amount);
        // Hidden at start; loadAmountOptions shows it only for MTN or RTL in top-up mode.
        amountEdit.setVisibility(View.GONE);

        amountEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                // The watcher removes itself before its own setText and adds itself back
                // afterwards; otherwise the reformatting would trigger it again.
                amountEdit.removeTextChangedListener(this);
                try {
                    String originalString = s.toString();

                    Long longval;
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }
                    // Commas are stripped and the value is regrouped: typing a seventh digit turns
                    // "123,4567" into "1,234,567", and the cursor moves to the end. Empty or
                    // non-numeric text throws NumberFormatException, which leaves the text as
                    // typed.
                    longval = Long.parseLong(originalString);

                    // Locale.US gives ASCII digits and a comma separator whatever the device
                    // locale, matching the comma stripping here and in getAmountValue.
                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    formatter.applyPattern("###,###");
                    String formattedString = formatter.format(longval);

                    // setting text after format to EditText
                    amountEdit.setText(formattedString);
                    amountEdit.setSelection(amountEdit.getText().length());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                amountEdit.addTextChangedListener(this);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    private void setupPayButton(View rootView) {
        Button payButton = rootView.findViewById(R.id.charge_purchase_pay_btn);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Validates and stores purchaseData; a ResourceMessageException here skips the
                    // purchase and shows its message resource.
                    prepareTransaction();
                    // For an MTN top-up under isMtnTopUpFeeConfirmEnabled, the user confirms before purchase. The
                    // dialog shows the amount plus 9%, rounded: 10000 becomes 10900.
                    if (AppConfig.isMtnTopUpFeeConfirmEnabled() && purchaseData.isTopUp() && purchaseData.getOperatorType().equals(OperatorType.MTN)) {
                        final String[] templateParams = {purchaseData.getMobileNo(), StringHelper.groupThousands(purchaseData.getAmount()), StringHelper.groupThousands(String.valueOf(Math.round(Integer.valueOf(purchaseData.getAmount()) * 1.09)))};
                        showActionDialog("", Translator.translateWithPlaceHolder("topup_fee", templateParams), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The purchase starts only from the dialog's confirm action.
                                BankActions.purchaseCharge(requireActivity(), purchaseData);

                            }
                        });
                    } else {
                        BankActions.purchaseCharge(requireActivity(), purchaseData);
                    }
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    private void showContactImage(Bitmap contactPhoto) {
        if (contactPhoto != null) {
            contactImage.setImageBitmap(contactPhoto);
        } else {
            showDefaultContactIcon();
        }
    }

    private void showDefaultContactIcon() {
        contactImage.setImageResource(R.drawable.contact_icon);
    }

    /**
     * Compares operator codes case-insensitively and makes only the selected operator's border
     * visible; a null operator hides all four.
     */
    private void updateOperatorBorders() {
        if (null == selectedOperator) {
            mciBorderImage.setVisibility(View.INVISIBLE);
            rtlBorderImage.setVisibility(View.INVISIBLE);
            mtnBorderImage.setVisibility(View.INVISIBLE);
            taliyaBorderImage.setVisibility(View.INVISIBLE);
        } else if (selectedOperator.getCode().equalsIgnoreCase(OperatorType.MCI.getCode())) {
            mciBorderImage.setVisibility(View.VISIBLE);
            rtlBorderImage.setVisibility(View.INVISIBLE);
            mtnBorderImage.setVisibility(View.INVISIBLE);
            taliyaBorderImage.setVisibility(View.INVISIBLE);
        } else if (selectedOperator.getCode().equalsIgnoreCase(OperatorType.MTN.getCode())) {
            mciBorderImage.setVisibility(View.INVISIBLE);
            rtlBorderImage.setVisibility(View.INVISIBLE);
            mtnBorderImage.setVisibility(View.VISIBLE);
            taliyaBorderImage.setVisibility(View.INVISIBLE);
        } else if (selectedOperator.getCode().equalsIgnoreCase(OperatorType.RTL.getCode())) {
            mciBorderImage.setVisibility(View.INVISIBLE);
            rtlBorderImage.setVisibility(View.VISIBLE);
            mtnBorderImage.setVisibility(View.INVISIBLE);
            taliyaBorderImage.setVisibility(View.INVISIBLE);
        } else if (selectedOperator.getCode().equalsIgnoreCase(OperatorType.TALIYA.getCode())) {
            mciBorderImage.setVisibility(View.INVISIBLE);
            rtlBorderImage.setVisibility(View.INVISIBLE);
            mtnBorderImage.setVisibility(View.INVISIBLE);
            taliyaBorderImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the amount choices from the selected message lists in AppState. MCI always uses the
     * spinner, with getSecond in top-up mode and getFirst otherwise. MTN and RTL use getThird or
     * getFourth in the spinner for normal charge and switch to the free-text field for top-up. The
     * spinner adapter is replaced each time, with an empty list when nothing was added.
     */
    private void loadAmountOptions() {
        List<String> chargePurchaseValuesList = new ArrayList<>();
        MessageLists messages = AppState.getRepository().getSelectedType();

        if (null != selectedOperator) {
            // With an operator chosen, touches pass through and the spinner opens normally.
            amountSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return false;
                }
            });
            if (selectedOperator.getCode().equalsIgnoreCase(OperatorType.MCI.getCode())) {
                amountEdit.setVisibility(View.GONE);
                amountSpinner.setVisibility(View.VISIBLE);
                if (useTopUpCharge) {
                    chargePurchaseValuesList.addAll(messages.getSecond());
                } else {
                    chargePurchaseValuesList.addAll(messages.getFirst());
                }
            } else if (selectedOperator.getCode().equalsIgnoreCase(OperatorType.MTN.getCode())) {
                if (!useTopUpCharge) {
                    amountEdit.setVisibility(View.GONE);
                    amountSpinner.setVisibility(View.VISIBLE);
                    chargePurchaseValuesList.addAll(messages.getThird());
                } else {
                    amountEdit.setVisibility(View.VISIBLE);
                    // Clearing the field drops any amount typed for another operator.
                    amountEdit.setText("");
                    amountSpinner.setVisibility(View.GONE);
                }
            } else if (selectedOperator.getCode().equalsIgnoreCase(OperatorType.RTL.getCode())) {
                if (!useTopUpCharge) {
                    amountEdit.setVisibility(View.GONE);
                    amountSpinner.setVisibility(View.VISIBLE);
                    chargePurchaseValuesList.addAll(messages.getFourth());
                } else {
                    amountEdit.setVisibility(View.VISIBLE);
                    amountEdit.setText("");
                    amountSpinner.setVisibility(View.GONE);
                }
            } else if (selectedOperator.getCode().equalsIgnoreCase(OperatorType.TALIYA.getCode())) {
            }


        } else {
            // With no operator, the spinner consumes every touch except ACTION_UP. On release it
            // shows the empty-list error if the adapter has no items, then lets the event through.
            amountSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (amountSpinner.getAdapter().getCount() == 0)
                            showErrorRes(R.string.charge_purchase_empty_amount_list_error_message);
                        return false;

                    }
                    return true;
                }
            });
        }
        populateAmountSpinner(chargePurchaseValuesList);
    }

    /**
     * Requests OTP from Harim
     */
    private void requestHarimOtp() {

        String serviceTypeCode = "";
        if (useTopUpCharge)
            serviceTypeCode = HarimOtpService.HARIM_OTP_CHARGE.getTransactionType2();
        else
            serviceTypeCode = HarimOtpService.HARIM_OTP_CHARGE.getTransactionType1();
        PaymentSourceBase source = paymentSourceFragment.getSelectedSource();
        try {
            if (source == null) {
                throw new ResourceMessageException(R.string.unknown_payment_src_error_message);
            }
            if (paymentSourceFragment.getSelectedNumber().length() != 16)
                throw new ResourceMessageException(R.string.harim_params);
            // Fills purchaseData, which supplies the mobile number and operator code below.
            prepareOtpTransaction();
            InputValidator.validateCardNumberFormat(source.getPaymentId(), false, true);
            ProgressBar progressBar = requireActivity().findViewById(R.id.progress_circle);
            // The countdown starts before the request is sent; onAction cancels it.
            countDownTimer = DialogUtils.startOtpCountdown(progressBar);
            ActivationRequest activationRequest = new ActivationRequest(source.getPaymentId(), getAmountValue(), serviceTypeCode, purchaseData.getMobileNo(), "");
            // With extended fields on, the operator code is sent as the activation key.
            if (AppConfig.isHarimOtpExtendedFieldsEnabled())
                activationRequest.setActivationKey(purchaseData.getOperatorType().getCode());
            BankActions.sendHarimOtpRequest(requireActivity(), activationRequest);

        } catch (ResourceMessageException e) {
            final OneTimePressButton callHarimButton = requireActivity().findViewById(R.id.call_harim_btn);
            callHarimButton.reset();
            e.printStackTrace();
            showErrorRes(e.getMessageResId());
        }
    }

    /**
     * The phone field and contact icon show only in top-up mode. The number is cleared on every
     * call, including each switch toggle.
     */
    private void updatePhoneVisibility() {
        int visibility = useTopUpCharge ? View.VISIBLE : View.GONE;
        phoneEdit.setVisibility(visibility);
        contactImage.setVisibility(visibility);
        phoneEdit.setText("");
        loadAmountOptions();

    }

    /**
     * Rebuilds the child fragments first, then the phone field and amount options, all for the
     * current mode.
     */
    private void refreshPinDetail() {
        setupFragments();
        updatePhoneVisibility();
    }

    /**
     * Set before the refresh calls, since both read selectedOperator.
     */
    private void selectOperator(OperatorType operatorType) {
        selectedOperator = operatorType;
        updateOperatorBorders();
        loadAmountOptions();
    }

    private List<String> formatAmounts(List<String> targetList) {
        List<String> formattedList = new ArrayList<>();

        for (String amount : targetList) {
            String formattedNumber = StringHelper.formatWithGrouping(amount);
            formattedList.add(formattedNumber);
        }

        return formattedList;
    }

    /**
     * In top-up mode with any operator other than MCI, including none, it reads the text field;
     * otherwise it reads the spinner selection. Commas are stripped, so "1,234,567" becomes
     * "1234567". Returns null when the chosen input is empty or nothing is selected.
     */
    private String getAmountValue() {
        String onlyIntegerDigits = null;
        if (useTopUpCharge && !OperatorType.MCI.equals(selectedOperator)) {
            if (amountEdit.getText().length() > 0) {
                String amountText = amountEdit.getText().toString();
                amountText = amountText.replaceAll(",", "");
                return amountText;
            }

        } else {
            String item = (String) amountSpinner.getSelectedItem();
            if (item != null) {
                String str = item;
                onlyIntegerDigits = str.replaceAll(",", "");
            }
        }
        return onlyIntegerDigits;
    }

    /**
     * Full check for the pay path: source, then every PIN field, then the built data. purchaseData
     * is replaced even when the final check throws.
     */
    public void prepareTransaction() throws ResourceMessageException {
        SourceSelectorFragment paymentSourceFragment = getPaymentSourceFragment();
        paymentSourceFragment.validateSource();
        PinDetailFragment pinDetailFragment = getPinDetailFragment();
        pinDetailFragment.validatePin();
        purchaseData = buildPurchaseData(paymentSourceFragment, pinDetailFragment);
        InputValidator.validateChargePurchase(purchaseData, cardPinEnabled);
    }

    /**
     * Same sequence as prepareTransaction, but it checks only the payment type on the PIN fragment
     * instead of the PIN fields.
     */
    public void prepareOtpTransaction() throws ResourceMessageException {
        SourceSelectorFragment paymentSourceFragment = getPaymentSourceFragment();
        paymentSourceFragment.validateSource();
        PinDetailFragment pinDetailFragment = getPinDetailFragment();
        pinDetailFragment.validatePaymentType();
        purchaseData = buildPurchaseData(paymentSourceFragment, pinDetailFragment);
        InputValidator.validateChargePurchase(purchaseData, cardPinEnabled);
    }

    @Override
    public boolean usesPinLock() {
        return true;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public boolean handlesTextResult() {
        return true;
    }

    @Override
    public void onTextResult(String text) {
        super.onTextResult(text);

        // Text goes first to the source fragment. If appendDigit does not take it, it goes to the
        // focused phone or amount field, and otherwise to the PIN fragment's focused field.
        // Appending to amountEdit triggers its regrouping watcher.
        if (!getPaymentSourceFragment().appendDigit(text)) {
            if (phoneEdit.hasFocus()) {
                phoneEdit.setText(phoneEdit.getText() + text);
            } else if (amountEdit.hasFocus()) {
                amountEdit.setText(amountEdit.getText() + text);
            } else {
                getPinDetailFragment().appendToFocusedField(text);
            }
        }
    }

    @Override
    public void onOtpRequest(HarimOtpService serviceCode) {
        // Delegates to requestHarimOtp, which works out the service type from useTopUpCharge.
        requestHarimOtp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_charge_purchase, container, false /*attachToRoot*/);
        // Arguments are read before setupViews because the switch, child fragments and phone field
        // all depend on useTopUpCharge and chargeTypeFixed.
        if (null != getArguments() && getArguments().getBoolean("chargePurchaseTypeChange", false)) {
            useTopUpCharge = getArguments().getBoolean("chargePurchaseType");
            chargeTypeFixed = true;
        }
        setupViews(rootView);
        return rootView;
    }

    @Override
    public void onAction() {
        // Stops the OTP countdown and empties the progress circle; expects countDownTimer to have
        // been set by requestHarimOtp.
        countDownTimer.cancel();
        ProgressBar progressBar = requireActivity().findViewById(R.id.progress_circle);
        progressBar.setProgress(0);
    }

}
