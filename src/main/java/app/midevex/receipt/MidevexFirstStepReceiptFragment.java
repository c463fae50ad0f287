/*
 * Shows the result screen after the first step of a request, built on the shared receipt base.
 * newInstance packs a trace number and a string resource id into the arguments bundle, onCreate
 * reads them back, and onBindExtra writes the trace number into the custom top section. The
 * success title is the passed resource id, and the base gets no share text, no receipt model and
 * no trace section.
 */
package app.midevex.receipt;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

public class MidevexFirstStepReceiptFragment extends ReceiptFragment {
	private String traceNo;
	private int receiptMessage;


	public static MidevexFirstStepReceiptFragment newInstance(String traceNo, int receiptMessage) {
		MidevexFirstStepReceiptFragment fragment = new MidevexFirstStepReceiptFragment();
		Bundle bundle = new Bundle();
		bundle.putString("midevexTraceNo", traceNo);
		// The int is boxed and stored as a Serializable; onCreate casts it back to Integer, so the
		// key and type must match there.
		bundle.putSerializable("midevexReceiptMessage", receiptMessage);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getTitleResId() {
		return R.string.result_of_request;
	}

	@Override
	public boolean hasCustomTitle() {
		return true;
	}

	@Override
	protected String getShareText() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must have been set by newInstance; if the key is missing, get returns null and
		// toString throws.
		traceNo = getArguments().get("midevexTraceNo").toString();
		receiptMessage = (Integer) getArguments().get("midevexReceiptMessage");
	}

	@Override
	protected ClassifiedItem getReceiptModel() {
		return null;
	}

	@Override
	public int getSuccessTitleResId() {
		return receiptMessage;
	}

	@Override
	protected int getTopSectionLayoutResId() {
		return R.layout.layout_midevex_first_step_receipt_top_section;
	}

	@Override
	protected boolean hasTraceSection() { return false; }

	@Override
	protected void onBindExtra() {
		super.onBindExtra();
		// getView is null before the view is created or after it is destroyed, so the trace number
		// is only written when a view exists.
		View view = super.getView();
		if (view != null) {
			TextView tvTrn = view.findViewById(R.id.midevex_response_trn_id);
			tvTrn.setText(traceNo);
		}
	}
}
