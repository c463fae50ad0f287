/*
 * Hosts the invoice list. newInstance packs the listener and the invoice list into the fragment
 * arguments, and onCreate reads them back under the same keys. createDataProvider then builds a
 * DorbeLorItems from the accountInvoices field set in onCreate, and createListFragment supplies
 * the DorbeLorListView that shows it.
 */
package app.ui.dorbelor;

import android.os.Bundle;

import app.model.AccountDetails2;

import com.valvirix.tosenew.R;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

import java.io.Serializable;
import java.util.List;

/**
 * Account invoice expandable list fragment
 */
public class DorbeLorFragment extends BaseListFragment
{

	private DorbeLorListener listener;

	private List<AccountDetails2> accountInvoices;


	/**
	 * New instance
	 * 
	 * @param listener 
	 * @param accountInvoices 
	 * @return DorbeLorFragment
	 */
	public static DorbeLorFragment newInstance(DorbeLorListener listener, List<AccountDetails2> accountInvoices)
	{
		DorbeLorFragment fragment = new DorbeLorFragment();
		Bundle args = new Bundle();
		// The listener travels inside the arguments as a Serializable, and both keys must match
		// the ones read in onCreate.
		args.putSerializable("accTransactionDetailsOperationListener",
			listener);
		// The cast needs a serializable list implementation such as ArrayList, or it throws
		// ClassCastException. A null list is stored as null, and DorbeLorItems then builds no
		// groups.
		args.putSerializable("dorbeLorList", (Serializable) accountInvoices);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * @see BaseListFragment#getContainerId()
	 */
	@Override
	public int getContainerId() {
		return R.id.account_invoice_list_container;
	}

	/**
	 * @see BaseListFragment#getLayoutId()
	 */
	@Override
	public int getLayoutId() {
		return R.layout.fragment_account_invoice;
	}

	/**
	 * @see BaseListFragment#getItemListener()
	 */
	@Override
	public ItemListener getItemListener() {
		return listener;
	}

	/**
	 * @see BaseListFragment#createDataProvider()
	 */
	@Override
	public ExpandableAdapterData createDataProvider() {
		return new DorbeLorItems(requireActivity(), accountInvoices);
	}

	/**
	 * @see BaseListFragment#createListFragment()
	 */
	@Override
	public BaseExpandableListFragment createListFragment() {
		return new DorbeLorListView();
	}

	/**
	 * @see BaseListFragment#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Get listener from arguments
		listener = (DorbeLorListener) getArguments()
			.getSerializable("accTransactionDetailsOperationListener");
		// This is an unchecked cast. getArguments holds these keys only when the fragment was made
		// through newInstance.
		accountInvoices = (List<AccountDetails2>) getArguments()
				.getSerializable("dorbeLorList");
	}

}
