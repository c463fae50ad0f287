package app.expandlist;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.adapter.ItemIdComposer;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableDraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.valvirix.mobilebank.ui.widget.ExpandableItemIndicator;
import com.valvirix.tosenew.R;

import java.util.List;

/**
 * Adapter of an expandable list: the groups and children of an ExpandableAdapterData. Group rows
 * use the shared group layout (title, description, expand indicator) unless a subclass makes its
 * own; child rows come from the subclass. Rows are reported to the EventListener when clicked,
 * and may be dragged to another place where the subclass allows it.
 */
public abstract class ExpandableListAdapter
        extends AbstractExpandableItemAdapter<ExpandableListAdapter.GroupViewHolder, ExpandableListAdapter.ChildViewHolder>
        implements ExpandableDraggableItemAdapter<ExpandableListAdapter.GroupViewHolder, ExpandableListAdapter.ChildViewHolder> {

    private static final int VIEW_TYPE_FOOTER = 1;

    public interface EventListener {
        void onGroupDropped(int originalPosition);

        void onGroupDroppedAndScroll(int groupPosition);

        void onChildDropped(int originalGroupPosition, int originalChildPosition);

        void onChildDroppedAndScroll(int groupPosition, int childPosition);

        void onItemClicked(View v, boolean pinned);
    }

    private final ListContext listContext;
    private final ExpandableAdapterData adapterData;
    private final ItemListener listener;
    private EventListener eventListener;

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (eventListener != null) {
                eventListener.onItemClicked(v, false);
            }
        }
    };

    /** A tap on a group row opens or closes it, then is reported like any row's. */
    private final View.OnClickListener groupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int flatPosition = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
            if (flatPosition == RecyclerView.NO_POSITION) {
                return;
            }
            int groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(listContext.getExpandablePosition(flatPosition));
            if (isExpandable() && getChildCount(groupPosition) > 0) {
                if (listContext.isGroupExpanded(groupPosition)) {
                    listContext.collapseGroup(groupPosition);
                } else {
                    listContext.expandGroup(groupPosition);
                }
            }
            if (isClickable()) {
                itemClickListener.onClick(v);
            }
        }
    };

    protected ExpandableListAdapter(ListContext listContext, ExpandableAdapterData adapterData, ItemListener listener) {
        this.listContext = listContext;
        this.adapterData = adapterData;
        this.listener = listener;
        // The drag manager needs stable ids.
        setHasStableIds(true);
    }

    public ExpandableAdapterData getAdapterData() {
        return adapterData;
    }

    public ItemListener getListener() {
        return listener;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public boolean isGroupDraggable() {
        return false;
    }

    public boolean isChildDraggable() {
        return false;
    }

    /** False keeps every group closed: a tap does not open it. */
    public boolean isExpandable() {
        return true;
    }

    public boolean isExpandedByDefault() {
        return false;
    }

    /** False: taps on rows are not reported. */
    public boolean isClickable() {
        return true;
    }

    /** True adds an empty footer row after the last group (see createFooterViewHolder). */
    public boolean hasFooter() {
        return false;
    }

    protected GroupViewHolder createGroupViewHolder(View view) {
        return new GroupViewHolder(view);
    }

    public GroupViewHolder createFooterViewHolder(View view) {
        return new GroupViewHolder(view);
    }

    private boolean isFooter(int groupPosition) {
        return hasFooter() && groupPosition == adapterData.getGroupCount();
    }

    @Override
    public int getGroupCount() {
        return adapterData.getGroupCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getChildCount(int groupPosition) {
        return isFooter(groupPosition) ? 0 : adapterData.getChildCount(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The list takes group ids of 28 bits; longer ones, such as card numbers, are folded into them.
        return isFooter(groupPosition) ? ItemIdComposer.MAX_GROUP_ID : Long.hashCode(adapterData.getGroupItem(groupPosition).getId()) & ItemIdComposer.MAX_GROUP_ID;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return Long.hashCode(adapterData.getChildItem(groupPosition, childPosition).getId()) & ItemIdComposer.MAX_CHILD_ID;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        return isFooter(groupPosition) ? VIEW_TYPE_FOOTER : 0;
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_FOOTER) {
            return createFooterViewHolder(inflater.inflate(R.layout.list_item_footer, parent, false));
        }
        return createGroupViewHolder(inflater.inflate(R.layout.list_item_group_draggable, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition, int viewType, List<Object> payloads) {
        if (viewType == VIEW_TYPE_FOOTER) {
            return;
        }
        holder.itemView.setOnClickListener(groupClickListener);
        onBindGroupViewHolder(holder, groupPosition, viewType);
    }

    /**
     * Shows a GroupItem's title and description and the expand state. Subclasses with their own
     * group rows bind them here.
     */
    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition, int viewType) {
        ExpandableAdapterData.GroupKey group = adapterData.getGroupItem(groupPosition);
        if (group instanceof ExpandableAdapterData.GroupItem) {
            ExpandableAdapterData.GroupItem item = (ExpandableAdapterData.GroupItem) group;
            if (holder.title != null) {
                holder.title.setText(item.getTitle());
            }
            if (holder.description != null) {
                holder.description.setText(item.getDescription());
            }
        }
        if (holder.expandIndicator != null) {
            holder.expandIndicator.setVisibility(isExpandable() && getChildCount(groupPosition) > 0 ? View.VISIBLE : View.GONE);
            ExpandableItemState state = holder.getExpandState();
            if (state.isUpdated()) {
                holder.expandIndicator.setExpanded(state.isExpanded(), state.hasExpandedStateChanged());
            }
        }
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int viewType, List<Object> payloads) {
        holder.itemView.setOnClickListener(isClickable() ? itemClickListener : null);
        onBindChildViewHolder(holder, groupPosition, childPosition, viewType);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(GroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Taps are handled by the row's click listener.
        return false;
    }

    @Override
    public boolean getInitialGroupExpandedState(int groupPosition) {
        return isExpandedByDefault();
    }

    // dragging

    @Override
    public boolean onCheckGroupCanStartDrag(GroupViewHolder holder, int groupPosition, int x, int y) {
        return isGroupDraggable() && !isFooter(groupPosition);
    }

    @Override
    public boolean onCheckChildCanStartDrag(ChildViewHolder holder, int groupPosition, int childPosition, int x, int y) {
        return isChildDraggable();
    }

    @Override
    public ItemDraggableRange onGetGroupItemDraggableRange(GroupViewHolder holder, int groupPosition) {
        return new ItemDraggableRange(0, adapterData.getGroupCount() - 1);
    }

    @Override
    public ItemDraggableRange onGetChildItemDraggableRange(ChildViewHolder holder, int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public boolean onCheckGroupCanDrop(int draggingGroupPosition, int dropGroupPosition) {
        return !isFooter(dropGroupPosition);
    }

    @Override
    public boolean onCheckChildCanDrop(int draggingGroupPosition, int draggingChildPosition, int dropGroupPosition, int dropChildPosition) {
        return !isFooter(dropGroupPosition);
    }

    @Override
    public void onMoveGroupItem(int fromGroupPosition, int toGroupPosition) {
        adapterData.moveGroupItem(fromGroupPosition, toGroupPosition);
    }

    @Override
    public void onMoveChildItem(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition) {
        adapterData.moveChildItem(fromGroupPosition, fromChildPosition, toGroupPosition, toChildPosition);
    }

    @Override
    public void onGroupDragStarted(int groupPosition) {
        notifyDataSetChanged();
    }

    @Override
    public void onChildDragStarted(int groupPosition, int childPosition) {
        notifyDataSetChanged();
    }

    @Override
    public void onGroupDragFinished(int fromGroupPosition, int toGroupPosition, boolean result) {
        notifyDataSetChanged();
        if (eventListener == null || !result) {
            return;
        }
        if (fromGroupPosition == toGroupPosition) {
            eventListener.onGroupDropped(fromGroupPosition);
        } else {
            eventListener.onGroupDroppedAndScroll(toGroupPosition);
        }
    }

    @Override
    public void onChildDragFinished(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition, boolean result) {
        notifyDataSetChanged();
        if (eventListener == null || !result) {
            return;
        }
        if (fromGroupPosition == toGroupPosition && fromChildPosition == toChildPosition) {
            eventListener.onChildDropped(fromGroupPosition, fromChildPosition);
        } else {
            eventListener.onChildDroppedAndScroll(toGroupPosition, toChildPosition);
        }
    }

    /** A row of the list that can be dragged and knows whether its group is open. */
    public abstract static class BaseViewHolder extends AbstractDraggableItemViewHolder implements ExpandableItemViewHolder {
        private final ExpandableItemState expandState = new ExpandableItemState();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setExpandStateFlags(int flags) {
            expandState.setFlags(flags);
        }

        @Override
        public int getExpandStateFlags() {
            return expandState.getFlags();
        }

        @Override
        public ExpandableItemState getExpandState() {
            return expandState;
        }
    }

    /** A group row; the shared group layout fills title, description and expandIndicator. */
    public static class GroupViewHolder extends BaseViewHolder {
        public TextView title;
        public TextView description;
        public ExpandableItemIndicator expandIndicator;
        /** The layout's own colours of title and description, for a row drawn in another colour before. */
        private final ColorStateList titleColors;
        private final ColorStateList descriptionColors;

        public GroupViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.general_list_item_title);
            description = itemView.findViewById(R.id.general_list_item_description);
            expandIndicator = itemView.findViewById(R.id.general_list_item_indicator);
            titleColors = title != null ? title.getTextColors() : null;
            descriptionColors = description != null ? description.getTextColors() : null;
        }

        /** Gives title and description back the layout's own colours. */
        public void restoreTextColors() {
            title.setTextColor(titleColors);
            description.setTextColor(descriptionColors);
        }
    }

    public static class ChildViewHolder extends BaseViewHolder {
        public ChildViewHolder(View itemView) {
            super(itemView);
        }
    }
}
