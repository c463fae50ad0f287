/*
 * Draws each transfer source as a draggable group row from the account-setting layout, with its
 * check image and hide switch hidden, and passes every group move on to the listener.
 * onCreateGroupViewHolder inflates the row and hands it to createGroupViewHolder, so both paths
 * produce a CardSettingGroupHolder.
 */
package app.cardsetting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;

import com.valvirix.tosenew.R;

import app.expandlist.ListContext;

/**
 * Card rows can be reordered by dragging groups. No child row view is ever created, because
 * onCreateChildViewHolder returns null.
 */
public class CardSettingListAdapter extends ExpandableListAdapter {

    public CardSettingListAdapter(ListContext listContext, ExpandableAdapterData provider, ItemListener listener) {
        super(listContext, provider, listener);
    }

    /**
     * Looks up the selection frame, check image and hide switch once for each inflated row.
     */
    public static class CardSettingGroupHolder extends GroupViewHolder {

        public RelativeLayout selectFrame;
        public ImageView selectedImage;
        public Switch hideSwitch;

        public CardSettingGroupHolder(View itemView) {
            super(itemView);

            this.selectFrame = itemView.findViewById(R.id.select_item_frame);
            this.selectedImage = itemView.findViewById(R.id.item_selected_img);
            this.hideSwitch = itemView.findViewById(R.id.hide_item_switch);
        }
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_account_setting_group_draggable, parent, false);

        return createGroupViewHolder(itemView);
    }

    @Override
    protected GroupViewHolder createGroupViewHolder(View itemView) {
        return new CardSettingGroupHolder(itemView);
    }

    @Override
    public boolean isGroupDraggable() {
        return true;
    }

    @Override
    public boolean isChildDraggable() {
        return false;
    }


    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition, int viewType) {

        // Base binding runs first. The group item is then cast to CardSettingHeader, so a group
        // item of any other type throws ClassCastException.
        super.onBindGroupViewHolder(holder, groupPosition, viewType);

        CardSettingDataSource.CardSettingHeader header = (CardSettingDataSource.CardSettingHeader) getAdapterData().getGroupItem(groupPosition);

        CardSettingGroupHolder cardSettingHolder = (CardSettingGroupHolder) holder;

        // set views
        cardSettingHolder.selectedImage.setVisibility(View.GONE);

        // Both views are hidden on every bind, so a recycled holder never shows them; selectFrame
        // is left as the layout defines it.
        cardSettingHolder.hideSwitch.setVisibility(View.GONE);
    }

    @Override
    public void onMoveGroupItem(int fromPosition, int toPosition) {
        // super handles the move first, then the listener gets the same from and to positions;
        // getListener must return a CardSettingDetailsListener or the cast throws
        // ClassCastException.
        super.onMoveGroupItem(fromPosition, toPosition);
        ((CardSettingDetailsListener)getListener()).onItemMoved(fromPosition, toPosition);
    }
}
