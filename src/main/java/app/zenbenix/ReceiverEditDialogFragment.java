/*
 * Shows a dialog for entering or editing one receiver's ID type and ID code, and passes the result
 * back through a ResultCallback. newInstance packs the receiver and row number into the fragment
 * arguments. onCreateDialog reads them back, inflates the layout and calls setupButtons, which
 * wires the spinner and prefills the form. On confirm, the form values are copied into the
 * receiver and checked by submitSigner; only if that check does not throw is the callback fired
 * and the dialog dismissed. The listener comes from the parent fragment: in onAttach when that
 * parent is a ZenbeNixFragment, otherwise in onCreateDialog if it is still unset.
 */
package app.zenbenix;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.model.ForeignIdentity;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui.cheque.ChequeItemSpinnerAdapter;
import app.ui2.BaseActivity;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.FenteRaIdType;
import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import java.util.List;

public class ReceiverEditDialogFragment extends androidx.fragment.app.DialogFragment {

	/**
	 * Set from the parent fragment in onAttach or onCreateDialog and called only after validation
	 * passes.
	 */
	private ResultCallback receiverListener;
	/**
	 * Null when adding a new receiver; otherwise the identity being edited, which is updated in
	 * place on confirm.
	 */
	private ForeignIdentity receiver;
	private View dialogView;
	private Spinner idTypeSpinner;
	private ChequeItemSpinnerAdapter idTypeAdapter;
	private EditText nationalIdInput;
	private SecureButton confirmButton;
	private SecureButton cancelButton;
	/**
	 * Row index as text, handed back unchanged in the callback so the caller knows which entry to
	 * replace.
	 */
	private String rowNumber;

	/**
	 * The receiver is stored under the "fenteRa" key and the row number under "rowNumber", so both
	 * survive fragment recreation; onCreateDialog reads the same keys back.
	 */
	public static ReceiverEditDialogFragment newInstance(
			ResultCallback receiverListener,
			String rowNumber, ForeignIdentity receiver) {
		ReceiverEditDialogFragment fragment = new ReceiverEditDialogFragment();
		Bundle args = new Bundle();
		args.putSerializable("fenteRa", receiver);
		args.putString("rowNumber", rowNumber);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The ID field hint follows the selected position: position 1 and position 2 each get their
	 * own hint, 3 and 4 share one, and position 0 or any other position leaves the current hint
	 * unchanged.
	 */
	private void setupIdTypeSpinner(View view) {
		List<FenteRaIdType> idTypes = FenteRaIdType.getList();
		idTypeSpinner = view.findViewById(R.id.cheque_receiver_id_type);
		idTypeAdapter = new ChequeItemSpinnerAdapter(requireActivity(), idTypes);
		idTypeSpinner.setAdapter(idTypeAdapter);
		final EditText nationalId = view.findViewById(R.id.cheque_receiver_national_id);
		idTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
				switch (position) {
					case 1 :
						nationalId.setHint(R.string.cheque_receiver_national_code);
						break;
					case 2 :
						nationalId.setHint(R.string.cheque_receiver_national_code_impersonal);
						break;
					case 3 :
					case 4 :
						nationalId.setHint(R.string.cheque_receiver_national_code_foreign);
						break;
					default: break;
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
	}

	/**
	 * Must run after receiver has been read from the arguments, because it prefills the form and
	 * relabels the confirm button only when a receiver is present.
	 */
	private void setupButtons(View view) {
		nationalIdInput = view.findViewById(R.id.cheque_receiver_national_id);
		cancelButton = view.findViewById(R.id.cheque_receiver_cancel_btn);
		confirmButton = view.findViewById(R.id.cheque_receiver_confirm_btn);
		// The spinner has to exist before setSelection is called below.
		setupIdTypeSpinner(view);
		if (receiver != null) {
			nationalIdInput.setText(receiver.getIdCode());
			// The stored ID type is used directly as the spinner position, so type codes and list
			// positions must line up.
			idTypeSpinner.setSelection(receiver.getIdType());
			confirmButton.setText(R.string.edit);
		}
		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (receiver == null) {
					receiver = new ForeignIdentity();
				}
				// Position 0 is not copied, so the receiver's existing ID type is left as it was.
				if (idTypeSpinner.getSelectedItemPosition() > 0) {
					FenteRaIdType type = (FenteRaIdType) idTypeSpinner.getSelectedItem();
					// The type's code string is parsed as an int; a non-numeric code would throw
					// NumberFormatException.
					receiver.setIdType(Integer.parseInt(type.getCode()));
				}
				receiver.setIdCode(nationalIdInput.getText().toString());
				// When validation fails, the dialog stays open and shows the exception's message
				// resource instead of calling back.
				try {
					submitSigner();
					receiverListener.onResult(rowNumber, receiver);
					dismiss();
				} catch (ResourceMessageException e) {
					e.printStackTrace();
					((BaseActivity) requireActivity()).showMessageRes(e.getMessageResId());
				}
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The view is inflated with a null root because setView on the AlertDialog supplies the
		// container.
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(requireActivity());
		LayoutInflater inflater = requireActivity().getLayoutInflater();
		dialogView = inflater.inflate(R.layout.fragment_receiver_item, null);
		if (getArguments() != null) {
			receiver = (ForeignIdentity) getArguments().getSerializable("fenteRa");
			rowNumber = getArguments().getString("rowNumber");
			// Fallback for when onAttach did not set the listener; a parent that is not a
			// ResultCallback throws ClassCastException here.
			if (receiverListener == null) {
				receiverListener = (ResultCallback) getParentFragment();
			}
		}
		setupButtons(dialogView);
		builder.setView(dialogView);
		return builder.create();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Only a ZenbeNixFragment parent is adopted as the listener at attach time.
		BaseFragment parent = (BaseFragment) getParentFragment();
		if (parent instanceof ZenbeNixFragment) {
			receiverListener = (ResultCallback) parent;
		}
	}

	/**
	 * Copies the ID code and type into a signer request and lets InputValidator throw
	 * ResourceMessageException if the national ID is rejected; with a null receiver, the request
	 * is validated with its fields unset.
	 */
	public void submitSigner() throws ResourceMessageException {
		QuavodexOwnerReceiverSigner signerObj = new QuavodexOwnerReceiverSigner();
		if (receiver != null) {
			signerObj.setIdCode(receiver.getIdCode());
			signerObj.setIdType(receiver.getIdType());
		}
		InputValidator.validateSignerNationalId(signerObj);
	}

}
