package app.accountlist;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import app.expandlist.ListContext;

public class AccountListPresenter extends BaseExpandableListFragment {

	@Override
	public String getFragmentTag() {
		return "fragmentAccountListView";
	}

	@Override
	public ExpandableListAdapter createExpandableAdapter(ListContext context) {

		// The adapter also receives requireActivity(), which it uses to resolve strings and format amounts.
		return new AccountListAdapter(context, getDataProvider(), getOperationListener(), requireActivity());
	}
}
