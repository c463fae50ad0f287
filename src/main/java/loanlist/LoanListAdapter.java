/*
 * Binds the loan rows of an expandable list: each child row shows one loan and offers detail and
 * transaction actions that call back into the listener held by the base adapter. The children come
 * from LoanSummarySource, and onCreateChildViewHolder creates LoanItemHolder, which the casts in
 * onBindChildViewHolder depend on. Group rows use a holder with no views of their own, and only
 * children can be dragged.
 */
package loanlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import app.config.AppConfig;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.messages.AppState;

import app.expandlist.ListContext;

public class LoanListAdapter extends ExpandableListAdapter {


    public LoanListAdapter(ListContext listContext, ExpandableAdapterData dataProvider,
                           ItemListener itemListener) {
        super(listContext, dataProvider, itemListener);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int flatPosition) {
        final LoanSummarySource.LoanItem item = (LoanSummarySource.LoanItem) getAdapterData().getChildItem(groupPosition, childPosition);
        final LoanItemHolder itemHolder = (LoanItemHolder) holder;

        // LoanSummarySource puts the loan ID, or "-" when it is missing, into the item's account
        // number field, so that value is what appears here.
        itemHolder.branchCodeView.setText(item.getAccountNumber());
        itemHolder.roleView.setText(item.getRoleTitle());
        // The listener given to the constructor must implement LoanDetailsOperationListener, or
        // this cast fails on the first bind.
        final LoanDetailsOperationListener listener = (LoanDetailsOperationListener) getListener();
        itemHolder.detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the detail key, which is the raw loan ID and may be null on rows that
                // show "-".
                listener.openLoanDetails(item.getDetailKey());
            }
        });

        // When transactions are hidden by configuration or SMS mode, the view is set to gone and
        // no click listener is set; otherwise it opens the transactions for the same detail key.
        if (AppConfig.hidesLoanTransactions() || AppState.isSmsMode())
            itemHolder.transactionView.setVisibility(View.GONE);
        else {
            itemHolder.transactionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.openTransactions(item.getDetailKey());
                }
            });
        }
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int childType) {
        // Inflated without attaching, so the list itself adds the view to the parent.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loan_operation_draggable, parent, false);
        return new LoanItemHolder(view);
    }

    @Override
    public GroupViewHolder createGroupViewHolder(View view) {
        return new LoanPlainHolder(view);
    }

    @Override
    public boolean isGroupDraggable() {
        return false;
    }

    @Override
    public boolean isChildDraggable() {
        return true;
    }

    public static class LoanPlainHolder extends GroupViewHolder {

        public LoanPlainHolder(View itemView) {
            super(itemView);

        }

    }

    /**
     * Holds the views of one loan child row, looked up once when the holder is created.
     */
    public static class LoanItemHolder extends ChildViewHolder {
        public FrameLayout itemContainer;
        public TextView branchCodeView;
        public TextView roleView;

        public RelativeLayout detailView;
        public RelativeLayout transactionView;

        public LoanItemHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.general_list_item_container);
            branchCodeView = itemView.findViewById(R.id.loan_summary_branch_code);
            roleView = itemView.findViewById(R.id.loan_summary_customer_role);
            detailView = itemView.findViewById(R.id.loan_summary_view_detail);
            transactionView = itemView.findViewById(R.id.loan_transaction_view_detail);
        }

    }
}
