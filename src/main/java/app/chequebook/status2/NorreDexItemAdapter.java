/*
 * Turns NorreDexItems data into rows of an expandable list. NorreDexListController builds this
 * adapter, and the base ExpandableListAdapter asks it for holders. onBindChildViewHolder then
 * fills each child row from one NorreDexEntry. The holder made in onCreateChildViewHolder is cast
 * back in onBindChildViewHolder, so both must stay NorreDexItemHolder.
 */
package app.chequebook.status2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvirix.tosenew.R;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.messages.StringHelper;
import app.expandlist.ListContext;

/**
 * Binds NorreDexEntry children to rows. Groups get a holder with no bound views and cannot
 * be clicked.
 */
public class NorreDexItemAdapter extends ExpandableListAdapter {

    /**
     * Kept only to turn each entry's status resource id into text.
     */
    private Activity activity;

    protected NorreDexItemAdapter(ListContext context, ExpandableAdapterData dataProvider, ItemListener itemListener, Activity activity) {
        super(context, dataProvider, itemListener);
        this.activity = activity;
    }

    @Override
    public void onBindChildViewHolder(ExpandableListAdapter.ChildViewHolder holder, final int groupPosition, final int childPosition, int flatPosition) {
        // The cast assumes the data provider is NorreDexItems. Any other child type throws
        // ClassCastException.
        NorreDexItems.NorreDexEntry item = (NorreDexItems.NorreDexEntry)getAdapterData().getChildItem(groupPosition, childPosition);
        // A missing child leaves the row's views untouched.
        if (item == null)
            return;
        // A missing time shows blank and a missing description shows a dash. The status text
        // always comes from getString, so getStatusNameResId must return a valid string resource
        // id.
        if(item.getChangeTime() != null)
            ((NorreDexItemHolder)holder).lastChangeTimeView.setText(StringHelper.formatTime(item.getChangeTime()));
        else
            ((NorreDexItemHolder)holder).lastChangeTimeView.setText("");
        ((NorreDexItemHolder)holder).statusView.setText(activity.getString(item.getStatusNameResId()));
        ((NorreDexItemHolder)holder).descriptionView.setText(item.getDescription() != null ? item.getDescription() : "-");
    }

    @Override
    public ExpandableListAdapter.ChildViewHolder onCreateChildViewHolder(final ViewGroup parent, int viewType) {
        // The parent is passed for layout params only. attachToRoot is false, so the list itself
        // attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_midevex_reqt_status_details_operation_draggable, parent, false);
        return new NorreDexItemHolder(view);
    }

    @Override
    protected ExpandableListAdapter.GroupViewHolder createGroupViewHolder(final View groupView) {
            return new NorreDexFooterHolder(groupView);
    }

    /**
     * Fixed answers: group headers report not clickable and child rows report clickable.
     */
    public boolean isGroupClickable() {
        return false;
    }

    public boolean isChildClickable() {
        return true;
    }


    /**
     * Looks up the three text views once per inflated row. The ids must exist in the row layout
     * inflated above, or the fields are null when bound.
     */
    public static class NorreDexItemHolder extends ExpandableListAdapter.ChildViewHolder {

        com.valvirix.mobilebank.ui.widget.TextView lastChangeTimeView;
        com.valvirix.mobilebank.ui.widget.TextView statusView;
        com.valvirix.mobilebank.ui.widget.TextView descriptionView;

        public NorreDexItemHolder(View itemView) {
            super(itemView);
            lastChangeTimeView = itemView.findViewById(R.id.last_change_status_time);
            statusView = itemView.findViewById(R.id.detail_status);
            descriptionView = itemView.findViewById(R.id.request_status_description);
        }

    }

    /**
     * Adds no fields of its own. It only wraps the group view for the base adapter.
     */
    public static class NorreDexFooterHolder extends ExpandableListAdapter.GroupViewHolder {

        public NorreDexFooterHolder(View itemView) {
            super(itemView);
        }

    }


}
