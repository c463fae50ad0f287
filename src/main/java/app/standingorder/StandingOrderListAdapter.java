/*
 * Renders each standing order as a draggable child row under its group, with a footer row and no
 * header row. Each bind rebuilds a StandingOrder from the group's header and its single child
 * item, fills the row's text views from it, and chooses between showing the end date and showing
 * the repeat count. The row's delete and edit areas hand that rebuilt order to the fragment's
 * listener, which is cast to StandingOrderEditListener. Transaction type 5 hides the edit action
 * and relabels the destination field. The view holder looks up its views once and keeps the
 * layout's original destination label so recycled rows can restore it.
 */
package app.standingorder;

import app.expandlist.ListContext;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvirix.mobilebank.rest.model.response.StandingOrder;
import com.valvirix.tosenew.R;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;

public class StandingOrderListAdapter extends ExpandableListAdapter {

    public StandingOrderListAdapter(ListContext context, ExpandableAdapterData dataProvider,
                                    ItemListener operationListener) {
        super(context, dataProvider, operationListener);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // Both casts hold when the data provider is StandingOrderListItems, which puts exactly one
        // StandingOrderItem under each StandingOrderHeader group; any other item type throws
        // ClassCastException here.
        final StandingOrderListItems.StandingOrderItem item = (StandingOrderListItems.StandingOrderItem) getAdapterData()
                .getChildItem(groupPosition, childPosition);

        final StandingOrderListItems.StandingOrderHeader header = (StandingOrderListItems.StandingOrderHeader) getAdapterData()
                .getGroupItem(groupPosition);

        // A new StandingOrder is built on every bind and captured by both click listeners below,
        // so each callback gets the values of the row as last bound. The amount and dates copied
        // in are the display strings the item holds, already thousands-grouped or slash-formatted,
        // not the repository's raw values.
        final StandingOrder standingOrder = new StandingOrder();
        standingOrder.setSrcAccountNo(item.getSourceAccount());
        standingOrder.setDestAccountNo(item.getDestinationAccount());
        standingOrder.setAmount(item.getAmount());
        standingOrder.setUuID(item.getNextDate());
        standingOrder.setFromDate(item.getFromDate());
        standingOrder.setToDate(item.getToDate());
        standingOrder.setPaymentFrequentInterval(item.getFrequencyText());
        standingOrder.setCount(item.getRecurrenceType());
        standingOrder.setPaymentFrequentType(item.getFrequencyCode());
        standingOrder.setTitle(header.getTitle());
        standingOrder.setInterval(item.getPeriodCode());
        standingOrder.setTransactionType(item.getOrderType());

        StandingOrderViewHolder standingOrderHolder = (StandingOrderViewHolder) holder;
        standingOrderHolder.sourceAccountView.setText(standingOrder.getSrcAccountNo());
        standingOrderHolder.destinationAccountView.setText(standingOrder.getDestAccountNo());
        standingOrderHolder.amountView.setText(standingOrder.getAmount());
        standingOrderHolder.fromDateView.setText(standingOrder.getFromDate());
        standingOrderHolder.frequencyView.setText(standingOrder.getPaymentFrequentInterval());

        // a count of zero means the order runs until its end date
        if (item.getRecurrenceType() == 0) {
            // All four count and end-date views are set in both branches because holders are
            // recycled; a row that last showed a count must have it hidden again.
            standingOrderHolder.toDateView.setText(standingOrder.getToDate());
            standingOrderHolder.toDateView.setVisibility(View.VISIBLE);
            standingOrderHolder.toDateLabelView.setVisibility(View.VISIBLE);
            standingOrderHolder.countView.setVisibility(View.GONE);
            standingOrderHolder.countLabelView.setVisibility(View.GONE);
        } else {
            // String.valueOf is needed because setText with an int would be taken as a string
            // resource id.
            standingOrderHolder.countView.setText(String.valueOf(standingOrder.getCount()));
            standingOrderHolder.countView.setVisibility(View.VISIBLE);
            standingOrderHolder.countLabelView.setVisibility(View.VISIBLE);
            standingOrderHolder.toDateView.setVisibility(View.GONE);
            standingOrderHolder.toDateLabelView.setVisibility(View.GONE);
        }

        // Throws ClassCastException on bind if the listener given to the adapter is not a
        // StandingOrderEditListener; StandingOrderListFragment supplies its host activity here.
        final StandingOrderEditListener listener = (StandingOrderEditListener) getListener();
        standingOrderHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeleteRequested(standingOrder);
            }
        });

        // For transaction type 5 the edit action and its label are hidden and the destination
        // label uses the loan number string; every other type restores the label saved in the
        // holder, which a recycled holder may have lost to an earlier type 5 row.
        if (standingOrder.getTransactionType() == 5) {
            standingOrderHolder.editLabelView.setVisibility(View.GONE);
            standingOrderHolder.editLayout.setVisibility(View.GONE);
            standingOrderHolder.destinationLabelView.setText(header.getActivity().getString(R.string.loan_summary_loan_number));
        } else {
            standingOrderHolder.editLabelView.setVisibility(View.VISIBLE);
            standingOrderHolder.editLayout.setVisibility(View.VISIBLE);
            standingOrderHolder.destinationLabelView.setText(standingOrderHolder.destinationLabelText);
        }

        // The edit listener is attached even when the edit area is hidden; it only fires while the
        // area is visible.
        standingOrderHolder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onEditRequested(standingOrder);
            }
        });
    }

    @Override
    public GroupViewHolder createFooterViewHolder(View view) {
        // Called by the base adapter because hasFooter returns true; the footer holder only wraps
        // the given view.
        return new StandingOrderFooterHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the list attaches the row view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.list_item_standing_order_operation_draggable, viewGroup, false);
        return new StandingOrderViewHolder(itemView);
    }

    /**
     * No header row is created for this list.
     */
    public boolean hasHeader() {
        return false;
    }

    /**
     * Returning true makes the base adapter use createFooterViewHolder above.
     */
    @Override
    public boolean hasFooter() {
        return true;
    }

    /**
     * Caches the row's views so binding does no lookups; every field is set once in the
     * constructor.
     */
    public static class StandingOrderViewHolder extends ChildViewHolder {

        public TextView sourceAccountView;
        public TextView destinationAccountView;
        public TextView amountView;
        public TextView fromDateView;
        public TextView toDateLabelView;
        public TextView toDateView;
        public TextView countView;
        public TextView countLabelView;
        public TextView frequencyView;
        public RelativeLayout viewListLayout;
        public RelativeLayout deleteLayout;
        public RelativeLayout editLayout;
		public TextView editLabelView;
        public TextView destinationLabelView;
        /**
         * The destination label's text as inflated from the layout, captured before any bind
         * changes it, so non-loan rows can put it back.
         */
        public CharSequence destinationLabelText;
        public FrameLayout itemContainer;

        public StandingOrderViewHolder(View itemView) {
            super(itemView);

            itemContainer = itemView.findViewById(R.id.general_list_item_container);
            sourceAccountView = itemView.findViewById(R.id.source_account_number_id);
            destinationAccountView = itemView.findViewById(R.id.destination_account_number_id);
            amountView = itemView.findViewById(R.id.receipt_transfer_amount_id);
            fromDateView = itemView.findViewById(R.id.standing_order_from_date);
            toDateView = itemView.findViewById(R.id.standing_order_to_date);
            toDateLabelView = itemView.findViewById(R.id.standing_order_to_date_label);
            countView = itemView.findViewById(R.id.standing_order_count);
            countLabelView = itemView.findViewById(R.id.standing_order_count_label);
            frequencyView = itemView.findViewById(R.id.standing_order_payment_frequent_id);
            viewListLayout = itemView.findViewById(R.id.standing_order_view_list);
            deleteLayout = itemView.findViewById(R.id.operation_image_layout_delete);
            editLayout = itemView.findViewById(R.id.operation_image_layout_edit);
			editLabelView = itemView.findViewById(R.id.operation_label_layout_edit);
            destinationLabelView = itemView.findViewById(R.id.destination_account_label);
            // Read here, before the first bind, so it holds the layout's own label and never the
            // loan number text.
            destinationLabelText = destinationLabelView.getText();
        }
    }

    public static class StandingOrderFooterHolder extends GroupViewHolder {

        public StandingOrderFooterHolder(View itemView) {
            super(itemView);
        }
    }

}
