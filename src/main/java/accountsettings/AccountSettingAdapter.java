/*
 * Binds each account group row of the settings list to a view with a selection frame, a selected
 * icon and a hide switch, and forwards user actions to the listener cast to
 * AccountSettingListener. onCreateGroupViewHolder inflates the row and goes through
 * createGroupViewHolder, so the holder that onBindGroupViewHolder later casts is always an
 * AccountSettingViewHolder. Rows read their state from AccountSettingItems through
 * getAdapterData(), and the adapter keeps no state of its own. Drag moves update the base adapter
 * first and then notify the listener with the same positions.
 */
package accountsettings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.valvirix.tosenew.R;

import app.config.AppConfig;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.expandlist.ListContext;
import app.transfer.ResourceMessageException;

/**
 * Adapter for the account settings list: each row can be marked selected or hidden, and dragging
 * follows AppConfig.isAccountReorderEnabled().
 */
public class AccountSettingAdapter extends ExpandableListAdapter
{


    public AccountSettingAdapter(ListContext context, ExpandableAdapterData dataProvider, ItemListener operationListener)
    {
        super(context, dataProvider, operationListener);
    }

    @Override
    public boolean isGroupDraggable()
    {
        // Evaluated on each call rather than cached in the adapter.
        return AppConfig.isAccountReorderEnabled();
    }

    public boolean isSwipeEnabled()
    {
        // swipeable items
        return false;
    }

    @Override
    public ExpandableListAdapter.GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing false uses the parent only for layout params and does not attach the row; the
        // list attaches it.
        View view = layoutInflater.inflate(R.layout.list_item_account_setting_group_draggable, parent, false);

        return createGroupViewHolder(view);
    }

    @Override
    public ExpandableListAdapter.ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType)
    {
        return null;
    }

    @Override
    public void onBindChildViewHolder(ExpandableListAdapter.ChildViewHolder childItem, int gi, int ci, int vt)
    {
        return;
    }

    @Override
    public void onMoveGroupItem(int fromPosition, int toPosition)
    {
        // The base class reorders its data first, and then the listener gets the same positions;
        // for example, dragging row 3 to the top reports onItemMoved(3, 0).
        super.onMoveGroupItem(fromPosition, toPosition);
        ((AccountSettingListener) getListener()).onItemMoved(fromPosition, toPosition);
    }

    @Override
    protected ExpandableListAdapter.GroupViewHolder createGroupViewHolder(View itemView)
    {
        return new AccountSettingViewHolder(itemView);
    }

    @Override
    public void onBindGroupViewHolder(ExpandableListAdapter.GroupViewHolder groupItem, final int gi, int vt)
    {
        // The base binding runs first, and the extra views below are set afterwards on the same
        // holder.
        super.onBindGroupViewHolder(groupItem, gi, vt);

        // The item is final so the click and switch callbacks below can capture it; they report
        // the item bound at this moment, not a position that may later change.
        final AccountSettingItems.AccountSettingItem item = (AccountSettingItems.AccountSettingItem) getAdapterData().getGroupItem(gi);

        // Both branches set visibility because a recycled holder keeps the value from its last
        // item; GONE means the icon takes no space on unselected rows.
        if (item.isSelected())
            ((AccountSettingViewHolder) groupItem).selectedIcon.setVisibility(View.VISIBLE);
        else
            ((AccountSettingViewHolder) groupItem).selectedIcon.setVisibility(View.GONE);

        AccountSettingViewHolder viewHolder = (AccountSettingViewHolder) groupItem;
        // Each bind replaces the earlier listener, so a recycled row reports the title of the item
        // it now shows.
        viewHolder.selectFrame.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((AccountSettingListener) getListener()).onItemSelected(item.getTitle());
            }
        });

        // The old listener is removed before setChecked; otherwise, restoring the stored state on
        // a recycled row would fire onItemHiddenChanged for the item shown there before.
        viewHolder.hideSwitch.setOnCheckedChangeListener(null);
        viewHolder.hideSwitch.setChecked(item.isHidden());
        // The switch is removed from the selected row, so the selected account cannot be hidden
        // from this list.
        viewHolder.hideSwitch.setVisibility(item.isSelected() ? View.GONE : View.VISIBLE);
        viewHolder.hideSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // A ResourceMessageException from the listener is only printed, and the switch
                // keeps its new checked state.
                try
                {
                    ((AccountSettingListener) getListener()).onItemHiddenChanged(item.getTitle(), isChecked);
                } catch (ResourceMessageException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Looks up the three views once per inflated row, so binding does not repeat findViewById.
     */
    public static class AccountSettingViewHolder extends ExpandableListAdapter.GroupViewHolder
    {
        public RelativeLayout selectFrame;
        public ImageView selectedIcon;
        public Switch hideSwitch;

        public AccountSettingViewHolder(View itemView)
        {
            super(itemView);
            selectFrame = itemView.findViewById(R.id.select_item_frame);
            selectedIcon = itemView.findViewById(R.id.item_selected_img);
            hideSwitch = (Switch) itemView.findViewById(R.id.hide_item_switch);
        }
    }

}
