/*
 * onCreateView picks the mode from the arguments: with no issuer response it sets up the inquiry
 * form, otherwise it displays that response. In form mode the Belnotix ID is typed or filled in by
 * the scanner activity; on click it is copied into the memo request, validated, and sent through
 * BankActions.inquireChequeByIssuer. In result mode it reveals the info and receivers sections,
 * disables the inquiry button, hides the scanner button and fills every field from the response.
 * belnotixIdField is set in both modes, so the scanner result and the shown ID share one view.
 */
package app.galberia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.cheque.ChequeSpinnerAdapter;
import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.messages.StringHelper;
import app.model.Memo;
import app.model.QuavodexReceiverResponse;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.ChequeBlockStatus;
import com.valvirix.mobilebank.model.enums.ChequeMediaType;
import com.valvirix.mobilebank.model.enums.ChequeStatus2;
import com.valvirix.mobilebank.model.enums.QuavodexBabatType;
import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;
import com.valvirix.mobilebank.rest.model.response.QuavodexReceiverSignerRespParam;
import com.valvirix.mobilebank.ui.cheque.quavodex.receiverConfirm.BelnotixIdQrCodeScannerActivity;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows either a Belnotix ID inquiry form or, when built with an issuer response, the read-only
 * result of that inquiry.
 */
public class ChequeInquiryByIssuerFragment extends BaseFragment {

    /**
     * Null in form mode. Read from the arguments in onCreateView and used by every result-mode
     * method.
     */
    private QuavodexReceiverResponse issuerResponse;
    /**
     * Created only in form mode. Its text is overwritten with the field contents on every click.
     */
    private Memo inquiryRequest;
    private EditText belnotixIdField;

    /**
     * Builds a fragment without arguments, which therefore opens in form mode.
     */
    public static ChequeInquiryByIssuerFragment create() {
        return new ChequeInquiryByIssuerFragment();
    }

    public static ChequeInquiryByIssuerFragment createWithResponse(QuavodexReceiverResponse issuerResponse) {
        ChequeInquiryByIssuerFragment fragment = new ChequeInquiryByIssuerFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreateView.
        bundle.putSerializable("quavodexChequeInquiryIssuerResponse", issuerResponse);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The Belnotix id read by the scanner replaces the typed one. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16 is the same request code passed to startActivityForResult in setupInquiryForm. A
        // cancelled scan or one without extras leaves the field unchanged.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK && data.getExtras() != null) {
            belnotixIdField.setText(data.getExtras().getString("belnotixID"));
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_quavodex_cheque_inquiry_issuer;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cheque_inquiry_by_issuer, container, false);
        if (getArguments() != null) {
            issuerResponse = (QuavodexReceiverResponse) getArguments().getSerializable("quavodexChequeInquiryIssuerResponse");
        }
        if (issuerResponse == null) {
            setupInquiryForm(view);
        } else {
            showInquiredCheque(view);
        }
        return view;
    }

    private void showInquiredCheque(final View view) {
        ((LinearLayout) view.findViewById(R.id.inquired_cheque_info)).setVisibility(View.VISIBLE);
        ((LinearLayout) view.findViewById(R.id.inquired_cheque_receivers_layout)).setVisibility(View.VISIBLE);
        ((SecureButton) view.findViewById(R.id.cheque_inquiry_btn)).setEnabled(false);
        populateReceiverSpinner((Spinner) view.findViewById(R.id.inquired_cheque_receivers_spinner));
        bindInquiredCheque(view);
    }

    private void setupInquiryForm(final View view) {
        inquiryRequest = new Memo();
        belnotixIdField = view.findViewById(R.id.quavodex_belnotix_inquiry);

        final Button openScannerBtn = view.findViewById(R.id.cheque_inquiry_qr_scanner_btn);

        // This configuration changes only the scanner button's label and background color; the
        // click behavior is the same.
        if (AppConfig.isBank019()) {
            openScannerBtn.setText(R.string.barcode_scanner);
            openScannerBtn.setBackgroundColor(getResources().getColor(R.color.viewfinder_border));
        }

        openScannerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), BelnotixIdQrCodeScannerActivity.class);
                startActivityForResult(intent, 16);
            }
        });

        final SecureButton payChequeBtn = view.findViewById(R.id.cheque_inquiry_btn);
        payChequeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ID is read at click time, so an ID placed in the field by the scanner is
                // sent the same way as a typed one.
                inquiryRequest.setText(belnotixIdField.getText().toString());
                try {
                    // The request is sent only after the Belnotix ID passes validation; on failure an
                    // error resource is shown and nothing is sent.
                    verifyInquiryInput();
                    BankActions.inquireChequeByIssuer(requireActivity(), inquiryRequest);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    /**
     * Leaves the spinner without an adapter when the response has no receivers. Each entry reads
     * "name - idCode (id type label)", e.g. a receiver named A with code 123 becomes "A - 123 ("
     * plus the localized id type label plus ")".
     */
    private void populateReceiverSpinner(Spinner receiverSpinner) {
        QuavodexOwnerReceiverSigner QuavodexOwnerReceiverSigner = new QuavodexOwnerReceiverSigner();
        List<String> receiverSpinnerItems = new ArrayList<>();
        List<QuavodexReceiverSignerRespParam> quavodexReceiverSignerRespParams = issuerResponse.getReceivers();
        if (quavodexReceiverSignerRespParams == null || quavodexReceiverSignerRespParams.isEmpty())
            return;
        for (QuavodexReceiverSignerRespParam receiver : quavodexReceiverSignerRespParams) {
            receiverSpinnerItems.add(receiver.getName()
                    .concat(" - ")
                    .concat(receiver.getIdCode())
                    .concat(" (")
                    .concat(requireActivity().getString(QuavodexOwnerReceiverSigner.getIdTypeLabel(receiver.getIdType())))
                    .concat(")"));
        }

        receiverSpinner.setAdapter(new ChequeSpinnerAdapter(requireActivity(), receiverSpinnerItems));
    }

    private void bindInquiredCheque(final View view) {
        // The form's ID field is reused to show the inquired ID, even though the inquiry button is
        // disabled in this mode.
        belnotixIdField = view.findViewById(R.id.quavodex_belnotix_inquiry);
        belnotixIdField.setText(issuerResponse.getQuavodexId());
        final TextView chequeBelnotixIdView = view.findViewById(R.id.quavodex_inquired_belnotix_id);
        final TextView serialIdView = view.findViewById(R.id.quavodex_inquired_serial_id);
        final TextView chequeSeriIdView = view.findViewById(R.id.quavodex_cheque_seri_id);
        final TextView inquiredDateView = view.findViewById(R.id.quavodex_inquired_date);
        final TextView inquiredAmountView = view.findViewById(R.id.quavodex_inquired_amount);
        final TextView inquiredDescriptionView = view.findViewById(R.id.quavodex_inquired_description);
        final TextView babatTypeView = view.findViewById(R.id.cheque_babat_id);
        final TextView inquiredChequeTypeView = view.findViewById(R.id.quavodex_inquired_cheque_type);
        final TextView bankChequeStatusView = view.findViewById(R.id.quavodex_inquired_cheque_status);
        final TextView inquiredChequeStatusView = view.findViewById(R.id.quavodex_inquired_block_status);

        final SecureButton cameraIconView = view.findViewById(R.id.cheque_inquiry_qr_scanner_btn);

        chequeBelnotixIdView.setText(issuerResponse.getQuavodexId());
        serialIdView.setText(issuerResponse.getSerialNo());
        chequeSeriIdView.setText(issuerResponse.getSeriesNo());
        // Only the first eight characters of the date are formatted, so getDueDate() must be non-null
        // and at least eight characters long or substring throws.
        inquiredDateView.setText(StringHelper.formatDateSlashes(issuerResponse.getDueDate().substring(0, 8)));
        inquiredAmountView.setText(StringHelper.groupThousands(issuerResponse.getAmount()).concat(" ").concat(getResources().getString(R.string.rial)));
        inquiredDescriptionView.setText(issuerResponse.getDescription());
        // Cheque type, cheque status and block status codes are each turned into a string resource
        // through their enum lookup.
        inquiredChequeTypeView.setText(getString(ChequeMediaType.getChequeMediabyCode(issuerResponse.getChequeType()).getName()));
        bankChequeStatusView.setText(getString(ChequeStatus2.getChequeStatusbyCode(issuerResponse.getChequeStatus()).getName()));
        inquiredChequeStatusView.setText(getString(ChequeBlockStatus.getChequeBlockStatusbyCode(issuerResponse.getBlockStatus()).getName()));
        cameraIconView.setVisibility(View.GONE);

        // A null reason clears the babat text. An empty reason returns early and leaves the view's
        // layout text as it is. Any other reason is mapped to its localized label.
        String babat = "";
        if (issuerResponse.getReason() == null)
            babat = "";
        else if (issuerResponse.getReason().isEmpty())
            return;
        else
            babat = getString(QuavodexBabatType.getQuavodexBabatByCode(issuerResponse.getReason()).getName());
        babatTypeView.setText(babat);

    }

    /**
     * Validates the memo's text, so the field must be copied into inquiryRequest first, as the
     * click handler does.
     */
    public void verifyInquiryInput() throws ResourceMessageException {
        InputValidator.validateBelnotixId(inquiryRequest.getText());
    }

}
