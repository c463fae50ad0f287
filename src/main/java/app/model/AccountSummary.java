/*
 * Groups accounts under the currency of the account it was first built with, and totals their
 * available balances. getTotalBalance parses each signed balance string to a long, adds it with
 * its sign, and returns the sum as a decimal string.
 */
package app.model;

import android.text.TextUtils;

import com.valvirix.mobilebank.model.enums.Currency;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class AccountSummary implements Serializable {

    private List<Account> accounts;
    private Currency currency;

    /**
     * Private, so every instance comes from the one-account constructor and always has at least
     * one account and a non-null list.
     */
    private AccountSummary() {
        accounts = new ArrayList<Account>();
    }

    public AccountSummary(Account account) {
        this();
        this.currency = account.getCurrency();
        addAccount(account);
    }

    /**
     * No currency or duplicate check. An account added twice is counted twice in the total.
     */
    public void addAccount(Account account) {
        accounts.add(account);
    }

    public List<Account> getAccounts() {
        return accounts;
    }

    public String getTotalBalance(Boolean includeUnselected) {
        Long sum = 0l;
        for (Account account : accounts) {
            if (!TextUtils.isEmpty(account.getAvailableBalance())) {
                // includeUnselected is a Boolean; passing null makes the unboxing throw
                // NullPointerException.
                if (includeUnselected || account.isSelected()) {
                    // signs are stripped before summing
                    String accountBalance = account.getAvailableBalance();
                    // Example: "-150" sets negative, is stripped to "150" and adds -150. With
                    // another selected account at "+40", the method returns "-110".
                    boolean negative = accountBalance.contains("-");
                    accountBalance = accountBalance.replaceAll("[+]", "");
                    accountBalance = accountBalance.replaceAll("[-]", "");
                    Long balance = Long.parseLong(accountBalance);
                    sum += negative ? -balance : balance;
                }
            }
        }
        return sum.toString();
    }
}
