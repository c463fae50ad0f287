/*
 * Base for screens that host a side menu drawer and a quick-item grid. onCreate applies the
 * locale, checks the layout for the drawer and the menu container, then wires the drawer toggle,
 * the toolbar's navigation click, and touch and drag listeners on the drawer layout. Menu picks
 * from DrawerMenuFragment arrive in onItemSelected, which filters them by availability before
 * launching the item's intent. Back presses and the log-off item open LogOffDialog, and its
 * confirmation exits the app. A drag that SessionHelper has marked is tracked over the screen, and
 * getDropTargetIndex turns its position into one of six quick slots that MenuManager stores.
 */
package app.ui2;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.model.enums.NavigationMenuItem;
import com.valvirix.mobilebank.ui.drawer.DrawerMenuFragment;
import com.valvirix.tosenew.R;

import app.ui.DialogUtils;
import app.ui.dialog.LogOffDialog;
import app.drawer.MainDrawerToggle;
import app.menu.MenuItem2;
import app.menu.MenuManager;
import app.messages.AppState;
import app.messages.SessionHelper;
import app.messages.VoiceInput;
import app.exception.MessageException;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNavigatorActivity extends
		app.ui2.BaseActivity implements DrawerMenuFragment.DrawerMenuListener, LogOffDialog.LogOffListener {

	/**
	 * Assigned in onCreate and set to null in onDestroy after its drawer listener is removed.
	 */
	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle toggle;
	private View menuContainer;
	private Toolbar toolbar;
	/**
	 * Looked up by the tag "menu_fragment" in onCreate. It stays null when no fragment carries
	 * that tag.
	 */
	private DrawerMenuFragment menuFragment;
	/**
	 * Only updateDrawerState reads this, so setRootScreen must be called before it for the up
	 * arrow to follow the value.
	 */
	private boolean rootScreen = false;
	/**
	 * Replaced in onCreate by the application's display metrics. getDropTargetIndex uses its pixel
	 * width and height as the bounds of the drop area.
	 */
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	
	/**
	 * Returns false when either the drawer layout or the menu container is absent, after logging a
	 * MessageException that only carries the message to the log. onCreate then calls exitApp.
	 */
	private boolean checkRequiredViews() {
		
		try {
			if (findViewById(R.id.drawer_layout) == null) {
				throw new MessageException("R.id.drawer_layout is missing from your layout");
			}
			
			if (findViewById(R.id.menu_container) == null) {
				throw new MessageException("R.id.menu_container is missing from your layout");
			}

			return true;
			
		} catch (MessageException e) {
			Log.e(BaseNavigatorActivity.class.getName(), e.getMessage(), e);
		}
		
		return false;
	}
	
	private void closeDrawer() {
		drawerLayout.closeDrawer(menuContainer);
	}
	
	public static DrawerMenuFragment getMenuFragment(BaseNavigatorActivity activity) {
		return activity.menuFragment;
	}

	/**
	 * Subclasses override this to turn the drawer on. With the default false, the drawer stays
	 * locked closed, its indicator is hidden and onOptionsItemSelected ignores the home item.
	 */
	public boolean isDrawerEnabled() {
		return false;
	};

	/**
	 * A disabled drawer is locked closed, so a swipe cannot open it either. On non-root screens
	 * the action bar also gets the up button. A null menuFragment, when the tag lookup found nothing, is
	 * skipped.
	 */
	public void updateDrawerState() {

		if (isDrawerEnabled()) {
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			toggle.setDrawerIndicatorEnabled(true);
		} else {
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			toggle.setDrawerIndicatorEnabled(false);
		}

		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(true);

			// This only ever turns the up arrow on. On a root screen it leaves whatever setting
			// the action bar already had.
			if (!rootScreen) {
				actionBar.setDisplayHomeAsUpEnabled(true);
			}

		}
		

		if (menuFragment != null) {
			menuFragment.refreshMenu();
		}
	}

	/**
	 * Maps a drop point to a quick slot from 0 to 5, or to -1 when the point is outside the grid
	 * rows. The screen width splits into thirds. Within half the grid height of the bottom edge is
	 * the second row (slots 3 to 5), and the band above it, up to 50 px above the grid top, is the
	 * first row (slots 0 to 2). A point exactly on width/3 or 2*width/3 falls to the right third.
	 * Example: width 1080, height 1920, grid 400, x 100. A y of 1800 exceeds 1720, giving 3, while
	 * a y of 1600 exceeds only 1470, giving 0.
	 */
	private int getDropTargetIndex(View grid, int x, int y) {

		int itemIndex = -1;

		// For FA the columns are mirrored: the left third gives 2 or 5 and the right third gives 0
		// or 3, while the middle stays 1 or 4.
		if (AppState.getLanguage().equals(Language.FA)) {

			if (x < (displayMetrics.widthPixels / 3)) {

				if (displayMetrics.heightPixels - grid.getHeight() / 2 < y) {
					itemIndex = 5;
				} else if ((displayMetrics.heightPixels - grid.getHeight()) - 50 < y) {
					itemIndex = 2;
				}

			} else if (((displayMetrics.widthPixels / 3) < x)
					&& (x < ((displayMetrics.widthPixels * 2) / 3))) {
				if (displayMetrics.heightPixels - grid.getHeight() / 2 < y) {
					itemIndex = 4;
				} else if ((displayMetrics.heightPixels - grid.getHeight()) - 50 < y) {
					itemIndex = 1;
				}
			} else {
				if (displayMetrics.heightPixels - grid.getHeight() / 2 < y) {
					itemIndex = 3;
				} else if ((displayMetrics.heightPixels - grid.getHeight()) - 50 < y) {
					itemIndex = 0;
				}

			}

		} else {
			if (x < (displayMetrics.widthPixels / 3)) {

				if (displayMetrics.heightPixels - grid.getHeight() / 2 < y) {
					itemIndex = 3;
				} else if ((displayMetrics.heightPixels - grid.getHeight()) - 50 < y) {
					itemIndex = 0;
				}

			} else if (((displayMetrics.widthPixels / 3) < x)
					&& (x < ((displayMetrics.widthPixels * 2) / 3))) {
				if (displayMetrics.heightPixels - grid.getHeight() / 2 < y) {
					itemIndex = 4;
				} else if ((displayMetrics.heightPixels - grid.getHeight()) - 50 < y) {
					itemIndex = 1;
				}
			} else {
				if (displayMetrics.heightPixels - grid.getHeight() / 2 < y) {
					itemIndex = 5;
				} else if ((displayMetrics.heightPixels - grid.getHeight()) - 50 < y) {
					itemIndex = 2;
				}

			}
		}
		return itemIndex;
	}

	public void onDrawerShown() {
		
	}

	public void onDrawerHidden() {

	}

	protected void setRootScreen(boolean rootScreen) {
		this.rootScreen = rootScreen;
	}

	protected void performLogout() {
		VoiceInput.showVoiceIcon(this);
	}

	private void showMenuDialog() {

		LogOffDialog logOffDialog = new LogOffDialog(this, this);
		logOffDialog.show();
	}

	/**
	 * Closes the drawer before starting the activity. setFlags replaces any flags already on the
	 * item's intent with FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing instance of the
	 * target are cleared. The intent must be non-null, which onItemSelected checks first.
	 */
	private void launchMenuItemIntent(MenuItem2 menuItem) {
		
		closeDrawer();

		Intent intent = menuItem.getIntent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Called by the drag listener each time the drag hovers over a valid slot, before that slot's
	 * quick item is flagged hidden.
	 */
	public abstract void onMenuItemDragged();

	@Override
	public void setupViews() {
		setContentView(R.layout.activity_navigator_holder);
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		List<MenuItem2> items = new ArrayList<MenuItem2>();

		items.addAll(MenuManager.getQuickItems());
		items.addAll(MenuManager.getMainItems());

		VoiceInput.handleVoiceCommands(requestCode,
				resultCode,
				data,
				BaseNavigatorActivity.this,
				items);
	}

	@Override
	public void onBackPressed() {
		if (!drawerLayout.isDrawerOpen(menuContainer)) {
			showMenuDialog();
		} else {
			closeDrawer();
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		toggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// This should be done before calling super.onCreate()
		AppState.applyLocale();

		super.onCreate(savedInstanceState);
		
		// Runs after super.onCreate. When a required view is missing, exitApp is called and setup
		// stops, so drawerLayout, toggle and the other views stay unset.
		if (!checkRequiredViews()) {
			exitApp();
			return;
		}
		
		displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
		
		drawerLayout = findViewById(R.id.drawer_layout);
		
		// The touch listener starts a platform drag only while SessionHelper holds a dragged item.
		// The drag listener on the same layout then receives that drag's location and drop events.
		drawerLayout.setOnTouchListener(new DragStartListener());
		drawerLayout.setOnDragListener(new DrawerDragListener());

		// Don't dim the activity area behind menu
		drawerLayout.setScrimColor(getResources()
				.getColor(android.R.color.transparent));

		menuContainer = findViewById(R.id.menu_container);
		toolbar = findViewById(R.id.toolbar);
		// The toggle becomes the drawer's listener so its indicator follows opening and closing.
		// onPostCreate and onConfigurationChanged keep it in step.
		toggle = new MainDrawerToggle(this,
				this,
				drawerLayout,
				toolbar,
				R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);

		if (drawerLayout != null) {
			drawerLayout.setDrawerListener(toggle);
		}

		menuFragment = (DrawerMenuFragment) findFragmentByTag("menu_fragment");

		// Set after the toggle is built, so this listener handles navigation clicks. A click opens
		// the start drawer when it is closed and closes it when it is open.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
					drawerLayout.closeDrawer(GravityCompat.START);
				}
				else {
					drawerLayout.openDrawer(GravityCompat.START);
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so this class adds no entries to the options
		// menu.
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (drawerLayout != null) {
			drawerLayout.setDrawerListener(null);
			drawerLayout = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		// The home item is consumed, with true returned, even when the drawer is disabled. Every
		// other item goes to the superclass.
		switch (item.getItemId()) {
		case android.R.id.home: {

			if (!isDrawerEnabled()) {
				break;
			}

			if (drawerLayout.isDrawerOpen(menuContainer)) {
				drawerLayout.closeDrawer(menuContainer);
			} else {
				drawerLayout.openDrawer(menuContainer);
			}
			break;
		}
		default: {
			return super.onOptionsItemSelected(item);
		}
		}
		return true;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {

		super.onPostCreate(savedInstanceState);

		// Brings the toggle's indicator in line with the drawer state once the activity's state
		// has been restored.
		toggle.syncState();
	}

	@Override
	public void onItemSelected(MenuItem2 menuItem) {
		if (menuItem.getIntent() == null) {
			return;
		}

		if (menuItem.getName().equalsIgnoreCase(NavigationMenuItem.LOG_OFF.getName())) {
			showMenuDialog();
			return;
		}

		if (menuItem.isComingSoon()) {
			showMessageRes(R.string.service_is_coming_soon);
			return;
		}

		if (AppState.isSmsMode() && menuItem.isInternetOnly()) {
			showErrorMessage(getString(R.string.not4sms));
			return;
		}

		if (!AppState.isSmsMode() && menuItem.isSmsOnly()) {
			showMessageRes(R.string.not4internet);
			return;
		}

		if (menuItem.getIntent().getAction() != "android.intent.action.VIEW") {
			launchMenuItemIntent(menuItem);
		}
	}

	@Override
	public void onCloseRequested() {
		// Acts only on an open drawer, so a request while the drawer is closed does nothing.
		if (drawerLayout.isDrawerOpen(menuContainer)) {
			closeDrawer();
		}
	}

	@Override
	public void onLogOff() {
		exitApp();
	}

	/**
	 * Starts a drag from the drawer layout on ACTION_DOWN while SessionHelper has a dragged item.
	 * The clip is an empty plain-text item and the touched view is the local state. Returning
	 * false in every other case leaves the touch unconsumed.
	 */
	private final class DragStartListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {

			if (SessionHelper.getDraggedMenuItem() == null) {
				return false;
			}
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				view.startDrag(ClipData.newPlainText("", ""),
						new View.DragShadowBuilder(view),
						view,
						0);
				return true;
			}
			return false;
		}
	}

	/**
	 * Returns true for every event except a drop with no dragged item or with a pinned one. Both
	 * ACTION_DROP and ACTION_DRAG_LOCATION find the slot by passing the event coordinates,
	 * truncated to int, to getDropTargetIndex.
	 */
	class DrawerDragListener implements View.OnDragListener {
		@Override
		@TargetApi(16)
		public boolean onDrag(View v, DragEvent event) {

			int xPos = (int) event.getX();
			int yPos = (int) event.getY();

			switch (event.getAction()) {

			case DragEvent.ACTION_DRAG_STARTED: {
				break;
			}

			case DragEvent.ACTION_DRAG_ENTERED:
				break;

			case DragEvent.ACTION_DRAG_EXITED:
				break;

			case DragEvent.ACTION_DROP: {

				GridView grid = findViewById(R.id.grid_menu);
				MenuItem2 draggedItem = SessionHelper.getDraggedMenuItem();

				// A refused drop returns before clearDraggedMenuItem, so the session keeps its
				// dragged item. Every other drop path clears it.
				if (draggedItem == null) {
					return false;
				}
				
				if (draggedItem.getPinned()) {
					return false;
				}

				int itemIndex = getDropTargetIndex(grid, xPos, yPos);
				if (itemIndex != -1) {

					// containsItemTitle turns away an item already among the quick items. On
					// success the item is written into the slot, and its copy, found by
					// case-insensitive name in the quick list, is marked pinned so later drops of
					// it are refused.
					if (!MenuManager.containsItemTitle(draggedItem)) {

						MenuManager.replaceQuickItem(itemIndex, draggedItem);
						GridMenuAdapter adapter = (GridMenuAdapter) grid.getAdapter();
						List<MenuItem2> items = MenuManager.getQuickItems();
						for (MenuItem2 item : items) {
							if (item.getName().equalsIgnoreCase(draggedItem.getName())) {
								item.setPinned(true);
								break;
							}

						}
						adapter.setItems(items);
					}
					else {
						DialogUtils.showShortToast(getString(R.string.duplicate_drop));
					}
				}
				else {
					DialogUtils.showShortToast(getString(R.string.out_view));
				}
				
				SessionHelper.clearDraggedMenuItem();

			}
			break;
			case DragEvent.ACTION_DRAG_LOCATION: {

				GridView grid = findViewById(R.id.grid_menu);

				int itemIndex = getDropTargetIndex(grid, xPos, yPos);

				if(itemIndex != -1) {

					// Only hovering over a valid slot notifies the subclass and flags the matching
					// quick item through setHidden.
					BaseNavigatorActivity.this.onMenuItemDragged();

					// The child view at the slot index carries a GridMenuAdapter.ViewHolder as its
					// tag. The holder's item name selects the quick item to flag.
					GridMenuAdapter.ViewHolder holder = (GridMenuAdapter.ViewHolder) ((ViewGroup) grid
							.getChildAt(itemIndex)).getTag();
					MenuItem2 item = holder.item;

					GridMenuAdapter adapter = (GridMenuAdapter) grid.getAdapter();

					List<MenuItem2> items = MenuManager.getQuickItems();
					for (MenuItem2 menuItem : items) {

						if (menuItem.getName().equalsIgnoreCase(item.getName())) {
							menuItem.setHidden(true);
							break;
						}
					}

					adapter.setItems(items);
				}

			}
			break;
			case DragEvent.ACTION_DRAG_ENDED:
				break;
			}

			return true;
		}
	}

}
