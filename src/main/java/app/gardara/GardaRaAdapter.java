/*
 * Shows each payment entry as one non-clickable group row with a label, an amount and a formatted
 * date. Child binding does nothing, so child rows never show content. Group rows are inflated from
 * the card transaction layout into GardaRaGroupHolder. Binding casts the adapter's group items to
 * GardaRaGroup, so the data must come from GardaRaDataSource. Neither groups nor children can be
 * dragged.
 */
package app.gardara;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.messages.StringHelper;
import app.expandlist.ListContext;

import com.valvirix.tosenew.R;

public class GardaRaAdapter extends ExpandableListAdapter
{
    public GardaRaAdapter(ListContext context, ExpandableAdapterData adapterData,
                                              ItemListener itemListener)
    {
        super(context, adapterData, itemListener);
    }

    @Override
    public ExpandableListAdapter.GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int type)
    {
        // This method delegates to createGroupViewHolder, so overriding only the latter changes
        // the holder type but keeps this layout.
        return createGroupViewHolder((LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_card_transaction_group_draggable, parent, false)));
    }

    @Override
    protected ExpandableListAdapter.GroupViewHolder createGroupViewHolder(View v)
    {
        return new GardaRaGroupHolder(v);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int type)
    {
        return null;
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int position, int flatPos)
    {
        GardaRaDataSource.GardaRaGroup group =
                (GardaRaDataSource.GardaRaGroup) getAdapterData().getGroupItem(position);
        GardaRaGroupHolder typedHolder = (GardaRaGroupHolder) holder;

        // Fields are shown by what GardaRaDataSource stores in them. cardNumber holds the
        // transaction label, title holds the formatted amount, and amount holds the entry value,
        // which is formatted here as a date.
        typedHolder.typeView.setText(group.getCardNumber());
        typedHolder.amountView.setText(group.getTitle());
        typedHolder.dateView.setText(StringHelper.formatDateSlashes(group.getAmount()));
        typedHolder.amountView.setGravity(Gravity.CENTER);

        // The unclickable background is set on every bind, so a recycled row always shows it.
        typedHolder.containerView.setBackgroundResource(
                        R.drawable.bg_group_item_unclickable_normal_state);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int position, int childPosInsideGroup, int flatPos)
    {
    }

    @Override
    public boolean isGroupDraggable()
    {
        return false;
    }

    @Override
    public boolean isChildDraggable()
    {
        return false;
    }

    /**
     * Views are found once per inflated row; each id must exist in the card transaction group
     * layout.
     */
    public static class GardaRaGroupHolder extends GroupViewHolder
    {
        public FrameLayout containerView;
        public TextView typeView;
        public TextView amountView;
        public TextView dateView;


        public GardaRaGroupHolder(View itemView)
        {
            super(itemView);
            containerView = itemView.findViewById(R.id.general_list_item_container);
            typeView = itemView.findViewById(R.id.card_transaction_type);
            amountView = itemView.findViewById(R.id.card_transaction_amount);
            dateView = itemView.findViewById(R.id.card_transaction_date);
        }
    }
}
