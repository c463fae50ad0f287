/*
 * Renders the single child row of the AldaTo list: each of six amounts is shown with thousands
 * grouping and a currency suffix, or its row is hidden when the value is the string "-1". The
 * currency text is read from resources when a group holder is created and cached in a field, and
 * child binding appends it, so binding depends on that earlier step. The child holder looks up all
 * twelve views once, and each bind first resets every layout to visible, because a recycled holder
 * may still carry rows hidden by an earlier bind. Children can be dragged; groups cannot.
 */
package app.aldato;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.messages.StringHelper;

import com.valvirix.tosenew.R;

import app.expandlist.ListContext;

public class AldaToListAdapter extends ExpandableListAdapter {

    /**
     * Null until createGroupViewHolder runs; String.concat(null) throws NullPointerException, so a
     * child bound before any group holder exists would fail on its first visible amount.
     */
    private String currency;

    public AldaToListAdapter(ListContext listContext, ExpandableAdapterData provider, ItemListener listener) {
        super(listContext, provider, listener);
    }

    /**
     * Caches each amount's text view and its wrapping layout, so a bind can set the text or hide
     * the whole row without repeating the lookups.
     */
    public static class AldaToItemHolder extends ChildViewHolder {
        public TextView maxLocalAmountText;
        public RelativeLayout maxLocalAmountLayout;

        public TextView perLocalAmountText;
        public RelativeLayout perLocalAmountLayout;

        public TextView maxInterbankAmountText;
        public RelativeLayout maxInterbankAmountLayout;

        public TextView perInterbankAmountText;
        public RelativeLayout perInterbankAmountLayout;

        public TextView maxFtAmountText;
        public RelativeLayout maxFtAmountLayout;

        public TextView remFtAmountText;
        public RelativeLayout remFtAmountLayout;

        public ScrollView scrollContainer;


        public AldaToItemHolder(View itemView) {
            super(itemView);

            this.scrollContainer = itemView.findViewById(R.id.general_list_item_container);

            this.maxLocalAmountText = itemView.findViewById(R.id.max_tashilat_local_amount);
            this.maxLocalAmountLayout = itemView.findViewById(R.id.max_tashilat_local_amount_layout);

            this.perLocalAmountText = itemView.findViewById(R.id.per_tashilat_local_amount);
            this.perLocalAmountLayout = itemView.findViewById(R.id.per_tashilat_local_amount_layout);

            this.maxInterbankAmountText = itemView.findViewById(R.id.max_tashilat_beyne_banki_amount);
            this.maxInterbankAmountLayout = itemView.findViewById(R.id.max_tashilat_beyne_banki_amount_layout);

            this.perInterbankAmountText = itemView.findViewById(R.id.per_tashilat_beyne_banki_amount);
            this.perInterbankAmountLayout = itemView.findViewById(R.id.per_tashilat_beyne_banki_amount_layout);

            this.maxFtAmountText = itemView.findViewById(R.id.max_ft_amount_of_customer);
            this.maxFtAmountLayout = itemView.findViewById(R.id.max_ft_amount_of_customer_layout);

            this.remFtAmountText = itemView.findViewById(R.id.rem_ft_amount_of_customer);
            this.remFtAmountLayout = itemView.findViewById(R.id.rem_ft_amount_of_customer_layout);


        }
    }

    public static class AldaToGroupHolder extends GroupViewHolder {
        public AldaToGroupHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public GroupViewHolder createGroupViewHolder(View itemView) {
        // Resolved from the group view's resources and kept for every later child bind.
        currency = itemView.getResources().getString(R.string.rial);

        return new AldaToGroupHolder(itemView);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the list, not the inflater, adds the row to the parent.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_loan_payment_limit_operation_draggable, parent, false);

        return new AldaToItemHolder(itemView);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int viewType) {

        // Both casts assume the holder came from createChildViewHolder and the child from
        // AldaToDataSource. Any other type throws ClassCastException.
        AldaToListAdapter.AldaToItemHolder viewHolder = (AldaToItemHolder) holder;

        // The child is fetched through the data provider by position; with AldaToDataSource there
        // is one group with one child.
        AldaToDataSource.AldaToItem aldaToItem = (AldaToDataSource.AldaToItem) getAdapterData().getChildItem(groupPosition, childPosition);


        // Every row is made visible first, because the branches below only hide rows and a
        // recycled holder may still have rows hidden by an earlier bind.
        viewHolder.maxLocalAmountLayout.setVisibility(View.VISIBLE);
        viewHolder.perLocalAmountLayout.setVisibility(View.VISIBLE);
        viewHolder.maxInterbankAmountLayout.setVisibility(View.VISIBLE);
        viewHolder.perInterbankAmountLayout.setVisibility(View.VISIBLE);
        viewHolder.maxFtAmountLayout.setVisibility(View.VISIBLE);
        viewHolder.remFtAmountLayout.setVisibility(View.VISIBLE);
        // Only the exact text "-1" hides the row. Any other value, such as "1500000", is passed to
        // groupThousands and shown with a space and the currency text appended; a null value does
        // not match, so it also goes to groupThousands.
        if ("-1".equalsIgnoreCase(aldaToItem.getMaxLocalAmount()))
            viewHolder.maxLocalAmountLayout.setVisibility(View.GONE);
        else
            viewHolder.maxLocalAmountText.setText(StringHelper.groupThousands(aldaToItem.getMaxLocalAmount()).concat(" ").concat(currency));


        if ("-1".equalsIgnoreCase(aldaToItem.getPerLocalAmount()))
            viewHolder.perLocalAmountLayout.setVisibility(View.GONE);
        else
            viewHolder.perLocalAmountText.setText(StringHelper.groupThousands(aldaToItem.getPerLocalAmount()).concat(" ").concat(currency));

        // Both local amounts are -1, there is no need to show these boxes
        if ("-1".equalsIgnoreCase(aldaToItem.getMaxLocalAmount())
                && "-1".equalsIgnoreCase(aldaToItem.getPerLocalAmount())) {
            viewHolder.maxLocalAmountLayout.setVisibility(View.GONE);
            viewHolder.perLocalAmountLayout.setVisibility(View.GONE);
        }


        // The interbank pair follows the same rule. Hiding a row leaves its text view holding
        // whatever text it had before, which stays out of sight while the row is GONE.
        if ("-1".equalsIgnoreCase(aldaToItem.getMaxInterbankAmount()))
            viewHolder.maxInterbankAmountLayout.setVisibility(View.GONE);
        else
            viewHolder.maxInterbankAmountText.setText(StringHelper.groupThousands(aldaToItem.getMaxInterbankAmount()).concat(" ").concat(currency));


        if ("-1".equalsIgnoreCase(aldaToItem.getPerInterbankAmount()))
            viewHolder.perInterbankAmountLayout.setVisibility(View.GONE);
        else
            viewHolder.perInterbankAmountText.setText(StringHelper.groupThousands(aldaToItem.getPerInterbankAmount()).concat(" ").concat(currency));


        if ("-1".equalsIgnoreCase(aldaToItem.getMaxInterbankAmount())
                && "-1".equalsIgnoreCase(aldaToItem.getPerInterbankAmount())) {
            viewHolder.maxInterbankAmountLayout.setVisibility(View.GONE);
            viewHolder.perInterbankAmountLayout.setVisibility(View.GONE);
        }

        // Ft amounts of the customer are hidden when they are -1
        if ("-1".equalsIgnoreCase(aldaToItem.getMaxFtAmount()))
            viewHolder.maxFtAmountLayout.setVisibility(View.GONE);
        else
            viewHolder.maxFtAmountText.setText(StringHelper.groupThousands(aldaToItem.getMaxFtAmount()).concat(" ").concat(currency));


        // The remaining Ft amount is set only on its visible branch, the same as the others.
        if ("-1".equalsIgnoreCase(aldaToItem.getRemFtAmount()))
            viewHolder.remFtAmountLayout.setVisibility(View.GONE);
        else
            viewHolder.remFtAmountText.setText(StringHelper.groupThousands(aldaToItem.getRemFtAmount()).concat(" ").concat(currency));


        if ("-1".equalsIgnoreCase(aldaToItem.getMaxFtAmount())
                && "-1".equalsIgnoreCase(aldaToItem.getRemFtAmount())) {
            viewHolder.maxFtAmountLayout.setVisibility(View.GONE);
            viewHolder.remFtAmountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Groups stay in place; only the child row can be dragged.
     */
    @Override
    public boolean isGroupDraggable() {
        return false;
    }

    @Override
    public boolean isChildDraggable() {
        return true;
    }
}
