/*
 * Adapter for the saved numbers from GalneRoNumberSections, showing one group row per number that
 * neither expands nor drags. Each row has a delete area that calls the listener's
 * onDeleteRequested. Group rows use their own layout and GalneRoNumberViewHolder. The child
 * methods bind nothing and create no holder.
 */
package app.mileza;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valvirix.tosenew.R;

import app.expandlist.ListContext;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;

public class GalneRoNumberAdapter extends ExpandableListAdapter {

    public GalneRoNumberAdapter(ListContext context, ExpandableAdapterData galneRoNumberSections, ItemListener galneRoNumberListener) {
        super(context, galneRoNumberSections, galneRoNumberListener);
    }

    /**
     * This goes through createGroupViewHolder so the holder is a GalneRoNumberViewHolder, which
     * onBindGroupViewHolder casts to.
     */
    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bill_sender_number_group_draggable,
                        parent, false);
        return createGroupViewHolder(view);
    }

    /**
     * Left empty because the only children are header items that carry an id and no fields to
     * show.
     */
    @Override
    public void onBindChildViewHolder(final ChildViewHolder holder, int groupPosition, int childPosition,
                                      int viewType) {
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected GroupViewHolder createGroupViewHolder(View view) {
        return new GalneRoNumberAdapter.GalneRoNumberViewHolder(view);
    }

    @Override
    public boolean isExpandable() {
        return false;
    }

    @Override
    public boolean isGroupDraggable() {
        return false;
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition, int viewType) {
        // The base class binds the shared group fields first. The casts need items from
        // GalneRoNumberSections and holders from createGroupViewHolder.
        super.onBindGroupViewHolder(holder, groupPosition, viewType);
        final GalneRoNumberSections.GalneRoNumberItem item =
                (GalneRoNumberSections.GalneRoNumberItem) getAdapterData().getGroupItem(groupPosition);
        final GalneRoNumberViewHolder galneRoNumberViewHolder =
                (GalneRoNumberViewHolder) holder;

        // Every item carries the fragment's single delete flag, so all rows show or hide the
        // delete area together.
        galneRoNumberViewHolder.deleteLayout.setVisibility(item.getDeleteVisible() ? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind so that it captures this row's item. The listener
        // given to the constructor must be a GalneRoNumberListener, or this cast throws.
        galneRoNumberViewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((GalneRoNumberListener) getListener()).onDeleteRequested(item.getDescription());
            }
        });
    }

    /**
     * Adds the delete area to the base group holder. The group layout must contain
     * item_delete_layout as a RelativeLayout, or the cast throws.
     */
    public static class GalneRoNumberViewHolder extends GroupViewHolder {

        public RelativeLayout deleteLayout;
        public GalneRoNumberViewHolder(View view) {
            super(view);
            deleteLayout = (RelativeLayout) view.findViewById(R.id.item_delete_layout);
        }
    }

}
