/*
 * Shows a cheque and its receivers passed in as fragment arguments, collects an optional
 * destination IBAN and a required description, and on confirm sends a transfer request.
 * onCreateView wires the confirm button, fills the cheque fields, adds one row per receiver and
 * keeps references to the two inputs. On a click, the request is built from the cheque, the
 * receivers and the inputs, then validated. On success the cheque is stored on the hosting
 * activity's intent for the receipt screen and BankActions.transferMidevexCheque is called.
 * Validation errors arrive as ResourceMessageException and are shown through their message
 * resource.
 */
package midevex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui2.BaseFragment;
import app.bank.dispatch.BankActions;
import app.messages.Translator;
import app.messages.StringHelper;
import app.model.ForeignIdentity;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;

import com.valvirix.mobilebank.model.enums.FenteRaIdType;
import com.valvirix.mobilebank.rest.model.requests.MidevexCaltaBexRequestParams;
import com.valvirix.mobilebank.rest.model.response.QuavodexReceiversForNahab;
import com.valvirix.mobilebank.rest.model.response.MidevexChequeData;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MidevexCaltaBexFragment extends BaseFragment {
    private SecureButton confirmButton;
    private TextView shebaInput;
    private EditText descriptionInput;
    /**
     * Read from the arguments in bindReceivers and reused by buildTransferParams to build the
     * request's receiver list.
     */
    private List<ForeignIdentity> receivers;
    /**
     * Read from the arguments in bindChequeData; its currency field may be padded in place there.
     */
    private MidevexChequeData chequeData;

    /**
     * Rebuilt on each confirm click before validateInput reads it.
     */
    private MidevexCaltaBexRequestParams requestParams;

    /**
     * Translated currency label appended after the amount; stays empty when the cheque has no
     * currency.
     */
    private String amountInWords = "";

    /**
     * Both values are stored under the keys read back in bindChequeData and bindReceivers, but the
     * arguments are attached only when transferResponse is non-null. The receiver list is cast to
     * Serializable, so the list passed in must be a serializable implementation such as ArrayList,
     * or the cast throws ClassCastException.
     */
    public static MidevexCaltaBexFragment newInstance(MidevexChequeData transferResponse, List<ForeignIdentity> receiverInformations) {

        MidevexCaltaBexFragment f = new MidevexCaltaBexFragment();
        final Bundle args = new Bundle();
        if (transferResponse != null) {
            args.putSerializable("chequeDataResponse", transferResponse);
            args.putSerializable("receiverInfoResponse", (Serializable) receiverInformations);

            f.setArguments(args);
        }

        return f;

    }



    @Override
    public int getTitleResId() {
        return R.string.navigation_title_cheque_transfer;

    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_midevex_cheque_transfer, container, false);

        // setupConfirmButton only registers a listener here; a click can only come after the calls
        // below have set the receivers and the input views it reads.
        setupConfirmButton(v);
        bindChequeData(v);
        bindReceivers(v);
        bindInputViews(v);
        return v;
    }


    private void bindChequeData(View v) {

        chequeData = (MidevexChequeData) getArguments().getSerializable("chequeDataResponse");
        if (chequeData == null)
            return;

        TextView belnotixId = v.findViewById(R.id.cheque_belnotix_id);
        TextView serial = v.findViewById(R.id.cheque_serial_id);
        TextView seri = v.findViewById(R.id.cheque_seri_id);
        TextView amount = v.findViewById(R.id.cheque_amount);
        TextView dueDate = v.findViewById(R.id.cheque_due_date);
        TextView description = v.findViewById(R.id.cheque_description);

        if (chequeData != null && chequeData.getBelnotixId() != null){
            belnotixId.setText(chequeData.getBelnotixId());
        }
        else {
            belnotixId.setText("");
        }

        if (chequeData != null && chequeData.getSerialNo() != null){
            serial.setText(chequeData.getSerialNo());
        }
        else {
            serial.setText("");
        }
        if (chequeData != null && chequeData.getSeriesNo() != null){
            seri.setText(chequeData.getSeriesNo());
        }
        else {
            seri.setText("");
        }

        // A one-character currency code is padded with a leading zero before translation, e.g. "5"
        // becomes "05". The padded value is written back into chequeData, so when the receipt
        // repeats this step it sees two characters and leaves the code as is.
        if (chequeData.getCurrency() != null && !chequeData.getCurrency().isEmpty()){
            if (chequeData.getCurrency().length() == 1)
                chequeData.setCurrency("0".concat(chequeData.getCurrency()));
            amountInWords = Translator.translate(chequeData.getCurrency());
        }

        if (chequeData != null && chequeData.getAmount() != null){
            // Shows the amount with digit grouping, a space, then the translated currency label,
            // or just a trailing space when no label was found.
            amount.setText(StringHelper.formatWithGrouping(chequeData.getAmount()).concat(" ").concat(amountInWords));
        }
        else {
            amount.setText("");
        }
        if (chequeData != null && chequeData.getDueDate() != null){
            dueDate.setText(StringHelper.formatDateSlashes(chequeData.getDueDate()));
        }
        else {
            dueDate.setText("");
        }
        if (chequeData != null && chequeData.getDescription() != null){
            description.setText((chequeData.getDescription()));
        }
        else {
            description.setText("");
        }
    }

    private void bindReceivers(View v) {

        LinearLayout receiverPart = v.findViewById(R.id.cheque_receiver_part);
        View receiverViewItem ;

        receivers = (List<ForeignIdentity>) getArguments().getSerializable("receiverInfoResponse");


        int i = 0;
        // The counter starts at 1, so rows are labelled with the receiver string followed by 1, 2,
        // and so on in list order.
        for (ForeignIdentity receiver : receivers){
            i++;
            // Inflated without a parent, so the item root's layout attributes are not applied;
            // addView gives it default LinearLayout parameters.
            receiverViewItem = getLayoutInflater().inflate(R.layout.fragment_cheque_transfer_receiver_item, null);

            TextView receiverLabel = receiverViewItem.findViewById(R.id.receiver_lable);
            TextView receiverInfo = receiverViewItem.findViewById(R.id.receiver_info);

            receiverLabel.setText(getString(R.string.receiver) + " " + i);
            // The info line is getExpiryDate followed by the ID type label and ID code in
            // parentheses; the int ID type is turned into a string to look up a string resource
            // through FenteRaIdType.
            receiverInfo.setText(receiver.getExpiryDate() + " (" + getString(FenteRaIdType.getInfoByCode(Integer.toString(receiver.getIdType())))
                    + ": " + receiver.getIdCode()  + ")");

            receiverPart.addView(receiverViewItem);
        }

    }

    private void bindInputViews(View v){
        shebaInput = v.findViewById(R.id.cheque_transfer_sheba_id);
        descriptionInput = v.findViewById(R.id.cheque_transfer_description_id);
    }

    private void setupConfirmButton(View v) {
        confirmButton = v.findViewById(R.id.quavodex_cheque_register_confirm_btn);

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The params are built before validateInput because validation reads
                    // requestParams, not the views.
                    requestParams = buildTransferParams();
                    validateInput();

                    // The cheque travels on the activity intent rather than in the request;
                    // MidevexCaltaBexReceiptFragment.onCreate reads it back under this key.
                    requireActivity().getIntent().putExtra("chequeDataForTransfer", chequeData);
                    BankActions.transferMidevexCheque(requireActivity(), requestParams);

                } catch (ResourceMessageException rme) {
                    rme.printStackTrace();
                    showErrorRes(rme.getMessageResId());
                }

            }
        });
    }

    /**
     * The description is required; the IBAN is checked only when present, and buildTransferParams
     * turns an empty field into null, so leaving it blank passes.
     */
    public void validateInput () throws ResourceMessageException{
        if (TextUtils.isEmpty(requestParams.getTransferDescription())) {
            throw new ResourceMessageException(R.string.cheque_description_error_message);
        }

        if (!TextUtils.isEmpty(requestParams.getDestIban())){
            InputValidator.validateAccountIban(requestParams.getDestIban());
        }
    }


    private MidevexCaltaBexRequestParams buildTransferParams() {
        MidevexCaltaBexRequestParams transferParams = new MidevexCaltaBexRequestParams();

        transferParams.setBelnotixId(chequeData.getBelnotixId());

        List<QuavodexReceiversForNahab> receiversForNahab = new ArrayList<>();
        QuavodexReceiversForNahab reciverForNahab;
        for (ForeignIdentity receiver : receivers){
            reciverForNahab = new QuavodexReceiversForNahab();
            reciverForNahab.setIdCode(receiver.getIdCode());
            reciverForNahab.setIdType(receiver.getIdType());
            // The receiver name is filled from the identity's getExpiryDate, the same value shown
            // in the receiver row, and the receipt later shows it as the receiver name.
            reciverForNahab.setReceiverName(receiver.getExpiryDate());

            receiversForNahab.add(reciverForNahab);
        }

        transferParams.setDestIban(shebaInput.getText().toString());
        // An empty field becomes null; otherwise "IR" is prefixed to the typed text, e.g.
        // "0120..." becomes "IR0120...". The receipt's formatSheba relies on this prefix occupying
        // the first two characters.
        transferParams.setDestIban(transferParams.getDestIban().isEmpty() ? null : "IR".concat(transferParams.getDestIban()));

        transferParams.setReceivers(receiversForNahab);

        transferParams.setTransferDescription(descriptionInput.getText().toString());

        return transferParams;
    }
}
