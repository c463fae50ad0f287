/*
 * Adapts the expandable-list base adapter for the cheque-owner inquiry list, supplying its own
 * group holder and marking groups and children as not selectable.
 */
package belnotix;

import android.view.View;
import android.view.ViewGroup;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;

import app.expandlist.ListContext;

public class BelnotixInquiryAdapter extends ExpandableListAdapter{

    public BelnotixInquiryAdapter(ListContext listContext, ExpandableAdapterData expandableAdapterData, ItemListener itemListener) {
        super(listContext, expandableAdapterData, itemListener);
    }

    @Override
    protected GroupViewHolder createGroupViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Adds nothing to GroupViewHolder; it exists only so createGroupViewHolder has a concrete type
     * to build.
     */
    public static class ViewHolder extends GroupViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int keyPosition) {

    }

    /**
     * Both selectability checks return false, so items in this list cannot be selected.
     */
    public boolean isGroupSelectable() {
        return false;
    }

    public boolean isChildSelectable() {
        return false;
    }

}
