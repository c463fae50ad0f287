/*
 * Converts an account-to-card transfer response into a TokenHolder whose token is the returned
 * trace number.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.TokenHolder;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class AccountToCardRespParams extends AbstractResponse implements IModelConverter<TokenHolder> {
    private String traceNo;

    public TokenHolder toModel() {
        TokenHolder tokenHolder = new TokenHolder();
        tokenHolder.setToken(this.traceNo);
        return tokenHolder;
    }
}
