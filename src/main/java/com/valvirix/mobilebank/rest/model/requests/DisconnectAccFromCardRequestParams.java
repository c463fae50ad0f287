/*
 * Carries a card-account unlink request through the generic LoginCredentials model: the card
 * number goes as session id, the account number as user id, and the user's confirmation of the
 * last unlink as the remembered flag. The same pairing is used in both directions.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.LoginCredentials;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class DisconnectAccFromCardRequestParams extends AbstractRequest
        implements IModelConverter<LoginCredentials> {
    private String cardNo;
    private String accountNo;
    private boolean userConfirmedLastUnlink;

    @Override
    public void fromModel(LoginCredentials model) {
        cardNo = model.getSessionId();
        accountNo = model.getUserId();
        userConfirmedLastUnlink = model.isRemembered();
    }

    public LoginCredentials toModel() {
        final LoginCredentials model = new LoginCredentials();
        model.setSessionId(cardNo);
        model.setUserId(accountNo);
        model.setRemembered(userConfirmedLastUnlink);
        return model;
    }
}
