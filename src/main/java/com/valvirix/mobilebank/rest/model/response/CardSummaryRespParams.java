/*
 * Holds a card summary and turns it into a TransferSource. It wraps the account number in an
 * Account and resolves the status and type codes through their enums.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.Account;
import app.model.TransferSource;

import com.valvirix.mobilebank.model.enums.CardStatus;
import com.valvirix.mobilebank.model.enums.CardType;
import com.valvirix.mobilebank.rest.model.IModelConverter;

public class CardSummaryRespParams extends AbstractResponse implements IModelConverter<TransferSource> {


    private String accountNo;

    private String cardStatus;

    private String cardType;

    private String cardNo;

    public TransferSource toModel() {
        Account account = new Account(accountNo);
        // trim drops leading and trailing whitespace, so " 6037991234 " becomes "6037991234". A
        // null cardNo throws NullPointerException here.
        return new TransferSource(account,
                CardStatus.getCardStatusByCode(cardStatus), CardType.getCardTypeByCode(cardType),
                cardNo.trim());
    }

}
