/*
 * Supplies BaseListFragment with the layout, container, listener, data and inner list fragment for
 * the receiver list. newInstance puts the operation listener, the delete flag and the receivers
 * into the arguments. onCreate reads them back, and createDataProvider then wraps them in a
 * ZenbeNixData, so onCreate must run before the base class asks for data. The inner list is a
 * ZenbeNixOperationFragment.
 */
package app.zenbenix;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;
import app.model.ForeignIdentity;

import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public class ZenbeNixListFragment extends BaseListFragment {

	private boolean deleteVisible;
	private ZenbeNixOperationListener receiverListener;
	private List<ForeignIdentity> receiverItems;
	
	public static ZenbeNixListFragment newInstance(
											ZenbeNixOperationListener receiverItemListener, boolean deleteVisible, List receiverItems) {
		ZenbeNixListFragment fragment = new ZenbeNixListFragment();
		Bundle extra = new Bundle();
		extra.putSerializable("zenbeNixOperationListener", receiverItemListener);
		extra.putBoolean("zenbeNixDeleteVisible", deleteVisible);
		// The list is cast to ArrayList so it can be stored as Serializable; any other List
		// implementation would throw ClassCastException.
		extra.putSerializable("zenbeNixListItems", (ArrayList) receiverItems);
		fragment.setArguments(extra);
		return fragment;
	}

	@Override
	public int getContainerId() {
		return R.id.batch_receiver_list_container;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_batch_receiver_list;
	}

	@Override
	public ItemListener getItemListener() {
		return receiverListener;
	}

	@Override
	public ExpandableAdapterData createDataProvider() {
		// Built fresh from the receivers in the arguments; deleteVisible decides whether each
		// group row shows its delete control.
		return new ZenbeNixData(requireActivity(), deleteVisible, receiverItems);
	}

	@Override
	public BaseExpandableListFragment createListFragment() {
		return new ZenbeNixOperationFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These keys must match the ones written by newInstance.
		receiverListener = (ZenbeNixOperationListener) getArguments().getSerializable("zenbeNixOperationListener");
		deleteVisible = getArguments().getBoolean("zenbeNixDeleteVisible", false);
		receiverItems = (List<ForeignIdentity>)getArguments().getSerializable("zenbeNixListItems");
	}

}
