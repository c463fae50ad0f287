package standingorder;

import android.os.Bundle;
import android.view.View;

import app.model.ClassifiedItem;
import app.model.LoanStandingOrderStepTwoResult;
import app.model.StatusResponse;
import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.ui.standingorder.StandingOrderActivity;
import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

public class StandingOrderReceiptFragment extends ReceiptFragment {
	private String traceNumber;
	private String babat;
	/**
	 * Per instance; kept in the arguments and read back in onCreate.
	 */
	private int receiptType;

	/**
	 * Instantiates a new StandingOrderReceiptFragment.
	 * 
	 * @param response
	 *            The response object to read the field values
	 * @return the new fragment
	 */
	public static StandingOrderReceiptFragment newInstanceFromResponse(LoanStandingOrderStepTwoResult response,
			int receiptTypeRes) {
		StandingOrderReceiptFragment fragment = new StandingOrderReceiptFragment();

		Bundle args = new Bundle();
		args.putInt("receiptType", receiptTypeRes);
		// "BABAT" and "traceNumber" are read back in onCreate.
		args.putString("BABAT", response.getBabat());

		args.putString("traceNumber", response.getTrackingNo());

		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Instantiates a new StandingOrderReceiptFragment.
	 * 
	 * @param standingOrder
	 *            The standingOrder object to read the field values
	 * @return the new fragment
	 */
	public static StandingOrderReceiptFragment newInstanceFromRecord(StatusResponse standingOrder, int receiptTypeRes) {
		StandingOrderReceiptFragment fragment = new StandingOrderReceiptFragment();

		Bundle args = new Bundle();
		args.putInt("receiptType", receiptTypeRes);
		// For a status record, its detail is shown as the babat and its code as the trace number.
		args.putString("BABAT", standingOrder.getDetail());
		args.putString("traceNumber", standingOrder.getCode());

		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onPause() {
		super.onPause();
		// When the host is a StandingOrderActivity, its receipt-visible flag is cleared here and
		// set again in onResume.
		if (requireActivity() instanceof StandingOrderActivity) {
			((StandingOrderActivity) requireActivity()).setReceiptVisible(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (requireActivity() instanceof StandingOrderActivity) {
			((StandingOrderActivity) requireActivity()).setReceiptVisible(true);
		}
	}

	@Override
	protected String getShareText() {
		// The share text is built from the receiptType resource and the trace number.
		return getString(receiptType, traceNumber);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		traceNumber = getArguments().getString("traceNumber");
		babat = getArguments().getString("BABAT");
		receiptType = getArguments().getInt("receiptType");
	}

	@Override
	protected ClassifiedItem getReceiptModel() {
		return null;
	}

	@Override
	public int getSuccessTitleResId() {
		return receiptType;
	}

	@Override
	protected int getTopSectionLayoutResId() {
		return R.layout.layout_standing_order_receipt_top_section;
	}

	@Override
	protected boolean hasTraceSection() {
		return false;
	}

	@Override
	protected void onBindExtra() {
		super.onBindExtra();

		View view = super.getView();

		if (view != null) {
			TextView transferTrace = view.findViewById(R.id.receipt_trace_number);
			// Only null hides the trace row, so an empty trace number is still shown. An empty or
			// null babat hides both of its views.
			if (traceNumber == null) {
				// hide
				transferTrace.setVisibility(View.GONE);

				view.findViewById(R.id.receipt_trace_number_label).setVisibility(View.GONE);
			} else {
				transferTrace.setText(traceNumber);
			}

			if (babat != null && !babat.isEmpty()) {
				android.widget.TextView payment_babat_id = view.findViewById(R.id.payment_babat_id);
				payment_babat_id.setText(babat);
			} else {
				view.findViewById(R.id.payment_babat_label).setVisibility(View.GONE);
				view.findViewById(R.id.payment_babat_id).setVisibility(View.GONE);

			}
		}
	}

}
