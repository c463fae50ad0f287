/*
 * Fills the grid menu adapter with MenuManager's default quick items, each drawn with the grid
 * item layout.
 */
package app.gridmenu;

import android.app.Activity;

import app.menu.MenuManager;
import app.ui2.GridMenuAdapter;

import com.valvirix.tosenew.R;

import java.util.List;

public class GridMenuProvider extends GridMenuAdapter {

    public GridMenuProvider(Activity act) {
		super(act);
	}

	/**
	 * The activity argument is not consulted, so every caller gets the same default list.
	 */
	@Override
	protected List createItems(Activity act) {
		return MenuManager.getDefaultQuickItems();
	}

	@Override
	protected int getItemLayoutResId() {
		return R.layout.list_item_grid_menu;
	}

}
