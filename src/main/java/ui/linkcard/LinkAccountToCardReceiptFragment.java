/*
 * Shows the receipt for linking an account to a card, with the given title and the bank's trace
 * token. newInstance puts both into the arguments, onCreate reads them back, and onBindExtra shows
 * or hides the trace number once the base view exists.
 */
package ui.linkcard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ui2.ReceiptFragment;
import app.model.ClassifiedItem;
import app.model.TokenHolder;

import com.valvirix.tosenew.R;

public class LinkAccountToCardReceiptFragment extends ReceiptFragment {

	/**
	 * Per instance; kept in the arguments and read back in onCreate.
	 */
	private int receiptType;

	/**
	 * The holder's token; when it is null, the trace rows are hidden.
	 */
	private String traceNumber;

	public static LinkAccountToCardReceiptFragment newInstance(TokenHolder holder, int receiptTitleResId) {
		LinkAccountToCardReceiptFragment fragment = new LinkAccountToCardReceiptFragment();

		Bundle b = new Bundle();
		b.putInt("receiptType", receiptTitleResId);
		b.putString("traceNumber", holder.getToken());
		fragment.setArguments(b);

		return fragment;
	}

	@Override
	public int getSuccessTitleResId() {
		return receiptType;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must be set, as newInstance does, or getArguments() returns null and this
		// throws.
		this.traceNumber = getArguments().getString("traceNumber");
		this.receiptType = getArguments().getInt("receiptType");
	}

	@Override
	protected void onBindExtra() {
		super.onBindExtra();

		View rootView = super.getView();
		// getView() is null while no view exists, and then nothing is bound.
		if (rootView != null) {
			if (this.traceNumber == null) {
				rootView.findViewById(R.id.receipt_trace_number).setVisibility(View.GONE);
				rootView.findViewById(R.id.receipt_trace_number_label).setVisibility(View.GONE);
			} else {
				TextView traceNumberView = rootView.findViewById(R.id.receipt_trace_number);
				traceNumberView.setText(this.traceNumber);
			}
		}

	}

	@Override
	protected String getShareText() {
		// The title string is used as a format, with the trace number as its argument.
		return getString(receiptType, this.traceNumber);
	}

	@Override
	protected int getTopSectionLayoutResId() {
		return R.layout.layout_link_account_to_card_receipt_top_section;
	}

	@Override
	protected boolean hasTraceSection() {
		return false;
	}

	@Override
	protected ClassifiedItem getReceiptModel() {
		return null;
	}

}
