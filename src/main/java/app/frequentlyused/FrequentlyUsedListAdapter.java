/*
 * Shows the entries of FrequentlyUsedListData as a flat list of group rows. Each row gets an icon
 * chosen by item type, a click handler and an optional delete area; both handlers forward to the
 * FrequentlyUsedOperationListener held as the adapter's listener. No child view holder is created,
 * child binding does nothing, and dragging is switched off for groups and children.
 */
package app.frequentlyused;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.messages.BankAccountUtils;
import app.messages.Translator;
import app.ui.DialogUtils;
import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.tosenew.R;
import app.expandlist.ListContext;

public class FrequentlyUsedListAdapter extends ExpandableListAdapter {

    /**
     * Adds the type icon and the delete area to the base group holder, so the group layout must
     * contain both ids.
     */
    public static class FrequentlyUsedViewHolder extends ExpandableListAdapter.GroupViewHolder {
        public ImageView icon;
        public RelativeLayout deleteLayout;

        public FrequentlyUsedViewHolder(final View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_type_img);
            deleteLayout = itemView.findViewById(R.id.item_delete_layout);
        }
    }

    public FrequentlyUsedListAdapter(final ListContext listContext,
                                     final ExpandableAdapterData dataProvider,
                                     final ItemListener operationListener) {
        super(listContext, dataProvider, operationListener);
    }

    @Override
    public ExpandableListAdapter.GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View w = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_frequently_used_group_draggable, parent, false);
        // Goes through createGroupViewHolder so that every group holder is a
        // FrequentlyUsedViewHolder; onBindGroupViewHolder casts to that type.
        return createGroupViewHolder(w);
    }

    @Override
    protected ExpandableListAdapter.GroupViewHolder createGroupViewHolder(View v) {
        return new FrequentlyUsedViewHolder(v);
    }

    /**
     * Builds a drawable name from the bin code in the description, passed through Translator and
     * prefixed with bin_. Any exception during the lookup, such as an unknown name, falls back to
     * the gray IBAN icon.
     */
    private void loadBinIcon(final FrequentlyUsedViewHolder holder, final FrequentlyUsedListData.FrequentlyUsedItem item) {
        final String IBANBin = BankAccountUtils.getBinCode(item.getDescription());
        final String binIconName = "bin_" + Translator.translate(IBANBin);
        try {
            holder.icon.setImageDrawable(DialogUtils.getDrawableByName(binIconName));
        } catch (Exception e) {
            holder.icon.setImageResource(R.drawable.icon_iban_gray);
        }
    }

    @Override
    public boolean isGroupDraggable() {
        return false;
    }

    @Override
    public boolean isChildDraggable() {
        return false;
    }

    @Override
    public void onBindGroupViewHolder(ExpandableListAdapter.GroupViewHolder viewHolder, final int itemPosition, int cardViewIndex) {
        super.onBindGroupViewHolder(viewHolder, itemPosition, cardViewIndex);
        final FrequentlyUsedListData.FrequentlyUsedItem item =
                (FrequentlyUsedListData.FrequentlyUsedItem) getAdapterData().getGroupItem(itemPosition);
        if (item.getItemType().equals(FrequentlyUsedType.BILL)) {
            ((FrequentlyUsedViewHolder) viewHolder).icon.setImageResource(R.drawable.icon_bill);
        } else if (item.getItemType().equals(FrequentlyUsedType.LOAN)) {
            ((FrequentlyUsedViewHolder) viewHolder).icon.setImageResource(R.drawable.icon_loan);
        } else if (item.getItemType().equals(FrequentlyUsedType.IBAN)
                || item.getItemType().equals(FrequentlyUsedType.LOAN_IBAN)) {
            loadBinIcon((FrequentlyUsedViewHolder) viewHolder, item);
        } else if (item.getItemType().equals(FrequentlyUsedType.CARD)) {
            // the bank icon is picked by the first six digits of the card number
            final String cardNo = item.getDescription().replaceAll("-", "");
            // Example: 1234-5678-9012-3456 becomes 1234567890123456 and yields bin_123456. At
            // least six digits must remain after the dashes are removed, because substring runs
            // outside the try.
            final String binCode = cardNo.substring(0, 6);
            final String binIconName = "bin_" + binCode;
            try {
                ((FrequentlyUsedViewHolder) viewHolder).icon.setImageDrawable(DialogUtils.getDrawableByName(binIconName));
            } catch (Exception e) {
                ((FrequentlyUsedViewHolder) viewHolder).icon.setImageResource(R.drawable.icon_card_gray);
            }

        } else if (item.getItemType().equals(FrequentlyUsedType.ACCOUNT)) {
            ((FrequentlyUsedViewHolder) viewHolder).icon.setImageResource(R.drawable.icon_account);
        } else if (item.getItemType().equals(FrequentlyUsedType.MOBILE)) {
            ((FrequentlyUsedViewHolder) viewHolder).icon.setImageResource(R.drawable.mobile_icon);
        }

        // The listener must be a FrequentlyUsedOperationListener; otherwise the cast throws
        // ClassCastException on tap. The delete handler below passes only the item's code.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FrequentlyUsedOperationListener) FrequentlyUsedListAdapter.this.getListener()).
                        onItemClicked(item.getCode(), item.getTitle(), item.getDescription(), item.getItemType());
            }
        });

        ((FrequentlyUsedViewHolder) viewHolder).deleteLayout.setVisibility(item.isDeleteVisible() ? View.VISIBLE : View.GONE);
        ((FrequentlyUsedViewHolder) viewHolder).deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FrequentlyUsedOperationListener) FrequentlyUsedListAdapter.this.getListener()).onItemDeleteClicked(item.getCode());
            }
        });
    }


    @Override
    public ExpandableListAdapter.ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // No child holder is built; each group's single child carries only an id.
        return null;
    }

    @Override
    public void onBindChildViewHolder(ExpandableListAdapter.ChildViewHolder cardViewViewHolder, int groupPosition, int cardViewIndex, int itemPosition) {
    }
}
