/*
 * Drives the second step of a money transfer: a confirmation screen built from the step-one
 * PaymentInfo that newInstance stores in the fragment arguments. onCreateView creates an empty
 * PaymentInfo request, transferInfo, and bindViews then fills the screen and the request in a
 * fixed order, then hosts a child PinDetailFragment for credentials. On confirm, values from the
 * PIN fragment, the mobile-account spinner and the babat inputs are copied into transferInfo, and
 * it is handed to BankActions.submitPayment. Focus changes set two flags that decide whether
 * keyboard results go to the PIN fragment's focused field, the babat description or the settlement
 * id.
 */
package app.transfer.ui;

import de.greenrobot.event.EventBus;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config.AppConfig;
import app.messages.AppPreferences;
import app.messages.AppState;
import app.messages.BankAccountUtils;
import app.messages.Translator;
import app.messages.StringHelper;
import app.model.Account;
import app.model.ActivationRequest;
import app.model.PaymentInfo;
import app.model.TransferData;
import app.model.TransferSource;
import app.payment.PinDetailFragment;
import app.transfer.ResourceMessageException;
import app.ui.DialogUtils;
import app.ui.InputValidator;
import app.ui2.BaseActivity;
import app.ui2.BaseFragment;
import app.bank.dispatch.BankActions;

import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.model.enums.TokenType;
import com.valvirix.mobilebank.model.enums.TransferChannel;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.OneTimePressButton;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

import errors.ServiceException;
import app.events.PaymentRequestHost;

/**
 * Acts as the PIN fragment's OTP listener, the host activity's callback (onAction stops the OTP
 * countdown) and the focus listener that routes text and other results.
 */
public class TransferStepTwoFragment extends BaseFragment implements PinDetailFragment.OtpRequestListener,
        BaseActivity.Callback, View.OnFocusChangeListener {


    private TextView amountView;
    private TextView sourceTypeView;
    private TextView sourceNumberView;
    private ImageView sourceImageView;
    private TextView destContactView;
    private TextView destNumberView;
    private ImageView destImageView;
    /**
     * Step-one response read from the arguments; it is also changed in place, since its transfer
     * type may be filled from the activity and its phone number gains a bank-name suffix for card
     * and IBAN destinations.
     */
    private PaymentInfo paymentInfo;
    /**
     * Outgoing request, created fresh in each onCreateView, partly filled by readArguments and
     * completed on confirm by fillRequestFromPin.
     */
    private PaymentInfo transferInfo;
    private TransferData transferData;
    /**
     * Account whose code matches the step-one owner id; stays null when no account matches.
     */
    private Account sourceAccount;
    /**
     * Started by requestHarimOtp and cancelled in onAction.
     */
    CountDownTimer countDownTimer;
    /**
     * Set to true in showPinFragment when the arguments carry the payment-request flag; later
     * enables the mobile-number override.
     */
    private boolean fromPaymentRequest = false;

    /**
     * textResultAllowed and otherResultAllowed are rewritten together by onFocusChange, so exactly
     * one of them is true after any focus change; text results are the default.
     */
    private boolean textResultAllowed = true;
    private boolean otherResultAllowed = false;
    private Spinner mobileAccountsSpinner;
    /**
     * Stays null unless the destination is MOBILE and there is at least one recipient.
     */
    private MaskedAccountAdapter mobileAccountAdapter;

    /**
     * The babat views stay null when babat is disabled or the transfer is card-to-card, because
     * the section is then hidden without looking them up.
     */
    private EditText babatDescInput;
    private Spinner babatSpinner;
    private TransferDescriptionAdapter babatAdapter;

    // =========================================================================
    // Construction
    // =========================================================================

    public static TransferStepTwoFragment newInstance(PaymentInfo response,
                                                      String settlementId, String mobileNumber, String babatCode,
                                                      String babatDesc, TransferChannel transferChannel) {
        return createFragment(response, settlementId, mobileNumber,babatCode, babatDesc, transferChannel);
    }

    private static TransferStepTwoFragment createFragment(PaymentInfo response,
                                                          String settlementId, String mobileNumber, String babatCode, String babatDesc,
                                                          TransferChannel transferChannel) {

        // Only non-empty strings are stored. The payment-request flag is set when either
        // settlementId or mobileNumber is non-empty, so babat values alone do not mark the
        // transfer as coming from a payment request. A null channel is stored as MANUAL, so
        // readArguments always finds a channel.
        TransferStepTwoFragment fragment = new TransferStepTwoFragment();
        Bundle args = new Bundle();
        args.putSerializable("transferStepOneResponse", response);
        if (!TextUtils.isEmpty(settlementId)) {
            args.putSerializable("paymentRequestSettlementId", settlementId);
        }
        if (!TextUtils.isEmpty(babatCode)){
            args.putSerializable("paymentRequestBabatCode", babatCode);
        }
        if (!TextUtils.isEmpty(babatDesc)){
            args.putSerializable("paymentRequestBabatDesc", babatDesc);
        }
        if (!TextUtils.isEmpty(mobileNumber)) {
            args.putSerializable("paymentRequestMobileNumber", mobileNumber);
        }

        if (!TextUtils.isEmpty(settlementId) || !TextUtils.isEmpty(mobileNumber)) {
            args.putBoolean("isFromPaymentRequestService", true);
        }

        if (transferChannel != null) {
            args.putSerializable("transferChannelType", transferChannel);
        } else {
            args.putSerializable("transferChannelType", TransferChannel.MANUAL);

        }
        fragment.setArguments(args);
        return fragment;
    }

    // =========================================================================
    // Helpers
    // =========================================================================

    private PinDetailFragment getPinDetailFragment() {
        // Uses the same tag that showPinFragment uses. It returns null until that transaction has
        // run.
        return (PinDetailFragment) findChildFragment("pinDetailFragmentTag");
    }

    private void bindPaymentAmount(View rootView) {

        amountView = rootView.findViewById(R.id.payment_amount);
        // Registering here lets focus on the amount fall into the default branch of onFocusChange,
        // which routes results back to text.
        amountView.setOnFocusChangeListener(this);
    }

    private void setupBabatSection(View inflate) {
        // Transfer types are compared by code, ignoring case. A card-to-card transfer never shows
        // the babat section, even when babat is enabled.
        if (AppConfig.isBabatEnabled() && !(paymentInfo.getTransferType().getCode().equalsIgnoreCase(TransferType.CARD_TO_CARD.getCode()))) {
            babatSpinner = inflate.findViewById(R.id.babat_list);
            babatDescInput = inflate.findViewById(R.id.babat_desc);
            babatDescInput.setOnFocusChangeListener(this);

            setupBabatAdapter(inflate);

            final String babatCode = getArguments().getString("paymentRequestBabatCode");
            final String babatDesc = getArguments().getString("paymentRequestBabatDesc");

            // A prefilled description from a payment request is shown and locked against editing.
            if (babatDesc != null && !babatDesc.isEmpty()) {
                babatDescInput.setText(babatDesc);
                babatDescInput.setEnabled(false);
            }

            if(babatCode != null && !babatCode.isEmpty()){
                // The counter is incremented before the compare, so the first description maps to
                // spinner position 1. That matches the placeholder setupBabatAdapter puts at index
                // 0. For example, a code matching the third description selects position 3. The
                // matched code is also stored in the request's source-account field, where
                // fillRequestFromPin can keep it for QR transfers.
                int position = 0;
                List<TransferDescriptionResponse> arrayList = AppState.getRepository().getDescriptions();
                for (TransferDescriptionResponse item : arrayList) {
                    position += 1;
                    if (item.getCode().equalsIgnoreCase(babatCode)) {
                        transferInfo.setSourceAccount(item.getCode());
                        babatSpinner.setSelection(position);
                        break;
                    }
                }
                // The spinner is locked whenever a code was supplied, even if no description
                // matched.
                babatSpinner.setEnabled(false);
            }

        } else {
            // Hiding the whole layout leaves babatSpinner and babatDescInput null, which
            // fillRequestFromPin checks through AppConfig and a null test.
            inflate.findViewById(R.id.babat_layout).setVisibility(View.GONE);
        }
    }

    // =========================================================================
    // Setup
    // =========================================================================

    private void setupBabatAdapter(View inflate) {
        // SMS mode builds the adapter without a list. Otherwise an adapter is set only when the
        // repository has descriptions; with none, the spinner gets no adapter at all.
        if (AppState.isSmsMode()) {
            babatAdapter = new TransferDescriptionAdapter(requireActivity());
            babatSpinner.setAdapter(babatAdapter);
        } else if (AppState.getRepository().getDescriptions() != null && AppState.getRepository().getDescriptions().size() > 0) {
            ArrayList<TransferDescriptionResponse> tempArray = new ArrayList<>();
            // Placeholder with an empty code at index 0. Choosing it yields an empty babat code in
            // the request.
            TransferDescriptionResponse tempItem = new TransferDescriptionResponse("", getString(R.string.select_babat));
            tempArray.add(tempItem);
            tempArray.addAll(AppState.getRepository().getDescriptions());
            babatAdapter = new TransferDescriptionAdapter(requireActivity(), tempArray);
            babatSpinner.setAdapter(babatAdapter);
        }
    }

    private void setupButtons(View rootView) {

        Button confirmButton = rootView.findViewById(R.id.confirmButton);
        Button cancelButton = rootView.findViewById(R.id.cancelButton);

        // Confirm runs validation and filling first, so a ResourceMessageException leaves the
        // saved default source unchanged and shows its message resource. A ServiceException
        // message is posted on the EventBus as a PaymentRequestHost event.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    submitTransfer();
                    shareCardNumber();
                    // The step-one status is copied on every confirm, after fillRequestFromPin, so
                    // the submitted request carries it whichever branch ran there.
                    transferInfo.setStatus(paymentInfo.getStatus());
                    BankActions.submitPayment(requireActivity(), transferInfo);
                } catch (ResourceMessageException exception) {
                    exception.printStackTrace();
                    showErrorRes(exception.getMessageResId());
                } catch (ServiceException e) {
                    android.util.Log.e("CryptoException", e.getMessage(), e);
                    e.printStackTrace();
                    EventBus.getDefault().post(new PaymentRequestHost(e.getMessage()));
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the whole hosting activity, not only this step.
                requireActivity().finish();

            }
        });
    }

    /**
     * Picks the card to remember as the default payment source: a service name of exactly 16
     * characters wins, then the request's owner id. If neither is present, nothing is saved. For
     * example, a 4-character service name falls through to the owner id.
     */
    private void shareCardNumber() throws ServiceException {
        String cardNumber = null;
        if (!TextUtils.isEmpty(paymentInfo.getServiceName()) && paymentInfo.getServiceName().length() == 16) {
            cardNumber = paymentInfo.getServiceName();
        } else if (!TextUtils.isEmpty(transferInfo.getOwnerId())) {
            cardNumber = transferInfo.getOwnerId();
        } else {
            return;
        }
        AppPreferences.setDefaultPaymentSource(requireActivity(), cardNumber);
    }

    private void setupAccountSpinner(View rootView) {

        // With two or more recipients, a "select account" label is put at index 0, and
        // fillRequestFromPin treats that position as no choice. A single recipient is listed
        // directly, and no recipients leave the adapter null.
        if (paymentInfo.getRecipients().size() > 1) {
            ArrayList<String> tempArray = new ArrayList<>();
            String tempItem = getString(R.string.select_account);
            tempArray.add(tempItem);
            tempArray.addAll(paymentInfo.getRecipients());
            mobileAccountAdapter = new MaskedAccountAdapter(requireActivity(), tempArray);
            mobileAccountsSpinner.setAdapter(mobileAccountAdapter);
        } else if (paymentInfo.getRecipients().size() > 0) {
            mobileAccountAdapter = new MaskedAccountAdapter(requireActivity(), paymentInfo.getRecipients());
            mobileAccountsSpinner.setAdapter(mobileAccountAdapter);
        }

    }

    private void setupMobileAccounts(View rootView) {
        mobileAccountsSpinner = rootView.findViewById(R.id.mobile_accs);

        // The spinner is shown only for MOBILE destinations.
        if (paymentInfo.getTransferType().getDestType().equals(PaymentDestinationType.MOBILE)) {
            setupAccountSpinner(rootView);
        } else {
            mobileAccountsSpinner.setVisibility(View.GONE);
        }

    }

    /**
     * The order matters. The stubs are inflated and the amount view is bound before readArguments
     * writes to them. readArguments sets the transfer type and the destination number before
     * showPinFragment reads both. setupBabatSection comes last because it writes into
     * transferInfo.
     */
    private void bindViews(View rootView) throws ResourceMessageException {
        bindSourceViews(rootView);
        bindDestViews(rootView);
        bindPaymentAmount(rootView);
        setupButtons(rootView);
        readArguments(getArguments());
        showPinFragment(rootView);
        setupMobileAccounts(rootView);
        setupBabatSection(rootView);
    }

    private void bindDestViews(View rootView) {
        // paymentInfo is first read here; readArguments reads the same argument again.
        paymentInfo = (PaymentInfo) getArguments().getSerializable("transferStepOneResponse");

        ViewStub destStub = rootView.findViewById(R.id.payment_detail_dest_stub);
        // The stub must be inflated before its inner views can be found by id.
        destStub.inflate();
        destContactView = rootView.findViewById(R.id.payment_dest_contact);
        destNumberView = (TextView) rootView.findViewById(R.id.payment_dest_number);
        destImageView = rootView.findViewById(R.id.payment_dest_image);
    }

    private void bindSourceViews(View rootView) {
        ViewStub sourceStub = rootView.findViewById(R.id.payment_detail_source_stub);
        sourceStub.inflate();
        sourceNumberView = rootView.findViewById(R.id.payment_source_number);
        sourceImageView = rootView.findViewById(R.id.payment_source_image);
        sourceTypeView = rootView.findViewById(R.id.payment_source_type);
    }

    private void showPinFragment(View rootView) throws ResourceMessageException {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        boolean isCardToCard = false;
        // The non-Shetabi check runs only for card-to-card transfers. It uses the destination
        // number that readArguments already displayed, with the dashes stripped.
        if (transferInfo.getTransferType().equals(TransferType.CARD_TO_CARD)) {
            isCardToCard = TransferTypes.requireNonShetabiCard(destNumberView.getText().toString().replaceAll("-", ""));
        }
        String settlementId = null;
        // A settlement id reaches the PIN fragment only for payment-request transfers.
        if (getArguments().getBoolean("isFromPaymentRequestService", false)) {
            this.fromPaymentRequest = true;

            settlementId = getArguments().getString("paymentRequestSettlementId");
        }
        PinDetailFragment pinFragment = PinDetailFragment.newTransferInstance(transferInfo.getTransferType().
                getSrcType(), true, isCardToCard, transferInfo.getTransferType(), fromPaymentRequest,
                settlementId, paymentInfo.isActive(), paymentInfo.getFeeList(), paymentInfo.getStatus(), this);

        fragmentTransaction.replace(R.id.payment_pin_detail_fragment, pinFragment, "pinDetailFragmentTag");

        // The OTP listener and the activity callback are both set before commit, so OTP requests
        // and onAction calls from this step come back here.
        pinFragment.setOtpListener(this);

        ((BaseActivity) requireActivity()).setCallback(this);
        // commit schedules the transaction rather than running it at once, so the child fragment
        // is not findable until it executes.
        fragmentTransaction.commit();

    }

    private void readArguments(Bundle args) {

        paymentInfo = (PaymentInfo) args.getSerializable("transferStepOneResponse");
        // The destination is copied straight through; a null paymentInfo gives a null destination.
        transferInfo.setDestination(paymentInfo != null ? paymentInfo.getDestination() : null);

        if (args.getSerializable("transferChannelType") != null) {
            transferInfo.setAccountType(((TransferChannel) getArguments().getSerializable("transferChannelType")));
        }

        // If step one sent no transfer type, both objects take the type from the hosting
        // MoneyTransferActivity. This cast requires that host.
        if (paymentInfo.getTransferType() == null) {
            paymentInfo.setTransferType(((MoneyTransferActivity) requireActivity()).getTransferType());
            transferInfo.setTransferType(((MoneyTransferActivity) requireActivity()).getTransferType());
        } else {
            transferInfo.setTransferType(paymentInfo.getTransferType());
        }

        transferInfo.setPaymentId(paymentInfo.getPaymentId());

        // Looked up by the step-one owner id; null when the repository has no such account.
        sourceAccount = transferData.findAccountByCode(paymentInfo.getOwnerId());

        if (paymentInfo.getTransferType().getSrcType().equals(PaymentType.ACCOUNT) && sourceAccount != null) {
            // Account sources format the amount with the account currency; card sources, and
            // account sources with no matching account, format it with no sign.
            amountView.setText(BankAccountUtils.
                    formatAmountWords(requireActivity(), sourceAccount.getCurrency(), paymentInfo.getPaymentId()));
        } else {
            amountView.setText(BankAccountUtils.formatAmountNoSign(requireActivity(), paymentInfo.getPaymentId(), true, false));
        }

        // Source and destination rendering are chosen by the transfer type's source and
        // destination kinds. A kind not listed here leaves those views unset.
        if (transferInfo.getTransferType().getSrcType().equals(PaymentType.ACCOUNT)) {
            showAccountSource();
        } else if (transferInfo.getTransferType().getSrcType().equals(PaymentType.CARD)) {
            showCardSource();
        }

        if (transferInfo.getTransferType().getDestType().equals(PaymentDestinationType.ACCOUNT)) {
            showAccountDest();
        } else if (transferInfo.getTransferType().getDestType().equals(PaymentDestinationType.CARD)) {
            showCardDest();
        } else if (transferInfo.getTransferType().getDestType().equals(PaymentDestinationType.IBAN)) {
            showIbanDest();
        } else if (transferInfo.getTransferType().getDestType().equals(PaymentDestinationType.MOBILE)) {
            showMobileDest();
        }
        // This is set after the destination views because showCardDest and showIbanDest append " -
        // bank name" to the phone number. The contact line therefore shows that suffix.
        destContactView.setText(paymentInfo.getPhoneNumber());
        fillSourceFields();
        fillDestFields();

        // The service code is forwarded only for card-to-card transfers.
        if (transferInfo.getTransferType().equals(TransferType.CARD_TO_CARD)) {
            transferInfo.setServiceCode(paymentInfo.getServiceCode());
        }
    }

    private void showAccountSource() {
        if (sourceAccount != null) {
            sourceTypeView.setVisibility(View.VISIBLE);
            sourceTypeView.setText(sourceAccount.getAccountType().getName());
        } else {
            sourceTypeView.setVisibility(View.GONE);
        }

        // The email field is shown in preference to the account number.
        sourceNumberView.setText(paymentInfo.getEmail() != null ? paymentInfo.getEmail() : sourceAccount.getAccountNo());
        sourceImageView.setImageResource(R.drawable.icon_account);
    }

    private void showCardSource() {
        TransferSource source = transferData.findSourceByName(paymentInfo.getServiceName());
        if (source != null) {
            sourceTypeView.setVisibility(View.VISIBLE);
            sourceTypeView.setText(source.getCardType().getName());
        } else {
            sourceTypeView.setVisibility(View.GONE);
        }
        // An empty service name shows nothing. Exactly 4 characters are shown masked, and any
        // other length is shown with dashes inserted.
        sourceNumberView.setText(TextUtils.isEmpty(paymentInfo.getServiceName()) ? "" :
                paymentInfo.getServiceName().length() == 4 ?
                        StringHelper.maskCardNumber(paymentInfo.getServiceName()) :
                        StringHelper.insertDashes(paymentInfo.getServiceName()));
        sourceImageView.setImageResource(R.drawable.icon_card_gray);
    }

    private void showAccountDest() {
        destNumberView.setText(paymentInfo.getAddress());
        destImageView.setImageResource(R.drawable.icon_account);
    }

    private void showCardDest() {
        // The bank name comes from translating the first six characters of the bill id. It is
        // appended to the phone number that is later shown as the contact.
        destNumberView.setText(StringHelper.insertDashes(paymentInfo.getBillId()));

        String bankName = Translator.translate(paymentInfo.getBillId().substring(0, 6));
        String dest = paymentInfo.getPhoneNumber().concat(" - ").concat(bankName);
        paymentInfo.setPhoneNumber(dest);

        showCardImage();
    }

    private void showCardImage() {
        // Dashes are removed before the first six digits are taken. The icon is looked up as
        // "bin_" plus those digits, and any failure falls back to the gray card icon.
        String bin = paymentInfo.getBillId().replaceAll("-", "").substring(0, 6);
        String key = "bin_" + bin;
        try {
            destImageView.setImageDrawable(DialogUtils.getDrawableByName(key));
        } catch (Exception e) {
            destImageView.setImageResource(R.drawable.icon_card_gray);
        }
    }

    private void showIbanDest() {
        String iban;
        String bankName;
        if (paymentInfo.getIssuer() != null) {
            // When the issuer starts with IR, that text is removed before the bin code is read and
            // dashes are inserted.
            if (paymentInfo.getIssuer().startsWith("IR")) {
                iban = paymentInfo.getIssuer().replace("IR", "");
            } else {
                iban = paymentInfo.getIssuer();
            }
            // The label combines the IBAN type string with the translated bin code of the issuer.
            bankName = getString(R.string.frequently_used_type_iban) + " " + Translator.translate(Translator.translate(BankAccountUtils.getBinCode(iban)));
            iban = StringHelper.insertDashes(iban);
            String dest = paymentInfo.getPhoneNumber().concat(" - ").concat(bankName);
            paymentInfo.setPhoneNumber(dest);
        } else {
            // Without an issuer the address is shown as is, and no bank name is added to the
            // contact.
            iban = paymentInfo.getAddress();
        }

        destNumberView.setText(iban);

        showIbanImage(iban);
    }

    private void showMobileDest() {
        destNumberView.setText(paymentInfo.getIban());
        destImageView.setImageResource(R.drawable.icon_mobile_gray);
    }

    private void showIbanImage(String iban) {
        // The icon key is "bin_" plus the translated bin code; any failure falls back to the gray
        // IBAN icon.
        String bin = Translator.translate(BankAccountUtils.getBinCode(iban));
        String key = "bin_" + bin;
        try {
            destImageView.setImageDrawable(DialogUtils.getDrawableByName(key));
        } catch (Exception e) {
            destImageView.setImageResource(R.drawable.icon_iban_gray);
        }
    }

    private void fillSourceFields() {
        transferInfo.setOwnerId(paymentInfo.getOwnerId());
        // The email falls back to the source account number, and to null when neither is present.
        transferInfo.setEmail(paymentInfo.getEmail() != null ? paymentInfo.getEmail() : sourceAccount != null ?
                sourceAccount.getAccountNo() : null);
    }

    private void fillDestFields() {
        transferInfo.setAddress(paymentInfo.getAddress());
        transferInfo.setBillId(paymentInfo.getBillId());
        transferInfo.setIssuer(paymentInfo.getIssuer());
        transferInfo.setIban(paymentInfo.getIban());
    }

    /**
     * In SMS mode the asterisks of the stored number are stripped. Otherwise the card format is
     * validated first, which can throw before the countdown starts. On that failure the OTP button
     * is reset so it can be pressed again, and the harim_params error is shown.
     */
    private void requestHarimOtp() {
        try {
            String sourceNo = "";
            if (AppState.isSmsMode()) {
                sourceNo = paymentInfo.getServiceName().replace("*", "");
            } else {
                InputValidator.validateCardNumberFormat(paymentInfo.getServiceName(), false, true);
                sourceNo = paymentInfo.getServiceName();
            }
            countDownTimer = DialogUtils.startOtpCountdown((ProgressBar) requireActivity().findViewById(R.id.progress_circle));
            // The request carries the source number, the payment id, the transfer transaction type
            // and the bill id.
            ActivationRequest activationRequest = new ActivationRequest(sourceNo, paymentInfo.getPaymentId(), HarimOtpService.HARIM_OTP_TRANSFER.getTransactionType1(),
                    paymentInfo.getBillId());
            BankActions.sendHarimOtpRequest(requireActivity(), activationRequest);
        } catch (ResourceMessageException e) {
            ((OneTimePressButton) requireActivity().findViewById(R.id.call_harim_btn)).reset();
            e.printStackTrace();
            showErrorRes(R.string.harim_params);
        }
    }

    @Override
    public void onAction() {
        // Stops the OTP countdown and empties its progress ring.
        countDownTimer.cancel();
        ((ProgressBar) requireActivity().findViewById(R.id.progress_circle)).setProgress(0);
    }

    // =========================================================================
    // UI
    // =========================================================================

    public void submitTransfer() throws ResourceMessageException {
        // The PIN is validated unless the step-one status is DIGIRAL_SIGNATURE; a null paymentInfo
        // or a null status also leads to validation. The request is then filled, and the
        // account-to-mobile source rule is checked last, which may throw.
        final PinDetailFragment fragment = getPinDetailFragment();
        if (paymentInfo == null || paymentInfo.getStatus() == null || !paymentInfo.getStatus().equals(TokenType.DIGIRAL_SIGNATURE)) {
            fragment.validatePin();
        }
        fillRequestFromPin(fragment);
        InputValidator.validateAccountToMobileSource(transferInfo);
    }

    private void fillRequestFromPin(PinDetailFragment fragment) {
        // The payment type chosen in the PIN fragment decides which credentials are copied. For
        // account sources, token auth outside SMS mode copies the status; otherwise, when step one
        // is active, the selected auth type is stored.
        PaymentType srcType = fragment.getPaymentType();
        if (srcType.equals(PaymentType.CARD)) {
            transferInfo.setExpiry(fragment.getCardPin2());
            transferInfo.setMaskedCard(fragment.getCvv2());
            transferInfo.setHolderName(fragment.getExpireDate());
        } else if (srcType.equals(PaymentType.ACCOUNT)) {
            transferInfo.setCardHolder(fragment.getAccountPin());
            if (AppConfig.isTokenAuthEnabled() && !AppState.isSmsMode()) {
                transferInfo.setStatus(paymentInfo.getStatus());
            }
            else if (paymentInfo.isActive()) {
                transferInfo.setSelectedFee(fragment.getSelectedAuthType());
            }
        }

        if (transferInfo.getTransferType().equals(TransferType.ACCOUNT_TO_MOBILE)) {
            // Position 0 means "no choice" only when the placeholder exists, that is when there
            // are two or more entries. For example, recipients a and b give the list [label, a,
            // b]: position 0 yields "" and position 2 yields b. With one recipient, position 0 is
            // that recipient.
            if (mobileAccountAdapter.getCount() > 1 && mobileAccountsSpinner.getSelectedItemPosition() == 0) {
                transferInfo.setAddress("");
            }
            else{
                transferInfo.setAddress(mobileAccountAdapter.getItem(mobileAccountsSpinner.getSelectedItemPosition()));
            }
        }

        // PAYA transfers store the PIN fragment's payment id in the placeholder; every other type
        // stores its settlement id.
        if (transferInfo.getTransferType().equals(TransferType.PAYA))
            transferInfo.setPlaceholder(fragment.getPaymentId());
        else {
            transferInfo.setPlaceholder(fragment.getSettlementId());
        }

        // A payment request's mobile number replaces the IBAN value copied from step one.
        if (fromPaymentRequest) {
            String mobileNumber = getArguments().getString("paymentRequestMobileNumber");
            if (!TextUtils.isEmpty(mobileNumber)) {
                transferInfo.setIban(mobileNumber);
            }
        }

        // Keep digits only
        String fixedPaymentId = transferInfo.getPaymentId().replaceAll("\\D+", "");
        // For example, "1,250,000" is stored as "1250000".
        transferInfo.setPaymentId(fixedPaymentId);

        // The selected babat code overwrites the source-account field unless a prefilled code is
        // already there and the channel is QR. For example, a prefilled code on a MANUAL transfer
        // is replaced by the spinner's selection, which gives "" for the placeholder.
        if(!(paymentInfo.getTransferType().getCode().equalsIgnoreCase(TransferType.CARD_TO_CARD.getCode())) &&
                AppConfig.isBabatEnabled() &&
                babatSpinner.getSelectedItem() != null &&
                (transferInfo.getSourceAccount() == null || transferInfo.getSourceAccount().isEmpty() ||
                        !TransferChannel.QR.getCode().equalsIgnoreCase(transferInfo.getAccountType().getCode()))){
            transferInfo.setSourceAccount(((TransferDescriptionResponse) babatSpinner.getSelectedItem()).getCode());
        }
        if(AppConfig.isBabatEnabled()){
            if(babatDescInput != null){
                // The babat description is copied into the card-number field whenever babat is
                // enabled and the input exists, even when it is empty.
                transferInfo.setCardNumber(babatDescInput.getText().toString());
            }
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_transfer_step_two;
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
        // Read by the base class to decide whether text results are delivered; the value comes
        // from onFocusChange.
        return textResultAllowed;
    }

    @Override
    protected boolean handlesOtherResult() {
        return otherResultAllowed;
    }

    @Override
    public void onTextResult(String text) {
        super.onTextResult(text);
        // Text results are appended to whichever field has focus inside the PIN fragment.
        getPinDetailFragment().appendToFocusedField(text);
    }

    @Override
    public void onOtherResult(String result) {
        super.onOtherResult(result);
        if (!TextUtils.isEmpty(result)) {
            // Other results go to the babat description when it has focus, and to the settlement
            // id otherwise; empty results are dropped.
            if (babatDescInput != null && babatDescInput.hasFocus()) {
                babatDescInput.setText(babatDescInput.getText() + result);
            } else {
                getPinDetailFragment().appendToSettlementId(result);
            }
        }
    }

    // =========================================================================
    // Events
    // =========================================================================

    @Override
    public void onOtpRequest(HarimOtpService harimOtpService) {
        requestHarimOtp();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // The babat description takes other results. The settlement id takes text results for card
        // sources and other results for any other type. Every other view restores the default text
        // routing.
        switch (v.getId()) {
            case R.id.babat_desc:
                this.textResultAllowed = false;
                this.otherResultAllowed = true;
                break;
            case R.id.payment_settlementId:
                if (getPinDetailFragment().getPaymentType().equals(PaymentType.CARD)) {
                    this.textResultAllowed = true;
                    this.otherResultAllowed = false;
                    break;
                } else {
                    this.textResultAllowed = false;
                    this.otherResultAllowed = true;
                    break;
                }
            default:
                this.textResultAllowed = true;
                this.otherResultAllowed = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // transferInfo must exist before bindViews, because readArguments and setupBabatSection
        // write into it.
        transferData = AppState.getRepository();
        transferInfo = new PaymentInfo();

        View rootView = inflater.inflate(R.layout.fragment_transfer_step_two, container, false);

        // A binding error shows its message, but the partly bound view is still returned.
        try {
            bindViews(rootView);
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            showErrorRes(e.getMessageResId());
        }

        return rootView;
    }

}
