/*
 * Shows the receipt for a confirmed loan standing order. newInstance copies the receipt type, the
 * tracking number, the request's fromDate value and the babat text into the arguments, and
 * onCreate reads them back into fields. onBindExtra fills the top-section layout from those fields
 * and hides rows whose value is absent. The receipt type also serves as the string resource for
 * both the title and the share text.
 */
package app.loan.standingorder;

import android.os.Bundle;
import android.view.View;

import app.model.ClassifiedItem;
import app.model.LoanStandingOrderStepTwoResult;
import app.standingorder.StandingOrderData;
import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

public class LoanStandingOrderReceiptFragment extends ReceiptFragment {

    /**
     * Per instance: kept in the arguments bundle and read back in onCreate; it sets the title and
     * share text.
     */
    private int receiptType;

    /**
     * Filled only in onCreate from the arguments, and null when the value put there was null.
     */
    private String traceNumber;
    private String loanTitle;
    private String babat;

    public static LoanStandingOrderReceiptFragment newInstance(StandingOrderData requestData, LoanStandingOrderStepTwoResult result,
                                                               int receiptTypeTmp) {
        LoanStandingOrderReceiptFragment fragment = new LoanStandingOrderReceiptFragment();
        Bundle args = new Bundle();
        args.putInt("receiptType", receiptTypeTmp);
        args.putString("traceNumber", result.getTrackingNo());
        // This is the request's fromDate value, which LoanStandingOrderStepTwoFragment.fillRequest
        // fills from its title input, so it reaches the screen as the loan title.
        args.putString("loanTitle", requestData.getFromDate());
        // Key must match the one read back in onCreate.
        args.putString("BABAT", result.getBabat());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    public int getSuccessTitleResId() {
        // The same id is the format string in getShareText, so it must name a string resource.
        return receiptType;
    }

    @Override
    protected int getTopSectionLayoutResId() {
    	return R.layout.layout_loan_standing_order_receipt_top_section;
    }

    @Override
    protected boolean hasTraceSection() {
        // The trace number is bound into the top-section layout in onBindExtra instead.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        traceNumber = getArguments().getString("traceNumber");
        loanTitle = getArguments().getString("loanTitle");
        babat=getArguments().getString("BABAT");
        receiptType = getArguments().getInt("receiptType");
    }

    
    @Override
    protected String getShareText() {
        // The receipt-type string is formatted with the tracking number as its argument, so a
        // string with one placeholder receives that number.
        return getString(receiptType, traceNumber);
    }
    
    @Override
    protected void onBindExtra() {
        super.onBindExtra();
        // There is no view yet if the fragment has not created one, and in that case nothing is
        // bound.
        View v = super.getView();
        if(v == null)
            return;
        TextView traceNumTv=v.findViewById(R.id.receipt_trace_number);
        TextView loan_payment_title_id=v.findViewById(R.id.loan_payment_title_id);
        // Without a trace number, both the value and its label are hidden, and the loan title is
        // left unset too, because it is written only in the else branch.
        if(traceNumber == null) {
            traceNumTv.setVisibility(View.GONE);
            v.findViewById(R.id.receipt_trace_number_label).setVisibility(View.GONE);
        } else {
            traceNumTv.setText(traceNumber);
            loan_payment_title_id.setText(loanTitle);
        }
        // A null or empty babat hides both its label and its value.
        if (babat != null && !babat.isEmpty()) {
            android.widget.TextView babat_id = v.findViewById(R.id.payment_babat_id);
            babat_id.setText(babat);
        } else {
            v.findViewById(R.id.payment_babat_label).setVisibility(View.GONE);
            v.findViewById(R.id.payment_babat_id).setVisibility(View.GONE);
        }
              
    }
}
