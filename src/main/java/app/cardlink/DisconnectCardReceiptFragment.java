package app.cardlink;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.model.ClassifiedItem;
import app.model.TokenHolder;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

/**
 * Fragment for disconnect from card receipt
 */
public class DisconnectCardReceiptFragment extends ReceiptFragment {
    private String traceNumber;
    /**
     * Per instance; kept in the arguments and read back in onCreate.
     */
    private int titleResId;

    /**
     * Initialise fragment instance
     *
     * @return a new initialised {@code DisconnectCardReceiptFragment} instance
     * @see DisconnectCardReceiptFragment
     */
    public static DisconnectCardReceiptFragment newInstance(TokenHolder tokenHolder, int titleID) {
        DisconnectCardReceiptFragment fragment = new DisconnectCardReceiptFragment();

        Bundle arguments = new Bundle();
        arguments.putInt("titleResId", titleID);
        // The token is shown as the trace number and is read back from this key in onCreate.
        arguments.putString("traceNumber", tokenHolder.getToken());

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();

        View rootView = super.getView();
        if (rootView != null) {
            TextView traceNumberField = rootView.findViewById(R.id.receipt_trace_number);
            // With no token, both the value and its label are hidden rather than showing an empty
            // field.
            if (traceNumber == null) {
                traceNumberField.setVisibility(View.GONE);
                rootView.findViewById(R.id.receipt_trace_number_label).setVisibility(View.GONE);
            } else {
                traceNumberField.setText(traceNumber);
            }
        }
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    protected String getShareText() {
        // The title string is used as the format, with the trace number as its argument.
        return getString(titleResId, traceNumber);
    }

    @Override
    public int getSuccessTitleResId() {
        return titleResId;
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_disconnect_acc_from_card_receipt_top_section;
    }

    @Override
    protected boolean hasTraceSection() {
        // The trace number is shown by onBindExtra instead.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        traceNumber = getArguments().getString("traceNumber");
        titleResId = getArguments().getInt("titleResId");
    }
}
