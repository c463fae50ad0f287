/*
 * Adapter for a card's attached accounts, showing each group as a row that is neither clickable
 * nor expandable. Each group gets a CardAccountViewHolder that holds no child views of its own.
 * The child side is left inert: no child holder is created and child binding does nothing.
 */
package app.ui.cardaccounts;

import android.view.View;
import android.view.ViewGroup;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;

import app.expandlist.ListContext;

/**
 * Expandable list adapter for card attached accounts
 */
public class CardAttachedAccountsAdapter extends ExpandableListAdapter
{


	public CardAttachedAccountsAdapter(ListContext context,
		ExpandableAdapterData dataProvider, ItemListener operListener)
	{
		super(context, dataProvider, operListener);
	}


	/**
	 * @see ExpandableListAdapter#createGroupViewHolder(View)
	 */
    @Override
	public GroupViewHolder createGroupViewHolder(View v) {
		return new CardAccountViewHolder(v);
	}

	/**
	 * @see ExpandableListAdapter#onCreateChildViewHolder(ViewGroup,
	 *      int)
	 */
	@Override
	public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int ofsViewType)
	{
		// No child holder is built, which goes together with isExpandable returning false below.
		return null;
	}

	/**
	 * @see ExpandableListAdapter#onBindChildViewHolder(ExpandableListAdapter.ChildViewHolder, int, int, int)
	 */
	@Override
	public void onBindChildViewHolder(ChildViewHolder view,
		int groupPos, int childPos, int flatPos)
	{

	}

	/**
	 * @see ExpandableListAdapter#isClickable()
	 */
	@Override
	public boolean isClickable()
	{
		return false;
	}

	/**
	 * @see ExpandableListAdapter#isExpandable()
	 */
	@Override
	public boolean isExpandable()
	{
		return false;
	}

	/**
	 * Card attached account view holder
	 */
	public static class CardAccountViewHolder
		extends GroupViewHolder
	{

		/**
		 * Keeps only the row view; group binding stays with the inherited adapter code, since this
		 * adapter overrides no group bind method.
		 */
		public CardAccountViewHolder(final View itemView)
		{
			super(itemView);
		}
	}


}
