/*
 * Shows the result of a cheque issue request as a receipt. newInstance stores the source account
 * number and the response in the arguments, and onCreate reads them back. onBindExtra then fills
 * the top section given by getTopSectionLayoutResId with each response value, writing "-" where a
 * value is missing. The base ReceiptFragment gets no receipt model, no trace section and no share
 * text from this class.
 */
package app.cheque.issue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.messages.StringHelper;

import app.model.ClassifiedItem;

import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.model.enums.ChequeType;
import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;
import com.valvirix.mobilebank.rest.model.response.MidevexNorviRaResponse;
import com.valvirix.mobilebank.rest.model.response.QuavodexReceiversForNahab;
import com.valvirix.tosenew.R;

import java.util.List;

public class NorviRaReceiptFragment extends ReceiptFragment  {

	private MidevexNorviRaResponse receipt;
	private String accountNumber;

	/**
	 * This method creates a new instance of {@link NorviRaReceiptFragment}
	 * with the details provided
	 *
	 * @param norviRaReceipt       The object of {@link MidevexNorviRaResponse} that
	 *                                 holds the details of the receipt
	 * @param accountNumber            The source account number
	 * @return An fully populated {@link NorviRaReceiptFragment}
	 */
	public static NorviRaReceiptFragment newInstance(String accountNumber, MidevexNorviRaResponse norviRaReceipt) {
		NorviRaReceiptFragment norviRaReceiptFragment = new NorviRaReceiptFragment();
		Bundle bundle = new Bundle();
		// Stored with putSerializable but read back with getString in onCreate, which works
		// because the value under this key is a String.
		bundle.putSerializable("accountNumber",accountNumber);
		bundle.putSerializable("norviRaReceipt",  norviRaReceipt);
		norviRaReceiptFragment.setArguments(bundle);
		return norviRaReceiptFragment;
	}

	/**
	 * Builds two lines per receiver: the name, then "(id type label: id code)", each ending in a
	 * newline. For one receiver named A with label L and code 5 the result is "A\n(L: 5)\n". An
	 * empty list returns an empty string.
	 */
	private String formatReceivers( List<QuavodexReceiversForNahab> receivers ) {
		StringBuilder receiversInfo = new StringBuilder();
		String info = "";
		for (QuavodexReceiversForNahab receiver : receivers) {
			receiversInfo.append(receiver.getReceiverName());
			receiversInfo.append("\n");
			receiversInfo.append("(");
			receiversInfo.append(getReceiverTypeLabel(receiver.getIdType()));
			receiversInfo.append(": ");
			receiversInfo.append(receiver.getIdCode());
			receiversInfo.append(")");
			receiversInfo.append("\n");
			info = String.valueOf(receiversInfo);
		}
		return info;
	}

	private String getReceiverTypeLabel(int receiverType) {
		// A label resource id of 0 means the id type has no label, and it is shown as "-".
		int action = new QuavodexOwnerReceiverSigner().getIdTypeLabel( receiverType );
		return action == 0 ? "-" : getString(action);
	}

	@Override
	public int getTitleResId() {
		return R.string.action_bar_title_cheque_issue_receipt;
	}

	@Override
	protected int getTopSectionLayoutResId() {
		return R.layout.layout_midevex_cheque_issue_receipt_top_section;
	}

	@Override
	protected ClassifiedItem getReceiptModel() {
		return null;
	}

	@Override
	protected boolean hasTraceSection() {
		return false;
	}

	@Override
	protected String getShareText() {

		return null;
	}

	@Override
	public int getSuccessTitleResId() {
		return R.string.cheque_issuance_success_message;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		accountNumber = getArguments().getString("accountNumber");
		receipt = (MidevexNorviRaResponse) getArguments().getSerializable("norviRaReceipt");
	}

	@Override
	protected void onBindExtra() {
		super.onBindExtra();
		// onBindExtra can run when no view exists; then nothing is bound.
		View v = super.getView();
		if (v == null) {
			return;
		}

		TextView norviRaBelnotixId = v.findViewById(R.id.cheque_issue_belnotix_id);
		TextView norviRaSerialId = v.findViewById(R.id.cheque_issue_serial_id);
		TextView norviRaAmount = v.findViewById(R.id.cheque_issue_amount);
		TextView norviRaDueDate = v.findViewById(R.id.cheque_issue_due_date);
		TextView norviRaScrIban  = v.findViewById(R.id.cheque_issue_src_iban);
		TextView norviRaDestIban = v.findViewById(R.id.cheque_issue_dest_iban);
		TextView norviRaType = v.findViewById(R.id.cheque_issue_cheque_Type);
		TextView norviRaDateTime = v.findViewById(R.id.cheque_issue_date_time);
		TextView chequeDescription = v.findViewById(R.id.cheque_issue_description);
		TextView norviRaReceivers = v.findViewById(R.id.midevex_receivers_info);
		// The views are looked up before this check, but with no response they keep the layout's
		// own text.
		if (receipt ==null)
			return;

		if (receipt.getBelnotixId()!=null)
			norviRaBelnotixId.setText(receipt.getBelnotixId());
		else
			norviRaBelnotixId.setText("-");

		List<QuavodexReceiversForNahab> receiverdata = receipt.getReceivers();
		// An empty receiver list is shown as "-", the same as a null one.
		if (receiverdata != null && receiverdata.size() > 0) {
			norviRaReceivers.setText(formatReceivers( receiverdata ));
		} else {
			norviRaReceivers.setText("-");
		}

		if (receipt.getSerialNo()!=null)
			norviRaSerialId.setText(receipt.getSerialNo());
		else
			norviRaSerialId.setText("-");

		// The currency comes from the account number passed to newInstance, and its name is
		// appended after the grouped amount with a space between.
		Currency currencyUnit = Currency.getCurrencyByAccountNo(accountNumber);
		String currencyValue = getActivity().getString(currencyUnit.getName());

		if (receipt.getAmount()!=null)
			norviRaAmount.setText( StringHelper.formatWithGrouping(receipt.getAmount()).concat(" ").concat(currencyValue));
		else
			norviRaAmount.setText("-");

		if (receipt.getDueDate()!=null)
			norviRaDueDate.setText(StringHelper.formatDateSlashes(receipt.getDueDate()));
		else
			norviRaDueDate.setText("-");

		if (receipt.getIssueDescription()!=null)
			chequeDescription.setText( receipt.getIssueDescription());
		else
			chequeDescription.setText("-");

		if (receipt.getSrcIban()!=null)
			norviRaScrIban.setText(receipt.getSrcIban());
		else
			norviRaScrIban.setText("-");

		// An empty destination IBAN counts as missing here, unlike the other text fields, which
		// are only checked for null.
		if (receipt.getDestIban()!=null && ! receipt.getDestIban().isEmpty())
			norviRaDestIban.setText(receipt.getDestIban());
		else
			norviRaDestIban.setText("-");

		// Date and time are shown together, so if either one is missing the view shows "-".
		if (receipt.getDate()!=null && receipt.getTime()!=null)
			norviRaDateTime.setText(StringHelper.formatDateAndTime(receipt.getDate(), receipt.getTime()));
		else
			norviRaDateTime.setText("-");

		// Unlike the fields above, the cheque type has no "-" fallback; its name comes from the
		// type looked up by code.
		norviRaType.setText(ChequeType.getChequeTypebyCode(receipt.getChequeType()).getName());
	}
}
