package app.ui.cardaccounts;

import android.os.Bundle;

import app.model.FilterSet;

import com.valvirix.tosenew.R;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

/**
 * Cards to attached accounts expandable list fragment
 */
public class CardAttachedAccountsFragment extends BaseListFragment
{

	private CardAttachedAccountsListener listener;

	private FilterSet cardAccounts;


	/**
	 * New instance
	 * 
	 * @param listener 
	 * @param filterSet 
	 * @return CardAttachedAccountsFragment
	 */
	public static CardAttachedAccountsFragment newInstance(CardAttachedAccountsListener listener, FilterSet filterSet)
	{
		CardAttachedAccountsFragment fragment = new CardAttachedAccountsFragment();
		Bundle args = new Bundle();
		// This key must match the one read back in l2().
		args.putSerializable("cardAttachedAccounts", filterSet);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * @see BaseListFragment#getContainerId()
	 */
	@Override
	public int getContainerId() {
		return R.id.card_attached_accounts_list_container;
	}

	/**
	 * @see BaseListFragment#getLayoutId()
	 */
	@Override
	public int getLayoutId() {
		return R.layout.fragment_card_attached_accounts;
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
		// Unlike the invoice list, a null filter set is not guarded; building the items then
		// throws NullPointerException.
		return new CardAttachedAccountsItems(requireActivity(), cardAccounts);
	}

	/**
	 * @see BaseListFragment#createListFragment()
	 */
	@Override
	public BaseExpandableListFragment createListFragment() {
		return new CardAttachedAccountsListView();
	}

	/**
	 * @see BaseListFragment#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Get listener from the host activity
		listener = (CardAttachedAccountsListener) requireActivity();
		// The filter set is read back under the same key used in newInstance().
		cardAccounts = (FilterSet) getArguments()
				.getSerializable("cardAttachedAccounts");
	}

}
