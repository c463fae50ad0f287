package com.valvirix.mobilebank.ui.drawer;

import android.content.ClipData;
import android.content.Context;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvirix.tosenew.R;

import app.config.AppConfig;
import app.menu.MenuItem2;
import app.menu.MenuManager;
import app.messages.SessionHelper;
import app.ui.DialogUtils;

import java.util.Calendar;

/**
 * The Drawer Menu fragment = it lists the menu items in the navigation drawer
 */
public class DrawerMenuFragment extends Fragment {

	/**
	 * Callback interface that all activities containing this fragment must
	 * implement.
	 */
	public interface DrawerMenuListener {

		/**
		 * Called when close button is pressed
		 */
		public void onCloseRequested();

		/**
		 * Called when a menu item is selected.
		 * 
		 * @param item
		 */
		public void onItemSelected(MenuItem2 item);

	}

	/**
	 * Starts dragging a menu item view when it is moved after being held for
	 * at least 200 ms.
	 */
	private final class DragTouchListener implements View.OnTouchListener {
		/**
		 * Time of the last ACTION_DOWN in milliseconds. Each ACTION_MOVE measures its delay
		 * against this value.
		 */
		private long pressTime;

		@Override
		public boolean onTouch(View v, MotionEvent motionEvent) {
			// Returns true only once a drag has started, so plain taps and scrolls still reach the
			// view. For example, a down at 1000 ms and a move at 1150 ms gives 150 and no drag; a
			// move at 1250 ms gives 250 and starts one.
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				pressTime = Calendar.getInstance().getTimeInMillis();
			} else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
				long now = Calendar.getInstance().getTimeInMillis();
				long interval = now - pressTime;
				if (interval < 200) {
					return false;
				}
				// The clip is empty. The dragged view itself travels as local state so the drag
				// listener can find its menu item.
				ClipData data = ClipData.newPlainText("", "");
				View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
				// startDragAndDrop exists from API 24 and lets the drag leave the window. Older
				// versions use startDrag with no flags.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
					v.startDragAndDrop(data, shadowBuilder, v, View.DRAG_FLAG_GLOBAL);
				else
					v.startDrag(data, shadowBuilder, v, 0);
				return true;
			}
			return false;
		}
	}

	/**
	 * Closes the menu when a drag starts and remembers the dragged menu item.
	 */
	class DropListener implements View.OnDragListener {
		/**
		 * Only the first drag of a parent item is refused with a toast. After that this stays
		 * false, and later parent drags are stored like any other item.
		 */
		boolean dragWarned = true;

		@Override
		public boolean onDrag(View v, DragEvent event) {
			int action = event.getAction();
			if (action == DragEvent.ACTION_DRAG_STARTED) {
					// At or beyond x 1000 nothing is done here, but the event is still accepted
					// below.
					if (event.getX() < 1000) {
						View draggedView = (View) event.getLocalState();
						// The menu closes before the item lookup, so it also closes when the local
						// state is null.
						hideMenu();
						if (draggedView != null) {
							MenuItem2 draggedItem = getAdapter().getItemForView(draggedView);
							if (draggedItem.getHasSubMenu() && dragWarned) {
								DialogUtils.showShortToast(getString(R.string.parent_item_drag_impossible_error_message));
								dragWarned = false;
								// Returning false from ACTION_DRAG_STARTED stops further drag
								// events to this view for the current drag.
								return false;
							} else {
								SessionHelper.setDraggedMenuItem(draggedItem);
							}
						} else {
							DialogUtils.showShortToast(requireActivity().getApplicationContext().getString(R.string.try_again));
						}
					}

			}
			// Any other case accepts the event, so this view keeps receiving the rest of the drag.
			return true;
		}
	}


	/**
	 * The listener that this fragment will contact with events
	 */
	private DrawerMenuListener listener;

	/**
	 * This fragment's menu list
	 */
	private RecyclerView menuList;

	/**
	 * The close button in this fragment
	 */
	private View closeButton;

	/**
	 * This is built once in onCreateView. Recreated views reuse it, keeping its items and expanded
	 * submenus.
	 */
	private DrawerMenuAdapter adapter = null;

	private void hideMenu() {
		// This relies on onAttach having set the listener and onCreateView having found the close
		// button.
		getCloseButton(this).setVisibility(View.GONE);
		getListener(this).onCloseRequested();
	}

	private static View getCloseButton(DrawerMenuFragment drawerMenuFragment) {
		return drawerMenuFragment.closeButton;
	}

	private static DrawerMenuListener getListener(DrawerMenuFragment drawerMenuFragment) {
		return drawerMenuFragment.listener;
	}

	/**
	 * Returns the adapter associated with the menu list
	 * 
	 * @return the menu adapter
	 */
	private DrawerMenuAdapter getAdapter() {
		return adapter;
	}

	private static void onCloseButtonClick(DrawerMenuFragment drawerMenuFragment) {
		drawerMenuFragment.hideMenu();
	}

	/**
	 * Reload the menu view, not the items
	 */
	public void refreshMenu() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Shows the menu list
	 */
	public void showMenu() {
		// The loaded flag is set only while some submenu is expanded. Otherwise it is left as it
		// was.
		if (getAdapter().getSelectedItems().size() > 0)
			MenuManager.setLoaded(true);
		menuList.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the close button
	 */
	public void hideCloseButton() {
		closeButton.setVisibility(View.GONE);
	}

	/**
	 * Shows a close button
	 */
	public void showCloseButton() {
		Animation animShow = AnimationUtils.loadAnimation(requireActivity(), R.anim.scale_up_center);
		animShow.setDuration(100);
		closeButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Reloads the menu items from MenuManager and marks the menu as not loaded
	 */
	public void reloadMenu() {
		// setItems also empties the expanded set. The loaded flag is cleared after the new items
		// are in.
		adapter.setItems(MenuManager.getMainItems());
		MenuManager.setLoaded(false);
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Verify that the host activity implements the callback
		try {
			// The host must implement DrawerMenuListener. Otherwise the cast fails and a
			// ClassCastException naming the host class is thrown.
			listener = (DrawerMenuListener) activity;
		} catch (ClassCastException e) {
			// The activity doesn't implement the interface, throw exception
			throw new ClassCastException(activity.getClass().getName() + " must implement "
					+ DrawerMenuListener.class.getName());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate the fragment layout
		View fragmentView = inflater.inflate(R.layout.fragment_drawer_menu, container, false);

		menuList = fragmentView.findViewById(R.id.menu_list);
		closeButton = fragmentView.findViewById(R.id.drawer_close_button);

		// Init menu list

		 if (adapter == null) {
			 // Touch and drag listeners, and the click listener, are passed only when drag and
			 // drop is enabled.
			 if(AppConfig.isDragAndDropEnabled())
				 adapter = new DrawerMenuAdapter(this.requireActivity(),new DragTouchListener(),new DropListener(),listener);
			 else
				 adapter = new DrawerMenuAdapter(this.requireActivity());
		  adapter.setItems(MenuManager.getMainItems());
		 }
		 // A new layout manager is made on every view creation, because a layout manager can serve
		 // only one RecyclerView.
		 menuList.setLayoutManager(new LinearLayoutManager(this.requireActivity()));
		 menuList.setAdapter(adapter);

		// close button listener
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onCloseButtonClick(DrawerMenuFragment.this);
			}
		});
		return fragmentView;
	}
}
