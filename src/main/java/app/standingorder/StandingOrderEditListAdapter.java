/*
 * Draws the edit screen's account list: groups use a plain holder, and each child row inflates the
 * draggable operation layout and shows source account, destination account and amount. Binding
 * casts the adapter data's items to StandingOrderEditDataSource's item types, so it works only
 * with that data source. Children can be dragged and groups cannot.
 */
package app.standingorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.expandlist.ListContext;

import com.valvirix.mobilebank.rest.model.response.StandingOrder;
import com.valvirix.tosenew.R;

public class StandingOrderEditListAdapter extends ExpandableListAdapter
{
    public StandingOrderEditListAdapter(ListContext ctx, ExpandableAdapterData data,
            ItemListener callback)
    {
        super(ctx, data, callback);
    }

    /**
     * Wraps the given view without looking up any child views.
     */
    @Override
    public GroupViewHolder createGroupViewHolder(View itemView)
    {
        return new StandingOrderBaseHolder(itemView);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int childViewType)
    {
        View view;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Every child uses this one layout, whatever childViewType is.
        view = inflater.inflate(R.layout.list_item_standing_order_edit_operation_draggable,
                parent, false);

        return new StandingOrderItemHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPos, int childPos, int childViewType)
    {
        StandingOrderEditDataSource.StandingOrderOperationItem item =
                (StandingOrderEditDataSource.StandingOrderOperationItem) getAdapterData().getChildItem(groupPos, childPos);

        StandingOrderEditDataSource.StandingOrderHeaderItem headerItem =
                (StandingOrderEditDataSource.StandingOrderHeaderItem) getAdapterData().getGroupItem(groupPos);


        // Values pass through a fresh StandingOrder, so the text shown is what its getters return;
        // the amount comes from the item's memo, where StandingOrderEditDataSource stored it.
        StandingOrder standingOrder = new StandingOrder();

        standingOrder.setSrcAccountNo(item.getSourceAccount());
        standingOrder.setDestAccountNo(item.getDestinationAccount());
        standingOrder.setAmount(item.getMemo());

        StandingOrderItemHolder holderItem = (StandingOrderItemHolder) holder;

        holderItem.sourceAccountText.setText(standingOrder.getSrcAccountNo());
        holderItem.destinationAccountText.setText(standingOrder.getDestAccountNo());
        holderItem.amountText.setText(standingOrder.getAmount());

        StandingOrderEditListener standingOrderListener = (StandingOrderEditListener) getListener();
    }

    @Override
    public boolean isGroupDraggable()
    {
        return false;
    }

    @Override
    public boolean isChildDraggable()
    {
        return true;
    }

    public static class StandingOrderBaseHolder extends GroupViewHolder
    {

        public StandingOrderBaseHolder(View itemView)
        {
            super(itemView);
        }
    }

    /**
     * Looks up its views once when the row is inflated, so binding only sets text; the ids must
     * exist in the operation layout, or setText meets a null view.
     */
    public static class StandingOrderItemHolder extends ChildViewHolder
    {
        public FrameLayout itemContainer;
        public TextView sourceAccountText;
        public TextView destinationAccountText;
        public TextView amountText;
        public RelativeLayout editViewList;

        public StandingOrderItemHolder(View itemView)
        {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.general_list_item_container);
            sourceAccountText = itemView.findViewById(R.id.source_account_number_id);
            destinationAccountText = itemView.findViewById(R.id
                    .destination_account_number_id);
            amountText = itemView.findViewById(R.id.receipt_transfer_amount_id);
            this.editViewList = itemView.findViewById(R.id
                    .standing_order_edit_view_list);
        }
    }
}
