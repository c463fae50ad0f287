/*
 * Receipt for a chequebook operation. It shows the trace number, account, sheet count and number
 * of batches. newInstance puts the title resource, the trace code and the request SearchCriteria
 * into the arguments. onCreate reads the title and trace back; onBindExtra reads the criteria and
 * fills the top section. The title resource is used both as the success title and as the format
 * string for the share text.
 */
package app.chequebook4;

import android.os.Bundle;
import android.view.View;

import app.model.ClassifiedItem;
import app.model.CodeWrapper;
import app.model.SearchCriteria;

import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class ChequebookReceiptFragment extends ReceiptFragment {

    private SearchCriteria inquiryResponse;
    private String traceNumber;
    private int titleResId;

    public static ChequebookReceiptFragment newInstance(SearchCriteria chequebookInquiryResponse, CodeWrapper code, int titleResId) {
        ChequebookReceiptFragment fragment = new ChequebookReceiptFragment();
        Bundle args = new Bundle();
        // Kept in the arguments and read back in onCreate, so it survives recreation.
        args.putInt("titleResId", titleResId);
        // Only the code string from the CodeWrapper is kept, and it may be null.
        args.putString("traceNumber", code.getCode());
        args.putSerializable("chequebookInquiryResponse", chequebookInquiryResponse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    protected String getShareText() {
        // titleResId must accept the trace number as a format argument; the same resource is the
        // success title.
        return getString(titleResId, traceNumber);
    }

    @Override
    public int getSuccessTitleResId() {
        return titleResId;
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_chequebook_receipt_top_section;
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        traceNumber = getArguments().getString("traceNumber");
        titleResId = getArguments().getInt("titleResId");
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();
        View view = super.getView();

        if (view != null) {
            TextView tv = view.findViewById(R.id.receipt_trace_number);
            // With no trace number, both the value and its label are removed, so no empty row is
            // left.
            if (traceNumber == null) {
                tv.setVisibility(View.GONE);
                view.findViewById(R.id.receipt_trace_number_label).setVisibility(View.GONE);
            } else {
                tv.setText(traceNumber);
            }

            // Uses the same SearchCriteria layout as the inquiry screen: keyword is the account,
            // offset the sheets and pageSize the batches.
            inquiryResponse = (SearchCriteria) getArguments().getSerializable("chequebookInquiryResponse");
            TextView tvAccount = view.findViewById(R.id.chequebook_inquiry_account_number);
            tvAccount.setText(inquiryResponse.getKeyword());

            TextView tvSheet = view.findViewById(R.id.chequebookRequest_sheetsNumber);
            tvSheet.setText(String.valueOf(inquiryResponse.getOffset()));

            TextView tvBatches = view.findViewById(R.id.chequebookRequest_batches);
            tvBatches.setText(String.valueOf(inquiryResponse.getPageSize()));
        }
    }
}
