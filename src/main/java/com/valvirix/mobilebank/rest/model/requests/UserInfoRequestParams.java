/*
 * Converts between CustomerAccounts and a user-info request. fillFrom flattens the customer into
 * strings and turns each account into an AccountSummaryRespParams. toCustomerAccounts builds a new
 * CustomerAccounts, rebuilds every account through AccountSummaryRespParams.toAccount and marks
 * the default one as primary. The field names don't match what they carry: lang holds the customer
 * type code, email the last login, and showTotalBalance the active flag as "1" or "0".
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.Account;
import app.model.CustomerAccounts;

import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.rest.model.IModelConverter;
import com.valvirix.mobilebank.rest.model.response.AccountSummaryRespParams;

import java.util.ArrayList;
import java.util.List;

public class UserInfoRequestParams extends AbstractRequest implements IModelConverter<CustomerAccounts> {
    private String email;
    private String defaultAccount;
    private String lang;
    private String showTotalBalance;
    private List<AccountSummaryRespParams> accounts;

    private String getDefaultAccount() {
        return this.defaultAccount;
    }

    /**
     * A null customer type or default account becomes a null string. accounts is replaced by a
     * fresh list, so repeated calls never append.
     */
    public void fillFrom(CustomerAccounts customerAccounts) {
        this.lang = customerAccounts.getCustomerType() != null ? customerAccounts.getCustomerType().getCode() : null;
        this.email = customerAccounts.getLastLogin();
        this.defaultAccount = customerAccounts.getDefaultAccount() != null ? customerAccounts.getDefaultAccount().getAccountNo() : null;
        this.showTotalBalance = customerAccounts.isActive() ? "1" : "0";
        this.accounts = new ArrayList();
        List<AccountSummaryRespParams> accounts = new ArrayList<>();
        for (Account next : customerAccounts.getAllAccounts()) {
            AccountSummaryRespParams summaryRespParams = new AccountSummaryRespParams();
            summaryRespParams.fillFrom(next);
            accounts.add(summaryRespParams);
        }
        this.accounts.addAll(accounts);
    }

    public String getEmail() {
        return this.email;
    }


    public CustomerAccounts toCustomerAccounts() {
        CustomerAccounts customerAccounts = new CustomerAccounts();
        customerAccounts.setCustomerType(Language.getLanguageByCode(this.lang));
        customerAccounts.setLastLogin(this.email);
        // Requires showTotalBalance to be non-null, as fillFrom always leaves it. Any value other
        // than "1", in any case, makes the customer inactive.
        customerAccounts.setActive(this.showTotalBalance.equalsIgnoreCase("1"));
        Account account = new Account(getDefaultAccount());
        account.setAccountNo(this.defaultAccount);
        customerAccounts.setDefaultAccount(account);
        List<Account> arrayList = new ArrayList<>();
        for (AccountSummaryRespParams next : this.accounts) {
            Account model = next.toAccount();
            // Matching ignores case, so default "ab12" marks account "AB12" primary. A null
            // defaultAccount marks none, but every rebuilt account needs a non-null number.
            model.setPrimary(model.getAccountNo().equalsIgnoreCase(this.defaultAccount));
            arrayList.add(model);
        }
        customerAccounts.setAccounts(arrayList);
        return customerAccounts;
    }
}
