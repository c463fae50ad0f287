/*
 * Converts a total-balance reply into an OrderSummary. The effective total goes into reference and
 * the available total into comment. The currency code is resolved through
 * Currency.getCurrencyByCode into status, and each account summary is turned into an Account in
 * reply order.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.Account;
import app.model.OrderSummary;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.ArrayList;
import java.util.List;

public class TotalAccountBalanceRespParams extends AbstractResponse implements
        IModelConverter<OrderSummary> {

    /**
     * availableTotalBalance
     */
    private String availableTotalBalance;

    /**
     * Effective total balance
     */
    private String effectiveTotalBalance;

    /**
     * Currency
     */
    private String currency;

    /**
     * Accounts
     */
    private List<AccountSummaryRespParams> accounts;

    @Override
    public OrderSummary toModel() {

        OrderSummary orderSummary = new OrderSummary();
        orderSummary.setReference(effectiveTotalBalance);
        orderSummary.setComment(availableTotalBalance);
        orderSummary.setStatus(Currency.getCurrencyByCode(currency));

        List<Account> accounts = new ArrayList<>();
        // accounts must be non-null. An empty list leaves the summary with an empty items list.
        for (AccountSummaryRespParams account : this.accounts) {
            accounts.add(account.toAccount());
        }

        orderSummary.setItems(accounts);
        return orderSummary;
    }
}
