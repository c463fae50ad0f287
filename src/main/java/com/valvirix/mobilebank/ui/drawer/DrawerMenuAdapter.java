package com.valvirix.mobilebank.ui.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuEntry;
import app.menu.MenuItem2;
import app.menu.SectionHeaderItem;
import app.ui2.BaseNavigatorActivity;

import com.valvirix.mobilebank.ui.widget.ExpandableItemIndicatorWhite;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter for a {@link RecyclerView} of drawer menu items.
 */
public class DrawerMenuAdapter extends RecyclerView.Adapter<DrawerMenuAdapter.MenuViewHolder> {

	/*
	 * ViewHolder for menu items.
	 */
	public class MenuViewHolder extends RecyclerView.ViewHolder {

		/**
		 * Item title
		 */
		public TextView titleView;

		/**
		 * Item icon
		 */
		public ImageView iconView;


		/**
		 * Item right icon
		 */
		public ImageView rightIconView;

		/**
		 * Item badge count
		 */
		public TextView badgeView;

		/**
		 * The expand drawable
		 */
		public ExpandableItemIndicatorWhite expandIndicator;

		/**
		 * The divider
		 */
		public View dividerView;

		/**
		 * 1 is a header, 2 a menu item and 3 a search box. Views are looked up only for 1 and 2,
		 * so a search holder has all fields null.
		 */
		public int viewType;

		private MenuItem2 item;

		/**
		 * Frame view to hold sub menu list
		 */
		public FrameLayout submenuFrame;

		/**
		 * Recycler view to hold sub menu items
		 */
		private RecyclerView submenuList;

		/**
		 * Returns the {@link MenuItem2} for this item
		 */
		public MenuItem2 getItem() {
			return item;
		}

		/**
		 * Only the fields that fit viewType are set. The others stay null.
		 */
		public MenuViewHolder(View v, int viewType) {
			super(v);
			this.viewType = viewType;
			// header
			if (viewType == 1) {
				titleView = v.findViewById(R.id.navigation_header);
				dividerView = v.findViewById(R.id.divider);
			}
			// menu item
			if (viewType == 2) {
				iconView = v.findViewById(R.id.navigation_icon);
				titleView = v.findViewById(R.id.navigation_title);
				badgeView = v.findViewById(R.id.navigation_badge);
				rightIconView = v.findViewById(R.id.navigation_right_icon);
				expandIndicator = v.findViewById(R.id.navigation_expandable_item_indicator);
				dividerView = v.findViewById(R.id.divider);
				submenuFrame = v.findViewById(R.id.sub_menu_frame);
				submenuList = v.findViewById(R.id.sub_menu_list);
			}
		}
	}


	private RecyclerView recyclerView;

	/**
	 * List of items to be shown in this adapter. It contain MenuEntry
	 */
	private final List items = new ArrayList();

	/**
	 * Set containing selected menu items in this adapter
	 */
	private Set<MenuItem2> selectedItems = new HashSet<MenuItem2>();

	/**
	 * The inflater used to inflate item views
	 */
	private final LayoutInflater inflater;

	/**
	 * The listener for clicking a menu item
	 */
	private DrawerMenuFragment.DrawerMenuListener listener;

	/**
	 * The context used for getting resources
	 */
	private final Context context;

	/** The listener that starts dragging menu items */
	private View.OnTouchListener touchListener;

	/** The listener that will handle the menu item drag event */
	private View.OnDragListener dragListener;

	/**
	 * Constructor
	 *
	 * @param context The context used for getting resources and creating
	 *                objects.
	 */
	public DrawerMenuAdapter(Context context) {
		this.selectedItems = new HashSet<>();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public DrawerMenuAdapter(Context context, View.OnTouchListener touchListener,View.OnDragListener dragListener,DrawerMenuFragment.DrawerMenuListener listener) {
		this.selectedItems = new HashSet<>();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.dragListener = dragListener;
		this.touchListener = touchListener;
		this.listener = listener;
	}

	/**
	 * Collapse sub menu items under parent item
	 *
	 * @param holder
	 * @param parentItem
	 */
	private void collapseSubmenu(MenuViewHolder holder, MenuItem2 parentItem) {

		// The item flag, the frame visibility and the expanded set are all changed together, so
		// bindItem and getItemForView see the same state.
		parentItem.setSubMenuExpanded(false);

		hideSubmenu(holder);

		selectedItems.remove(parentItem);
	}

	/** Creates an empty menu header */
	private SectionHeaderItem createHeaderItem() {
		SectionHeaderItem headerItem = new SectionHeaderItem(0);

		return headerItem;
	}

	/**
	 * Expand/Collapse sub menu items under parent item
	 *
	 * @param parentItem
	 * @param holder
	 */
	private void toggleSubmenu(MenuItem2 parentItem, MenuViewHolder holder) {

		// The indicator is moved to the target state before the flag flips, so the negation of the
		// current flag is used here.
		holder.expandIndicator.setExpanded(!parentItem.isSubMenuExpanded(), true);

		if (parentItem.isSubMenuExpanded()) {
			collapseSubmenu(holder, parentItem);
		} else {
			expandSubmenu(holder, parentItem);
		}
	}


	/**
	 * Hide sub menu items under parent item
	 *
	 * @param holder
	 */
	private void hideSubmenu(MenuViewHolder holder) {

		holder.submenuFrame.setVisibility(View.GONE);
	}


	/**
	 * Binds the data of a menu item for an item holder
	 *
	 * @param holder Apply all of the {@link MenuItem2} data to holder
	 * @param position Position of item to fill in the adapter
	 */
	private void bindItem(MenuViewHolder holder, int position) {
		MenuEntry item = (MenuEntry) items.get(position);
		switch (holder.viewType) {
			case 2: // menu item
				holder.item = (MenuItem2) item;

				// A resource id of 0 means no icon. The icon is hidden, and the title gets 24 px
				// of left padding instead.
				if (holder.item.getIconResId() == 0) {
					holder.iconView.setImageResource(R.drawable.ic_placeholder_list);
					holder.iconView.setVisibility(View.GONE);
					holder.titleView.setPadding(24, 0, 0, 0);
				} else {
					holder.iconView.setImageResource(holder.item.getIconResId());
					holder.iconView.setVisibility(View.VISIBLE);
					holder.titleView.setPadding(0, 0, 0, 0);
				}


				if (holder.item.getRightIconResId() == 0) {
					holder.rightIconView.setImageResource(R.drawable.ic_placeholder_list);
					holder.rightIconView.setVisibility(View.GONE);
				} else {
					holder.rightIconView.setImageResource(holder.item.getRightIconResId());
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rightIconView.getLayoutParams();
					// The dimension is truncated to whole pixels, so 20.6 becomes 20.
					params.width = (int) context.getResources().getDimension(R.dimen.dashboard_drawer_menu_right_icon_sub);
					params.height = (int) context.getResources().getDimension(R.dimen.dashboard_drawer_menu_right_icon_sub);
					holder.rightIconView.setLayoutParams(params);
					holder.rightIconView.setVisibility(View.VISIBLE);
				}

				if (holder.item.getHasSubMenu()) {
					holder.expandIndicator.setVisibility(View.VISIBLE);
				} else {
					holder.expandIndicator.setVisibility(View.GONE);
				}

				String title = context.getString(holder.item.getTitleResId());
				// Line breaks in the title string become spaces.
				title = title.replace('\n', ' ');
				holder.titleView.setText(title);

				// Only counts above zero are shown. Zero or negative counts hide the badge.
				int badgeCount =  ((MenuItem2)item).getBadgeCount();
				if(badgeCount > 0){
					holder.badgeView.setText(String.valueOf(holder.item.getBadgeCount()));
					holder.badgeView.setVisibility(View.VISIBLE);
				} else {
					holder.badgeView.setVisibility(View.GONE);
				}

				holder.dividerView.setVisibility(holder.item.getHasDivider() ? View.VISIBLE : View.GONE);

				// No animation here, so rebound or recycled rows jump straight to their state.
				holder.expandIndicator.setExpanded(holder.item.isSubMenuExpanded(), false);

				/**
				 * If current item has sub menu and it is expanded, expand sub
				 * menu items
				 */
				if (holder.item.getHasSubMenu() && holder.item.isSubMenuExpanded()) {
					// Binding an expanded item rebuilds its submenu and replays the slide-in
					// animation.
					expandSubmenu(holder, holder.item);
				}
				/**
				 * Otherwise hide the sub menu items
				 */
				else {
					hideSubmenu(holder);
				}
				break;

			case 1: // header
				holder.titleView.setText(context.getString(R.string.app_name));
				break;
		}
	}

	/**
	 * On normal item click handler
	 *
	 * @param holder
	 * @param view
	 */
	private void onItemClick(MenuViewHolder holder, View view) {
		// Header and search holders have no item, so clicks on them are ignored.
		if (holder.item != null) {

			/**
			 * If item has sublist, show and hide sublist items on click and if
			 * not, fire the listener for clicking a selection
			 */
			if (holder.item.getHasSubMenu()) {
				toggleSubmenu(holder.item, holder);
			} else {
				listener.onItemSelected(holder.item);
			}
		}
	}

	/**
	 * Expand submenu items under parent item
	 *
	 * @param holder
	 * @param parentItem
	 */
	private void expandSubmenu(final MenuViewHolder holder, MenuItem2 parentItem) {

		// Each expand makes a new submenu adapter and a new layout manager. The submenu adapter
		// takes holder.item as its parent.
		parentItem.setSubMenuExpanded(true);

		holder.submenuFrame.setVisibility(View.VISIBLE);

		DrawerSubmenuAdapter submenuAdapter = new DrawerSubmenuAdapter(context, holder.item,touchListener,dragListener,listener);
		submenuAdapter.setItems(parentItem.getSubMenuItems());

		holder.submenuList.setHasFixedSize(true);

		DrawerSubmenuLinearLayoutManager submenuLayoutManager = new DrawerSubmenuLinearLayoutManager(context);

		holder.submenuList.setLayoutManager(submenuLayoutManager);

		holder.submenuList.setAdapter(submenuAdapter);

		Animation animationFadeIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_right_animation);

		animationFadeIn.setInterpolator(new DecelerateInterpolator());

		animationFadeIn.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				holder.submenuFrame.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The frame stays visible if any submenu in the adapter is expanded, not just this
				// one.
				holder.submenuFrame.setVisibility(selectedItems.size() > 0 ? View.VISIBLE : View.GONE);
			}
		});

		holder.submenuList.startAnimation(animationFadeIn);

		// Being a set, a parent expanded again during a rebind is not stored twice.
		selectedItems.add(parentItem);
	}

	@Override
	public int getItemCount() {
		return (items == null) ? 0 : items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// A null entry gives -1, and onCreateViewHolder returns a null holder for any type other
		// than 1, 2 or 3.
		return (items != null && items.get(position) != null) ? ((MenuEntry) items.get(position)).getEntryType()
				: -1;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		this.recyclerView = recyclerView;
	}


	@Override
	public void onBindViewHolder(MenuViewHolder holder, int position) {
		bindItem(holder, position);
	}

	public MenuItem2 getItemForView(View view) {
		// A submenu item is returned only while its parent is in the expanded set and the item is
		// non-null. Any other view gives null.
		if (view.getTag() instanceof MenuViewHolder)
			return ((MenuViewHolder) view.getTag()).getItem();
		else if (view.getTag() instanceof DrawerSubmenuAdapter.SubmenuViewHolder)
			for (MenuItem2 i : selectedItems) {
				if (i.equals(((DrawerSubmenuAdapter.SubmenuViewHolder) view.getTag()).getParentItem())) {
					if (((DrawerSubmenuAdapter.SubmenuViewHolder) view.getTag()).item != null)
						return ((DrawerSubmenuAdapter.SubmenuViewHolder) view.getTag()).item;
				}
			}
		return null;
	}

	public Set<MenuItem2> getSelectedItems() {
		// This is the adapter's own set, not a copy, and setItems replaces it.
		return selectedItems;
	}

	@Override
	public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View v;
		MenuViewHolder holder;

		switch (viewType) {
			case 1: // header
				v = inflater.inflate(R.layout.list_item_drawer_menu_header, parent, false);
				holder = new MenuViewHolder(v, viewType);
				// The header click needs the context to be a BaseNavigatorActivity, or the cast
				// throws.
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						((BaseNavigatorActivity) context).onCloseRequested();
					}
				});
				break;
			case 2: // menu item
				v = inflater.inflate(R.layout.list_item_drawer_menu_item, parent, false);
				holder = new MenuViewHolder(v, viewType);

				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onItemClick(holder, view);
					}
				});
				v.setOnTouchListener(touchListener);
				v.setOnDragListener(dragListener);
				// getItemForView reads this tag to find the item for a dragged view.
				v.setTag(holder);
				break;

			case 3: // search box
				v = inflater.inflate(R.layout.list_item_drawer_menu_search, parent, false);
				holder = new MenuViewHolder(v, viewType);
				v.findViewById(R.id.search_box_clickbait).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					}
				});
				break;
			default:
				holder = null;
				break;
		}

		return holder;
	}

	/**
	 * Set the list of MenuEntry as items of this adapter
	 *
	 * @param menuEntries
	 */
	public void setItems(List menuEntries) {
		// The expanded set is reset, but the expanded flags on the MenuItem2 objects are not. A
		// null list leaves the adapter empty, without even a header.
		items.clear();
		selectedItems = new HashSet<MenuItem2>();
		if (menuEntries != null) {
			items.add(createHeaderItem());
			items.addAll(menuEntries);
		}
		notifyDataSetChanged();
	}
}
