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
		// These keys must match the ones read back in l2(); the listener must be Serializable to
		// go into the Bundle.
		args.putSerializable("cardAttachedAccountsDetailsOperationListener",
			listener);
		args.putSerializable("cardAttachedAccounts", filterSet);
		fragment.v3(args);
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
		return new CardAttachedAccountsItems(W0(), cardAccounts);
	}

	/**
	 * @see BaseListFragment#createListFragment()
	 */
	@Override
	public BaseExpandableListFragment createListFragment() {
		return new CardAttachedAccountsListView();
	}

	/**
	 * @see BaseListFragment#l2(Bundle)
	 */
	@Override
	public void l2(Bundle savedInstanceState)
	{
		super.l2(savedInstanceState);
		// Get listener from arguments
		listener = (CardAttachedAccountsListener) b1()
			.getSerializable("cardAttachedAccountsDetailsOperationListener");
		// The filter set is read back under the same key used in newInstance().
		cardAccounts = (FilterSet) b1()
				.getSerializable("cardAttachedAccounts");
	}

}
