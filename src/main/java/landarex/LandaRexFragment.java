/*
 * Grid menu screen with no expandable section, built on the login grid layout and filled by a
 * LandaRexAdapter.
 */
package landarex;

import com.valvirix.tosenew.R;

import app.ui2.GridMenuAdapter;
import app.ui2.GridMenuFragment;

public class LandaRexFragment extends GridMenuFragment {

    public static LandaRexFragment newInstance() {
        return new LandaRexFragment();
    }

    @Override
    protected boolean isExpandableVisible() {
        return false;
    }

    @Override
    protected GridMenuAdapter createAdapter() {
        // requireActivity throws when the fragment is not attached, so the adapter can only be
        // created while attached.
        return new LandaRexAdapter(requireActivity());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login_grid_menu;
    }

}
