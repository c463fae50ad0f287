/*
 * Grid menu adapter whose items come from MenuItemCache for the given activity and whose cells use
 * the login grid item layout.
 */
package landarex;

import android.app.Activity;

import com.valvirix.tosenew.R;

import java.util.List;

import app.menu.MenuItemCache;
import app.ui2.GridMenuAdapter;

public class LandaRexAdapter extends GridMenuAdapter {

    public LandaRexAdapter(Activity context) {
        super(context);
    }

    @Override
    protected List createItems(Activity context) {
        return MenuItemCache.getItems(context);
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.list_item_login_grid_menu;
    }

}
