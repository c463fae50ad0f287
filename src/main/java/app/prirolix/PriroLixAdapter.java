/*
 * Binds the transfer limits of one PriroLixDataProvider.TransferLimitItem into a child row and
 * leaves group rows to the base adapter. Each amount arrives as a String. The value "-1" hides
 * that amount's views; any other value is shown as the result of StringHelper.groupThousands, a
 * space and the currency unit. When every amount in a section is "-1", the section's container and
 * separator line are hidden as well. Groups are not draggable and children are. The child holder
 * looks each view up once, and binding writes to those fields.
 */
package app.prirolix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import app.messages.StringHelper;

import app.expandlist.ListContext;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;

public class PriroLixAdapter extends ExpandableListAdapter {
    /**
     * Set only in createGroupViewHolder and appended to every shown amount in
     * onBindChildViewHolder, so child binding relies on a group holder having been created first.
     */
    private String currencyUnit;

    public PriroLixAdapter(
            final ListContext expandableItemManager, ExpandableAdapterData dataProvider, ItemListener operationListener) {
        super(expandableItemManager, dataProvider, operationListener);
    }

    @Override
    public ExpandableListAdapter.ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every view id read in ChildViewHolder must exist in this layout; a missing id leaves
        // that field null, and binding it throws NullPointerException.
        final View v = inflater.inflate(R.layout.list_item_customized_acc_limit_operation_draggable, parent, false);
        return new ChildViewHolder(v);
    }

    @Override
    public ExpandableListAdapter.GroupViewHolder createGroupViewHolder(View v) {
        // Read from resources each time a group holder is created, which fills currencyUnit for
        // later child binding.
        currencyUnit = v.getResources().getString(R.string.rial);
        return new GroupViewHolder(v);
    }

    @Override
    public boolean isGroupDraggable() {
        return false;
    }

    @Override
    public boolean isChildDraggable() {
        // Because children are draggable, BaseExpandableListFragment.collapseGroups can act for
        // this adapter.
        return true;
    }

    @Override
    public void onBindChildViewHolder(
            ExpandableListAdapter.ChildViewHolder holder,
            int groupPosition,
            int childPosition,
            int layoutPosition) {
        // The cast requires the data provider's child at this position to be a TransferLimitItem.
        final PriroLixDataProvider.TransferLimitItem item =
                (PriroLixDataProvider.TransferLimitItem) getAdapterData().getChildItem(groupPosition, childPosition);

        // Hides both the title and the value when the value is "-1". Any other value, including
        // null (equalsIgnoreCase(null) is false), goes to groupThousands.
        if ("-1".equalsIgnoreCase(item.getMaxTransferToOwn())) {
            ((ChildViewHolder) holder).maxTransferToOwnTitle.setVisibility(View.GONE);
            ((ChildViewHolder) holder).maxTransferToOwnView.setVisibility(View.GONE);
        } else
            ((ChildViewHolder) holder).maxTransferToOwnView.setText(StringHelper.groupThousands(item.getMaxTransferToOwn()).concat(" ").concat(currencyUnit));

        // For the remaining and per-transfer amounts the whole row layout is hidden, not just the
        // title and value.
        if ("-1".equalsIgnoreCase(item.getRemTransferToOwn())) {
            ((ChildViewHolder) holder).remTransferToOwnLayout.setVisibility(View.GONE);
        } else
            ((ChildViewHolder) holder).remTransferToOwnView.setText(StringHelper.groupThousands(item.getRemTransferToOwn()).concat(" ").concat(currencyUnit));

        if ("-1".equalsIgnoreCase(item.getPerTransferToOwn())) {
            ((ChildViewHolder) holder).perTransferToOwnLayout.setVisibility(View.GONE);
        } else
            ((ChildViewHolder) holder).perTransferToOwnView.setText(StringHelper.groupThousands(item.getPerTransferToOwn()).concat(" ").concat(currencyUnit));

        // When all three own-account values are "-1", the section container and its line are
        // hidden too; the rem and per layouts were already hidden above.
        if ("-1".equalsIgnoreCase(item.getMaxTransferToOwn()))
            if ("-1".equalsIgnoreCase(item.getRemTransferToOwn()))
                if ("-1".equalsIgnoreCase(item.getPerTransferToOwn())) {
                    ((ChildViewHolder) holder).ownToOwnLayout.setVisibility(View.GONE);
                    ((ChildViewHolder) holder).remTransferToOwnLayout.setVisibility(View.GONE);
                    ((ChildViewHolder) holder).perTransferToOwnLayout.setVisibility(View.GONE);
                    ((ChildViewHolder) holder).ownTransferLine.setVisibility(View.GONE);
                }
        // The transfer-to-other section has two values, maximum and per transfer, handled the same
        // way.
        if ("-1".equalsIgnoreCase(item.getMaxTransferToOther())) {
            ((ChildViewHolder) holder).maxTransferToOtherTitle.setVisibility(View.GONE);
            ((ChildViewHolder) holder).maxTransferToOtherView.setVisibility(View.GONE);
        } else
            ((ChildViewHolder) holder).maxTransferToOtherView.setText(StringHelper.groupThousands(item.getMaxTransferToOther()).concat(" ").concat(currencyUnit));

        if ("-1".equalsIgnoreCase(item.getPerTransferToOther())) {
            ((ChildViewHolder) holder).perTransferToOtherLayout.setVisibility(View.GONE);
        } else
            ((ChildViewHolder) holder).perTransferToOtherView.setText(StringHelper.groupThousands(item.getPerTransferToOther()).concat(" ").concat(currencyUnit));

        // Both other-account values "-1" hides the section container and its separator line.
        if ("-1".equalsIgnoreCase(item.getMaxTransferToOther()))
            if ("-1".equalsIgnoreCase(item.getPerTransferToOther())) {
                ((ChildViewHolder) holder).ownToOtherLayout.setVisibility(View.GONE);
                ((ChildViewHolder) holder).perTransferToOtherLayout.setVisibility(View.GONE);
                ((ChildViewHolder) holder).ownToOtherLine.setVisibility(View.GONE);
            }

        // Paya section: the maximum hides its title and value, and the per-transfer value hides
        // its whole layout.
        if ("-1".equalsIgnoreCase(item.getMaxPayaTransfer())) {
            ((ChildViewHolder) holder).maxPayaTransferTitle.setVisibility(View.GONE);
            ((ChildViewHolder) holder).maxPayaTransferView.setVisibility(View.GONE);
        } else
            ((ChildViewHolder) holder).maxPayaTransferView.setText(StringHelper.groupThousands(item.getMaxPayaTransfer()).concat(" ").concat(currencyUnit));

        if ("-1".equalsIgnoreCase(item.getPerPayaTransfer())) {
            ((ChildViewHolder) holder).perPayaLayout.setVisibility(View.GONE);
        } else
            ((ChildViewHolder) holder).perPayaTransferView.setText(StringHelper.groupThousands(item.getPerPayaTransfer()).concat(" ").concat(currencyUnit));

        // Both Paya values "-1" hides both layouts and the Paya line.
        if ("-1".equalsIgnoreCase(item.getMaxPayaTransfer()))
            if ("-1".equalsIgnoreCase(item.getPerPayaTransfer())) {
                ((ChildViewHolder) holder).maxPayaLayout.setVisibility(View.GONE);
                ((ChildViewHolder) holder).perPayaLayout.setVisibility(View.GONE);
                ((ChildViewHolder) holder).payaTransferLine.setVisibility(View.GONE);
            }

        // Satna section, handled the same way as Paya.
        if ("-1".equalsIgnoreCase(item.getMaxSatnaTransfer())) {
            ((ChildViewHolder) holder).maxSatnaTransferTitle.setVisibility(View.GONE);
            ((ChildViewHolder) holder).maxSatnaTransferView.setVisibility(View.GONE);
        } else
            ((ChildViewHolder) holder).maxSatnaTransferView.setText(StringHelper.groupThousands(item.getMaxSatnaTransfer()).concat(" ").concat(currencyUnit));

        if ("-1".equalsIgnoreCase(item.getPerSatnaTransfer())) {
            ((ChildViewHolder) holder).perSatnaLayout.setVisibility(View.GONE);
        } else
            ((ChildViewHolder) holder).perSatnaTransferView.setText(StringHelper.groupThousands(item.getPerSatnaTransfer()).concat(" ").concat(currencyUnit));

        // Both Satna values "-1" hides both layouts and the Satna line.
        if ("-1".equalsIgnoreCase(item.getMaxSatnaTransfer()))
            if ("-1".equalsIgnoreCase(item.getPerSatnaTransfer())) {
                ((ChildViewHolder) holder).maxSatnaLayout.setVisibility(View.GONE);
                ((ChildViewHolder) holder).perSatnaLayout.setVisibility(View.GONE);
                ((ChildViewHolder) holder).satnaTransferLine.setVisibility(View.GONE);
            }

        // Customized maximum and remaining amounts. This section has no separator line.
        if ("-1".equalsIgnoreCase(item.getCustomizedMaxFt())) {
            ((ChildViewHolder) holder).customizedMaxFtTitle.setVisibility(View.GONE);
            ((ChildViewHolder) holder).customizedMaxFtView.setVisibility(View.GONE);
        } else
            ((ChildViewHolder) holder).customizedMaxFtView.setText(StringHelper.groupThousands(item.getCustomizedMaxFt()).concat(" ").concat(currencyUnit));

        if ("-1".equalsIgnoreCase(item.getCustomizedRemFt())) {
            ((ChildViewHolder) holder).customizedRemFtLayout.setVisibility(View.GONE);
        } else
            ((ChildViewHolder) holder).customizedRemFtView.setText(StringHelper.groupThousands(item.getCustomizedRemFt()).concat(" ").concat(currencyUnit));

        // Both customized values "-1" hides both of their layouts.
        if ("-1".equalsIgnoreCase(item.getCustomizedMaxFt()))
            if ("-1".equalsIgnoreCase(item.getCustomizedRemFt())) {
                ((ChildViewHolder) holder).customizedMaxFtLayout.setVisibility(View.GONE);
                ((ChildViewHolder) holder).customizedRemFtLayout.setVisibility(View.GONE);
            }

        // The time text is shown as it is, with no thousands grouping and no currency unit.
        if ("-1".equalsIgnoreCase(item.getSatnaPayaTime())) {
            ((ChildViewHolder) holder).satnaPayaTimeLayout.setVisibility(View.GONE);
        } else
            ((ChildViewHolder) holder).satnaPayaTimeText.setText(item.getSatnaPayaTime());
    }

    /**
     * Row views are found once by id when the holder is created, and each bind writes to these
     * fields without searching the view tree again.
     */
    public static class ChildViewHolder extends ExpandableListAdapter.ChildViewHolder {
        public TextView maxTransferToOwnView, remTransferToOwnView, perTransferToOwnView,
                maxPayaTransferView, maxSatnaTransferView,
                maxTransferToOtherView, perTransferToOtherView, perPayaTransferView,
                perSatnaTransferView, customizedRemFtView, customizedMaxFtView,
                maxSatnaTransferTitle, maxPayaTransferTitle, maxTransferToOwnTitle, customizedMaxFtTitle,
                maxTransferToOtherTitle, satnaPayaTimeText;
        public View ownTransferLine, payaTransferLine, satnaTransferLine, ownToOtherLine;
        public RelativeLayout remTransferToOwnLayout, perTransferToOwnLayout, ownToOwnLayout,
                perPayaLayout, maxPayaLayout, maxSatnaLayout, perSatnaLayout, satnaPayaTimeLayout,
                customizedMaxFtLayout, customizedRemFtLayout, perTransferToOtherLayout, ownToOtherLayout;
        public ScrollView scrollContainer;

        public ChildViewHolder(View v) {
            super(v);
            scrollContainer = v.findViewById(R.id.general_list_item_container);
            maxTransferToOwnView = v.findViewById(R.id.max_transfer_to_own);
            ownToOwnLayout = v.findViewById(R.id.own_to_own_transfer_layout);
            maxTransferToOwnTitle = v.findViewById(R.id.max_transfer_to_own_title);
            remTransferToOwnView = v.findViewById(R.id.rem_transfer_to_own);
            remTransferToOwnLayout = v.findViewById(R.id.rem_transfer_to_own_layout);
            perTransferToOwnView = v.findViewById(R.id.per_transfer_to_own);
            perTransferToOwnLayout = v.findViewById(R.id.per_transfer_to_own_layout);
            ownTransferLine = v.findViewById(R.id.own_transfer_line);
            maxTransferToOtherView = v.findViewById(R.id.max_transfer_to_other);
            maxTransferToOtherTitle = v.findViewById(R.id.max_transfer_to_other_title);
            ownToOtherLayout = v.findViewById(R.id.own_to_other_transfer_layout);
            perTransferToOtherView = v.findViewById(R.id.per_transfer_to_other);
            perTransferToOtherLayout = v.findViewById(R.id.per_transfer_to_other_layout);
            ownToOtherLine = v.findViewById(R.id.own_to_other_transfer_line);
            maxPayaTransferView = v.findViewById(R.id.max_paya_transfer);
            maxPayaTransferTitle = v.findViewById(R.id.max_paya_transfer_title);
            maxPayaLayout = v.findViewById(R.id.max_paya_transfer_layout);
            perPayaTransferView = v.findViewById(R.id.per_paya_transfer);
            perPayaLayout = v.findViewById(R.id.per_paya_transfer_layout);
            payaTransferLine = v.findViewById(R.id.paya_transfer_line);
            maxSatnaTransferView = v.findViewById(R.id.max_satna_transfer);
            maxSatnaTransferTitle = v.findViewById(R.id.max_satna_transfer_title);
            maxSatnaLayout = v.findViewById(R.id.max_satna_transfer_layout);
            perSatnaTransferView = v.findViewById(R.id.per_satna_transfer);
            perSatnaLayout = v.findViewById(R.id.per_satna_transfer_layout);
            satnaTransferLine = v.findViewById(R.id.satna_transfer_line);
            customizedMaxFtView = v.findViewById(R.id.customized_max_ft_amount_of_customer);
            customizedMaxFtTitle = v.findViewById(R.id.customized_max_ft_amount_of_customer_title);
            customizedMaxFtLayout = v.findViewById(R.id.customized_max_ft_amount_of_customer_layout);
            customizedRemFtView = v.findViewById(R.id.customized_rem_ft_amount_of_customer);
            customizedRemFtLayout = v.findViewById(R.id.customized_rem_ft_amount_of_customer_layout);
            satnaPayaTimeLayout = v.findViewById(R.id.transfer_limit_satnaPayaTime_layout);
            satnaPayaTimeText = v.findViewById(R.id.satnaPayaTime_textview);

        }
    }

    /**
     * Adds no views beyond the base group holder.
     */
    public static class GroupViewHolder extends ExpandableListAdapter.GroupViewHolder {

        public GroupViewHolder(View v) {
            super(v);
        }

    }

}
