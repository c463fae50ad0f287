/*
 * Shows an alert dialog for adding a cheque receiver or editing one, with an id-type spinner and a
 * national id field. onCreateDialog reads the receiver and row number from the arguments, then
 * setupButtons prefills the fields when a receiver was passed. On confirm the fields are copied
 * into the receiver and submitReceiverSigner validates them. Only on success is the parent
 * fragment's ReceiverOperationListener told and the dialog closed. A validation failure shows its
 * message through the host activity and leaves the dialog open.
 */
package zenbenix;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.transfer.ResourceMessageException;
import app.model.ForeignIdentity;
import app.ui.InputValidator;
import app.ui.cheque.ChequeItemSpinnerAdapter;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.FenteRaIdType;
import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;
import com.valvirix.mobilebank.ui.asynMidevex.cartable.ReceiveCartableActivity;
import com.valvirix.mobilebank.ui.asynMidevex.issuance.NorviRaActivity;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public class ReceiverEditDialog extends DialogFragment
{


    private SecureButton confirmButton;
    private SecureButton cancelButton;
    private View dialogView;
    /**
     * Receiver being edited; null when adding, in which case the confirm handler creates one.
     */
    private ForeignIdentity receiver;
    /**
     * Set in onAttach, and only when the parent fragment is a ZenbeNixFragment.
     */
    private ReceiverOperationListener listener;
    private Spinner idTypeSpinner;
    private ChequeItemSpinnerAdapter idTypeAdapter;
    private EditText nationalIdInput;
    /**
     * Row number from the arguments, handed back unchanged to onReceiverUpdated.
     */
    private String rowNumber;
    public ReceiverEditDialog()
    {
    }

    /**
     * Packs the receiver and row number into the arguments Bundle so they survive re-creation of
     * the fragment; onCreateDialog reads them back under the same keys.
     */
    public static ReceiverEditDialog newInstance(ReceiverOperationListener listener, String rowNumber, ForeignIdentity receiver)
    {
        ReceiverEditDialog content = new ReceiverEditDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("fenteRa", receiver);
        arguments.putString("rowNumber", rowNumber);
        content.setArguments(arguments);
        return content;
    }
    private void setupIdTypeSpinner(View view)
    {
        // The types go to the adapter in this order; setupButtons later selects the position equal
        // to receiver.getIdType().
        List<FenteRaIdType> idTypes = new ArrayList<>();
        idTypes.add(FenteRaIdType.TITLE);
        idTypes.add(FenteRaIdType.PERSONAL);

        idTypeSpinner = view.findViewById(R.id.cheque_receiver_id_type);
        idTypeAdapter = new ChequeItemSpinnerAdapter(this.requireActivity(), idTypes);
        idTypeSpinner.setAdapter(idTypeAdapter);

        // The hint follows the selected position; a position with no case, such as 0, keeps the
        // current hint.
        final EditText nationalIdEdit = view.findViewById(R.id.cheque_receiver_national_id);
        idTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                switch (position)
                {
                    case 1:
                    {
                        nationalIdEdit.setHint(R.string.cheque_receiver_national_code);
                        break;
                    }
                    case 2:
                    {
                        nationalIdEdit.setHint(R.string.cheque_receiver_national_code_impersonal);
                        break;
                    }
                    case 3:
                    case 4:
                    {
                        nationalIdEdit.setHint(R.string.cheque_receiver_national_code_foreign);
                        break;
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
    }

    private void setupButtons(View dialogView)
    {
        nationalIdInput = dialogView.findViewById(R.id.cheque_receiver_national_id);
        cancelButton = dialogView.findViewById(R.id.cheque_receiver_cancel_btn);
        confirmButton = dialogView.findViewById(R.id.cheque_receiver_confirm_btn);
        setupIdTypeSpinner(dialogView);

        // Prefill happens only for an edit, and the confirm button then shows the edit label.
        if( receiver != null ) {

            nationalIdInput.setText(receiver.getIdCode());

            // The stored id type is used directly as the spinner position.
            idTypeSpinner.setSelection(receiver.getIdType());

            confirmButton.setText(R.string.edit);
        }

        confirmButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // When adding, the receiver is created on the first confirm and kept, so a second
                // confirm after a failed check reuses the same object.
                if (receiver == null)
                    receiver = new ForeignIdentity();

                // Position 0 leaves the id type as it was: the old value when editing, the
                // ForeignIdentity default when adding. Other positions store the selected type's
                // code parsed as an int.
                if (idTypeSpinner.getSelectedItemPosition() > 0)
                    receiver.setIdType(Integer.parseInt(((FenteRaIdType)idTypeSpinner.getSelectedItem())
                            .getCode()));

                // The receiver is changed before validation, so a failed check still leaves these
                // values on it.
                receiver.setIdCode(nationalIdInput.getText().toString());

                try{

                    // Throws on invalid input, which skips the listener call and the dismiss
                    // below.
                    submitReceiverSigner();

                    // Requires onAttach to have set listener, which happens only under a
                    // ZenbeNixFragment parent.
                    listener.onReceiverUpdated(rowNumber, receiver);

                    ReceiverEditDialog.this.dismiss();

                } catch (ResourceMessageException e) {
                    e.printStackTrace();

                    // The error text is shown only through these two host activity types; under
                    // any other host the failure is only printed.
                    if( ReceiverEditDialog.this.requireActivity() instanceof ReceiveCartableActivity)
                    {
                        ((ReceiveCartableActivity) ReceiverEditDialog.this.requireActivity()).showMessageRes(e.getMessageResId());
                    }
                    if( ReceiverEditDialog.this.requireActivity() instanceof NorviRaActivity)
                    {
                        ((NorviRaActivity) ReceiverEditDialog.this.requireActivity()).showMessageRes(e.getMessageResId());
                    }
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                ReceiverEditDialog.this.dismiss();
            }
        });
    }

    /**
     * Arguments must be read before setupButtons, which prefills from receiver and uses rowNumber.
     * The layout is inflated with no parent because the AlertDialog supplies its own container.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
        LayoutInflater inflater = this.requireActivity().getLayoutInflater();

        dialogView = inflater.inflate(R.layout.fragment_receiver_item, null);

        if(getArguments()!=null) {
            receiver = (ForeignIdentity) getArguments().getSerializable("fenteRa");
            rowNumber = getArguments().getString("rowNumber");
        }

        setupButtons(this.dialogView);

        builder.setView(this.dialogView);
        return builder.create();
    }


    /**
     * This finds the listener because ZenbeNixFragment shows the dialog on its child fragment
     * manager, which makes it the parent fragment.
     */
    public void onAttach(Context context)
    {
        super.onAttach(context);
        BaseFragment fragment = (BaseFragment) this.getParentFragment();
        if ((fragment instanceof ZenbeNixFragment))
            this.listener = ((ZenbeNixFragment)fragment);
    }

    /**
     * Copies id code and type into a signer request so InputValidator can check the national id.
     * The check throws ResourceMessageException carrying a message resource when it fails. When
     * receiver is null, an empty request is validated.
     */
    public void submitReceiverSigner()
            throws ResourceMessageException
    {
        QuavodexOwnerReceiverSigner request = new QuavodexOwnerReceiverSigner();

        if(receiver != null) {
            request.setIdCode(receiver.getIdCode());
            request.setIdType(receiver.getIdType());
        }
        InputValidator.validateSignerNationalId(request);

    }
}
