/*
 * Builds the adapter data for both account lists from a CustomerAccounts object. The constructor
 * turns each account into one group: an AccountSettingItem keyed by its parsed account number,
 * paired with a single GroupHeader child. getGroups returns that same list, so both adapters read
 * the items built here, and nothing in this class changes them after construction.
 */
package accountsettings;

import android.app.Activity;

import app.expandlist.ExpandableAdapterData;
import app.model.Account;
import app.model.CustomerAccounts;
import androidx.core.util.Pair;

import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AccountSettingItems extends ExpandableAdapterData
{

    /**
     * Holds one pair per account, in the order getAllAccounts() returns them.
     */
    private List<Pair<GroupKey, List<GroupChild>>> items;

    public AccountSettingItems(Activity activity, CustomerAccounts userInfo, boolean isTransferPermission)
    {
        super();
        List<Account> customerAccounts = userInfo.getAllAccounts();

        items = new LinkedList<Pair<GroupKey, List<GroupChild>>>();

        for (int i = 0; i < customerAccounts.size(); i++)
        {
            Account account = customerAccounts.get(i);
            // The second text is the account-number label string, or an empty string when
            // isTransferPermission is true.
            String accTitle = activity.getString(R.string.account_details_account_number);
            if (isTransferPermission)
                accTitle = "";
            // getAccountNo() must be all digits and fit in a long, or Long.parseLong throws
            // NumberFormatException. The selected flag is true only for the account whose number
            // matches the default account, ignoring case; getDefaultAccount() must be non-null.
            AccountSettingItem item = new AccountSettingItem(
                    Long.parseLong(account.getAccountNo()),
                    account.getAccountNo(),
                    accTitle,
                    account.isSelected(),
                    account.getAccountNo().equalsIgnoreCase(userInfo.getDefaultAccount().getAccountNo()),
                    account.isJoint()
            );

            List<GroupChild> children = new ArrayList<>();
            // Child ids are twice the group index, giving 0, 2 and 4 for the first three accounts,
            // so no two children share an id.
            children.add(new GroupHeader(i * 2));

            items.add(new Pair<>(item, children));
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups()
    {
        return items;
    }

    /**
     * The flags are fixed at construction and have only getters, so new state needs a new data
     * object.
     */
    public class AccountSettingItem extends GroupItem
    {
        private boolean hidden;
        private boolean selected;
        private boolean permitted;

        /**
         * The id and both texts go to GroupItem. Of the three flags, AccountSettingAdapter reads
         * hidden and selected, and MobilePermitAdapter reads permitted.
         */
        AccountSettingItem(long id, String text1, String text2, boolean hidden, boolean selected, boolean permitted)
        {
            super(id, text1, text2);

            this.hidden = hidden;
            this.selected = selected;
            this.permitted = permitted;
        }

        public boolean isSelected()
        {
            return selected;
        }

        public boolean isHidden()
        {
            return hidden;
        }

        public boolean isPermitted()
        {
            return permitted;
        }
    }

    /**
     * This child carries only an id, and each group gets exactly one.
     */
    public class GroupHeader extends ChildItem
    {
        public GroupHeader(long id)
        {
            super(id);
        }
    }
}
