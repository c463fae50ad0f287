/*
 * Inner expandable list page for receivers, with a tag that matches ZenbeNixFragment and a
 * ReceiverOperationAdapter built over the shared data provider and listener.
 */
package zenbenix;

import android.annotation.SuppressLint;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ListContext;

import com.valvirix.mobilebank.ui.midevex.cartable.CartableActivity;

@SuppressLint("ValidFragment")
public class ZenbeNixListPage extends BaseExpandableListFragment {

    @SuppressLint("ValidFragment")
    public ZenbeNixListPage() {

    }

    @Override
    public String getFragmentTag() {
        // Must match the tag used in ZenbeNixFragment.reloadList.
        return "fragmentBatchReciverListView";
    }
    @Override
    public boolean shouldCollapseOthers() {
        // Only a cartable mode of "1", in any case, collapses the other groups; "0" and any other
        // value do not.
        if (CartableActivity.cartableMode.equalsIgnoreCase("0"))
            return false;
        else if (CartableActivity.cartableMode.equalsIgnoreCase("1"))
            return true;
        return false;
    }
    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
        return new ReceiverOperationAdapter(listContext, getDataProvider(), getOperationListener());
    }
}
