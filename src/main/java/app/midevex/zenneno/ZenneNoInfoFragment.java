/*
 * Shows fetched cheque sheet data in an expandable list hosted by the base list fragment. The
 * factory stores the response in the fragment arguments, and onCreate reads it back and takes the
 * hosting activity as the item listener. The base class then asks this class for its layout, its
 * container, a data provider built from the response, and the inner list fragment.
 */
package app.midevex.zenneno;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

import com.valvirix.mobilebank.rest.model.response.EChequebookSheetsFetchResponse;
import com.valvirix.tosenew.R;

public class ZenneNoInfoFragment extends BaseListFragment
{
	private EChequebookSheetsFetchResponse sheetsResponse;
	private ZenneNoInfoListener listener;

	public static ZenneNoInfoFragment newInstance(ZenneNoInfoListener sheetsInfoListener , EChequebookSheetsFetchResponse zenneNoFetchedData)
	{
		ZenneNoInfoFragment zenneNoInfoFragment = new ZenneNoInfoFragment();
		Bundle fragmentArgs = new Bundle();
		// The key must match the one read in onCreate, and the arguments bundle is kept when the
		// system recreates the fragment.
		fragmentArgs.putSerializable("fetchedZenneNoData", zenneNoFetchedData);
		zenneNoInfoFragment.setArguments(fragmentArgs);
		return zenneNoInfoFragment;
	}

	@Override
	public int getContainerId()
	{
		return R.id.midevex_cheque_sheets_info_list_container;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_midevex_cheque_sheets_receive_info_list;
	}

	@Override
	public ItemListener getItemListener()
	{
		return this.listener;
	}

	@Override
	public ExpandableAdapterData createDataProvider()
	{
		// Uses the response set in onCreate, so it relies on onCreate having run first.
		return new ChequeSheetSections(getActivity(), sheetsResponse);
	}

	@Override
	public BaseExpandableListFragment createListFragment()
	{
		return new ZenneNoListFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.sheetsResponse = (EChequebookSheetsFetchResponse) getArguments().getSerializable("fetchedZenneNoData");
		// Throws ClassCastException if the host activity does not implement ZenneNoInfoListener;
		// requireActivity throws if the fragment is not attached.
		this.listener = (ZenneNoInfoListener) requireActivity();
	}
}
