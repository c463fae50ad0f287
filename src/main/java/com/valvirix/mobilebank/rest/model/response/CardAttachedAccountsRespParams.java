/*
 * Holds a card number, its default account and the accounts attached to it, and turns them into a
 * FilterSet. toModel builds a new model on each call and puts the account numbers into a fresh
 * ArrayList.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.FilterSet;

import com.valvirix.mobilebank.rest.model.IModelConverter;
import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;

import java.util.ArrayList;
import java.util.List;

public class CardAttachedAccountsRespParams extends AbstractRequest implements IModelConverter<FilterSet> {

    private String cardNo;
    private String defaultAccount;
    private List<String> accounts;

    public CardAttachedAccountsRespParams() {
    }

    public FilterSet toModel() {
        FilterSet model = new FilterSet();
        model.setName(cardNo);
        model.setFilter(defaultAccount);
        List<String> accountList = new ArrayList<>();
        // ArrayList.addAll throws NullPointerException when accounts is null, so a reply without
        // an account list makes toModel fail instead of returning an empty set.
        accountList.addAll(accounts);
        model.setItems(accountList);
        return model;

    }
}
