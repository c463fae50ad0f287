/*
 * Binds status detail rows for the expandable list. Each child row shows the change time, a status
 * name taken from a string resource, and a description. Group rows get a SectionViewHolder, which
 * adds nothing to GroupViewHolder. Child views are inflated from one row layout, and
 * ItemViewHolder looks up their three text views once when it is created. The activity is kept
 * only to resolve string resources.
 */
package app.chequebook;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.expandlist.ListContext;
import app.messages.StringHelper;

import com.valvirix.tosenew.R;

public class StatusDetailsAdapter extends ExpandableListAdapter {

    private Activity activity;

    protected StatusDetailsAdapter(ListContext listContext, ExpandableAdapterData dataProvider, ItemListener itemListener, Activity activity) {
        super(listContext, dataProvider, itemListener);
        this.activity = activity;

    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int flatPosition) {
        // The child is cast to DetailItem, so the data provider must hold only DetailItem
        // children. A null item leaves the recycled row as it was.
        StatusItemProvider.DetailItem item = (StatusItemProvider.DetailItem) getAdapterData().getChildItem(groupPosition, childPosition);
        if (item == null)
            return;
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // A missing time clears the field, because a recycled holder may still show the text of an
        // earlier row.
        if(item.getDate()!=null)
            itemViewHolder.lastChangeTimeView.setText(StringHelper.formatTime(item.getDate()));
        else
            itemViewHolder.lastChangeTimeView.setText("");

        // statusNameResId stays 0 when the DetailItem was built from null params, and getString
        // throws Resources.NotFoundException for that id.
        itemViewHolder.statusView.setText(activity.getString(item.getStatusNameResId()));
        // A null description shows a dash instead of an empty field.
        itemViewHolder.descriptionView.setText(item.getDescription() != null? StringHelper.formatTime( item.getDescription()) : "-");
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_midevex_reqt_status_details_operation_draggable, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    protected GroupViewHolder createGroupViewHolder(View itemView) {
        return new SectionViewHolder(itemView);
    }

    @Override
    public boolean isGroupDraggable() {
        // Groups cannot be dragged, while isSwipeEnabled below returns true.
        return false;
    }

    public boolean isSwipeEnabled() {
        return true;
    }

    public static class SectionViewHolder extends GroupViewHolder {

        public SectionViewHolder(View itemView) {
            super(itemView);

        }
    }

    public static class ItemViewHolder extends ChildViewHolder {

        com.valvirix.mobilebank.ui.widget.TextView lastChangeTimeView;
        com.valvirix.mobilebank.ui.widget.TextView statusView;
        com.valvirix.mobilebank.ui.widget.TextView descriptionView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            lastChangeTimeView =itemView.findViewById(R.id.last_change_status_time);
            statusView =itemView.findViewById(R.id.detail_status);
            descriptionView =itemView.findViewById(R.id.request_status_description);
        }
    }

}
