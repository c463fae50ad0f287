package com.valvirix.mobilebank.rest.model.response;

import app.model.CustomerAccounts;

import com.valvirix.mobilebank.rest.model.requests.UserInfoRequestParams;

/**
 * The user info reply. It carries the same fields as the update request (email, default account,
 * language, total balance flag and accounts) and reads back into CustomerAccounts the same way.
 */
public class UserInfoRespParams extends UserInfoRequestParams {

    @Override
    public CustomerAccounts toModel() {
        return toCustomerAccounts();
    }
}
