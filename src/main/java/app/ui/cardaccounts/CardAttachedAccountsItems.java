package app.ui.cardaccounts;

import android.app.Activity;

import app.model.FilterSet;

import com.valvirix.mobilebank.model.enums.AccountType;
import com.valvirix.tosenew.R;

import app.messages.AppState;

import androidx.core.util.Pair;

import app.expandlist.ExpandableAdapterData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Expandable list adapter data provider for card attached accounts
 */
public class CardAttachedAccountsItems
	extends ExpandableAdapterData
{

	// GROUP ITEMS
	private List<Pair<GroupKey, List<GroupChild>>> items = new LinkedList<Pair<GroupKey, List<GroupChild>>>();

	/**
	 * Constructor - builds one group per attached account
	 *
	 * @param activity 
	 * @param filterSet
	 */
	public CardAttachedAccountsItems(Activity activity,
									 FilterSet filterSet) {
		super();

		// filterSet and its items must be non-null, and each item must be a String or the cast
		// below throws.
		for (int i = 0; i < filterSet.getItems().size(); i++) {
			String accountNo = filterSet.getItems().get(i);

			String accountTypeName = activity.getString(AccountType
					.getAccountTypeByAccountNo(accountNo).getName());

			String defaultHint = filterSet.getFilter();
			// In SMS mode the first account is marked default. Otherwise the account equal to the
			// filter is marked. Both rules can mark an account at once.
			String suffix =
					(AppState.isSmsMode() && i == 0)
							|| (defaultHint != null && defaultHint.equals(accountNo)) ?
							"(" + activity.getString(R.string.default_account) + ")" : "";

			// Ids go up by two per account, e.g. the second account gets 2. The group and its
			// single child share that id.
			CardAccountItem parentItem =
					new CardAccountItem(i * 2, accountNo, accountTypeName + suffix);
			List<GroupChild> children = new ArrayList<GroupChild>();
			children.add(new GroupHeaderItem(i * 2));

			items.add(new Pair<GroupKey, List<GroupChild>>(parentItem, children));

		}
	}

	/**
	 * Get card account items
	 * 
	 * @return List<Pair<ExpandableAdapterData.GroupKey,List<ExpandableAdapterData.GroupChild>>>
	 */
	@Override
	public List<Pair<GroupKey, List<GroupChild>>> getGroups()
	{
		return items;
	}


	public class CardAccountItem
		extends GroupItem
	{

		private String accountNumber;

		private String displayName;

		/**
		 * Constructor - represents card account item
		 *
		 * @param id            id
		 * @param accountNumber account number
		 * @param displayName   account display name
		 */
		public CardAccountItem(long id, String accountNumber, String displayName)
		{
			super(id, accountNumber, displayName);
			this.accountNumber = accountNumber;
			this.displayName = displayName;
		}

	}

	public class GroupHeaderItem
		extends ChildItem
	{

		/**
		 * Constructor - represents the child item of a card account group
		 * 
		 * @param id
		 *            id
		 */
		public GroupHeaderItem(long id)
		{
			super(id);
		}

	}

}
