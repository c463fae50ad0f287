/*
 * Lets the user type or scan a Belnotix ID, validates it and sends it through BankActions as a
 * CaltaBex inquiry, and also shows a returned PaymentDetails2 on the same layout. onCreateView
 * reads the fragment arguments to pick the mode. setupInquiryForm wires the scanner and inquiry
 * buttons, while bindTransferResult fills the detail views and populateReceivers builds the
 * spinner rows. Both modes bind belnotixIdInput, which onTextResult and onActivityResult then
 * write into, so those callbacks rely on onCreateView having run first.
 */
package caltabex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.model.PersonalIdInfo;
import app.model.PaymentDetails2;
import app.model.Memo;

import com.valvirix.mobilebank.model.enums.ChequeMediaType;
import com.valvirix.mobilebank.model.enums.QuavodexBabatType;
import com.valvirix.mobilebank.model.enums.ChequeStatus2;
import com.valvirix.mobilebank.model.enums.ChequeAcceptTransferStatus;
import com.valvirix.mobilebank.model.enums.ChequeBlockStatus;
import com.valvirix.mobilebank.model.enums.ChequeGiveBackType;
import com.valvirix.mobilebank.ui.cheque.quavodex.receiverConfirm.BelnotixIdQrCodeScannerActivity;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import app.ui.InputValidator;

import app.bank.dispatch.BankActions;

import app.messages.StringHelper;

import app.transfer.ResourceMessageException;

import app.config.AppConfig;

import app.cheque.ChequeSpinnerAdapter;

import app.ui2.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Has two modes. Without a stored response it shows the Belnotix ID inquiry form; with one, it shows
 * the inquired cheque's details and its receivers.
 */
public class CaltaBexInquiryFragment extends BaseFragment {

    /**
     * Created only by setupInquiryForm and filled from the input field on each inquiry click; in
     * result mode it stays null.
     */
    private Memo inquiryRequest;
    private EditText belnotixIdInput;
    /**
     * Assigned from the fragment arguments in onCreateView; null selects the inquiry form, and a
     * non-null value selects result mode and is read again by populateReceivers.
     */
    private PaymentDetails2 transferResponse;
    private SecureButton inquiryButton;


    /**
     * Inserts slashes after the fourth and sixth characters of an eight-character string, so
     * "ABCDEFGH" becomes "ABCD/EF/GH"; input shorter than eight characters throws
     * StringIndexOutOfBoundsException.
     */
    private String formatDate(String date) {
        return date.substring(0, 4) + "/" +
                date.substring(4, 6) + "/" +
                date.substring(6, 8);
    }

    /**
     * Sets no arguments, so onCreateView finds no response and opens the inquiry form.
     */
    public static CaltaBexInquiryFragment newInstance() {
        return new CaltaBexInquiryFragment();
    }

    /**
     * The response is stored under the same key that onCreateView reads, which puts the new
     * fragment in result mode.
     */
    public static CaltaBexInquiryFragment newInstanceWithResponse(PaymentDetails2 response) {
        CaltaBexInquiryFragment fragment = new CaltaBexInquiryFragment();
        Bundle args = new Bundle();
        args.putSerializable("quavodexCaltaBexInquiryResponse", response);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_quavodex_cheque_transfer_inquiry;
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
     * Appends non-empty text to the Belnotix ID field rather than replacing it, and only while that
     * field has focus.
     */
    @Override
    public void onTextResult(String result) {
        super.onTextResult(result);
        if (!TextUtils.isEmpty(result) && belnotixIdInput.hasFocus()) {
            // The current text is converted to a string and the new text is added after it, so
            // repeated results build up in the field.
            belnotixIdInput.setText(belnotixIdInput.getText() + result);
        }
    }

    /**
     * Request code 16 must match the one passed when the scanner is started in setupInquiryForm.
     * Only a successful result with extras replaces the field's text, using the "belnotixID" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            Bundle b = data.getExtras();
            if (b != null) {
                belnotixIdInput.setText(b.getString("belnotixID"));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the container only supplies layout
        // parameters.
        View fragment = inflater.inflate(R.layout.fragment_cheque_transfer_inquiry, container, false);
        // Arguments exist only for fragments made by newInstanceWithResponse, because newInstance
        // sets none.
        if (getArguments() != null) {
            transferResponse = (PaymentDetails2) getArguments().getSerializable("quavodexCaltaBexInquiryResponse");
        }

        if (transferResponse == null) {
            setupInquiryForm(fragment);
        } else {
            bindTransferResult(fragment, transferResponse);
        }
        return fragment;
    }

    /**
     * Throws ResourceMessageException when the text in inquiryRequest fails Belnotix ID validation.
     * inquiryRequest exists only after setupInquiryForm, and the click handler copies the field
     * into it before calling this.
     */
    public void submitInquiry() throws ResourceMessageException {
        InputValidator.validateBelnotixId(inquiryRequest.getText());
    }

    /**
     * In result mode the inquiry button is disabled and the scanner button hidden, so this screen
     * only displays the response. The input field shows the Belnotix ID taken from getBelnotixId.
     */
    private void bindTransferResult(View v, PaymentDetails2 transferResponse) {
        LinearLayout transferContainer;
        LinearLayout transferReceiversLayout;
        Spinner transferReceiversSpinner;
        Button doneBtn;
        Button qrScannerButton;

        TextView belnotixId;
        TextView serialId;
        TextView chequeSeriId;
        TextView date;
        TextView amount;
        TextView description;
        TextView chequeType;
        TextView chequeStatus;
        TextView blockStatus;
        TextView lastActionDescription;
        TextView lastActionBabat;
        TextView transferType;
        TextView actingDescription;
        TextView actingBabat;

        transferContainer = v.findViewById(R.id.inquired_cheque_info);
        // The details container is made visible only here; the inquiry form leaves it as the
        // layout defines it.
        transferContainer.setVisibility(View.VISIBLE);
        inquiryButton = v.findViewById(R.id.cheque_inquiry_btn);
        inquiryButton.setEnabled(false);
        belnotixIdInput = v.findViewById(R.id.quavodex_belnotix_transfer_inquiry);
        belnotixIdInput.setText(transferResponse.getBelnotixId());

        transferReceiversLayout = v.findViewById(R.id.transfered_cheque_receivers_layout);

        // The found views are cast to the app's own TextView widget, and then held in
        // android.widget.TextView variables.
        belnotixId = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.quavodex_transfer_inquired_belnotix_id);
        serialId = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.quavodex_inquired_serial_id);
        chequeSeriId = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.quavodex_cheque_seri_id);
        date = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.quavodex_inquired_date);
        amount = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.quavodex_inquired_amount);
        description = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.quavodex_inquired_description);
        chequeType = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.quavodex_inquired_cheque_type);
        chequeStatus = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.quavodex_inquired_cheque_status);
        blockStatus = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.quavodex_inquired_block_status);
        transferType = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.cheque_transfer_type_id);
        lastActionDescription = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.cheque_last_action_description_id);
        lastActionBabat = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.cheque_last_action_babat_id);
        actingDescription = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.cheque_transfer_in_acting_description_id);
        actingBabat = (com.valvirix.mobilebank.ui.widget.TextView) v.findViewById(R.id.cheque_transfer_in_acting_babat_id);

        qrScannerButton = (SecureButton) v.findViewById(R.id.cheque_inquiry_qr_scanner_btn);
        transferReceiversSpinner = v.findViewById(R.id.transfered_cheque_receivers_spinner);

        // The receivers area and the done button are shown only in result mode.
        transferReceiversLayout.setVisibility(View.VISIBLE);
        doneBtn = (SecureButton) v.findViewById(R.id.transfered_cheque_btnDone);
        doneBtn.setVisibility(View.VISIBLE);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The receipt flag is put into the host activity's current intent rather than a
                // new one, and then the back press leaves this screen.
                Intent intent = requireActivity().getIntent();
                intent.putExtra("transferInquiryReceipt", true);
                requireActivity().onBackPressed();
            }
        });

        // Runs before the text fields are filled; it reads the transferResponse field, which
        // onCreateView set to the same object passed in here.
        populateReceivers(transferReceiversSpinner);
        belnotixId.setText(transferResponse.getBelnotixId());
        serialId.setText(transferResponse.getSerialNo());
        chequeSeriId.setText(transferResponse.getSeriesNo());
        // Only the first eight characters of the due date are formatted, so a due date shorter
        // than eight characters throws here.
        date.setText(StringHelper.formatDateSlashes(transferResponse.getDueDate().substring(0, 8)));
        // The amount gets thousands grouping, then a space and the rial label.
        amount.setText(StringHelper.groupThousands(transferResponse.getAmount()).concat(" ").concat(getResources().getString(R.string.rial)));
        description.setText(transferResponse.getDescription());
        // Each code is mapped through its enum, and getName() gives a string resource id that
        // getString resolves.
        chequeType.setText(getString(ChequeMediaType.getChequeMediabyCode(transferResponse.getChequeMedia()).getName()));
        chequeStatus.setText(getString(ChequeStatus2.getChequeStatusbyCode(transferResponse.getChequeStatus()).getName()));
        blockStatus.setText(
                getString(ChequeBlockStatus.getChequeBlockStatusbyCode(transferResponse.getBlockStatus()).getName()));

        // The numeric give-back value is turned into its decimal string because the give-back type is
        // looked up by string code.
        transferType.setText(ChequeGiveBackType.getChequeGiveBackTypeByCode(
                String.valueOf(transferResponse.getGiveBack())).getName());

        // The last-action description shows the response's general description, the same text as
        // the description row above.
        lastActionDescription.setText(transferResponse.getDescription());
        // The reason lookup runs only for a non-empty code; otherwise the label keeps its layout
        // text.
        if (transferResponse.getReason() != null &&
                !transferResponse.getReason().isEmpty()) {
            lastActionBabat.setText(
                    QuavodexBabatType.getQuavodexBabatByCode(transferResponse.getReason()).getName());
        }

        actingDescription.setText(transferResponse.getCurTransferDescription());
        // Same rule as the last-action reason: an empty or null current-transfer reason leaves the
        // label as it is.
        if (transferResponse.getCurTransferReason() != null &&
                !transferResponse.getCurTransferReason().isEmpty()) {
            actingBabat.setText(
                    QuavodexBabatType.getQuavodexBabatByCode(transferResponse.getCurTransferReason()).getName());
        }
        qrScannerButton.setVisibility(View.GONE);
    }

    /**
     * Creates the empty request and wires two buttons: the scanner opens
     * BelnotixIdQrCodeScannerActivity with request code 16, and onActivityResult writes that
     * result into the field; the inquiry button validates the field and sends it.
     */
    private void setupInquiryForm(View v) {
        Button qrScannerButton;
        inquiryRequest = new Memo();

        belnotixIdInput = v.findViewById(R.id.quavodex_belnotix_transfer_inquiry);
        qrScannerButton = v.findViewById(R.id.cheque_inquiry_qr_scanner_btn);

        // Only the button's label and colour change for this bank; its click behaviour is the
        // same.
        if (AppConfig.isBank019()) {
            qrScannerButton.setText(R.string.barcode_scanner);
            qrScannerButton.setBackgroundColor(getResources().getColor(R.color.viewfinder_border));
        }

        qrScannerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), BelnotixIdQrCodeScannerActivity.class);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult, where code 16 is checked.
                startActivityForResult(intent, 16);
            }
        });

        inquiryButton = v.findViewById(R.id.cheque_inquiry_btn);
        inquiryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is copied on every click, so the request always holds the text present
                // at submit time.
                inquiryRequest.setText(belnotixIdInput.getText().toString());
                try {
                    // Validation runs first. If it throws, sendCaltaBexInquiry is skipped and the
                    // exception's message resource is shown instead.
                    submitInquiry();
                    BankActions.sendCaltaBexInquiry(
                            requireActivity(),
                            inquiryRequest);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    /**
     * Turns each receiver into two or three spinner rows: a numbered row with name, ID number and
     * ID-type label, a transfer-status row, and a last-action date row only when the reference is
     * non-empty. For example, the first receiver's first row reads "0- name - idNo (type)". With a
     * null or empty receiver list no adapter is set.
     */
    private void populateReceivers(Spinner transferFlagSpinner) {
        List<String> transferTypeList = new ArrayList<String>();
        // Counts receivers from zero and goes up once per receiver, not once per row, so the
        // status and date rows carry no number.
        int counter = 0;

        List<PersonalIdInfo> ids = transferResponse.getPersonalIdInfos();
        if (ids != null && !ids.isEmpty()) {
            for (PersonalIdInfo item : ids) {
                transferTypeList.add(
                        String.valueOf(counter++).concat("- ").concat(item.getName()).concat(" - ").concat(item.getIdNo()).concat(" (")
                                .concat(requireActivity().getString(item.getIdTypeLabelResource(item.getIdType()))).concat(")"));

                // The person type is looked up by its decimal string to find the accept/transfer
                // status name.
                transferTypeList.add(getString(R.string.cheque_transfer_status).concat(": ")
                        .concat(getString(ChequeAcceptTransferStatus.getChequeAcceptTransferByCode(
                                String.valueOf(item.getPersonType())).getName())));


                // A non-empty reference has its first eight characters passed to formatDate, so a
                // reference shorter than eight characters throws.
                if (item.getReference() != null && !item.getReference().isEmpty()) {
                    transferTypeList.add(getString(R.string.cheque_transfer_last_action_date).concat(": ")
                            .concat(formatDate(item.getReference().substring(0, 8))));
                }
            }
            ChequeSpinnerAdapter adapter = new ChequeSpinnerAdapter(requireActivity(), transferTypeList);
            transferFlagSpinner.setAdapter(adapter);
        }
    }


}
