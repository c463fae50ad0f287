/*
 * Receipt screen shown after a standing order is edited or deleted, with the order's title and a
 * success message chosen by the isEditView flag. onCreate moves the flag from the arguments to the
 * activity intent, where getSuccessTitleResId reads it; for example, newInstance(order, false)
 * gives the deleting message.
 */
package app.standingorder;

import android.os.Bundle;
import android.view.View;

import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.rest.model.response.StandingOrder;
import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

public class StandingOrderReceiptFragment extends ReceiptFragment
{

    public static StandingOrderReceiptFragment newInstance(StandingOrder standingOrder, boolean isEditView)
    {
        StandingOrderReceiptFragment fragment = new StandingOrderReceiptFragment();
        Bundle args = new Bundle();
        args.putSerializable("standingOrder", standingOrder);
        args.putBoolean("isEditView", isEditView);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Needs the arguments from newInstance; this overwrites any isEditView value already on
        // the intent, such as the one StandingOrderEditFragment sets.
        requireActivity().getIntent().putExtra("isEditView", args.getBoolean("isEditView"));
    }

    @Override
    protected ClassifiedItem getReceiptModel()
    {
        return null;
    }

    @Override
    public int getSuccessTitleResId()
    {
        if (requireActivity().getIntent().getBooleanExtra("isEditView", false))
        {
            return R.string.standing_order_editing_receipt_message;
        }
        else
        {
            return R.string.standing_order_deleting_receipt_message;
        }
    }

    @Override
    protected String getShareText()
    {
        return null;
    }

    @Override
    protected int getTopSectionLayoutResId()
    {
        return R.layout.layout_standing_order_common_receipt_top_section;
    }

    @Override
    protected void onBindExtra()
    {
        super.onBindExtra();
        View rootView = super.getView();
        // Marks the activity intent as showing a receipt; the title is set only when the view
        // exists.
        requireActivity().getIntent().putExtra("isReceiptView", true);
        StandingOrder standingOrder = (StandingOrder) getArguments().getSerializable("standingOrder");

        if (rootView != null)
        {
            TextView receiptPaymentTitle = rootView.findViewById(R.id.receipt_payment_title);
            receiptPaymentTitle.setText(standingOrder.getTitle());
        }
    }

    @Override
    protected boolean hasTraceSection()
    {
        return false;
    }
}
