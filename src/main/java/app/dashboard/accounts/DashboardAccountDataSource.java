/*
 * Turns a list of accounts into the sections of an expandable list: one group per account, in
 * input order, each holding a single child. The group header shows the account number and, outside
 * SMS mode, a description with the available balance. The child carries the account details the
 * item adapter binds. getGroups hands out the built list itself.
 */
package app.dashboard.accounts;

import android.app.Activity;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.valvirix.mobilebank.model.enums.AccountType;
import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.tosenew.R;

import app.config.AppConfig;

import app.expandlist.ExpandableAdapterData;

import app.messages.AppState;
import app.messages.BankAccountUtils;

import app.model.Account;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Data structure for the account list in the dashboard
 */
public class DashboardAccountDataSource extends ExpandableAdapterData {
    private List<Pair<GroupKey, List<GroupChild>>> sections = new LinkedList<>();

    /**
     * The list is raw and each element is cast to Account, so any other element type fails with
     * ClassCastException.
     */
    public DashboardAccountDataSource(Activity activity, List accounts) {
        for (int i = 0; i < accounts.size(); i++) {
            Account account = (Account) accounts.get(i);
            // The header id is the account number parsed as a long, so a number with non-digit
            // characters or beyond long range throws NumberFormatException.
            DashboardAccountHeader header = new DashboardAccountHeader(
                    Long.parseLong(account.getAccountNo()),
                    account.getAccountNo(),
                    (AppState.isSmsMode() ? "" : activity.getString(R.string.dashboard_account_list_item_description,
                            describeAccount(account, activity))));

            List<GroupChild> children = new ArrayList<>();
            // Child ids are twice the account's index, e.g. the fourth account (index 3) gets id
            // 6.
            children.add(new DashboardAccountItem(i * 2, account.getCurrency(), account.getAccountNo(), account.getName(),
                    account.getAvailableBalance(), account.getBalance(), account.getAccountType(), account.getStatus()));

            sections.add(new Pair<>((GroupKey) header, children));
        }

    }

    /**
     * With isBank019, an empty available balance becomes "-"; otherwise the balance is formatted
     * for the account's currency by BankAccountUtils.formatAmountDefault.
     */
    private String describeAccount(final Account account, Activity activity) {
        return (AppConfig.isBank019() && TextUtils.isEmpty(account.getAvailableBalance())) ?
                "-"
                : BankAccountUtils.formatAmountDefault(activity, account.getCurrency(), account.getAvailableBalance());
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return sections;
    }

    //ITEM header for each section
    public class DashboardAccountHeader extends GroupItem {


        /**
         * Takes the id, title and description as given; the header adds nothing to GroupItem.
         */
        DashboardAccountHeader(long id, String groupTitle, String groupDescription) {
            super(id, groupTitle, groupDescription);
        }
    }

    //Inner class for a account Item
    public class DashboardAccountItem extends ChildItem {
        private Currency currency;
        private String accountNumber;
        private String displayName;
        private String availableBalance;
        private String effectiveBalance;
        private AccountType accountType;
        private String iban;

        /**
         * Stores each value unchanged, and the getters return them as given, without formatting.
         */
        public DashboardAccountItem(long id, Currency currency, String accountNumber, String
                displayName, String availableBalance, String effectiveBalance, AccountType accountType,
                                    String iban) {
            super(id);
            this.currency = currency;
            this.accountNumber = accountNumber;
            this.displayName = displayName;
            this.availableBalance = availableBalance;
            this.effectiveBalance = effectiveBalance;
            this.accountType = accountType;
            this.iban = iban;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public AccountType getAccountType() {
            return accountType;
        }

        public String getAvailableBalance() {
            return availableBalance;
        }

        public Currency getCurrency() {
            return currency;
        }

        public String getEffectiveBalance() {
            return effectiveBalance;
        }

        public String getIban() {
            return iban;
        }
    }
}
