/*
 * Collects a money transfer's destination, amount and token type, works out which transfer type
 * applies, and builds and sends the request. The factory methods pack optional payment-request
 * details into the fragment arguments, and onDestinationViewCreated reads them back, sets up the
 * settlement and token-type views, and wires the text watchers and the pay button. Whenever the
 * destination or amount text changes, the watchers resolve the transfer type again to show or hide
 * the IBAN transfer-type selector and the token-type spinner. Pressing pay calls submitTransfer,
 * which validates the input, builds a PaymentInfo, may override its type from the transfer-type
 * spinner, and checks the result before BankActions sends it. The batch flags are static and
 * shared by all instances, and the factories reset them to false.
 */
package com.valvirix.mobilebank.ui.moneyTransfer;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import app.model.Account;
import app.model.PaymentInfo;
import app.model.PaymentSourceBase;
import app.model.TransferSource;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.messages.AppState;
import app.messages.StringHelper;
import app.transfer.ui.SimpleSpinnerAdapter;
import app.transfer.ui.TransferTypes;
import app.ui.InputValidator;
import app.transfer.ResourceMessageException;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.model.enums.PaymentFragmentType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.model.enums.TokenType;
import com.valvirix.mobilebank.model.enums.TransferChannel;
import com.valvirix.mobilebank.model.enums.TransferNetwork;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.tosenew.R;

import java.util.ArrayList;

public class MoneyTransferFragment extends AbstractTransferDestinationFragment {

    /**
     * Static, so every instance of this fragment shares the value, and createWithFlags resets all
     * three before each new instance. These flags decide the title, whether the source is
     * selectable, how the settlement field is set up and the pay button label.
     */
    private static Boolean isBatchAccount = false;
    private static Boolean isBatchIban = false;


    private static Boolean isBatchOther = false;
    private View tokenTypeLayout;
    private View ibanTypeLayout;
    /**
     * Set from the "isFromPaymentRequestService" argument inside supportsContactPicker and
     * onDestinationViewCreated. getFrequentDestination and getFixedAmount read this field rather
     * than the arguments, so they return null until one of those two methods has run.
     */
    private boolean fromPaymentRequest = false;
    /**
     * Replaced on every submitTransfer call; the pay button sends whatever this holds once
     * submitTransfer returns without throwing.
     */
    private PaymentInfo transferRequest;
    private TransferListener listener;
    private String paymentRequestMobile;
    /**
     * Read once, when the instance is constructed, so a later config change does not reach an
     * existing fragment.
     */
    private final boolean isSettlementIdEnabled = AppConfig.isSettlementIdDescriptionEnabled();
    private TransferChannel channelType;
    private String paymentSettlementId;




    /**
     * Passes null for every payment-request field, so no isFromPaymentRequestService flag is
     * stored and the channel falls back to MANUAL. With a null defaultSource the default account
     * number is used, because a null destination type is not CARD.
     */
    public static MoneyTransferFragment newInstance(final String defaultSource) {
        return createWithFlags(defaultSource,
                null, null,
                null, null,
                null, null,
                null, null, null);
    }


    @Override
    protected boolean supportsContactPicker()
    {
        // Sets the field as a side effect, so calls made before the view is created also see
        // payment-request mode.
        if (requireArguments().getBoolean("isFromPaymentRequestService", false))
            fromPaymentRequest = true;

        // The picker is offered in either batch mode, or whenever the fragment did not come from a
        // payment request. For example, a payment request with both batch flags false returns
        // false.
        return isBatchAccount || isBatchIban || !fromPaymentRequest;
    }

    /**
     * A non-empty requestNumber is what marks the new fragment as coming from a payment request;
     * the other values are stored only when non-empty or non-null.
     */
    public static MoneyTransferFragment newInstanceWithRequest(String defaultSource,
                                                               String requestNumber,
                                                               String requestAmount,
                                                               String settlementId,
                                                               String bankName,
                                                               String mobileNumber,
                                                               PaymentDestinationType paymentRequestDestType,
                                                               String babatCode,
                                                               String babatDesc,
                                                               TransferChannel channelType) {
        return createWithFlags(defaultSource,
                requestNumber, requestAmount,
                settlementId, bankName,
                mobileNumber,
                paymentRequestDestType, babatCode, babatDesc, channelType);
    }

    @Override
    public int getTitleResId()
    {
        // Batch account is checked first, so if both flags were set its title would win.
        if (isBatchAccount)
            return R.string.action_bar_title_transfer_batch_account;
        else if (isBatchIban)
            return R.string.action_bar_title_transfer_batch_iban;


        return R.string.action_bar_title_transfer_step_one;
    }

    @Override
    public boolean hasCustomTitle()
    {
        return true;
    }



    @Override
    public boolean usesPinLock()
    {
        return true;
    }

    @Override
    public boolean handlesTextResult()
    {
        return true;
    }

    @Override
    public void onTextResult(String text)
    {
        // The text goes first to the source fragment; only if appendDigit declines it is the text
        // appended to whichever of the destination or amount field has focus. If neither field has
        // focus, the text is dropped.
        super.onTextResult(text);
        if (!TextUtils.isEmpty(text))
        {
            if (!getPaymentSourceFragment().appendDigit(text))
            {
                if (this.destinationField.hasFocus())
                    this.destinationField.setText(this.destinationField.getText() + text);
                else if (this.amountField.hasFocus())
                    this.amountField.setText(this.amountField.getText() + text);
            }
        }
    }

    @Override
    public boolean isSourceSelectable() {
        return isBatchAccount || isBatchIban;
    }

    public interface TransferListener {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting here makes attachment fail at once, with a message naming the host class,
            // when the activity does not implement TransferListener; onDetach clears the reference
            // again.
            listener = (TransferListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getClass().getName()
                    + " must implement " + TransferListener.class.getName());
        }
    }

    @Override
    protected void onDestinationViewCreated(View view, Bundle savedInstanceState) {
        super.onDestinationViewCreated(view, savedInstanceState);
        // bindViews fills tokenTypeLayout and secondarySpinner, which the listeners and watchers
        // attached below read.
        bindViews(view);
        setupTokenTypeListener();
        // The mobile number later replaces the request's IBAN field in submitTransfer, and the
        // settlement id becomes its placeholder.
        if (requireArguments().getBoolean("isFromPaymentRequestService",
                false)) {
            fromPaymentRequest = true;
            paymentRequestMobile =
                    requireArguments().getString("paymentRequestMobileNumber");
            paymentSettlementId =
                    requireArguments().getString("paymentRequestSettlementId");
        }
        // channelType stays null only when the argument is missing; createInstance always stores
        // one, defaulting to MANUAL.
        if (requireArguments().getSerializable("transferChannelType") != null) {
            channelType = (TransferChannel) requireArguments().getSerializable("transferChannelType");
        }

        TextView settlementIdField = view.findViewById(R.id.payment_request_detail_settlement_id);
        TextView settlementLabel = view.findViewById(R.id.payment_request_detail_settlement_label);
        // In batch account mode with settlement descriptions enabled, the field takes free text
        // with a description hint. Otherwise it takes numbers only, and in batch IBAN mode it gets
        // the bill payment id hint.
        if (isSettlementIdEnabled && isBatchAccount) {
            settlementIdField.setInputType(InputType.TYPE_CLASS_TEXT);
            settlementIdField.setHint(R.string.payments_settlementId_description_hint);
            settlementLabel.setText(R.string.payments_settlementId_description_hint);
        } else {
            if (isBatchIban) {
                settlementIdField.setHint(R.string.bill_payment_id_hint);
                settlementLabel.setText(R.string.bill_payment_id_hint);
            }
            settlementIdField.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // The settlement section is shown only in one of the batch modes.
        if (!isBatchAccount && !isBatchIban) {
            view.findViewById(R.id.payment_request_detail_settlement).setVisibility(View.GONE);
        }

        // In SMS mode no watchers are attached, so the IBAN and token-type selectors are not
        // updated while the user types.
        if (!AppState.isSmsMode()) {
            attachDestinationWatcher(view);
            attachAmountWatcher(view);
        }
        Button payButton = view.findViewById(R.id.payment_detail_pay_btn);


        if (isBatchAccount)
            payButton.setText(R.string.button_title_transfer_batch);

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Builds transferRequest; the send runs only if no ResourceMessageException was
                    // thrown. Any such failure is shown by its message resource instead.
                    submitTransfer();
                    BankActions.sendTransferRequest(requireActivity(), transferRequest);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    /**
     * The steps run in order, and the first ResourceMessageException stops the rest: input checks,
     * type resolution, the spinner check, building, any type override, then destination and amount
     * format checks. transferRequest is assigned before the final checks, so a failure there
     * leaves it built but unsent.
     */
    public void submitTransfer() throws ResourceMessageException {
        refreshSourceData();
        PaymentSourceBase source = getSourceAccount();
        validateInputs(source);

        TransferType resolvedTransferType = fetchTransferType(source);
        validateTokenType(resolvedTransferType);

        transferRequest = buildTransferRequest(resolvedTransferType, source);

        // A PAYA or SATNA type is overridden outside SMS mode. If the spinner's network is POL,
        // the type becomes POL. Otherwise, with the large-amount feature on and an amount above
        // 999999999, the type becomes the spinner's network. For example, amount "1000000000"
        // takes the spinner's type. getPaymentId holds the amount here.
        if (!AppState.isSmsMode() && AppConfig.isIbanTransferTypeSelectionEnabled() && (
                transferRequest.getTransferType().equals(TransferType.PAYA) ||
                        transferRequest.getTransferType().equals(TransferType.SATNA))) {
            if (((TransferNetwork) transferTypeSpinner.getSelectedItem()).getCode().equalsIgnoreCase(TransferNetwork.POL.getCode())) {
                transferRequest.setTransferType(TransferType.getTransferTypeByCode(TransferNetwork.POL.getCode()));
            } else if (
                    AppConfig.isLargeAmountTransferTypeEnabled() && Long.valueOf(transferRequest.getPaymentId()) > 999999999) {
                transferRequest.setTransferType(TransferType.getTransferTypeByCode(((TransferNetwork)(transferTypeSpinner.getSelectedItem())).getCode()));
            }
        } else if(!AppState.isSmsMode() && AppConfig.isLargeAmountTransferTypeEnabled() && (
                transferRequest.getTransferType().equals(TransferType.PAYA) ||
                        transferRequest.getTransferType().equals(TransferType.SATNA)) &&
                Long.valueOf(transferRequest.getPaymentId()) > 999999999) {
            // Without IBAN type selection, the spinner still decides the type for large amounts
            // when the large-amount feature is on.
            transferRequest.setTransferType(TransferType.getTransferTypeByCode(((TransferNetwork)(transferTypeSpinner.getSelectedItem())).getCode()));
        }

        // For payment requests, the IBAN field is replaced by the request's mobile number, and the
        // placeholder gets the settlement id, or "-" when it is empty.
        if (fromPaymentRequest) {
            transferRequest.setIban(paymentRequestMobile);
            String settlementId = TextUtils.isEmpty(paymentSettlementId) ? "-" : paymentSettlementId;
            transferRequest.setPlaceholder(settlementId);
        }
        // Runs after the type override, so destination validation sees the final transfer type.
        InputValidator.validateTransferDestination(transferRequest);

        String amount = amountField.getText().toString();
        InputValidator.validateCurrencyAmountFormat(amount, getSourceCurrency());
    }

    /**
     * A null type hides the layout. A non-empty token list always repopulates the spinner, but the
     * layout is shown only for two or more entries, so a single type is used without asking. An
     * empty list hides the layout and keeps the old adapter. Exceptions from resolveTransferType
     * go to the callers, which only log them.
     */
    private void updateTokenTypeVisibility() throws ResourceMessageException {
        TransferType type = resolveTransferType();
        int visibility = View.GONE;

        if (type == null) {
            tokenTypeLayout.setVisibility(visibility);
            return;
        }

        ArrayList<TokenType> tokenTypes = this.loadTokenTypes(type);
        if (tokenTypes != null && tokenTypes.size() != 0) {
            int size = tokenTypes.size();
            populateTokenTypes(tokenTypes);
            if (size >= 2) {
                visibility = View.VISIBLE;
            }

            tokenTypeLayout.setVisibility(visibility);
            return;
        }

        tokenTypeLayout.setVisibility(visibility);
    }

    /**
     * Follows submitTransfer's override but without reading the amount. PAYA or SATNA is replaced
     * by the spinner's type when that type is POL, or when the large-amount feature is on and the
     * spinner's type is PAYA (&& binds before ||). For example, resolved SATNA with PAYA selected
     * and the feature on gives PAYA.
     */
    private TransferType resolveTransferType() throws ResourceMessageException {
        PaymentSourceBase source = getSourceAccount();
        // Throws on any invalid input, so the token-type visibility stays as it was until
        // destination and amount pass validation.
        this.validateInputs(source);

        TransferType type = this.fetchTransferType(source);
        if (type != null) {
            boolean isTypeMismatch =
                    type.getCode().equalsIgnoreCase(TransferType.SATNA.getCode())
                    || type.getCode().equalsIgnoreCase(TransferType.PAYA.getCode());

            if (isTypeMismatch) {
                if (TransferType.getTransferTypeByCode(((TransferNetwork)(transferTypeSpinner.getSelectedItem())).getCode()).equals(TransferType.POL) || AppConfig.isLargeAmountTransferTypeEnabled() && TransferType.getTransferTypeByCode(((TransferNetwork)(transferTypeSpinner.getSelectedItem())).getCode()).equals(TransferType.PAYA)) {
                    type = TransferType.getTransferTypeByCode(((TransferNetwork)(transferTypeSpinner.getSelectedItem())).getCode());
                }
            }
        }


        return type;
    }

    /**
     * Each selection on the transfer-type spinner recomputes the token-type choices; failures are
     * only printed, and the layout keeps its last state.
     */
    private void setupTokenTypeListener() {
        transferTypeSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onNothingSelected(AdapterView<?> parent) {

                    }

                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            MoneyTransferFragment.this.updateTokenTypeVisibility();
                        } catch (ResourceMessageException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Resetting the static batch flags here means a new instance does not inherit batch mode set
     * for an earlier one.
     */
    private static MoneyTransferFragment createWithFlags(
                                          String defaultSource,
                                          String requestNumber,
                                          String requestAmount,
                                          String settlementId,
                                          String bankName,
                                          String mobileNumber,
                                          PaymentDestinationType paymentRequestDestType,
                                          String babatCode,
                                          String babatDesc,
                                          TransferChannel transferChannelType) {
        isBatchAccount = false;
        isBatchIban = false;
        isBatchOther = false;

        return createInstance( defaultSource, requestNumber,
                requestAmount, settlementId, bankName, mobileNumber,
                paymentRequestDestType, babatCode, babatDesc,
                transferChannelType);
    }

    private void bindViews(View view) {
        tokenTypeLayout = view.findViewById(R.id.token_type_selection_layout);
        secondarySpinner = (Spinner) view.findViewById(R.id.token_type_list);
        ((TextView) view.findViewById(R.id.password_token_type)).setText(R.string.token_type_password);
        // Hidden until a resolved transfer type yields two or more token types.
        if (tokenTypeLayout != null) {
            tokenTypeLayout.setVisibility(View.GONE);
        }

        // Starts with the full token list; updateTokenTypeVisibility later narrows it to the list
        // for the resolved transfer type.
        if (AppConfig.isTokenTypeSelectionEnabled() && !AppState.isSmsMode()) {
            populateTokenTypes(null);
        }
    }

    private void populateTokenTypes(ArrayList<TokenType> tokenTypes) {
        if (tokenTypes == null) {
            // Null stands for every token type, copied into a fresh list for the adapter.
            tokenTypes = new ArrayList<>(TokenType.getList());
        }
        // A new adapter on each call drops the previous token selection.
        transferController = new SimpleSpinnerAdapter(requireActivity(), tokenTypes);
        secondarySpinner.setAdapter(transferController);
        secondarySpinner.setPromptId(R.string.token_type_error_message);
    }

    /**
     * The destination has its dashes removed before TransferTypes picks the type from destination,
     * source and amount; that call may throw ResourceMessageException.
     */
    private TransferType fetchTransferType(PaymentSourceBase source) throws ResourceMessageException {
        String destNumber = getDestinationNumber();
        String amount = getAmountText();
        return TransferTypes.resolveTransferType(destNumber, source, amount);
    }

    /**
     * Chooses one repository code list per transfer type and maps each code through
     * TokenType.getTypeByCode. SELF, any type not named here, or a null list from the repository
     * all give an empty result, which updateTokenTypeVisibility treats as hide.
     */
    private ArrayList<TokenType> loadTokenTypes(TransferType type) {
        ArrayList tokenTypeArrayList = new ArrayList<>();
        ArrayList<TokenType> tokenTypes = new ArrayList();
        if (type.equals(TransferType.PAYA)) {
            tokenTypeArrayList = (ArrayList) AppState.getRepository().getRegisteredKeys();
        } else if (type.equals(TransferType.POL)) {
            tokenTypeArrayList = (ArrayList) AppState.getRepository().getSecondaryStrings();
        } else if (type.equals(TransferType.SATNA)) {
            tokenTypeArrayList = (ArrayList) AppState.getRepository().getHiddenKeys();
        } else if (type.equals(TransferType.ACCOUNT_TO_ACCOUNT) || type.equals(TransferType.ACCOUNT_TO_CARD) || type.equals(TransferType.ACCOUNT_TO_MOBILE)) {
            tokenTypeArrayList = (ArrayList) AppState.getRepository().getBlockedIds();
        } else if (type.equals(TransferType.SELF)) {
            tokenTypeArrayList = null;
        }

        if (tokenTypeArrayList != null) {
            for (int i = 0; i < tokenTypeArrayList.size(); i++) {
                tokenTypes.add(TokenType.getTypeByCode((String) tokenTypeArrayList.get(i)));
            }
        }

        return tokenTypes;
    }

    /**
     * For example, "1234-5678" becomes "12345678"; the watchers and the request builder use this
     * stripped form.
     */
    private String getDestinationNumber() {
        return this.destinationField.getText().toString().replaceAll("-", "");
    }

    @Override
    protected String getFrequentDestination()
    {
        // Depends on fromPaymentRequest having been set already, which happens during view
        // creation.
        if (fromPaymentRequest)
            return requireArguments().getString("paymentRequestNumber");
        return null;
    }

    @Override
    protected PaymentDestinationType getFrequentDestinationType()
    {
        // Unlike the neighbouring getters, this reads the argument directly, so it works before
        // fromPaymentRequest is set.
        if (requireArguments().getBoolean("isFromPaymentRequestService", false))
            return (PaymentDestinationType) requireArguments().getSerializable("paymentRequestDestType");
        return null;
    }

    @Override
    protected String getFixedAmount()
    {
        if (fromPaymentRequest)
            return requireArguments().getString("paymentRequestAmount");
        return null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer points at the detached activity.
        listener = null;
    }

    private static MoneyTransferFragment createInstance(String defaultSource,
                                                        String requestNumber,
                                                        String requestAmount,
                                                        String settlementId,
                                                        String bankName,
                                                        String mobileNumber,
                                                        PaymentDestinationType paymentRequestDestType,
                                                        String babatCode,
                                                        String babatDesc, TransferChannel transferChannelType) {
        MoneyTransferFragment fragment = new MoneyTransferFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_LAYOUT_FRAGMENT_TYPE", PaymentFragmentType.MONEY_TRANSFER);
        // A CARD payment request defaults to the first entry of the source list, so that list must
        // have at least one entry. Every other case uses the default account's number.
        if (defaultSource == null) {
            if (paymentRequestDestType == PaymentDestinationType.CARD)
                defaultSource = AppState.getRepository().getSourceList().get(0).getSourceId();
            else
                defaultSource = AppState.getRepository().getAccountsContainer().getDefaultAccount().getAccountNo();
        }
        args.putString("selectedDefaultTransferSource", defaultSource);
        // Empty strings are never stored, so later getString reads return null for them.
        if (!TextUtils.isEmpty(requestNumber)) {
            args.putBoolean("isFromPaymentRequestService", true);
            args.putString("paymentRequestNumber", requestNumber);
        }

        if (!TextUtils.isEmpty(requestAmount))
            args.putString("paymentRequestAmount", requestAmount);

        if (!TextUtils.isEmpty(settlementId))
            args.putString("paymentRequestSettlementId", settlementId);

        if (!TextUtils.isEmpty(babatCode))
            args.putString("paymentRequestBabatCode", babatCode);

        if (!TextUtils.isEmpty(babatDesc))
            args.putString("paymentRequestBabatDesc", babatDesc);

        if (!TextUtils.isEmpty(bankName))
            args.putString("paymentRequestBankName", bankName);

        if (!TextUtils.isEmpty(mobileNumber))
            args.putString("paymentRequestMobileNumber", mobileNumber);

        if (paymentRequestDestType != null)
            args.putSerializable("paymentRequestDestType", paymentRequestDestType);

        // A missing channel type is stored as MANUAL, so the argument is always present.
        if (transferChannelType != null)
            args.putSerializable("transferChannelType", transferChannelType);
        else
            args.putSerializable("transferChannelType", TransferChannel.MANUAL);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Destinations whose stripped length is 22 or less end with the IBAN type layout hidden. A
     * longer destination with an empty amount hides the transfer types, resets the spinner and
     * returns. With a non-empty amount, the layout is made visible at the end, after the transfer
     * types are shown or hidden by the amount threshold and the spinner is reset to its first
     * item. The amount must parse as a long once commas are removed.
     */
    private void updateIbanVisibility(final View view) {
        ibanTypeLayout = view.findViewById(R.id.iban_transfer_type_selection_layout);
        String amount = amountField != null ? amountField.getText().toString() : "";
        int visibility = View.GONE;
        View target;
        if (destinationField != null) {
            // Destinations longer than 22 characters without dashes are treated as IBANs
            if (destinationField.getText().toString().replaceAll("-", "").length() > 22) {
                boolean ibanTypeEnabled = AppConfig.isIbanTransferTypeSelectionEnabled();
                visibility = View.VISIBLE;
                if (ibanTypeEnabled)
                    ibanTypeLayout.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(amount)) {
                    this.hideTransferTypes();
                    this.transferTypeSpinner.setSelection(0);
                    return;
                }

                // For example, "1,000,000,000" becomes 1000000000, which is above 999999999, so
                // the transfer types are shown.
                if (AppConfig.isLargeAmountTransferTypeEnabled() && Long.parseLong(amount.replaceAll(",", "")) > 999999999L) {
                    showTransferTypes();
                } else {
                    // With the feature off this returns early, skipping both the spinner reset and
                    // the final visibility write; only an amount at or below the threshold hides
                    // the types.
                    if (!AppConfig.isLargeAmountTransferTypeEnabled() || Long.parseLong(amount.replaceAll(",", "")) > 999999999L)
                        return;
                    hideTransferTypes();
                }

                transferTypeSpinner.setSelection(0);
            }
            target = ibanTypeLayout;
        } else {
            // Without a destination field, the transfer-type spinner itself is hidden.
            target = transferTypeSpinner;
        }
        target.setVisibility(visibility);
    }

    /**
     * Copies the amount into paymentId. An ACCOUNT source provides its identifier as email and its
     * name as ownerId; any other source puts the identifier in serviceName. Which of these fields
     * are set depends on the type's source type, and the type's destination type picks the field
     * for the destination.
     */
    private PaymentInfo buildTransferRequest(TransferType transferType, PaymentSourceBase source) {
        PaymentInfo transferRequest = new PaymentInfo();
        String destinationNumber = getDestinationNumber();
        // Arabic-Indic digits are converted to Latin digits before any prefix checks below.
        if (StringHelper.isArabicIndicDigits(destinationNumber)) {
            destinationNumber = StringHelper.arabicIndicToLatin(destinationNumber);
        }

        String amount = getAmountText();
        String serviceName = "";
        String email = getSourceIdentifier();
        String ownerId;
        if (getSourceDestinationType().equals(PaymentType.ACCOUNT)) {
            // The source must be an Account whenever the source destination type is ACCOUNT, or
            // this cast fails.
            ownerId = ((Account) source).getName();
        } else {
            ownerId = "";
            serviceName = email;
            email = "";
        }

        transferRequest.setPaymentId(amount);
        transferRequest.setTransferType(transferType);
        transferRequest.setAccountType(channelType);

        // Outside the batch modes the host must be a MoneyTransferActivity, which is told the
        // chosen transfer type.
        if (!isBatchIban && !isBatchAccount) {
            ((MoneyTransferActivity) requireContext()).setTransferType(transferType);
        }

        if (transferRequest.getTransferType().getSrcType().equals(PaymentType.ACCOUNT)) {
            transferRequest.setEmail(email);
            transferRequest.setOwnerId(ownerId);
        } else if (transferRequest.getTransferType().getSrcType().equals(PaymentType.CARD)) {
            transferRequest.setServiceName(serviceName);
        }

        if (transferRequest.getTransferType().getDestType().equals(PaymentDestinationType.ACCOUNT)) {
            transferRequest.setAddress(destinationNumber);
        } else if (transferRequest.getTransferType().getDestType().equals(PaymentDestinationType.CARD)) {
            transferRequest.setBillId(destinationNumber);
        } else if (transferRequest.getTransferType().getDestType().equals(PaymentDestinationType.IBAN)) {
            // The check ignores case, so "ir12" is kept unchanged and "123" becomes "IR123".
            if (!destinationNumber.toUpperCase().startsWith("IR")) {
                destinationNumber = "IR" + destinationNumber;
            }

            transferRequest.setIssuer(destinationNumber);
        } else if (transferRequest.getTransferType().getDestType().equals(PaymentDestinationType.MOBILE)) {
            // Each prefix is replaced by a single 0: "98123", "+98123" and "0098123" all become
            // "0123". Other numbers are kept as they are.
            if (destinationNumber.startsWith("98")) {
                destinationNumber = "0" + destinationNumber.substring(2);
            } else if (destinationNumber.startsWith("+98")) {
                destinationNumber = "0" + destinationNumber.substring(3);
            } else if (destinationNumber.startsWith("0098")) {
                destinationNumber = "0" + destinationNumber.substring(4);
            }

            transferRequest.setIban(destinationNumber);
        }

        // The token type comes from secondarySpinner's current selection, the spinner filled by
        // populateTokenTypes.
        if (AppConfig.isTokenTypeSelectionEnabled() && !AppState.isSmsMode()) {
            transferRequest.setStatus((TokenType) secondarySpinner.getSelectedItem());
        }

        return transferRequest;
    }

    /**
     * Each edit clears the spinners' selected state. After the edit, the IBAN layout is recomputed
     * when either feature is on, and empty text hides the token-type layout; otherwise the token
     * types are recomputed, with failures only logged.
     */
    private void attachAmountWatcher(View view) {
        amountField.addTextChangedListener(
                new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        secondarySpinner.setSelected(false);
                        if (AppConfig.isIbanTransferTypeSelectionEnabled())
                            transferTypeSpinner.setSelected(false);
                    }

                    public void afterTextChanged(Editable s) {
                        if (AppConfig.isIbanTransferTypeSelectionEnabled() || AppConfig.isLargeAmountTransferTypeEnabled())
                            updateIbanVisibility(view);

                        if (TextUtils.isEmpty(s.toString())) {
                            tokenTypeLayout.setVisibility(View.GONE);
                            return;
                        }

                        try {
                            MoneyTransferFragment.this.updateTokenTypeVisibility();
                        } catch (ResourceMessageException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Works like the amount watcher, and also makes secondarySpinner visible on every edit when
     * token selection is enabled.
     */
    private void attachDestinationWatcher(View view) {
        destinationField.addTextChangedListener(
                new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (AppConfig.isIbanTransferTypeSelectionEnabled())
                            transferTypeSpinner.setSelected(false);

                        if (AppConfig.isTokenTypeSelectionEnabled()) {
                            secondarySpinner.setSelected(false);
                            secondarySpinner.setVisibility(View.VISIBLE);
                        }
                    }

                    public void afterTextChanged(Editable s) {
                        if (AppConfig.isIbanTransferTypeSelectionEnabled() || AppConfig.isLargeAmountTransferTypeEnabled())
                            updateIbanVisibility(view);

                        if (TextUtils.isEmpty(s.toString())) {
                            tokenTypeLayout.setVisibility(View.GONE);
                            return;
                        }

                        try {
                            MoneyTransferFragment.this.updateTokenTypeVisibility();
                        } catch (ResourceMessageException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Only PAYA, SATNA and POL need a transfer-type spinner choice, and only outside SMS mode with
     * IBAN type selection on. A null selection raises the IBAN transfer type error.
     */
    private void validateTokenType(TransferType transferType) throws ResourceMessageException {
        if (!AppState.isSmsMode() && AppConfig.isIbanTransferTypeSelectionEnabled() && (
                transferType.getCode().equalsIgnoreCase(TransferType.PAYA.getCode()) ||
                transferType.getCode().equalsIgnoreCase(TransferType.SATNA.getCode()) ||
                transferType.getCode().equalsIgnoreCase(TransferType.POL.getCode()))) {
            boolean isTransferTypeSelected = transferTypeSpinner.getSelectedItem() != null;
            if (!isTransferTypeSelected) {
                throw new ResourceMessageException(R.string.ibantransfer_type_error_message);
            }
        }
    }

    /**
     * Checks run in order, and the first failure is thrown. The same-account check compares the
     * raw text, dashes included, with the source id, ignoring case. An IRR amount such as "0500"
     * is rejected, and so is any amount longer than 15 characters: 16 characters fails, 15 passes.
     */
    private void validateInputs(PaymentSourceBase source) throws ResourceMessageException {

        if (this.destinationField.getText().length() == 0) {
            throw new ResourceMessageException(R.string.money_transfer_empty_dest_error_message);
        }
        if (this.destinationField.getText().toString().equalsIgnoreCase(source.getPaymentId())) {
            throw new ResourceMessageException(R.string.same_src_dest_error_message);
        }
        if (TextUtils.isEmpty(getAmountText())) {
            throw new ResourceMessageException(R.string.empty_amount_error_message);
        }
        if (getSourceCurrency().equals(Currency.IRR) && getAmountText().startsWith("0")) {
            throw new ResourceMessageException(R.string.amount_value_error_message);
        }
        if (getAmountText().length() > 15) {
            throw new ResourceMessageException(R.string.amount_long_lenght_error_message);
        }
    }
}
