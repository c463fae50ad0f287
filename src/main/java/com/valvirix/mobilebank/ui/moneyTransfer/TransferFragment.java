/*
 * Collects, checks and submits one money transfer into a batch, either an account-to-account batch
 * or an IBAN batch. newBatchFragment first sets the static batch flags and batch id, then
 * createWithArguments packs the source, amount, settlement id and channel into the fragment
 * arguments. When the view is created, onDestinationViewCreated fills the description and
 * settlement views from those flags and arguments and wires the next button. A click runs
 * submitTransfer, which validates the input and builds transferRequest, then checks the batch for
 * duplicates before handing the request to BankActions. Focus changes on the description and
 * settlement inputs decide whether typed text goes through onTextResult or onOtherResult.
 */
package com.valvirix.mobilebank.ui.moneyTransfer;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.messages.AppState;
import app.messages.StringHelper;
import app.config.AppConfig;
import app.bank.dispatch.BankActions;
import app.transfer.ResourceMessageException;
import app.transfer.ui.TransferDescriptionAdapter;
import app.transfer.ui.TransferTypes;
import app.ui.InputValidator;

import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.model.enums.PaymentFragmentType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.model.enums.TransferChannel;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.tosenew.R;

import app.model.Account;
import app.model.BatchIbanTransferItem;
import app.model.PaymentInfo;
import app.model.PaymentSourceBase;
import app.model.TransferItem;
import app.model.TransferSource;

import java.util.ArrayList;

public class TransferFragment extends AbstractTransferDestinationFragment implements View.OnFocusChangeListener {

    private final boolean isTransferEnabled = false;

    /**
     * Read once per instance, when the fragment is constructed, so a config change only affects
     * fragments created afterwards.
     */
    private final boolean isSettlementIdEnabled = AppConfig.isSettlementDescriptionEnabled();

    private TextView descriptionText;
    private Spinner descriptionSpinner;
    private TransferDescriptionAdapter descriptionAdapter;
    private String preselectedDescription;
    private String defaultDescription;

    private boolean isDestinationFocused = true;
    private boolean isDescriptionFocused = false;

    private EditText settlementIdInput;
    private TransferChannel transferChannelType;

    private TransferStepListener listener;
    /**
     * Holds the request most recently built by submitTransfer; the next-button handler reads it
     * right after calling submitTransfer.
     */
    private PaymentInfo transferRequest;

    private String settlementId;
    /**
     * These static fields are shared by every instance and keep the values from the last
     * newBatchFragment call; createWithArguments, view setup, the title and the click handler all
     * read them.
     */
    private static Boolean isBatchAccountTransfer = false;
    private static Boolean isBatchIbanTransfer = false;
    private static String batchId;
    private static Boolean isPaymentRequest = false;

    private TransferType resolveTransferType(PaymentSourceBase source) throws ResourceMessageException {
        // Passes the hyphen-free destination, the source and the raw amount text; the resolver may
        // throw ResourceMessageException, which submitTransfer lets propagate to the click
        // handler.
        return TransferTypes.resolveTransferType(getDestinationNumber(), source, getAmountText());
    }

    private String getDestinationNumber() {
        // Strips display hyphens so that validation and the request see only the bare number, for
        // example "6037-9911-2233-4455" becomes "6037991122334455".
        return destinationField.getText()
                .toString()
                .replaceAll("-", "");
    }

    public static TransferFragment newBatchFragment(PaymentDestinationType destType, String sourceId, String destinationNumber, String amount, String settlementNumber,
                                                    Boolean isBatchAccountTransfer, Boolean isBatchIbanTransfer, String batchId, Boolean isPaymentRequest) {
        // The statics must be set before createWithArguments runs, because it reads
        // isPaymentRequest and isBatchIbanTransfer to decide whether to store the destination
        // argument.
        TransferFragment.isBatchAccountTransfer = isBatchAccountTransfer;
        TransferFragment.isBatchIbanTransfer = isBatchIbanTransfer;
        TransferFragment.batchId = batchId;
        TransferFragment.isPaymentRequest = isPaymentRequest;
        return createWithArguments(sourceId, destinationNumber, amount, settlementNumber, null, null, destType, null);
    }

    private void initDescriptionViews(View rootView) {
        // setPreselectedDescription and setDefaultDescription only take effect if they are called
        // before this runs during view creation. When descriptions are disabled,
        // descriptionSpinner and descriptionText stay null.
        if (AppConfig.isTransferDescriptionEnabled()) {
            rootView.findViewById(R.id.babat_layout).setVisibility(View.VISIBLE);
            descriptionSpinner = rootView.findViewById(R.id.babat_list);
            descriptionText = rootView.findViewById(R.id.babat_desc);
            descriptionText.setOnFocusChangeListener(this);
            populateDescriptionSpinner(rootView);
            if (defaultDescription != null && !defaultDescription.isEmpty()) {
                descriptionText.setText(defaultDescription);
            }
        } else {
            rootView.findViewById(R.id.babat_layout).setVisibility(View.GONE);
        }
    }

    private void populateDescriptionSpinner(View rootView) {
        // In SMS mode the adapter is built without the repository list. Otherwise the spinner gets
        // an adapter only when the repository has at least one description; if it has none, the
        // spinner has no adapter and getSelectedItem later returns null.
        if (AppState.isSmsMode()) {
            descriptionAdapter = new TransferDescriptionAdapter(requireActivity());
            descriptionSpinner.setAdapter(descriptionAdapter);
        } else if (AppState.getRepository().getDescriptions() != null
                && AppState.getRepository().getDescriptions().size() > 0) {
            final ArrayList<TransferDescriptionResponse> list = new ArrayList<>();
            // Position 0 is a placeholder with an empty code, so if no preselected code matches,
            // the spinner stays on the placeholder and an empty code is sent.
            list.add(new TransferDescriptionResponse("", getString(R.string.select_babat)));
            list.addAll(AppState.getRepository().getDescriptions());
            descriptionAdapter = new TransferDescriptionAdapter(requireActivity(), list);
            descriptionSpinner.setAdapter(descriptionAdapter);
            if (preselectedDescription != null && !preselectedDescription.isEmpty()) {
                for (int i = 0; i < descriptionAdapter.getCount(); i++) {
                    // Matches by code rather than by display text; the first matching position
                    // wins.
                    if (preselectedDescription.equals(list.get(i).getCode())) {
                        descriptionSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    private static TransferFragment createWithArguments(String selectedAccountId, String paymentRequestDest, String paymentRequestAmount,
                                                        String paymentRequestSettlementId, String paymentRequestBankName,
                                                        String paymentRequestMobileNumber, PaymentDestinationType paymentRequestDestType,
                                                        TransferChannel transferChannel) {
        TransferFragment fragment = new TransferFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_LAYOUT_FRAGMENT_TYPE", PaymentFragmentType.MONEY_TRANSFER);
        // With no explicit source, a card destination takes the first entry of the repository
        // source list, which therefore must not be empty (get(0) on an empty list throws
        // IndexOutOfBoundsException); any other destination type uses the name of the default
        // account.
        if (selectedAccountId == null) {
            if (paymentRequestDestType == PaymentDestinationType.CARD) {
                selectedAccountId = AppState.getRepository().getSourceList().get(0).getSourceId();
            } else {
                selectedAccountId = AppState.getRepository().getAccountsContainer().getDefaultAccount().getName();
            }
        }
        args.putString("selectedDefaultTransferSource", selectedAccountId);
        // Empty or null optional values are left out of the bundle entirely, so readers get null
        // for them rather than an empty string.
        if (!TextUtils.isEmpty(paymentRequestAmount)) {
            args.putString("paymentRequestAmount", paymentRequestAmount);
        }
        if (!TextUtils.isEmpty(paymentRequestSettlementId)) {
            args.putString("paymentRequestSettlementId", paymentRequestSettlementId);
        }
        if (!TextUtils.isEmpty(paymentRequestBankName)) {
            args.putString("paymentRequestBankName", paymentRequestBankName);
        }
        if (!TextUtils.isEmpty(paymentRequestMobileNumber)) {
            args.putString("paymentRequestMobileNumber", paymentRequestMobileNumber);
        }
        if (paymentRequestDestType != null) {
            args.putSerializable("paymentRequestDestType", paymentRequestDestType);
        }
        // A channel is always stored, defaulting to MANUAL, so onDestinationViewCreated finds a
        // non-null transferChannelType whenever the fragment was built here.
        if (transferChannel != null) {
            args.putSerializable("transferChannelType", transferChannel);
        } else {
            args.putSerializable("transferChannelType", TransferChannel.MANUAL);
        }
        // The destination is stored only for payment requests and IBAN batches;
        // onDestinationViewCreated copies it into the destination field only when isPaymentRequest
        // is set.
        if (isPaymentRequest || isBatchIbanTransfer) {
            args.putString("paymentDestinationFragmentTag", paymentRequestDest);
        }
        fragment.setArguments(args);
        return fragment;
    }

    private PaymentInfo buildTransferRequest(TransferType transferType, PaymentSourceBase source) {
        String destination = getDestinationNumber();
        // Destinations typed with Arabic-Indic digits are converted to Latin digits so that the
        // prefix checks below can match.
        if (StringHelper.isArabicIndicDigits(destination)) {
            destination = StringHelper.arabicIndicToLatin(destination);
        }
        // Account sources keep the source identifier; card sources pass it on as the service name
        String email = getSourceIdentifier();
        String serviceName = "";
        String ownerId;
        if (getSourceDestinationType().equals(PaymentType.ACCOUNT)) {
            ownerId = ((Account) source).getName();
        } else {
            ownerId = "";
            serviceName = email;
            email = "";
        }
        // The amount text is stored as the payment id; the batch item constructors and duplicate
        // checks read it back from there.
        String dataId = getAmountText();
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setPaymentId(dataId);
        paymentInfo.setTransferType(transferType);
        paymentInfo.setAccountType(transferChannelType);
        // Which sender field is filled depends on the resolved transfer type's source kind, not on
        // getSourceDestinationType. An account source sends the identifier and owner, while a card
        // source sends only the service name.
        if (paymentInfo.getTransferType().getSrcType().equals(PaymentType.ACCOUNT)) {
            paymentInfo.setEmail(email);
            paymentInfo.setOwnerId(ownerId);
        } else if (paymentInfo.getTransferType().getSrcType().equals(PaymentType.CARD)) {
            paymentInfo.setServiceName(serviceName);
        }
        if (paymentInfo.getTransferType().getDestType().equals(PaymentDestinationType.ACCOUNT)) {
            paymentInfo.setAddress(destination);
        } else if (paymentInfo.getTransferType().getDestType().equals(PaymentDestinationType.CARD)) {
            paymentInfo.setBillId(destination);
        } else if (paymentInfo.getTransferType().getDestType().equals(PaymentDestinationType.IBAN)) {
            // A bare IBAN body gets the country prefix, so "120170000000123456789012" becomes
            // "IR120170000000123456789012"; a value that already starts with "IR" is left
            // unchanged.
            if (!destination.startsWith("IR")) {
                destination = "IR" + destination;
            }
            paymentInfo.setIssuer(destination);
        } else if (paymentInfo.getTransferType().getDestType().equals(PaymentDestinationType.MOBILE)) {
            // Replace the international country prefix with the local leading zero
            if (destination.startsWith("98")) {
                destination = "0" + destination.substring(2);
            } else if (destination.startsWith("+98")) {
                destination = "0" + destination.substring(3);
            } else if (destination.startsWith("0098")) {
                destination = "0" + destination.substring(4);
            }
            paymentInfo.setIban(destination);
        }
        if (AppConfig.isTransferDescriptionEnabled()) {
            // The selection can be null when the spinner has no adapter, as in the non-SMS case
            // with no repository descriptions; an empty code is sent then. The free-text
            // description is sent as well.
            final TransferDescriptionResponse selectedDescription = (TransferDescriptionResponse) descriptionSpinner.getSelectedItem();
            paymentInfo.setSourceAccount(selectedDescription != null ? selectedDescription.getCode() : "");
            paymentInfo.setCardNumber(descriptionText.getText().toString());
        }
        return paymentInfo;
    }

    private void validateTransferInput(PaymentSourceBase source) throws ResourceMessageException {
        // Checks run in a fixed order and stop at the first failure, so each input problem reports
        // exactly one message resource.
        if (destinationField.getText().length() == 0) {
            throw new ResourceMessageException(R.string.money_transfer_empty_dest_error_message);
        }
        // Compares the typed destination, hyphens included and case ignored, with the source's
        // payment id, so sending to the source itself is rejected.
        if (destinationField.getText().toString().equalsIgnoreCase(source.getPaymentId())) {
            throw new ResourceMessageException(R.string.same_src_dest_error_message);
        }
        if (TextUtils.isEmpty(getAmountText())) {
            throw new ResourceMessageException(R.string.empty_amount_error_message);
        }
        // For IRR sources, a leading zero such as "0500" is rejected. Amounts longer than 15
        // characters are rejected for every currency.
        if (getSourceCurrency().equals(Currency.IRR) && getAmountText().startsWith("0")) {
            throw new ResourceMessageException(R.string.amount_value_error_message);
        }
        if (getAmountText().length() > 15) {
            throw new ResourceMessageException(R.string.amount_long_lenght_error_message);
        }
    }

    @Override
    protected void onDestinationViewCreated(View rootView, Bundle savedInstanceState) {
        // Base setup runs before anything here uses destinationField or amountField.
        super.onDestinationViewCreated(rootView, savedInstanceState);
        initDescriptionViews(rootView);
        if (getArguments().getSerializable("transferChannelType") != null) {
            transferChannelType = (TransferChannel) getArguments().getSerializable("transferChannelType");
        }
        settlementIdInput = rootView.findViewById(R.id.payment_request_detail_settlement_id);
        settlementIdInput.setOnFocusChangeListener(this);
        final TextView settlementLabel = rootView.findViewById(R.id.payment_request_detail_settlement_label);
        // A batch account transfer with settlement descriptions enabled accepts free text. Every
        // other case uses numeric input, and IBAN batches relabel the field as a payment id.
        if (isSettlementIdEnabled && isBatchAccountTransfer) {
            settlementIdInput.setInputType(InputType.TYPE_CLASS_TEXT);
            settlementIdInput.setHint(R.string.payments_settlementId_description_hint);
            settlementLabel.setText(R.string.payments_settlementId_description_hint);
        } else {
            if (isBatchIbanTransfer) {
                settlementIdInput.setHint(R.string.bill_payment_id_hint);
                settlementLabel.setText(R.string.bill_payment_id_hint);
            }
            settlementIdInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // The settlement section is hidden unless one of the batch modes is active.
        if (!isBatchAccountTransfer && !isBatchIbanTransfer) {
            rootView.findViewById(R.id.payment_request_detail_settlement).setVisibility(View.GONE);
        }
        // For payment requests, the amount, settlement id and destination are prefilled from the
        // arguments stored by createWithArguments, and the amount field is enabled so it can still
        // be edited.
        if (isPaymentRequest) {
            String paymentRequestAmount = getArguments().getString("paymentRequestAmount");
            settlementId = getArguments().getString("paymentRequestSettlementId");
            amountField.setEnabled(true);
            amountField.setText(paymentRequestAmount);
            settlementIdInput.setText(settlementId);
            destinationField.setText(getArguments().getString("paymentDestinationFragmentTag"));
        }
        final Button nextButton = rootView.findViewById(R.id.payment_detail_pay_btn);
        if (isBatchAccountTransfer) {
            nextButton.setText(R.string.button_title_transfer_batch);
        }
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The batch account mode is checked first, so if both batch flags are set,
                    // only the account path runs.
                    if (isBatchAccountTransfer) {
                        // submitTransfer validates the input and rebuilds transferRequest; if it
                        // throws, the catch below shows the message and nothing is queued.
                        TransferFragment.this.submitTransfer();
                        final TransferItem item = new TransferItem(batchId, transferRequest.getEmail(),
                                transferRequest.getAddress(), transferRequest.getPaymentId(), "", TransferType.ACCOUNT_TO_ACCOUNT,
                                settlementIdInput.getText()
                                        .toString());
                        // The duplicate check uses the sender identifier, the account destination,
                        // the amount and the typed settlement text. Only a new item is tagged with
                        // the batch id and submitted.
                        if (!BatchTransferListActivity.isDuplicateTransfer(item, isPaymentRequest)) {
                            transferRequest.setCustomerId(batchId);
                            // An empty settlement id is sent as "-" instead of an empty string.
                            transferRequest.setPlaceholder(
                                    settlementIdInput.getText()
                                            .toString()
                                            .length() > 0
                                            ? settlementIdInput.getText()
                                            .toString()
                                            : "-");
                            BankActions.submitBatchTransfer(requireActivity(), transferRequest);
                        } else {
                            TransferFragment.this.showErrorRes(R.string.batch_transfer_item_duplicated);
                        }
                    } else if (isBatchIbanTransfer) {
                        TransferFragment.this.submitTransfer();
                        // The IBAN item also carries the description code and text set by
                        // buildTransferRequest, so two entries that differ only in description
                        // count as different.
                        final BatchIbanTransferItem item = new BatchIbanTransferItem(batchId, transferRequest.getEmail(),
                                transferRequest.getIssuer(), transferRequest.getPaymentId(), "", "", settlementIdInput.getText()
                                .toString(), transferRequest.getSourceAccount(), transferRequest.getCardNumber(), "");
                        if (!BatchIbanTransferListActivity.isDuplicateTransfer(item, isPaymentRequest)) {
                            transferRequest.setCustomerId(batchId);
                            transferRequest.setPlaceholder(settlementIdInput.getText()
                                    .toString().length() > 0 ? settlementIdInput.getText()
                                    .toString() : "-");
                            BankActions.submitBatchIbanTransfer(requireActivity(), transferRequest);
                        } else {
                            TransferFragment.this.showErrorRes(R.string.batch_transfer_item_duplicated);
                        }
                    }
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    // Every validation failure is shown by its message resource id.
                    TransferFragment.this.showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    @Override
    protected boolean isSourceSelectable() {
        // The source can be changed only in the two batch modes.
        return isBatchAccountTransfer || isBatchIbanTransfer;
    }

    @Override
    protected boolean supportsContactPicker() {
        return true;
    }

    @Override
    public int getTitleResId() {
        // Account batch takes precedence over IBAN batch, matching the order used in the click
        // handler.
        if (isBatchAccountTransfer) {
            return R.string.action_bar_title_transfer_batch_account;
        } else if (isBatchIbanTransfer) {
            return R.string.action_bar_title_transfer_batch_iban;
        } else {
            return R.string.action_bar_title_transfer_step_one;
        }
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
        // This flag is driven by onFocusChange, so text results are handled while neither the
        // description nor the settlement input was the last view to report a focus change.
        return isDestinationFocused;
    }

    @Override
    public boolean handlesOtherResult() {
        return isDescriptionFocused;
    }

    @Override
    public void onTextResult(String otherText) {
        super.onTextResult(otherText);
        // The payment source fragment gets the first chance to consume the text; only when
        // appendDigit returns false is the text appended to whichever of the destination or amount
        // fields has focus.
        if (!TextUtils.isEmpty(otherText) && !getPaymentSourceFragment().appendDigit(otherText)) {
            if (destinationField.hasFocus()) {
                destinationField.setText(new StringBuilder().append(destinationField.getText())
                        .append(otherText)
                        .toString());
            } else if (amountField.hasFocus()) {
                amountField.setText(new StringBuilder().append(amountField.getText())
                        .append(otherText)
                        .toString());
            }
        }
    }

    @Override
    public void onOtherResult(String text) {
        super.onOtherResult(text);
        if (!TextUtils.isEmpty(text)) {
            // descriptionText is null when descriptions are disabled, which is why it is checked
            // before the settlement input.
            if (descriptionText != null && descriptionText.hasFocus()) {
                descriptionText.setText(new StringBuilder().append(descriptionText.getText())
                        .append(text)
                        .toString());
            } else if (settlementIdInput.hasFocus()) {
                settlementIdInput.setText(new StringBuilder().append(settlementIdInput.getText())
                        .append(text)
                        .toString());
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement TransferStepListener; otherwise attaching fails
            // with a ClassCastException that names the activity class.
            listener = (TransferStepListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getClass()
                    .getName() + " must implement " + TransferStepListener.class.getName());
        }
    }

    public TransferFragment() {
    }

    public void setPreselectedDescription(String destination) {
        preselectedDescription = destination;
    }

    public void setDefaultDescription(String destination) {
        defaultDescription = destination;
    }

    @Override
    protected String getFrequentDestination() {
        // This screen offers no frequent destination, destination type or fixed amount, so all
        // three hooks return null.
        return null;
    }

    @Override
    protected PaymentDestinationType getFrequentDestinationType() {
        return null;
    }

    @Override
    protected String getFixedAmount() {
        return null;
    }

    public void submitTransfer() throws ResourceMessageException {
        // Source data is refreshed before validation so that the checks compare against the
        // current source and currency.
        refreshSourceData();
        PaymentSourceBase source = getSourceAccount();
        validateTransferInput(source);
        // transferRequest is replaced before the two InputValidator checks, so it already holds
        // the new request even when one of those checks throws.
        transferRequest = buildTransferRequest(resolveTransferType(source), source);
        InputValidator.validateTransferDestination(transferRequest);
        InputValidator.validateCurrencyAmountFormat(amountField.getText()
                .toString(), getSourceCurrency());
    }

    public interface TransferStepListener {
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The flags change on every focus event from these views, whether the view gains or loses
        // focus. After the description or settlement input loses focus, the flags keep pointing at
        // them until another view reports a focus change.
        int id = view.getId();
        if (id == R.id.babat_desc || id == R.id.payment_request_detail_settlement_id) {
            isDestinationFocused = false;
            isDescriptionFocused = true;
        } else {
            isDestinationFocused = true;
            isDescriptionFocused = false;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the activity reference on detach keeps the fragment from holding a detached
        // activity.
        listener = null;
    }
}
