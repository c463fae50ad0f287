/*
 * Keeps a customer's accounts, cards and profile values in one serializable object. setAccounts
 * fills two views of the same accounts: a flat list and a map of per-currency AccountSummary
 * groups. Every filtering getter reads the flat list through getAllAccounts. The PIN is held only
 * in encrypted form; setPin encrypts it and getPinString decrypts it.
 */
package app.model;

import app.config.AppConfig;
import app.messages.AesCipher;

import com.valvirix.mobilebank.model.enums.AccountType;
import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.model.enums.Language;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("serial")
public class CustomerAccounts implements Serializable {
	private Map<String, AccountSummary> accountsByCode;
	private List<Account> accounts;
	private List<TransferSource> cards;
	/**
	 * Holds the encrypted PIN bytes, one byte per char, never the plain PIN.
	 */
	private char[] pin;
	private String customerName;
	private String customerCode;
	private String branchCode;
	private Language customerType;
	private List<String> loanNumbers;
	private String lastLogin;
	private int loginAttempts;
	private List<String> ibans;
	private List<String> chequeNumbers;
	private List<String> depositNumbers;
	private String email;
	private String nationalCode;
	private Account defaultAccount;
	private boolean active;
	private String lastPasswordChange;

	/**
	 * Creates the map and lists up front, so accountsByCode, accounts and cards are never null;
	 * the other lists stay null until their setters run.
	 */
	public CustomerAccounts() {
		initAccounts();
		initCards();
	}

	private void initAccounts() {
		this.accountsByCode = new HashMap<>();
		this.accounts = new ArrayList<>();
	}

	private void initCards() {
		this.cards = new ArrayList<>();
	}

	public void setLoginAttempts(int loginAttempts) {
		this.loginAttempts = loginAttempts;
	}

	/**
	 * Returns null, not an empty list, when there are no cards, so callers must check for null
	 * before iterating.
	 */
	public List<TransferSource> getCards() {
		if (cards.size() != 0) {
			return cards;
		}
		return null;
	}

	public void setIbans(List<String> ibans) {
		this.ibans = ibans;
	}

	/**
	 * Clears both views, then groups each account by currency code. With A and C in IRR and B in
	 * USD, the map gets an IRR summary built from A with C added and a USD summary built from B,
	 * and the list becomes A, B, C. A null list or an account without a currency throws
	 * NullPointerException.
	 */
	public void setAccounts(List<Account> accounts) {
		initAccounts();
		for (Account account : accounts) {
			if (accountsByCode.containsKey(account.getCurrency().getCode())) {
				accountsByCode.get(account.getCurrency().getCode()).addAccount(account);
			} else {
				AccountSummary summary = new AccountSummary(account);
				accountsByCode.put(account.getCurrency().getCode(), summary);
			}
			this.accounts.add(account);
		}
	}

	public List<Account> getCurrentAccounts() {

		List<Account> currentAccountList = new ArrayList<>();
		for (Account tmpAcc : getAllAccounts()) {
			if (tmpAcc.getAccountType() == AccountType.CURRENT_ACCOUNT) {
				currentAccountList.add(tmpAcc);
			}
		}
		return currentAccountList;
	}

	/**
	 * Selects the accounts whose isSelected() is true; the account type is not checked.
	 */
	public List<Account> getDepositAccounts() {
		List<Account> depositAccountList = new ArrayList<>();
		for (Account tmpAcc : getAllAccounts()) {
			if (tmpAcc.isSelected()) {
				depositAccountList.add(tmpAcc);
			}
		}
		return depositAccountList;
	}

	/**
	 * Copies the elements into a fresh list, so later changes to the caller's list do not reach
	 * this object.
	 */
	public void setCards(List<TransferSource> cards) {
		initCards();
		for (TransferSource card : cards) {
			this.cards.add(card);
		}
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNationalCode() {
		return nationalCode;
	}

	public void setNationalCode(String nationalCode) {
		this.nationalCode = nationalCode;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public Account getDefaultAccount() {
		return defaultAccount;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setDefaultAccount(Account defaultAccount) {
		this.defaultAccount = defaultAccount;
	}

	public String getLastLogin() {
		return lastLogin;
	}

	public void setLastLogin(String lastLoging) {
		this.lastLogin = lastLoging;
	}

	public Language getCustomerType() {
		return customerType;
	}

	public void setCustomerType(Language customerType) {
		this.customerType = customerType;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public void setDepositNumbers(List<String> depositNumbers) {
		this.depositNumbers = depositNumbers;
	}

	public void setLoanNumbers(List<String> loanNumbers) {
		this.loanNumbers = loanNumbers;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setChequeNumbers(List<String> chequeNumbers) {
		this.chequeNumbers = chequeNumbers;
	}

	public List<String> getDepositNumbers() {
		return depositNumbers;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * A null PIN is ignored and leaves any stored PIN in place.
	 */
	public void setPin(char[] pin) {
		if (pin == null) {
			return;
		}
		this.pin = encryptChars(pin);
	}

	public int getLoginAttempts() {
		return this.loginAttempts;
	}

	public List<String> getLoanNumbers() {
		return loanNumbers;
	}

	public List<String> getChequeNumbers() {
		return chequeNumbers;
	}

	/**
	 * Each encrypted byte is widened to a char, and getPinString narrows it back: byte -1 becomes
	 * char 0xFFFF, whose low eight bits give -1 again, so the round trip loses nothing.
	 */
	private char[] encryptChars(char[] chars) {
		byte[] temp = AesCipher.encryptSafely(String.valueOf(chars));

		chars = new char[temp.length];
		for (int i = 0; i < temp.length; i++) {
			chars[i] = (char) temp[i];
		}

		return chars;
	}

	/**
	 * Builds the copy through setAccounts and setCards with cloned elements. defaultAccount must
	 * be non-null, since it is cloned without a check. ibans, loanNumbers, chequeNumbers,
	 * depositNumbers, loginAttempts and lastPasswordChange are not copied and keep their defaults.
	 */
	@Override
	public CustomerAccounts clone() {

		List<Account> newAcc = new ArrayList<>();
		for (Account acc : getAllAccounts()) {
			newAcc.add(acc.clone());
		}
		List<TransferSource> newCards = new ArrayList<>();
		// This check comes before calling getCards, which returns null for an empty list and would
		// break the loop.
		if (cards.size() != 0) {
			for (TransferSource card : getCards()) {
				newCards.add(card.clone());
			}
		}
		CustomerAccounts temp = new CustomerAccounts();
		temp.setAccounts(newAcc);
		temp.setCards(newCards);
		temp.pin = pin == null ? null : pin.clone();
		temp.setCustomerName(customerName);
		temp.setCustomerCode(customerCode);
		temp.setCustomerType(customerType);
		temp.setBranchCode(branchCode);
		temp.setDefaultAccount(defaultAccount.clone());
		temp.setLastLogin(lastLogin);
		temp.setActive(active);
		temp.setNationalCode(nationalCode);
		temp.setEmail(email);
		return temp;
	}

	public boolean hasAccounts() {
		return !getAllAccounts().isEmpty();
	}

	public List<Account> getAccounts() {
		return getAllAccounts();
	}

	public List<Account> getTransferableAccounts() {
		List<Account> result = new ArrayList<>();
		for (Account acc : getAllAccounts()) {
			// Only current, short and saving accounts qualify, and each must also be selected
			// unless AppConfig.isBank019() is true.
			if ((acc.getAccountType().equals(AccountType.CURRENT_ACCOUNT)
					|| acc.getAccountType().equals(AccountType.SHORT_ACCOUNT)
					|| acc.getAccountType().equals(AccountType.SAVING_ACCOUNT))
					&& ((AppConfig.isBank019() || acc.isSelected()))) {
				result.add(acc);
			}
		}
		return result;
	}

	/**
	 * Returns null when no PIN has been set; otherwise it narrows each char back to a byte and
	 * passes the bytes to AesCipher for decryption.
	 */
	public String getPinString() {
		if (this.pin == null) {
			return null;
		}

		byte[] temp;

		temp = new byte[this.pin.length];
		for (int i = 0; i < this.pin.length; i++) {
			temp[i] = (byte) this.pin[i];
		}

		return AesCipher.decryptSafely(temp);
	}

	/**
	 * Uses the same type filter as getTransferableAccounts, limited to IRR, but the selection flag
	 * is not consulted.
	 */
	public List<Account> getIrrAccounts() {

		List<Account> irrAccounts = new ArrayList<>();
		for (Account account : getAllAccounts()) {
			if (account.getCurrency().equals(Currency.IRR) && ((account.getAccountType().equals(AccountType.CURRENT_ACCOUNT)
					|| account.getAccountType().equals(AccountType.SHORT_ACCOUNT)
					|| account.getAccountType().equals(AccountType.SAVING_ACCOUNT)))) {
				irrAccounts.add(account);
			}
		}
		return irrAccounts;
	}

	public boolean isActive() {
		return this.active;
	}

	public List<String> getIbans() {
		return ibans;
	}

	public Map<String, AccountSummary> getAccountsByCode() {
		return accountsByCode;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes alter this object.
	 * When the list is empty it is rebuilt from the map's summaries, and it stays empty unless the
	 * map holds accounts.
	 */
	public List<Account> getAllAccounts() {
		if (this.accounts.size() != 0) {
			return this.accounts;
		}
		this.accounts = new ArrayList<>();
		for (AccountSummary summary : this.accountsByCode.values()) {
			this.accounts.addAll(summary.getAccounts());
		}
		return this.accounts;
	}

	public void setLastPasswordChange(String lastPasswordChange) {
		this.lastPasswordChange = lastPasswordChange;
	}
}
