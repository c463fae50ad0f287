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

    /**
     * The order and the edit flag travel in the argument bundle under "standingOrder" and
     * "isEditView".
     */
    public static StandingOrderReceiptFragment newInstance(StandingOrder standingOrder, boolean isEditView)
    {
        StandingOrderReceiptFragment fragment = new StandingOrderReceiptFragment();
        Bundle args = new Bundle();
        args.putSerializable("standingOrder", standingOrder);
        args.putBoolean("isEditView", isEditView);
        fragment.v3(args);
        return fragment;
    }

    @Override
    public void l2(Bundle savedInstanceState)
    {
        super.l2(savedInstanceState);
        Bundle args = b1();
        // Copies the flag onto the activity intent, because getSuccessTitleResId reads it from
        // there and not from the arguments.
        W0().getIntent().putExtra("isEditView", args.getBoolean("isEditView"));
    }

    @Override
    protected ClassifiedItem getReceiptModel()
    {
        return null;
    }

    @Override
    public int getSuccessTitleResId()
    {
        // true picks the editing message. false or a missing extra picks the deleting message.
        if (W0().getIntent().getBooleanExtra("isEditView", false))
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
        View rootView = super.M1();
        W0().getIntent().putExtra("isReceiptView", true);
        StandingOrder standingOrder = (StandingOrder) b1().getSerializable("standingOrder");

        // The title is set only when a root view exists. "standingOrder" must be in the arguments,
        // or getTitle throws NullPointerException.
        if (rootView != null)
        {
            TextView receiptPaymentTitle = (TextView) rootView.findViewById(R.id.receipt_payment_title);
            receiptPaymentTitle.setText(standingOrder.getTitle());
        }
    }

    @Override
    protected boolean hasTraceSection()
    {
        return false;
    }
}
