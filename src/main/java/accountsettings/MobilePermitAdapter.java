/*
 * Binds each account group row of the mobile-permit list to a view with one switch, and forwards
 * switch changes to the listener as onPermitToggled. It uses the same AccountSettingItems data as
 * AccountSettingAdapter but reads only the permitted flag, and its rows can't be dragged or
 * swiped. onCreateGroupViewHolder inflates the row and goes through createGroupViewHolder, so the
 * bind step can cast the holder to PermitViewHolder.
 */
package accountsettings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.valvirix.tosenew.R;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.expandlist.ListContext;

public class MobilePermitAdapter extends ExpandableListAdapter
{

    public MobilePermitAdapter(ListContext context, ExpandableAdapterData dataProvider, ItemListener operationListener)
    {
        super(context, dataProvider, operationListener);
    }

    @Override
    public boolean isGroupDraggable()
    {
        // draggable items
        return false;
    }

    public boolean isSwipeEnabled()
    {
        // swipeable items
        return false;
    }

    @Override
    protected ExpandableListAdapter.GroupViewHolder createGroupViewHolder(View itemView)
    {
        return new PermitViewHolder(itemView);
    }

    @Override
    public ExpandableListAdapter.GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing false uses the parent only for layout params; the list attaches the row itself.
        View view = layoutInflater.inflate(R.layout.list_item_mobile_permit_group_draggable, parent, false);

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
    public void onBindGroupViewHolder(ExpandableListAdapter.GroupViewHolder groupItem, final int gi, int vt)
    {
        super.onBindGroupViewHolder(groupItem, gi, vt);

        final AccountSettingItems.AccountSettingItem item = (AccountSettingItems.AccountSettingItem) getAdapterData().getGroupItem(gi);

        PermitViewHolder viewHolder = (PermitViewHolder) groupItem;
        // The listener is cleared first, so setChecked on a recycled row does not send
        // onPermitToggled for the item shown there before.
        viewHolder.toggleSwitch.setOnCheckedChangeListener(null);
        viewHolder.toggleSwitch.setChecked(item.isPermitted());
        // Captures the final item, so a toggle reports this item's title together with the new
        // checked value.
        viewHolder.toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                ((AccountSettingListener) getListener()).onPermitToggled(item.getTitle(), isChecked);
            }
        });
    }

    public static class PermitViewHolder extends ExpandableListAdapter.GroupViewHolder
    {
        public Switch toggleSwitch;

        public PermitViewHolder(View itemView)
        {
            super(itemView);
            toggleSwitch = (Switch) itemView.findViewById(R.id.permit_item_switch);
        }
    }
}
