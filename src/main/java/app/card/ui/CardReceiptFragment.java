/*
 * Builds a general card-operation receipt whose title and sharing message come from the caller as
 * string resource ids. The caller also supplies the card number, an optional trace number and, in
 * the longer overload, a withdrawal limit and period. onCreate copies the arguments into fields,
 * and onBindExtra fills the top section from them. Withdrawal rows appear only when a value was
 * supplied, and the trace row is hidden when the trace number is null.
 */
package app.card.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.messages.StringHelper;
import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

public class CardReceiptFragment extends ReceiptFragment {
	/**
	 * These are kept in the arguments bundle, so every instance uses the values passed to its own
	 * newInstance call.
	 */
	private int messageResId;
	private int titleResId;

	private String cardNumber;
	private String traceNumber;
	private String withdrawalLimit;
	private String withdrawalPeriod;

	public static CardReceiptFragment newInstance(String card,
			String traceNumber, int title, int message) {
		CardReceiptFragment rf = new CardReceiptFragment();

		Bundle bundle = new Bundle();
		bundle.putInt("titleResId", title);
		bundle.putInt("messageResId", message);
		bundle.putString("cardNumber", card);
		bundle.putString("traceNumber", traceNumber);
		rf.setArguments(bundle);

		return rf;
	}

	/**
	 * Adds withdrawal limit and period. The shorter overload leaves them out, onCreate then reads null,
	 * and their rows are never made visible.
	 */
	public static CardReceiptFragment newInstance(String card,
			String traceNumber, int title, int message,
			String withdrawalLimit, String withdrawalPeriod) {
		CardReceiptFragment rf = new CardReceiptFragment();

		Bundle bundle = new Bundle();
		bundle.putInt("titleResId", title);
		bundle.putInt("messageResId", message);
		bundle.putString("cardNumber", card);
		bundle.putString("traceNumber", traceNumber);
		bundle.putString("withdrawalLimit", withdrawalLimit);
		bundle.putString("withdrawalPeriod", withdrawalPeriod);
		rf.setArguments(bundle);

		return rf;
	}

	@Override
	protected String getShareText() {
		// The message resource gets the raw card number as its only format argument, with no
		// dashes inserted.
		return getString(messageResId, cardNumber);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// These two are read before super.onCreate, so getSuccessTitleResId already returns the
		// passed id while the base class's onCreate runs.
		titleResId = getArguments().getInt("titleResId");
		messageResId = getArguments().getInt("messageResId");
		super.onCreate(savedInstanceState);

		cardNumber = getArguments().getString("cardNumber");
		traceNumber = getArguments().getString("traceNumber");
		withdrawalLimit = getArguments().getString("withdrawalLimit");
		withdrawalPeriod = getArguments().getString("withdrawalPeriod");
	}

	@Override
	protected ClassifiedItem getReceiptModel() {
		// No receipt model is supplied; every field shown comes from onBindExtra.
		return null;
	}

	@Override
	protected int getTopSectionLayoutResId() {
		return R.layout.layout_card_receipt_top_section;
	}

	@Override
	protected void onBindExtra() {
		super.onBindExtra();
		View v = super.getView();
		// getView can be null when no view exists, and then nothing is bound.
		if (v != null) {

			TextView cardNumberTextView = (TextView) v
					.findViewById(R.id.receipt_card_general_card_number);
			// Unlike the share text, the displayed number has dashes inserted.
			cardNumberTextView.setText(StringHelper.insertDashes(cardNumber));

			TextView traceNumberTextView = (TextView) v
					.findViewById(R.id.receipt_trace_number);

			// Both the value and its label are made visible only here, for a non-null value.
			if (withdrawalLimit != null) {
				v.findViewById(R.id.receipt_withdrawal_limit).setVisibility(
						View.VISIBLE);
				v.findViewById(R.id.receipt_withdrawal_limit_label)
						.setVisibility(View.VISIBLE);
				((TextView) v.findViewById(R.id.receipt_withdrawal_limit))
						.setText(withdrawalLimit);
			}

			if (withdrawalPeriod != null) {
				v.findViewById(R.id.receipt_withdrawal_period).setVisibility(
						View.VISIBLE);
				v.findViewById(R.id.receipt_withdrawal_perion_label)
						.setVisibility(View.VISIBLE);
				((TextView) v.findViewById(R.id.receipt_withdrawal_period))
						.setText(withdrawalPeriod);
			}

			// A null trace number hides both the value and its label; otherwise the value is
			// filled in.
			if (traceNumber == null) {
				traceNumberTextView.setVisibility(View.GONE);
				v.findViewById(R.id.receipt_trace_number_label).setVisibility(
						View.GONE);
			} else
				traceNumberTextView.setText(traceNumber);
		}
	}

	@Override
	protected boolean hasTraceSection() {
		// The trace number is instead shown by onBindExtra in this class's own top section.
		return false;
	}

	@Override
	public int getSuccessTitleResId() {
		return titleResId;
	}

}
