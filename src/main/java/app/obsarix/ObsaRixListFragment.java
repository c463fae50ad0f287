package app.obsarix;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;
import app.model.BillInfo;

import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the bills as an expandable list. The bills and the delete flag come from the arguments
 * that newInstance writes and onCreate reads back; the listener is the host activity.
 */
public class ObsaRixListFragment extends BaseListFragment {

	private List<BillInfo> listItems;
	private ObsaRixListener listener;
	private boolean deleteVisible;

	@Override
	public int getContainerId() {
		return R.id.batch_bill_payment_list_container;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_batch_bill_payment_list_view;
	}

	@Override
	public ItemListener getItemListener() {
		return listener;
	}

	@Override
	public ExpandableAdapterData createDataProvider() {
		ObsaRixGroupData data = new ObsaRixGroupData(
				requireActivity(), deleteVisible,listItems);
		return data;
	}

	@Override
	public BaseExpandableListFragment createListFragment() {
		return new ObsaRixGroupFragment();
	}

	/**
	 * The two keys must match the ones read in onCreate. The list is cast to ArrayList, so
	 * passing any other List type throws ClassCastException.
	 */
	public static ObsaRixListFragment newInstance(
			ObsaRixListener listener, boolean deleteVisible,List list) {
		ObsaRixListFragment f = new ObsaRixListFragment();
		Bundle args = new Bundle();
		args.putBoolean("obsaRixDeleteVisible", deleteVisible);
		args.putParcelableArrayList("obsaRixListItems",(ArrayList) list);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listener = (ObsaRixListener) requireActivity();
		deleteVisible = getArguments()
				.getBoolean("obsaRixDeleteVisible", false);
		listItems = getArguments().getParcelableArrayList("obsaRixListItems");
	}
}
