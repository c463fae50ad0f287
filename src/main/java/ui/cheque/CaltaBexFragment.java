/*
 * Shows a cheque's details and its list of receivers, collects an IBAN and a text input, and on
 * confirm builds a QuavodexSignerRequest and passes it to BankActions.requestCaltaBex. newInstance
 * stores the cheque and receivers as serialized arguments. onCreateView reads them back into views
 * and fields that the confirm click uses later. Inside the click, building, validating and sending
 * happen in that order. A ResourceMessageException from building or validating is shown as an
 * error, and nothing is sent.
 */
package ui.cheque;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.ForeignIdentity;
import app.model.QuavodexSignerRequest;

import com.valvirix.mobilebank.model.enums.FenteRaIdType;
import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;
import com.valvirix.mobilebank.rest.model.response.MidevexChequeData;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import app.ui.InputValidator;

import app.bank.dispatch.BankActions;

import app.messages.Translator;
import app.messages.StringHelper;

import app.transfer.ResourceMessageException;

import app.ui2.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CaltaBexFragment extends BaseFragment {

    /**
     * Loaded from the arguments in bindChequeInfo. Its currency may be padded there, and the
     * object is later put on the activity intent.
     */
    private MidevexChequeData chequeData;
    /**
     * Stays empty unless the cheque has a non-empty currency code.
     */
    private String currencyName = "";
    /**
     * Raw cheque amount, left null when the cheque has none. It is copied into the request's
     * description.
     */
    private String amount;
    /**
     * Receiver list from the arguments. It drives both the on-screen receiver rows and the
     * request's signers.
     */
    private List<ForeignIdentity> receivers;
    /**
     * Rebuilt on every confirm click and read by validateInputs, so it must be assigned before
     * validation runs.
     */
    private QuavodexSignerRequest transferRequest;

    private SecureButton confirmButton;
    private TextView shebaView;
    private EditText descriptionInput;

    /**
     * Arguments are set only when the cheque data is non-null. The receiver list is cast to
     * Serializable, so its runtime class must implement that interface, as ArrayList does.
     */
    public static CaltaBexFragment newInstance(MidevexChequeData midevexChequeData, List<ForeignIdentity> receiverInfoResponses) {
        CaltaBexFragment fragment = new CaltaBexFragment();
        if(midevexChequeData != null) {
            Bundle args = new Bundle();
            args.putSerializable("chequeDataResponse", midevexChequeData);
            args.putSerializable("receiverInfoResponse", (Serializable) receiverInfoResponses);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_midevex_cheque_transfer, container, false);
        // The click handler is attached before the other views are bound. It reads chequeData,
        // receivers, shebaView and descriptionInput only when clicked, by which time onCreateView
        // has filled them.
        setupConfirmButton(view);
        bindChequeInfo(view);
        addReceiverViews(view);
        bindTransferViews(view);
        return view;
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_cheque_transfer;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    private void bindChequeInfo(View view) {

        // With null cheque data the method returns early and never sets the cheque text views.
        chequeData = (MidevexChequeData) getArguments().getSerializable("chequeDataResponse");
        if (chequeData == null)
            return;

        TextView belnotix_id_TXV = (TextView) view
                .findViewById(R.id.cheque_belnotix_id);

        TextView serial_id_TXV = (TextView) view
                .findViewById(R.id.cheque_serial_id);

        TextView seri_id_TXV = (TextView) view
                .findViewById(R.id.cheque_seri_id);

        TextView amount_TXV = (TextView) view
                .findViewById(R.id.cheque_amount);

        TextView due_date_TXV = (TextView) view
                .findViewById(R.id.cheque_due_date);

        TextView description_TXV = (TextView) view
                .findViewById(R.id.cheque_description);


        if (chequeData != null && chequeData.getBelnotixId() != null)
            belnotix_id_TXV.setText(chequeData.getBelnotixId());
        else {
            belnotix_id_TXV.setText("");
        }
        if (chequeData != null && chequeData.getSerialNo() != null)
            serial_id_TXV.setText(chequeData.getSerialNo());
        else {
            serial_id_TXV.setText("");
        }

        if (chequeData != null && chequeData.getSeriesNo() != null)
            seri_id_TXV.setText(chequeData.getSeriesNo());
        else {
            seri_id_TXV.setText("");
        }


        // A one-character currency code is left-padded with 0 before translation, so "1" becomes
        // "01". This writes back into chequeData, so the padded code also travels in the intent
        // extra.
        if ((chequeData.getCurrency() != null) && !chequeData.getCurrency().isEmpty()) {
            if (chequeData.getCurrency().length() == 1)
                chequeData.setCurrency("0" + chequeData.getCurrency());
            currencyName = Translator.translate(chequeData.getCurrency());
        }
        if (chequeData != null && chequeData.getAmount() != null) {
            amount = chequeData.getAmount();
            // The amount is digit-grouped and followed by a space and currencyName, which is empty
            // when the cheque has no currency.
            amount_TXV.setText(StringHelper.formatWithGrouping(chequeData.getAmount()).concat(" ").concat(currencyName));
        } else {
            amount_TXV.setText("");
        }

        if (chequeData != null && chequeData.getDueDate() != null)
            due_date_TXV.setText(StringHelper.formatDateSlashes(chequeData.getDueDate()));
        else
            due_date_TXV.setText("");
        if (chequeData != null && chequeData.getDescription() != null)
            description_TXV.setText(chequeData.getDescription());
        else {
            description_TXV.setText("");
        }

    }

    private void bindTransferViews(View view) {

        shebaView = view.findViewById(R.id.cheque_transfer_sheba_id);
        descriptionInput = view.findViewById(R.id.cheque_transfer_description_id);

    }

    private void addReceiverViews(View view) {

        LinearLayout receiverPart = view.findViewById(R.id.cheque_receiver_part);

        // Unchecked cast of the list stored by newInstance. The loop below needs it non-null.
        receivers = (List<ForeignIdentity>) getArguments().getSerializable("receiverInfoResponse");

        int counter = 0;
        for (ForeignIdentity receiver : receivers) {
            // counter is incremented before use, so the first row is labelled with 1, the second
            // with 2, and so on.
            counter++;

            View receiverItem = getLayoutInflater().inflate(R.layout.fragment_cheque_transfer_receiver_item, null);

            TextView receiverLabel = receiverItem.findViewById(R.id.receiver_lable);
            TextView receiverInfo = receiverItem.findViewById(R.id.receiver_info);

            receiverLabel.setText(getString(R.string.receiver) + " " + counter);
            // The row shows the receiver's expiry date, then in parentheses the id-type label and
            // the id code. The label is looked up from the numeric idType converted to a string.
            receiverInfo.setText(receiver.getExpiryDate() + " (" +  getString(FenteRaIdType.getInfoByCode(Integer.toString(receiver.getIdType()))) + ": " + receiver.getIdCode() + ")");

            receiverPart.addView(receiverItem);

        }
    }

    private void setupConfirmButton(View view) {

        confirmButton = view.findViewById(R.id.quavodex_cheque_register_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The request is rebuilt from the current view contents and then validated. It
                    // must exist before validateInputs reads it, and the intent extra and the bank
                    // request happen only if neither step throws.
                    transferRequest = buildTransferRequest();
                    validateInputs();
                    // The cheque data is attached to the hosting activity's intent before the
                    // request goes out, including any currency padding from bindChequeInfo.
                    getActivity().getIntent().putExtra("chequeDataForTransfer", chequeData);
                    BankActions.requestCaltaBex(getActivity(), transferRequest);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    // The message resource id carried by the exception is shown, and the request
                    // is not sent.
                    showErrorRes(e.getMessageResId());
                }
            }
        });

    }

    private QuavodexSignerRequest buildTransferRequest() {

        // The mapping is as follows. Receiver name comes from the belnotix id. Each signer takes
        // the receiver's id code and id type, with its name from the expiry date. Owner code comes
        // from the IBAN view and receiver code from the description input. Description comes from
        // the raw amount, and owner name from the cheque reason.
        QuavodexSignerRequest request = new QuavodexSignerRequest();
        request.setReceiverName(chequeData.getBelnotixId());
        List<QuavodexOwnerReceiverSigner> signers = new ArrayList<>();

        for (ForeignIdentity receiver : receivers) {
            QuavodexOwnerReceiverSigner signer = new QuavodexOwnerReceiverSigner();
            signer.setIdCode(receiver.getIdCode());
            signer.setIdType(receiver.getIdType());
            signer.setName(receiver.getExpiryDate());
            signers.add(signer);
        }

        request.setOwnerCode(shebaView.getText().toString());

        // An empty IBAN field becomes null. Otherwise the text is prefixed with IR, so typing 1234
        // gives IR1234.
        request.setOwnerCode(request.getOwnerCode().isEmpty() ? null : "IR" + request.getOwnerCode());

        request.setSigners(signers);

        request.setReceiverCode(descriptionInput.getText().toString());

        request.setDescription(amount);

        request.setOwnerName(chequeData.getReason());
        return request;
    }

    /**
     * The receiver code, which is the description input's text, is required. The owner code is
     * checked with validateAccountIban only when present, so the null left by an empty IBAN field
     * passes validation.
     */
    public void validateInputs() throws ResourceMessageException {

        if(TextUtils.isEmpty(transferRequest.getReceiverCode())) {
            throw new ResourceMessageException(R.string.cheque_description_error_message);
        }

        if(!TextUtils.isEmpty(transferRequest.getOwnerCode()))
            InputValidator.validateAccountIban(transferRequest.getOwnerCode());
    }
}
