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

import x3.n_2;

/**
 * Card rows can be reordered by dragging groups. No child row view is ever created, because
 * createChildViewHolder returns null.
 */
public class CardSettingListAdapter extends ExpandableListAdapter {

    public CardSettingListAdapter(n_2 listContext, ExpandableAdapterData provider, ItemListener listener) {
        super(listContext, provider, listener);
    }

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
    public ChildViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void bindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
    }

    @Override
    public GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_account_setting_group_draggable, parent, false);

        // This delegates to the View overload, so the holder type is decided in one place.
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
    public void bindGroupViewHolder(GroupViewHolder holder, int groupPosition, int viewType) {

        super.bindGroupViewHolder(holder, groupPosition, viewType);

        CardSettingDataSource.CardSettingHeader header = (CardSettingDataSource.CardSettingHeader) getData().getGroup(groupPosition);

        CardSettingGroupHolder cardSettingHolder = (CardSettingGroupHolder) holder;

        // set views
        cardSettingHolder.selectedImage.setVisibility(View.GONE);

        cardSettingHolder.hideSwitch.setVisibility(View.GONE);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        super.onItemMoved(fromPosition, toPosition);
        ((CardSettingDetailsListener)getListener()).onItemMoved(fromPosition, toPosition);
    }
}
