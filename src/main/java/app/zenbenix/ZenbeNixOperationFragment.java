/*
 * Inner expandable list for the receiver screen. It builds a ZenbeNixOperationAdapter from the
 * base class's data provider and operation listener, and uses CartableActivity.inquiryState to
 * decide whether opening one group collapses the others.
 */
package app.zenbenix;

import android.annotation.SuppressLint;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import com.valvirix.mobilebank.ui.midevex.cartable.CartableActivity;

import app.expandlist.ListContext;

@SuppressLint("ValidFragment")
public class ZenbeNixOperationFragment extends
		BaseExpandableListFragment {

	@SuppressLint("ValidFragment")
	public ZenbeNixOperationFragment() {
	}

	@Override
	public boolean shouldCollapseOthers() {
		// Only state "1" (in any case) collapses the other groups; "0" and any other value leave
		// them open.
		if(CartableActivity.inquiryState.equalsIgnoreCase("0")) return false;
		else if(CartableActivity.inquiryState.equalsIgnoreCase("1")) return true;
		else return false;
	}

	@Override
	public String getFragmentTag() {
		// Must match the tag ZenbeNixFragment uses when it adds the list fragment.
		return "fragmentBatchReciverListView";
	}

	@Override
	public ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
		// The listener passed here receives the row delete and edit clicks.
		return new ZenbeNixOperationAdapter(listContext,
				getDataProvider(), getOperationListener());
	}
}
