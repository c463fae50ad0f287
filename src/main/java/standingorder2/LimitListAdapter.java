/*
 * Binds the limit child items of an expandable list to row views that show amounts and counts.
 * Child rows are inflated from one layout and wrapped in LimitRowHolder, which looks up each text
 * view once. Group rows use a bare placeholder holder. The adapter reports no group header and
 * groups expanded by default. Binding reads the last inflated row view to reach resources, so a
 * child holder must be created before any bind.
 */
package standingorder2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

import app.messages.StringHelper;

import app.expandlist.ListContext;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;

public class LimitListAdapter extends ExpandableListAdapter {

    public LimitListAdapter(ListContext listContext, ExpandableAdapterData items, ItemListener listener) {
        super(listContext, items, listener);
    }

    /**
     * Overwritten on each child inflation and used only to reach resources during binding.
     */
    private View rowView;

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_standing_order_limit_operation_draggable, parent, false);
        return new LimitRowHolder(rowView);
    }

    @Override
    public ExpandableListAdapter.GroupViewHolder createGroupViewHolder(View itemView) {
        return new PlaceholderHolder(itemView);
    }

    public boolean hasGroupHeader() {
        return false;
    }

    @Override
    public boolean isExpandedByDefault() {
        return true;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder itemViewHolder, int position, int indexInPage, int indexOfLastItemInPage) {
        // The cast assumes the data holds OperationLimitItem children, as LimitItemProvider builds
        // them; any other child type throws ClassCastException.
        LimitItemProvider.OperationLimitItem item = (LimitItemProvider.OperationLimitItem) getAdapterData().getChildItem(position, indexInPage);
        // The currency suffix comes from the resources of the last inflated row, not necessarily
        // the row being bound. Each amount is turned into a string, grouped with groupThousands,
        // then joined to a space and this suffix. The two max counts are shown as plain digits,
        // and the two remaining counts go through formatWithGrouping with no suffix.
        String rial = rowView.getResources().getString(R.string.rial);

        ((LimitRowHolder) itemViewHolder).tokenDailyMaxAmountView.setText(StringHelper.groupThousands(item.getTokenDailyMaxAmount() + "").concat(" ").concat(rial));
        ((LimitRowHolder) itemViewHolder).accPinDailyMaxAmountView.setText(StringHelper.groupThousands(item.getAccPinDailyMaxAmount() + "").concat(" ").concat(rial));
        ((LimitRowHolder) itemViewHolder).tokenMaxAmountView.setText(StringHelper.groupThousands(item.getTokenMaxAmount() + "").concat(" ").concat(rial));
        ((LimitRowHolder) itemViewHolder).accPinMaxAmountView.setText(StringHelper.groupThousands(item.getAccPinMaxAmount() + "").concat(" ").concat(rial));
        ((LimitRowHolder) itemViewHolder).tokenMaxCountView.setText(item.getTokenMaxCount() + "");
        ((LimitRowHolder) itemViewHolder).accPinMaxCountView.setText(item.getAccPinMaxCount() + "");
        ((LimitRowHolder) itemViewHolder).accPinRemainCountView.setText(StringHelper.formatWithGrouping(item.getAccPinRemainCount() + ""));
        ((LimitRowHolder) itemViewHolder).tokenRemainCountView.setText(StringHelper.formatWithGrouping(item.getTokenRemainCount() + ""));

        ((LimitRowHolder) itemViewHolder).loanSoMaxAmountView.setText(StringHelper.groupThousands(item.getLoanSoMaxAmount() + "").concat(" ").concat(rial));
        ((LimitRowHolder) itemViewHolder).dailyLoanSoRemainView.setText(StringHelper.groupThousands(item.getDailyLoanSoRemain() + "").concat(" ").concat(rial));


    }


    /**
     * Holds the views of one limit row; each field name matches the item getter whose value it
     * shows.
     */
    public static class LimitRowHolder extends ChildViewHolder {
        public TextView tokenDailyMaxAmountView;
        public TextView accPinDailyMaxAmountView;
        public TextView tokenMaxAmountView;
        public TextView accPinMaxAmountView;
        public TextView tokenMaxCountView;
        public TextView accPinMaxCountView;
        public TextView accPinRemainCountView;
        public TextView tokenRemainCountView;
        public TextView loanSoMaxAmountView;
        public TextView dailyLoanSoRemainView;

        public TextView excessView;

        /**
         * Each view is found once here, so binding sets text without repeated lookups. An id
         * missing from the inflated layout leaves its field null.
         */
        public LimitRowHolder(View itemView) {
            super(itemView);
            excessView = itemView.findViewById(R.id.txt_excess);
            tokenDailyMaxAmountView = itemView.findViewById(R.id.txt_token_daily_max_Amount2);
            accPinDailyMaxAmountView = itemView.findViewById(R.id.txt_acc_pin_daily_max_amount2);
            tokenMaxAmountView = itemView.findViewById(R.id.txt_trn_token_max_amount2);
            accPinMaxAmountView = itemView.findViewById(R.id.txt_trn_acc_pin_max_amount2);
            tokenMaxCountView = itemView.findViewById(R.id.txt_token_max_count2);
            accPinMaxCountView = itemView.findViewById(R.id.txt_acc_pin_max_count2);
            accPinRemainCountView = itemView.findViewById(R.id.txt_acc_pin_count_remain2);
            tokenRemainCountView = itemView.findViewById(R.id.txt_token_count_remain2);
            loanSoMaxAmountView = itemView.findViewById(R.id.txt_loan_so_max_amount2);
            dailyLoanSoRemainView = itemView.findViewById(R.id.txt_daily_loan_so_amount_remain2);
        }
    }

    /**
     * Adds nothing to the base group holder and only wraps the given view.
     */
    public static class PlaceholderHolder extends GroupViewHolder {
        public PlaceholderHolder(View itemView) {
            super(itemView);
        }
    }
}
