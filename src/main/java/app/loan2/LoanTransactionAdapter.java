/*
 * Adapter for the loan transaction list. Groups use a plain header holder, and each child row is
 * inflated from the draggable operation layout and filled from a
 * LoanTransactionSections.LoanTransactionItem. Children may be dragged but groups may not. Data
 * comes from the ExpandableAdapterData given to the constructor and is read back through
 * getAdapterData when binding.
 */
package app.loan2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.messages.StringHelper;

import com.valvirix.tosenew.R;

import app.expandlist.ListContext;

public class LoanTransactionAdapter extends ExpandableListAdapter {

    public LoanTransactionAdapter(ListContext context, ExpandableAdapterData data, ItemListener itemListener) {
        super(context, data, itemListener);
    }

    @Override
    public GroupViewHolder createGroupViewHolder(View view) {
        return new LoanHeaderHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup view, int type) {
        View sectionView = LayoutInflater.from(view.getContext()).inflate(R.layout.loan_transaction_operation_draggable,
                view, false);
        return new LoanItemHolder(sectionView);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int section, int row, int type) {
        // The cast holds only while the data provider is a LoanTransactionSections, whose children
        // are all LoanTransactionItem; any other provider makes this throw ClassCastException.
        LoanTransactionSections.LoanTransactionItem loanItem = (LoanTransactionSections.LoanTransactionItem) getAdapterData().getChildItem(section, row);

        LoanItemHolder loanHolder = (LoanItemHolder) holder;

        loanHolder.transactionRow.setText(loanItem.getNumber());
        loanHolder.paymentTime.setText(StringHelper.formatTime(loanItem.getDate()));
        // The amount arrives as a string, and StringHelper formats it with digit grouping.
        loanHolder.paymentFee.setText(StringHelper.formatWithGrouping(loanItem.getAmount()));
        // getTerminal here and getStatus below return ints, so these setText calls treat them as
        // string resource ids; a value that is not a valid resource id makes the lookup fail.
        loanHolder.paymentGateway.setText(loanItem.getTerminal());
        // The item's gateway field holds the transaction's branch code, so it fills the
        // branch-code view.
        loanHolder.branchCode.setText(loanItem.getGateway());
        loanHolder.description.setText(loanItem.getDescription());
        loanHolder.transactionStatus.setText(loanItem.getStatus());
    }

    @Override
    public boolean isGroupDraggable() {
        return false;
    }

    @Override
    public boolean isChildDraggable() {
        return true;
    }

    public static class LoanHeaderHolder extends GroupViewHolder {

        public LoanHeaderHolder(View view) {
            super(view);
        }
    }


    public static class LoanItemHolder extends ChildViewHolder {

        public TextView transactionRow;
        public TextView paymentTime;
        public TextView paymentFee;
        public TextView paymentGateway;
        public TextView branchCode;
        public TextView description;
        public TextView transactionStatus;
        public FrameLayout itemContainer;

        public LoanItemHolder(View itemView) {
            super(itemView);
            // These ids must exist in loan_transaction_operation_draggable, the layout inflated
            // for children; a missing id leaves that field null and binding then throws.
            itemContainer = (FrameLayout) itemView.findViewById(R.id.general_list_item_container);
            transactionRow = itemView.findViewById(R.id.loan_transaction_row);
            paymentTime = itemView.findViewById(R.id.loan_transaction_payment_time);
            paymentFee = itemView.findViewById(R.id.loan_transaction_payment_fee);
            paymentTime = itemView.findViewById(R.id.loan_transaction_payment_time);
            paymentGateway = itemView.findViewById(R.id.loan_transaction_pament_gateway);
            branchCode = itemView.findViewById(R.id.loan_transaction_branch_code);
            description = itemView.findViewById(R.id.loan_transaction_description);
            transactionStatus = itemView.findViewById(R.id.loan_transaction_transaction_status);
        }
    }
}
