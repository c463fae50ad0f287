/*
 * Builds a fragment whose arguments carry one account and a transfer mode. On view creation it
 * inflates a container and adds a single PriroLixFragment child to it. newInstance writes the
 * request's account number into the account object before storing it, and onCreateView reads both
 * values back. The mode decides which activity type the host is cast to when the child is built,
 * so the hosting activity must match the mode or the cast throws ClassCastException.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.prirolix.PriroLixFragment;
import app.model.AccountInfo2;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.rest.model.requests.AccountRequestParams;
import com.valvirix.mobilebank.ui.moneyTransfer.BatchIbanTransferListActivity;
import com.valvirix.mobilebank.ui.moneyTransfer.BatchTransferListActivity;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.tosenew.R;

/**
 * Hosts a PriroLixFragment for one account and picks the host activity type from the
 * transfer mode given to newInstance.
 */
public class AccountTransferLimitFragment extends BaseFragment {

	private String transferMode = "";


	public static AccountTransferLimitFragment newInstance(AccountRequestParams data, AccountInfo2 accountData, String transferName) {

		AccountTransferLimitFragment fragment = new AccountTransferLimitFragment();
		Bundle args = new Bundle();

		// The caller's accountData object is changed in place: its number is overwritten with the
		// request's account number, and that updated object is what gets serialized.
		accountData.setNumber(data.getAccountNo());

		args.putSerializable("CustomizedAccountTransferLimitData", accountData);

		args.putString("AccountTransferMode", transferName);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public boolean hasCustomTitle() {
		return true;
	}

	@Override
	public int getTitleResId() {
		return R.string.action_bar_title_account_transfer_limit_list;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Each instance uses the mode it was built with, kept in its arguments.
		transferMode = getArguments().getString("AccountTransferMode", "");
		View rootView = inflater.inflate(R.layout.fragment_customized_account_transfer_limit_list, container, false);
		LinearLayout ll = rootView.findViewById(R.id.customized_account_limit_list_root);
		AccountInfo2 cAccount;
		// Without a stored account nothing is added, and the empty container is returned.
		if (getArguments().getSerializable("CustomizedAccountTransferLimitData") != null) {
			cAccount = (AccountInfo2) getArguments().getSerializable("CustomizedAccountTransferLimitData");

			ll.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// After recreation the child fragment manager restores the tagged child itself, so
			// adding it again here would stack a duplicate on top.
			if (getChildFragmentManager().findFragmentByTag("fragmentCustomizedAccountTransferLimitListView") != null) {
				return rootView;
			}
			// An empty mode casts the host to MoneyTransferActivity, "batch" casts it to
			// BatchTransferListActivity, and any other value casts it to
			// BatchIbanTransferListActivity.
			if (transferMode.equals("")) {
				getChildFragmentManager().beginTransaction().add(R.id.customized_account_limit_list_root,
						PriroLixFragment.newInstance((MoneyTransferActivity) getActivity(), cAccount),
						"fragmentCustomizedAccountTransferLimitListView").commit();
			} else if (transferMode.equals("batch")) {
				getChildFragmentManager().beginTransaction().add(R.id.customized_account_limit_list_root,
						PriroLixFragment.newInstance((BatchTransferListActivity) getActivity(), cAccount),
						"fragmentCustomizedAccountTransferLimitListView").commit();
			} else {
				getChildFragmentManager().beginTransaction().add(R.id.customized_account_limit_list_root,
						PriroLixFragment.newInstance((BatchIbanTransferListActivity) getActivity(), cAccount),
						"fragmentCustomizedAccountTransferLimitListView").commit();
			}
		}

		return rootView;
	}
}
