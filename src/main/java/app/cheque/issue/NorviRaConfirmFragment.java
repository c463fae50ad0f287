/*
 * Shows a cheque's details and its receivers for confirmation, takes the amount, due date,
 * description and optional destination IBAN, and sends the issue request. newInstance puts the
 * DocumentSummary and its item list into the arguments. onCreateView inflates the layout, then
 * setupConfirmButton reads the summary and binds the fields through bindChequeInfo, and
 * addReceiverViews adds one row per receiver. On each confirm click the form is copied into the
 * shared issueRequest, checked by submitIssue, and passed to BankActions.issueMidevexCheque. If a
 * check fails, its message resource is shown instead.
 */
package app.cheque.issue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.DocumentSummary;
import app.model.ForeignIdentity;

import app.bank.dispatch.BankActions;

import app.transfer.ResourceMessageException;

import app.ui.AmountFormatter;
import app.ui.InputValidator;

import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.FenteRaIdType;
import com.valvirix.mobilebank.rest.model.requests.MidevexNorviRaRequestParams;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.EditTextTransferAmount;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.mobilebank.ui.widget.datepicker.PersianDatePicker;
import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

/**
 * Fragment used to display issue request data
 */
public class NorviRaConfirmFragment extends BaseFragment {

	private List<ForeignIdentity> receivers;
	private DocumentSummary chequeInfo;
	/**
	 * One request object lives as long as the fragment and is refilled on every click, so a retry
	 * after a failed check overwrites the previous values.
	 */
	private MidevexNorviRaRequestParams issueRequest = new MidevexNorviRaRequestParams();
	private EditTextTransferAmount amountField;
	private EditText descriptionField, destinationIbanField;
	private PersianDatePicker dueDatePicker;
	private SecureButton confirmButton;

	/**
	 * @return new instance of {@link NorviRaConfirmFragment}
	 */
	public static NorviRaConfirmFragment newInstance( DocumentSummary chequeInput) {
		NorviRaConfirmFragment norviRaConfirmFragment = new NorviRaConfirmFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("chequeInfoResponse", chequeInput);
		// The cast throws ClassCastException if getItems returns a list type that is not
		// Serializable.
		bundle.putSerializable("receiverInfoResponse", (Serializable) chequeInput.getItems());
		norviRaConfirmFragment.setArguments(bundle);
		return norviRaConfirmFragment;
	}

	@SuppressWarnings("unchecked")
	private void addReceiverViews(View view) {
		// The counter is raised before each label is built, so labels read the receiver string
		// followed by 1, 2 and so on.
		int i = 0;
		LinearLayout fenteRaPart = view.findViewById(R.id.cheque_receiver_part);
		receivers = (List<ForeignIdentity>)getArguments().getSerializable("receiverInfoResponse");
		for (ForeignIdentity receiver : receivers) {
			i++;
			// Inflated without a parent, so the item's root layout attributes are not applied;
			// addView then gives it the container's default layout params.
			View receiverItem = getLayoutInflater().inflate(R.layout.fragment_cheque_transfer_receiver_item, null);
			TextView receiverLable = receiverItem.findViewById(R.id.receiver_lable);
			TextView receiverInfo = receiverItem.findViewById(R.id.receiver_info);
			receiverLable.setText( getString(R.string.receiver)+" "+i);
			// The int id type is turned into its string code only to look up the label resource
			// shown beside the id code.
			// The inquiry keeps the receiver's name in expiryDate.
			receiverInfo.setText(receiver.getExpiryDate()+" ("+getString(FenteRaIdType.getInfoByCode( Integer.toString( receiver.getIdType() ) ) )+": "+receiver.getIdCode()+")");
			fenteRaPart.addView(receiverItem);
		}
	}

	private void setupConfirmButton(View v) {
		bindChequeInfo(v);
		confirmButton = v.findViewById(R.id.cheque_issue_confirm_btn);
		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The order matters. The form is copied into issueRequest first, because
					// submitIssue validates issueRequest, not the views. A
					// ResourceMessageException from validation stops the flow before
					// issueMidevexCheque is called.
					fillIssueRequest();
					submitIssue();
					BankActions.issueMidevexCheque(getActivity(), issueRequest);
				} catch (ResourceMessageException e) {
					e.printStackTrace();
					// The message shown comes from the resource id carried by the exception, so
					// each validator picks its own text.
					showErrorRes(e.getMessageResId());
				}
			}
		});
	}

	private void fillIssueRequest() {
		issueRequest.fromModel(chequeInfo);
		issueRequest.setDestIban( this.destinationIbanField.getText().toString() );
		// An empty field becomes null, which submitIssue treats as no destination; anything else
		// gets the "IR" country prefix, e.g. "1234" becomes "IR1234".
		issueRequest.setDestIban( issueRequest.getDestIban().isEmpty() ? null : "IR"+issueRequest.getDestIban() );
		// The amount is passed through stripCommas before it is stored, and submitIssue validates
		// this stripped value.
		issueRequest.setAmount(AmountFormatter.stripCommas(amountField.getText().toString()));
		issueRequest.setDueDate(dueDatePicker.getPureDisplayPersianDate());
		issueRequest.setIssueDescription(descriptionField.getText().toString());
	}

	private void bindChequeInfo(View v) {
		// If the argument is missing, the method returns before the input fields are found,
		// leaving them unset.
		chequeInfo = (DocumentSummary) getArguments().getSerializable("chequeInfoResponse");
		if (chequeInfo == null) {
			return;
		}

		TextView chequeAccountIBana = v.findViewById(R.id.cheque_account_no);
		TextView chequeBelnotixId = v.findViewById(R.id.cheque_belnotix_id);
		TextView chequeSerialId = v.findViewById(R.id.cheque_serial_id);

		amountField = v.findViewById(R.id.cheque_issue_amount);
		descriptionField = v.findViewById(R.id.cheque_issue_description_id);
		destinationIbanField = v.findViewById(R.id.cheque_issue_destination_iban);
		dueDatePicker = v.findViewById(R.id.cheque_issue_due_date);
		AmountFormatter.attachAmountFormatter(amountField);

		// A null title, header or code leaves its view empty.
		if (chequeInfo.getTitle() != null) {
			chequeAccountIBana.setText(chequeInfo.getTitle());
		} else {
			chequeAccountIBana.setText("");
		}

		if (chequeInfo.getHeader() != null) {
			chequeBelnotixId.setText(chequeInfo.getHeader());
		} else {
			chequeBelnotixId.setText("");
		}

		if (chequeInfo.getCode() != null) {
			chequeSerialId.setText(chequeInfo.getCode());
		} else {
			chequeSerialId.setText("");
		}
	}

	@Override
	public int getTitleResId() {
		return R.string.navigation_title_cheque_issue;
	}

	@Override
	public boolean hasCustomTitle() {
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_midevex_cheque_issue_confirmation, container, false);
		// setupConfirmButton runs first and binds chequeInfo and the fields; addReceiverViews
		// needs only the arguments and the inflated view.
		setupConfirmButton(v);
		addReceiverViews(v);
		return v;
	}

	/**
	 * Checks the amount, then the description, each through InputValidator, and throws
	 * ResourceMessageException on the first failure; the destination IBAN is checked only when
	 * present, so null or empty passes.
	 */
	public void submitIssue() throws ResourceMessageException {
		InputValidator.validateChequeAmount( issueRequest.getAmount() );
		InputValidator.validateChequeDescription( issueRequest.getIssueDescription() );
		if ( issueRequest.getDestIban() == null || issueRequest.getDestIban().isEmpty()) return;
		InputValidator.validateIbanFormat( issueRequest.getDestIban(), true );
	}


}
