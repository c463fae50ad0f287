/*
 * Expandable list fragment that feeds ObsaRixAdapter with the data provider and operation listener
 * it inherits, creating a new adapter on each createExpandableAdapter call.
 */
package app.obsarix;

import android.annotation.SuppressLint;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ListContext;

@SuppressLint("ValidFragment")
public class ObsaRixGroupFragment extends BaseExpandableListFragment{

	@SuppressLint("ValidFragment")
	public ObsaRixGroupFragment() {
	}

	/**
	 * Matches the tag under which ObsaRixFragment adds its list fragment.
	 */
	@Override
	public String getFragmentTag() {
		return "fragmentBatchListView";
	}

	@Override
	public ExpandableListAdapter createExpandableAdapter(ListContext context) {
		return new ObsaRixAdapter(context, getDataProvider(), getOperationListener());
	}
}
