/*
 * Supplies the tag and adapter for the cheque-owner inquiry list, wiring the base fragment's data
 * provider and operation listener into the inquiry adapter.
 */
package belnotix;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

public class BelnotixInquiryListView extends BaseExpandableListFragment {

	public String getFragmentTag() {
		return "fragmentBelnotixInquiryListView";
	};

	public ExpandableListAdapter createExpandableAdapter(ListContext listContext) {
		return new BelnotixInquiryAdapter(listContext, getDataProvider(), getOperationListener());
	}

}
