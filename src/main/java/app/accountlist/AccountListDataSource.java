/*
 * Builds the account list's data once, in the constructor, from the accounts held in AppState's
 * repository. Each account becomes one group keyed by an AccountNumberHeader, and each group holds
 * exactly one AccountItem child. getGroups hands the same list back on every call without copying
 * it.
 */
package app.accountlist;

import android.app.Activity;

import app.expandlist.ExpandableAdapterData;
import app.messages.AppState;
import app.model.Account;

import com.valvirix.mobilebank.model.enums.AccountType;
import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.tosenew.R;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AccountListDataSource extends ExpandableAdapterData {

    private List<Pair<GroupKey, List<GroupChild>>> groups;

    public AccountListDataSource(Activity activity) {

        List<Account> accountlist = AppState.getRepository().getAccountsContainer().getAccounts();

        groups = new LinkedList<Pair<GroupKey, List<GroupChild>>>();
        for (int i = 0; i < accountlist.size(); i++) {

            Account account = accountlist.get(i);

            // The group id is the account number parsed as a long, so a non-numeric number, or one
            // beyond the long range, throws NumberFormatException. Every header label is the same
            // account-number string resource.
            GroupKey key = new AccountNumberHeader(Long.parseLong(account.getAccountNo()),
                            account.getAccountNo(), activity.getString(R.string.account_details_account_number));

            List<GroupChild> children = new ArrayList<GroupChild>();

            // Child ids are i * 2, giving 0, 2 and 4 for the first three accounts. The available
            // balance goes in as the effective balance, and the account status fills the parameter
            // named iban.
            children.add(new AccountItem(i * 2, account.getCurrency(), account.getAccountNo(), account.getName(),
                    account.getAvailableBalance(), account.getBalance(), account.getAccountType(), account.getStatus()));

            groups.add(new Pair<GroupKey, List<GroupChild>>(key, children));
        }

    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return groups;
    }

    /**
     * A non-static inner class, so each instance belongs to an AccountListDataSource; it adds
     * nothing to GroupItem.
     */
    public class AccountNumberHeader extends GroupItem {

        AccountNumberHeader(long id, String group, String displayName) {
            super(id, group, displayName);

        }
    }

    /**
     * Holds one account's display fields, set once in the constructor with no setters; the adapter
     * reads them through the getters.
     */
    public class AccountItem extends ChildItem {

        private String accountNumber;
        private AccountType kind;
        private String effectiveBalance;
        private Currency type;
        private String balance;
        private String title;
        private String iban;

        public AccountItem(long id, Currency type, String accountNumber, String title, String effectiveBalance,
                           String balance, AccountType kind, String iban) {
            super(id);
            this.type = type;
            this.accountNumber = accountNumber;
            this.title = title;
            this.effectiveBalance = effectiveBalance;
            this.balance = balance;
            this.kind = kind;
            this.iban = iban;

        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public AccountType getKind() {
            return kind;
        }

        public String getEffectiveBalance() {
            return effectiveBalance;
        }

        public Currency getType() {
            return type;
        }

        public String getBalance() {
            return balance;
        }

        public String getIban() {
            return iban;
        }

    }

}
