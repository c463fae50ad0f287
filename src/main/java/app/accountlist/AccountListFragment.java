/*
 * Hosts the account list by supplying the layout and container ids, an AccountListDataSource built
 * from the host activity, and an AccountListPresenter as the inner list fragment. The item
 * listener is the host activity itself, cast in onCreate, so that activity must implement
 * AccDetailsOperationListener or onCreate throws ClassCastException. getItemListener returns null
 * until onCreate has run.
 */
package app.accountlist;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

import com.valvirix.tosenew.R;

public class AccountListFragment extends BaseListFragment {

	private AccDetailsOperationListener listener;

	public AccountListFragment() {
		super();
	}

	/**
	 * The listener is not stored; onCreate takes the host activity.
	 */
	public static AccountListFragment newInstance(AccDetailsOperationListener listener) {
		AccountListFragment dialog = new AccountListFragment();
		Bundle args = new Bundle();

		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public int getContainerId() {
		return R.id.account_list_container;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_account_list;
	}

	@Override
	public ExpandableAdapterData createDataProvider() {
		return new AccountListDataSource(requireActivity());
	}

	@Override
	public ItemListener getItemListener() {
		return listener;
	}

	@Override
	public BaseExpandableListFragment createListFragment() {
		return new AccountListPresenter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listener = (AccDetailsOperationListener) requireActivity();
	}

}
