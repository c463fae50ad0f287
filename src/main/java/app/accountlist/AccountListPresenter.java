package app.accountlist;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;

import x3.n_2;

public class AccountListPresenter extends BaseExpandableListFragment {

	@Override
	public String getFragmentTag() {
		return "fragmentAccountListView";
	}

	@Override
	public ExpandableListAdapter createExpandableAdapter(n_2 context) {

		// The adapter also receives W0(), which it uses to resolve strings and format amounts.
		return new AccountListAdapter(context, getDataProvider(), getOperationListener(), W0());
	}
}
