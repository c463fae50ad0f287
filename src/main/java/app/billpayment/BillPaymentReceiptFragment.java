/*
 * Shows and shares the receipt of a finished bill payment on top of ReceiptFragment. The two
 * factories pack a PaymentRecord, a history flag and a batch id into the arguments. onCreate
 * unpacks them into fields, and the overridden hooks getReceiptModel, getShareText and onBindExtra
 * read those fields, so they depend on onCreate having run first. onBindExtra fills the
 * bill-specific top section and offers to save the bill id as a frequent item when no saved
 * favorite matches it yet.
 */
package app.billpayment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.messages.AppState;
import app.messages.BankAccountUtils;
import app.messages.StringHelper;
import app.model.AccountInfo;
import app.model.ClassifiedItem;
import app.model.PaymentRecord;
import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.tosenew.R;

import java.util.List;

/**
 * Receipt for a bill payment. Each factory stores its values under fixed argument keys that onCreate
 * reads back.
 */
public class BillPaymentReceiptFragment extends ReceiptFragment {
	/**
	 * Set in onCreate from the "billPaymentReceiptRespData" argument; every hook below
	 * dereferences it without a null check.
	 */
	private PaymentRecord receiptData;
	private boolean fromHistory = false;
	/**
	 * Null when built through newInstance; getReceiptModel passes it to the receipt model as its
	 * status.
	 */
	private String batchId;

	/**
	 * The three keys written here must match the ones onCreate reads back.
	 */
	private static BillPaymentReceiptFragment createWithArgs(PaymentRecord data, boolean isFromHistory, String batchIdFromPayment) {
		BillPaymentReceiptFragment fragment = new BillPaymentReceiptFragment();
		Bundle args = new Bundle();
		args.putSerializable("billPaymentReceiptRespData", data);
		args.putBoolean("isFromHistory", isFromHistory);
		args.putString("batchIdFromHistory", batchIdFromPayment);
		fragment.setArguments(args);
		return fragment;
	}

	public static BillPaymentReceiptFragment newInstance(PaymentRecord data) {
		// Used right after a payment, so done goes through the base handling and there is no batch
		// id.
		return createWithArgs(data, false, null);
	}

	public static BillPaymentReceiptFragment newInstanceFromHistory(PaymentRecord data, boolean isFromHistory, String batchIdFromPayment) {
		return createWithArgs(data, isFromHistory, batchIdFromPayment);
	}

	/**
	 * Compares each saved favorite's getBranchName with the bill id, ignoring case, and returns
	 * false on the first match; an empty favorites list gives true. For example, bill id "123" and
	 * a favorite whose branch name is "123" give false, so the add button stays hidden.
	 */
	private boolean isNotFrequentBill(String billId) {
		List<AccountInfo> favItems = AppState.getRepository().getFavorites();
		for (AccountInfo favItem : favItems) {
			if (favItem.getBranchName().equalsIgnoreCase(billId)) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onDoneClicked() {
		// A receipt opened from history skips the base done handling and calls getParentFragmentManager().popBackStack() instead.
		if (fromHistory) {
			getParentFragmentManager().popBackStack();
		}
		else super.onDoneClicked();
	}

	@Override
	protected String getShareText() {
		// The value from getPhone is formatted as a slashed date, and the formatted getBranch
		// value is appended after three spaces only when it is non-empty.
		StringBuilder date = new StringBuilder(StringHelper.formatDateSlashes(receiptData.getPhone()));
		if (!TextUtils.isEmpty(receiptData.getBranch())) {
			date.append("   ").append(StringHelper.formatTime(receiptData.getBranch()));
		}

		// Argument order must follow the placeholders of the sharing string: amount without sign,
		// subject, bill id from getReference, payment id from getDate, owner name, bill type name,
		// then the date text. A missing owner name becomes "" so the text never reads "null".
		return getString(R.string.bill_payment_receipt_sharing_message,
				BankAccountUtils.formatAmountNoSign(requireActivity(), receiptData.getMemo(), true, false),
				receiptData.getSubject(),
				receiptData.getReference(),
				receiptData.getDate(),
				TextUtils.isEmpty(receiptData.getOwnerName()) ? "" : receiptData.getOwnerName(),
				getString(receiptData.getState().getName()),
				date);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on arguments set by one of the factories.
		receiptData = (PaymentRecord) getArguments().getSerializable("billPaymentReceiptRespData");
		fromHistory = getArguments().getBoolean("isFromHistory", false);
		batchId = getArguments().getString("batchIdFromHistory", null);
	}

	@Override
	protected ClassifiedItem getReceiptModel() {
		ClassifiedItem classifiedItem = new ClassifiedItem();
		classifiedItem.setStatus(batchId);
		classifiedItem.setReference(receiptData.getPhone());
		classifiedItem.setDescription(receiptData.getBranch());
		classifiedItem.setCategory(receiptData.getType());

		// The label depends on the payment type: ACCOUNT takes getDestinationAccount, CARD takes
		// getAmount, and any other type leaves the label unset.
		if (classifiedItem.getCategory().equals(PaymentType.ACCOUNT)) {
			classifiedItem.setLabel(receiptData.getDestinationAccount());
		} else if (classifiedItem.getCategory().equals(PaymentType.CARD)) {
			classifiedItem.setLabel(receiptData.getAmount());
		}

		classifiedItem.setComment(receiptData.getSubject());
		return classifiedItem;
	}

	@Override
	protected int getTopSectionLayoutResId() {
		return R.layout.layout_bill_payment_receipt_top_section;
	}

	@Override
	protected boolean hasBatchIdSection() {
		return true;
	}

	@Override
	protected void onBindExtra() {
		super.onBindExtra();
		View view = super.getView();
		// The hook can run while no view exists, so it returns before any findViewById call.
		if (view == null)
			return;
		TextView receiptPayerNameLabel = view.findViewById(R.id.receipt_bill_payer_name_label);

		((TextView) view.findViewById(R.id.receipt_bill_id)).setText(receiptData.getReference());
		Button btnAddFrequently = view.findViewById(R.id.btn_add_frequently_bill_id);
		// فقط شناسه قبض هایی که ذخیره نشده اند مجدد ذخیره شوند
		if (isNotFrequentBill(receiptData.getReference())) {
			btnAddFrequently.setVisibility(View.VISIBLE);
			btnAddFrequently.setText(Html.fromHtml(getString(R.string.add_to_frequently_add_items)));
			btnAddFrequently.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addFrequentlyUsed(getString(receiptData.getState().getName()), receiptData.getReference(), FrequentlyUsedType.BILL);
				}
			});
		}
		else
			btnAddFrequently.setVisibility(View.GONE);

		((TextView) view.findViewById(R.id.receipt_bill_payment_id)).setText(receiptData.getDate());
		TextView payerNameView = ((TextView) view.findViewById(R.id.receipt_bill_payer_name));
		String payerName = receiptData.getOwnerName();
		// A "-" owner name is treated like an empty one: the label and the value are both hidden
		// and the text is cleared.
		if (TextUtils.isEmpty(payerName) || payerName.equalsIgnoreCase(("-"))) {
			receiptPayerNameLabel.setVisibility(View.GONE);
			payerNameView.setVisibility(View.GONE);
			payerName = "";
		}
		payerNameView.setText(payerName);
		((TextView) view.findViewById(R.id.receipt_bill_amount)).setText(StringHelper.formatWithGrouping(receiptData.getMemo()));
		((TextView) view.findViewById(R.id.bill_receipt_bill_type)).setText(getString(receiptData.getState().getName()));

		// The tracking number takes the slogan view only when it is non-empty; otherwise that view
		// is hidden.
		if (receiptData.getTrackingNumber() != null && !receiptData.getTrackingNumber().isEmpty()) {
			((TextView) view.findViewById(R.id.transfer_receipt_slogan)).setText(receiptData.getTrackingNumber());
		} else {
			view.findViewById(R.id.transfer_receipt_slogan).setVisibility(View.GONE);
		}

	}
}
