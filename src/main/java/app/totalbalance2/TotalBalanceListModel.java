/*
 * Turns a list of order summaries into expandable-list groups: each summary becomes one header,
 * keyed by its status code and titled with a formatted amount, holding exactly one child that
 * carries the summary's accounts. getGroups returns the sections in input order.
 */
package app.totalbalance2;

import android.app.Activity;

import androidx.core.util.Pair;

import app.expandlist.ExpandableAdapterData;
import app.messages.BankAccountUtils;
import app.model.Account;
import app.model.OrderSummary;

import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TotalBalanceListModel extends ExpandableAdapterData
{
    private List<Pair<GroupKey, List<GroupChild>>> sections;

    public TotalBalanceListModel(Activity activity, List<OrderSummary> accountBalances)
    {
        sections = new LinkedList<Pair<GroupKey, List<GroupChild>>>();

        for (int i = 0; i < accountBalances.size(); i++)
        {
            OrderSummary accountBalance = accountBalances.get(i);

            // Long.parseLong throws NumberFormatException if a status code is not a whole number.
            TotalBalanceHeaderItem headerItem = new TotalBalanceHeaderItem(
                    Long.parseLong(accountBalance.getStatus().getCode()),
                    BankAccountUtils.formatAmountDefault(activity, accountBalance.getStatus(), accountBalance.getReference()),
                    activity.getString(R.string.total_account_balance)
            );

            List<GroupChild> childItems = new ArrayList<>();

            // Child keys are even numbers by position, e.g. summaries 0, 1 and 2 give keys 0, 2
            // and 4; header keys come from status codes instead.
            TotalBalanceAccountsItem childItem = new TotalBalanceAccountsItem(i * 2, accountBalance.getItems());

            childItems.add(childItem);

            sections.add(new Pair<GroupKey, List<GroupChild>>(headerItem, childItems));
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups()
    {
        return sections;
    }

    public class TotalBalanceHeaderItem extends GroupItem
    {
        TotalBalanceHeaderItem(long key, String title, String subtitle)
        {
            super(key, title, subtitle);
        }
    }

    public class TotalBalanceAccountsItem extends ChildItem
    {
        /**
         * Kept by reference and later handed to TotalBalanceAccountAdapter to fill the child's
         * list.
         */
        private List<Account> accounts;

        public TotalBalanceAccountsItem(long key, List<Account> accounts)
        {
            super(key);

            this.accounts = accounts;
        }

        public List<Account> getAccounts()
        {
            return accounts;
        }
    }
}
