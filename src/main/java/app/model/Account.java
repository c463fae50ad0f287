/*
 * Holds one bank account's number, balances, status and flags, and acts as a payment source. Its
 * type and currency are looked up from the account number when the object is built. The full
 * constructor tidies signed balance strings: it parses the digits as a long and puts the sign
 * back, so "+00150" is stored as "+150". Unsigned or empty values are stored as given. As a
 * payment source it reports PaymentType.ACCOUNT as its category, and its account number as both
 * payment id and display name. clone rebuilds from the number and copies the other fields through
 * the setters.
 */
package app.model;

import android.text.TextUtils;

import com.valvirix.mobilebank.model.enums.AccountStatus;
import com.valvirix.mobilebank.model.enums.AccountType;
import com.valvirix.mobilebank.model.enums.CodedItem;
import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.model.enums.PaymentType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Account extends PaymentSourceBase implements Serializable {

    private String accountNo;
    private String name;
    private String balance;
    private String availableBalance;
    private String creditLimit;
    private String status;
    private boolean primary;
    private boolean selected;
    private AccountType accountType;
    private Currency currency;
    private boolean joint;
    private AccountStatus group;
    private String iban;
    /**
     * Starts as an empty list, so getHolders returns a non-null list unless setHolders is later
     * given null.
     */
    private List<TransferSource> holders = new ArrayList<TransferSource>();

    /**
     * accountType and currency are derived only here. setAccountNo changes the number without
     * recomputing them, so they can drift from a number set afterwards.
     */
    public Account(String accountNo) {
        this.accountNo = accountNo;
        this.accountType = AccountType.getAccountTypeByAccountNo(accountNo);
        this.currency = Currency.getCurrencyByAccountNo(accountNo);
    }

    /**
     * Every other constructor argument is stored as given. Only balance and availableBalance pass
     * through sign normalization.
     */
    public Account(String accountNo, String name, String balance, String availableBalance, String creditLimit, String status, boolean selected, boolean joint) {
        this(accountNo);
        this.name = name;
        // Signed amounts keep their sign; parsing drops leading zeros
        if (!TextUtils.isEmpty(balance)) {
            // Example: "-0042" has every '-' removed, giving "0042"; parseLong gives 42, so "-42"
            // is stored. A string holding both signs takes this '+' branch. A decimal point or
            // other non-digit left after stripping makes parseLong throw NumberFormatException.
            if (balance.contains("+")) {
                this.balance = "+" + Long.parseLong(balance.replaceAll("[+]", ""));
            } else if (balance.contains("-")) {
                this.balance = "-" + Long.parseLong(balance.replaceAll("[-]", ""));
            } else {
                this.balance = balance;
            }
        } else {
            // Null or empty input is kept as is, so getBalance may return null or "".
            this.balance = balance;
        }
        // Same rule as balance: a signed value is parsed and re-prefixed, an unsigned or empty
        // value is stored unchanged.
        if (!TextUtils.isEmpty(availableBalance)) {
            if (availableBalance.contains("+")) {
                this.availableBalance = "+" + Long.parseLong(availableBalance.replaceAll("[+]", ""));
            } else if (availableBalance.contains("-")) {
                this.availableBalance = "-" + Long.parseLong(availableBalance.replaceAll("[-]", ""));
            } else {
                this.availableBalance = availableBalance;
            }
        } else {
            this.availableBalance = availableBalance;
        }
        this.creditLimit = creditLimit;
        this.status = status;
        this.selected = selected;
        this.joint = joint;
    }

    /**
     * Stores the value raw, without the sign normalization the full constructor applies.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<TransferSource> getHolders() {
        return holders;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setJoint(boolean joint) {
        this.joint = joint;
    }

    public String getBalance() {
        return balance;
    }

    public String getStatus() {
        return status;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isJoint() {
        return joint;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the account number through getPaymentId, not the name field.
     */
    @Override
    public String getDisplayName() {
        return getPaymentId();
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setGroup(AccountStatus group) {
        this.group = group;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    @Override
    public CodedItem getCategory() {
        return getPaymentType();
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setHolders(List<TransferSource> holders) {
        this.holders = holders;
    }

    public String getName() {
        return name;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public AccountStatus getGroup() {
        return group;
    }

    @Override
    public PaymentType getPaymentType() {
        return PaymentType.ACCOUNT;
    }

    @Override
    public String getPaymentId() {
        return this.accountNo;
    }

    /**
     * Starting from new Account(accountNo) recomputes type and currency from the number. The
     * holders list is passed by reference, so the copy and the original share one list object.
     */
    @Override
    public Account clone() {
        Account account = new Account(this.accountNo);
        account.setName(this.name);
        account.setBalance(this.balance);
        account.setAvailableBalance(this.availableBalance);
        account.setCreditLimit(this.creditLimit);
        account.setStatus(this.status);
        account.setPrimary(this.primary);
        // Shared list: adding or removing a holder on either object shows in both.
        account.setHolders(this.holders);
        account.setSelected(this.selected);
        account.setGroup(this.group);
        account.setJoint(this.joint);

        return account;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }
}
