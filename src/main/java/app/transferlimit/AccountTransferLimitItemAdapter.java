/*
 * Binds AccountTransferLimitDataSource children into an expandable list, with one detail row per
 * limit value. onCreateChildViewHolder inflates the detail layout into an
 * AccountTransferLimitViewHolder, which looks up every row container and text view once.
 * onBindChildViewHolder then sets every row visible again and, for each value, either hides the
 * row when the value is "-1" or shows it through StringHelper.formatWithGrouping. Group rows use a
 * holder with no fields of its own. Children report themselves draggable and groups do not.
 */
package app.transferlimit;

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

/**
 * Expects the data provider to supply AccountTransferLimitItem children, because binding casts
 * each child to that type and throws ClassCastException for any other.
 */
public class AccountTransferLimitItemAdapter extends ExpandableListAdapter {

    /**
     * Passes context, data and listener to the base adapter. This class stores none of them.
     */
    public AccountTransferLimitItemAdapter(ListContext context, ExpandableAdapterData dataProvider, ItemListener listener) {
        super(context, dataProvider, listener);
    }

    /**
     * groupPosition and childPosition select the item. offsetPosition is not read in this method.
     */
    @Override
    public void onBindChildViewHolder(final ChildViewHolder viewHolder, int groupPosition, int childPosition, int offsetPosition) {
        // Holders are reused for other accounts, so the statements after this set every row
        // VISIBLE before the checks below. Without that reset, a row hidden for "-1" on one
        // account would stay hidden when the holder is rebound to an account that has the value.
        // The holder cast is valid because onCreateChildViewHolder returns only
        // AccountTransferLimitViewHolder.
        final AccountTransferLimitDataSource.AccountTransferLimitItem item =
                (AccountTransferLimitDataSource.AccountTransferLimitItem) getAdapterData().getChildItem(groupPosition, childPosition);

        ((AccountTransferLimitViewHolder) viewHolder).maxTransferToOtherLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).remainedTransferToOtherLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).maxTransferToOtherTokenBaseLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).remainedTransferToOtherTokenBaseLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).maxPayaTransferLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).remainedPayaTransferLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).maxTransferToOwnLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).remainedTransferToOwnLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).maxSatnaTransferLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).maxSatnaTransferTokenBaseLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).remainedSatnaTransferLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).remainedSatnaTransferTokenBaseLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).perPayaTransferLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).perSatnaTransferTokenBaseLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).perTransferToOtherLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).perTransferToOtherTokenBaseLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).maxPolTransferLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).remainedPolTransferLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).perPolTransferLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).perPolTransferTokenBaseLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).maxPolTransferTokenBaseLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).remainedPolTransferTokenBaseLayout.setVisibility(android.view.View.VISIBLE);
        ((AccountTransferLimitViewHolder) viewHolder).satnaPayaTimeLayout.setVisibility(android.view.View.VISIBLE);
        // The comparison starts from the "-1" constant, so a null value does not throw here and
        // goes to the else branch. A "-1" value sets the whole row layout to GONE, not just its
        // text view. Any other value is shown after formatWithGrouping, on top of the currency
        // formatting already applied by the data source.
        if ("-1".equalsIgnoreCase(item.getMaxTransferToOther()))
            ((AccountTransferLimitViewHolder) viewHolder).maxTransferToOtherLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).maxTransferToOtherText.setText(StringHelper.formatWithGrouping(item.getMaxTransferToOther()));

        // Remaining value for transfers to other accounts. Its row is decided independently of the
        // maximum above, so one can show while the other is hidden.
        if ("-1".equalsIgnoreCase(item.getRemainedTransferToOther()))
            ((AccountTransferLimitViewHolder) viewHolder).remainedTransferToOtherLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).remainedTransferToOtherText.setText(StringHelper.formatWithGrouping(item.getRemainedTransferToOther()));

        // Token-base variant of the maximum. It is a separate field with a separate row, hidden
        // only by its own "-1".
        if ("-1".equalsIgnoreCase(item.getMaxTransferToOtherTokenBase()))
            ((AccountTransferLimitViewHolder) viewHolder).maxTransferToOtherTokenBaseLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).maxTransferToOtherTokenBaseText.setText(StringHelper.formatWithGrouping(item.getMaxTransferToOtherTokenBase()));

        // Token-base remaining value. Like every check here, it sets either visibility or text and
        // never both, relying on the reset before these checks for the visible state.
        if ("-1".equalsIgnoreCase(item.getRemainedTransferToOtherTokenBase()))
            ((AccountTransferLimitViewHolder) viewHolder).remainedTransferToOtherTokenBaseLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).remainedTransferToOtherTokenBaseText.setText(StringHelper.formatWithGrouping(item.getRemainedTransferToOtherTokenBase()));

        // Paya maximum. Example: if the record had "-1" for this limit, the data source kept "-1",
        // so this row is removed and the paya remaining row below is still judged on its own
        // value.
        if ("-1".equalsIgnoreCase(item.getMaxPayaTransfer()))
            ((AccountTransferLimitViewHolder) viewHolder).maxPayaTransferLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).maxPayaTransferText.setText(StringHelper.formatWithGrouping(item.getMaxPayaTransfer()));

        // Paya remaining value, hidden or filled on its own "-1" test.
        if ("-1".equalsIgnoreCase(item.getRemainedPayaTransfer()))
            ((AccountTransferLimitViewHolder) viewHolder).remainedPayaTransferLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).remainedPayaTransferText.setText(StringHelper.formatWithGrouping(item.getRemainedPayaTransfer()));

        // Maximum for transfers to own accounts.
        if ("-1".equalsIgnoreCase(item.getMaxTransferToOwn()))
            ((AccountTransferLimitViewHolder) viewHolder).maxTransferToOwnLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).maxTransferToOwnText.setText(StringHelper.formatWithGrouping(item.getMaxTransferToOwn()));

        // Remaining value for transfers to own accounts, hidden or filled on its own "-1" test.
        if ("-1".equalsIgnoreCase(item.getRemainedTransferToOwn()))
            ((AccountTransferLimitViewHolder) viewHolder).remainedTransferToOwnLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).remainedTransferToOwnText.setText(StringHelper.formatWithGrouping(item.getRemainedTransferToOwn()));

        // Satna rows use camel-case view ids such as
        // transfer_limit_details_maxSatnaTransfer_layout, unlike the snake-case ids of the rows
        // above. A renamed id has to be changed in the holder constructor, not here.
        if ("-1".equalsIgnoreCase(item.getMaxSatnaTransfer()))
            ((AccountTransferLimitViewHolder) viewHolder).maxSatnaTransferLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).maxSatnaTransferText.setText(StringHelper.formatWithGrouping(item.getMaxSatnaTransfer()));

        // Satna token-base maximum, checked against the same "-1" marker.
        if ("-1".equalsIgnoreCase(item.getMaxSatnaTransferTokenBase()))
            ((AccountTransferLimitViewHolder) viewHolder).maxSatnaTransferTokenBaseLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).maxSatnaTransferTokenBaseText.setText(StringHelper.formatWithGrouping(item.getMaxSatnaTransferTokenBase()));

        // Satna remaining value.
        if ("-1".equalsIgnoreCase(item.getRemainedSatnaTransfer()))
            ((AccountTransferLimitViewHolder) viewHolder).remainedSatnaTransferLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).remainedSatnaTransferText.setText(StringHelper.formatWithGrouping(item.getRemainedSatnaTransfer()));

        // Satna token-base remaining value.
        if ("-1".equalsIgnoreCase(item.getRemainedSatnaTransferTokenBase()))
            ((AccountTransferLimitViewHolder) viewHolder).remainedSatnaTransferTokenBaseLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).remainedSatnaTransferTokenBaseText.setText(StringHelper.formatWithGrouping(item.getRemainedSatnaTransferTokenBase()));

        // The per-transaction rows cover paya, satna token base, transfers to other accounts and
        // their token base. The item has no plain per-satna or per-own value, so no row for either
        // exists.
        if ("-1".equalsIgnoreCase(item.getPerPayaTransfer()))
            ((AccountTransferLimitViewHolder) viewHolder).perPayaTransferLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).perPayaTransferText.setText(StringHelper.formatWithGrouping(item.getPerPayaTransfer()));

        // Per-transaction satna token-base value.
        if ("-1".equalsIgnoreCase(item.getPerSatnaTransferTokenBase()))
            ((AccountTransferLimitViewHolder) viewHolder).perSatnaTransferTokenBaseLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).perSatnaTransferTokenBaseText.setText(StringHelper.formatWithGrouping(item.getPerSatnaTransferTokenBase()));

        // Per-transaction value for transfers to other accounts.
        if ("-1".equalsIgnoreCase(item.getPerTransferToOther()))
            ((AccountTransferLimitViewHolder) viewHolder).perTransferToOtherLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).perTransferToOtherText.setText(StringHelper.formatWithGrouping(item.getPerTransferToOther()));

        // Token-base variant of the per-transaction value for other accounts.
        if ("-1".equalsIgnoreCase(item.getPerTransferToOtherTokenBase()))
            ((AccountTransferLimitViewHolder) viewHolder).perTransferToOtherTokenBaseLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).perTransferToOtherTokenBaseText.setText(StringHelper.formatWithGrouping(item.getPerTransferToOtherTokenBase()));

        // The six Pol rows are bound as max, remained, per, per token base, max token base and
        // remained token base. Each row depends only on its own value, so this order does not
        // change the result.
        if ("-1".equalsIgnoreCase(item.getMaxPolTransfer()))
            ((AccountTransferLimitViewHolder) viewHolder).maxPolTransferLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).maxPolTransferText.setText(StringHelper.formatWithGrouping(item.getMaxPolTransfer()));

        // Pol remaining value.
        if ("-1".equalsIgnoreCase(item.getRemainedPolTransfer()))
            ((AccountTransferLimitViewHolder) viewHolder).remainedPolTransferLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).remainedPolTransferText.setText(StringHelper.formatWithGrouping(item.getRemainedPolTransfer()));

        // Pol per-transaction value.
        if ("-1".equalsIgnoreCase(item.getPerPolTransfer()))
            ((AccountTransferLimitViewHolder) viewHolder).perPolTransferLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).perPolTransferText.setText(StringHelper.formatWithGrouping(item.getPerPolTransfer()));

        // Pol per-transaction token-base value.
        if ("-1".equalsIgnoreCase(item.getPerPolTransferTokenBase()))
            ((AccountTransferLimitViewHolder) viewHolder).perPolTransferTokenBaseLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).perPolTransferTokenBaseText.setText(StringHelper.formatWithGrouping(item.getPerPolTransferTokenBase()));

        // Pol token-base maximum.
        if ("-1".equalsIgnoreCase(item.getMaxPolTransferTokenBase()))
            ((AccountTransferLimitViewHolder) viewHolder).maxPolTransferTokenBaseLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).maxPolTransferTokenBaseText.setText(StringHelper.formatWithGrouping(item.getMaxPolTransferTokenBase()));

        // Pol token-base remaining value. This is the last amount row.
        if ("-1".equalsIgnoreCase(item.getRemainedPolTransferTokenBase()))
            ((AccountTransferLimitViewHolder) viewHolder).remainedPolTransferTokenBaseLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).remainedPolTransferTokenBaseText.setText(StringHelper.formatWithGrouping(item.getRemainedPolTransferTokenBase()));

        // The time row uses the same "-1" test, but its text is set raw, without
        // formatWithGrouping, unlike every amount row above.
        if ("-1".equalsIgnoreCase(item.getSatnaPayaTime()))
            ((AccountTransferLimitViewHolder) viewHolder).satnaPayaTimeLayout.setVisibility(android.view.View.GONE);
        else
            ((AccountTransferLimitViewHolder) viewHolder).satnaPayaTimeText.setText(item.getSatnaPayaTime());
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout parameters and the list
     * adds the view itself. The holder type returned here is what onBindChildViewHolder casts to.
     */
    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parentView, int groupPosition) {
        View itemView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.list_item_account_transfer_limit_operation_draggable, parentView, false);
        return new AccountTransferLimitViewHolder(itemView);
    }

    /**
     * Group headers get an EmptyViewHolder, which binds no fields of its own.
     */
    @Override
    public GroupViewHolder createGroupViewHolder(View itemView) {
        return new EmptyViewHolder(itemView);
    }

    /**
     * Groups report that they cannot be dragged.
     */
    @Override
    public boolean isGroupDraggable() {
        return false;
    }

    /**
     * Children report that they can be dragged.
     */
    @Override
    public boolean isChildDraggable() {
        return true;
    }

    /**
     * Holds public references to every row container and its text view. Each limit has a
     * RelativeLayout row, which binding hides for "-1", and a TextView, which binding fills
     * otherwise. The references are found once per holder, so binding does no view lookups.
     */
    public static class AccountTransferLimitViewHolder extends ChildViewHolder {
        public TextView satnaPayaTimeText;
        public RelativeLayout satnaPayaTimeLayout;
        public TextView perTransferToOtherTokenBaseText;
        public TextView perTransferToOtherText;
        public TextView perSatnaTransferTokenBaseText;
        public TextView perPayaTransferText;
        public TextView remainedSatnaTransferTokenBaseText;
        public TextView remainedSatnaTransferText;
        public TextView maxSatnaTransferTokenBaseText;
        public TextView maxSatnaTransferText;
        public RelativeLayout perTransferToOtherTokenBaseLayout;
        public RelativeLayout perTransferToOtherLayout;
        public RelativeLayout perSatnaTransferTokenBaseLayout;
        public RelativeLayout perPayaTransferLayout;
        public RelativeLayout remainedSatnaTransferTokenBaseLayout;
        public RelativeLayout remainedSatnaTransferLayout;
        public RelativeLayout maxSatnaTransferTokenBaseLayout;
        public RelativeLayout maxSatnaTransferLayout;
        public TextView perPolTransferTokenBaseText;
        public TextView remainedPolTransferTokenBaseText;
        public TextView perPolTransferText;
        public TextView remainedPolTransferText;
        public TextView maxPolTransferTokenBaseText;
        public TextView maxPolTransferText;
        public RelativeLayout perPolTransferTokenBaseLayout;
        public RelativeLayout remainedPolTransferTokenBaseLayout;
        public RelativeLayout perPolTransferLayout;
        public RelativeLayout remainedPolTransferLayout;
        public RelativeLayout maxPolTransferTokenBaseLayout;
        public RelativeLayout maxPolTransferLayout;
        public RelativeLayout remainedTransferToOwnLayout;
        public TextView remainedTransferToOwnText;
        public RelativeLayout maxTransferToOwnLayout;
        public TextView maxTransferToOwnText;
        public RelativeLayout remainedPayaTransferLayout;
        public TextView remainedPayaTransferText;
        public RelativeLayout maxPayaTransferLayout;
        public TextView maxPayaTransferText;
        public RelativeLayout remainedTransferToOtherTokenBaseLayout;
        public TextView remainedTransferToOtherTokenBaseText;
        public RelativeLayout maxTransferToOtherTokenBaseLayout;
        public TextView maxTransferToOtherTokenBaseText;
        public RelativeLayout maxTransferToOtherLayout;
        public TextView remainedTransferToOtherText;
        public RelativeLayout remainedTransferToOtherLayout;
        public TextView maxTransferToOtherText;
        /**
         * ScrollView found under general_list_item_container. The bind method does not touch it.
         */
        public ScrollView itemContainer;

        /**
         * findViewById returns null for an id that is missing from the inflated layout, and
         * binding would then throw NullPointerException on that field. So every id used here must
         * exist in list_item_account_transfer_limit_operation_draggable.
         */
        public AccountTransferLimitViewHolder(View view) {
            super(view);

            itemContainer = view.findViewById(R.id.general_list_item_container);
            maxTransferToOtherText = view.findViewById(R.id.transfer_limit_details_max_transfer_to_other);
            maxTransferToOtherLayout = view.findViewById(R.id.transfer_limit_details_max_transfer_to_other_layout);
            remainedTransferToOtherText = view.findViewById(R.id.transfer_limit_details_remained_transfer_to_other);
            remainedTransferToOtherLayout = view.findViewById(R.id.transfer_limit_details_remained_transfer_to_other_layout);
            maxTransferToOtherTokenBaseLayout = view.findViewById(R.id.transfer_limit_details_max_transfer_to_other_token_base_layout);
            maxTransferToOtherTokenBaseText = view.findViewById(R.id.transfer_limit_details_max_transfer_to_other_token_base);
            remainedTransferToOtherTokenBaseLayout = view.findViewById(R.id.transfer_limit_details_remained_transfer_to_other_token_base_layout);
            remainedTransferToOtherTokenBaseText = view.findViewById(R.id.transfer_limit_details_remained_transfer_to_other_token_base);
            maxPayaTransferLayout = view.findViewById(R.id.transfer_limit_details_max_paya_transfer_layout);
            maxPayaTransferText = view.findViewById(R.id.transfer_limit_details_max_paya_transfer);
            remainedPayaTransferLayout = view.findViewById(R.id.transfer_limit_details_remained_paya_transfer_layout);
            remainedPayaTransferText = view.findViewById(R.id.transfer_limit_details_remained_paya_transfer);
            maxTransferToOwnLayout = view.findViewById(R.id.transfer_limit_details_max_transfer_to_own_layout);
            maxTransferToOwnText = view.findViewById(R.id.transfer_limit_details_max_transfer_to_own);
            remainedTransferToOwnLayout = view.findViewById(R.id.transfer_limit_details_remained_transfer_to_own_layout);
            remainedTransferToOwnText = view.findViewById(R.id.transfer_limit_details_remained_transfer_to_own);
            maxPolTransferLayout = view.findViewById(R.id.transfer_limit_details_max_pol_transfer_layout);
            // Pol token-base and per rows use camel-case id names, while the plain Pol max and
            // remained rows use snake case.
            maxPolTransferTokenBaseLayout = view.findViewById(R.id.transfer_limit_details_maxPolTransferTokenBase_layout);
            remainedPolTransferLayout = view.findViewById(R.id.transfer_limit_details_remained_pol_transfer_layout);
            perPolTransferLayout = view.findViewById(R.id.transfer_limit_details_perPolTransfer_layout);
            remainedPolTransferTokenBaseLayout = view.findViewById(R.id.transfer_limit_details_remPolTransferTokenBase_layout);
            perPolTransferTokenBaseLayout = view.findViewById(R.id.transfer_limit_details_perPolTransferTokenBase_layout);
            maxPolTransferText = view.findViewById(R.id.transfer_limit_details_max_pol_transfer);
            maxPolTransferTokenBaseText = view.findViewById(R.id.transfer_limit_details_maxPolTransferTokenBase);
            remainedPolTransferText = view.findViewById(R.id.transfer_limit_details_remained_pol_transfer);
            perPolTransferText = view.findViewById(R.id.transfer_limit_details_perPolTransfer);
            remainedPolTransferTokenBaseText = view.findViewById(R.id.transfer_limit_details_remPolTransferTokenBase);
            perPolTransferTokenBaseText = view.findViewById(R.id.transfer_limit_details_perPolTransferTokenBase);
            maxSatnaTransferLayout = view.findViewById(R.id.transfer_limit_details_maxSatnaTransfer_layout);
            maxSatnaTransferTokenBaseLayout = view.findViewById(R.id.transfer_limit_details_maxSatnaTransferTokenBase_layout);
            // The satna remaining ids are shortened to remSatnaTransfer, while the field names
            // spell out remained.
            remainedSatnaTransferLayout = view.findViewById(R.id.transfer_limit_details_remSatnaTransfer_layout);
            remainedSatnaTransferTokenBaseLayout = view.findViewById(R.id.transfer_limit_details_remSatnaTransferTokenBase_layout);
            perPayaTransferLayout = view.findViewById(R.id.transfer_limit_details_perPayaTransfer_layout);
            perSatnaTransferTokenBaseLayout = view.findViewById(R.id.transfer_limit_details_perSatnaTransferTokenBase_layout);
            perTransferToOtherLayout = view.findViewById(R.id.transfer_limit_details_perTransferToOther_layout);
            perTransferToOtherTokenBaseLayout = view.findViewById(R.id.transfer_limit_details_perTransferToOtherTokenBase_layout);
            // The time row ids lack the transfer_limit_details_ prefix that the amount rows share.
            satnaPayaTimeLayout = view.findViewById(R.id.transfer_limit_satnaPayaTime_layout);
            maxSatnaTransferText = view.findViewById(R.id.transfer_limit_details_maxSatnaTransfer);
            maxSatnaTransferTokenBaseText = view.findViewById(R.id.transfer_limit_details_maxSatnaTransferTokenBase);
            remainedSatnaTransferText = view.findViewById(R.id.transfer_limit_details_remSatnaTransfer);
            remainedSatnaTransferTokenBaseText = view.findViewById(R.id.transfer_limit_details_remSatnaTransferTokenBase);
            perPayaTransferText = view.findViewById(R.id.transfer_limit_details_perPayaTransfer);
            perSatnaTransferTokenBaseText = view.findViewById(R.id.transfer_limit_details_perSatnaTransferTokenBase);
            perTransferToOtherText = view.findViewById(R.id.transfer_limit_details_perTransferToOther);
            perTransferToOtherTokenBaseText = view.findViewById(R.id.transfer_limit_details_perTransferToOtherTokenBase);
            satnaPayaTimeText = view.findViewById(R.id.satnaPayaTime_textview);
        }
    }

    /**
     * Group holder that adds nothing to GroupViewHolder. It gives createGroupViewHolder a concrete
     * type to return.
     */
    public static class EmptyViewHolder extends GroupViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
