/*
 * Configures the shared grid menu screen for this app: the expandable part is shown, items come
 * from a GridMenuProvider, and this app's grid layout is used.
 */
package app.gridmenu;

import app.ui2.GridMenuAdapter;

import com.valvirix.tosenew.R;

public class GridMenuFragment extends app.ui2.GridMenuFragment {
    public static GridMenuFragment newInstance() {
        return new GridMenuFragment();
    }

    @Override
    protected boolean isExpandableVisible() {
        return true;
    }

    @Override
    protected GridMenuAdapter createAdapter() {
        return new GridMenuProvider(getActivity());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_grid_menu;
    }
}
