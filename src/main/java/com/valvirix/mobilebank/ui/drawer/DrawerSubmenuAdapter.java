package com.valvirix.mobilebank.ui.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuEntry;
import app.menu.MenuItem2;

import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a {@link RecyclerView} of sub menu items.
 */
public class DrawerSubmenuAdapter extends RecyclerView.Adapter<DrawerSubmenuAdapter.SubmenuViewHolder> {

    /*
	 * ViewHolder for sub menu items.
     */
    public class SubmenuViewHolder extends RecyclerView.ViewHolder {

        /**
         * Sub menu item title
         */
        public TextView titleView;

        /**
         * Item badge count
         */
        public TextView badgeView;

        /**
         * This item has divider
         */
        public View dividerView;

        /**
         * Sub menu item
         */
        public MenuItem2 item;

        /**
         * Parent menu item of sub menu item
         */
        public MenuItem2 parentItem;

        /**
         * Returns the {@link MenuItem2} for the parent of this item
         */
        public MenuItem2 getParentItem() {
            return parentItem;
        }

        /**
         * viewType is not used. Every sub menu row has the same layout.
         */
        public SubmenuViewHolder(View v, int viewType) {
            super(v);
            titleView = v.findViewById(R.id.submenu_navigation_title);
            badgeView = v.findViewById(R.id.submenu_navigation_badge);
            dividerView = v.findViewById(R.id.submenu_divider);
        }
    }

    /**
     * List of items to be shown in this adapter. It contain MenuEntry
     */
    private List items = new ArrayList<>();

    private RecyclerView recyclerView;

    /**
     * Reference to the parent item of sub menu items
     */
    private MenuItem2 parentItem;

    /**
     * The inflater used to inflate item views
     */
    private LayoutInflater inflater;

    /**
     * The listener for clicking a menu item
     */
    private DrawerMenuFragment.DrawerMenuListener listener;

    /**
     * The listener that starts dragging sub menu items
     */
    private View.OnTouchListener touchListener;

    /**
     * The listener that will handle the menu item drag event
     */
    private View.OnDragListener dragListener;


    /**
     * Constructor
     *
     * @param context
     * @param parentItem
     */
    public DrawerSubmenuAdapter(Context context, MenuItem2 parentItem,View.OnTouchListener touchListener,View.OnDragListener dragListener, DrawerMenuFragment.DrawerMenuListener listener) {
        // The parent is handed to every holder at bind time.
        this.parentItem = parentItem;
        inflater = LayoutInflater.from(context);
        this.dragListener = dragListener;
        this.touchListener = touchListener;
        this.listener = listener;
    }

    /**
     * Binds the data of a sub menu item to a holder
     *
     * @param holder
     * @param position
     */
    private void bindItem(SubmenuViewHolder holder, int position) {
        MenuEntry item = (MenuEntry) items.get(position);
        // The parent reference lets getItemForView check that this submenu is still expanded.
        holder.parentItem = parentItem;
        holder.item = (MenuItem2) item;

        // An icon id of 0 gets 24 px of left padding, though no icon view exists in this row.
        if (holder.item.getIconResId() == 0) {
            holder.titleView.setPadding(24, 0, 0, 0);
        } else {
            holder.titleView.setPadding(0, 0, 0, 0);
        }

        // The string is resolved through the inflater's context, the one given to the constructor.
        String title =  inflater.getContext().getString(holder.item.getTitleResId());
        title = title.replace('\n', ' ');
        holder.titleView.setText(title);

        // Zero or negative counts hide the badge, matching the main menu rule.
        if(holder.item.getBadgeCount() <= 0){
            holder.badgeView.setVisibility(View.GONE);
        } else {
            holder.badgeView.setText(String.valueOf(holder.item.getBadgeCount()));
            holder.badgeView.setVisibility(View.VISIBLE);
        }

        holder.dividerView.setVisibility(holder.item.getHasDivider() ? View.VISIBLE : View.GONE);
    }

    /**
     * On normal item click handler
     * @param view
     */
    private void onItemClick(View view) {
    	// The tag is always the holder, set in onCreateViewHolder. A row not yet bound has a null
    	// item and is ignored.
    	MenuItem2 item = ((SubmenuViewHolder) view.getTag()).item;
        if (item != null) {
            listener.onItemSelected(item);
        }
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is reported, but onCreateViewHolder uses one layout for every type.
        return (items != null && items.get(position) != null) ? ((MenuEntry) items.get(position)).getEntryType()
                : -1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(SubmenuViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public SubmenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.list_item_drawer_submenu_item, parent, false);
        final SubmenuViewHolder holder = new SubmenuViewHolder(v, viewType);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(view);
            }
        });
        v.setOnTouchListener(touchListener);
        v.setOnDragListener(dragListener);
        // getItemForView and onItemClick both read this tag back.
        v.setTag(holder);
        return holder;
    }

    /**
     * Set list of sub menu item list to adapter items
     *
     * @param menuEntries
     */
    public void setItems(List menuEntries) {
        // A null list leaves the submenu empty.
        items.clear();
        if (menuEntries != null) {
            items.addAll(menuEntries);
        }
        notifyDataSetChanged();
    }
}
