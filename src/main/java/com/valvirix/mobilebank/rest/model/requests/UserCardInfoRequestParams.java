/*
 * Builds a card-list request from a TransferData. fillFrom always turns cardShowList on and
 * replaces cards with every source's id, in source-list order.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.TransferData;
import app.model.TransferSource;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.ArrayList;
import java.util.List;

public class UserCardInfoRequestParams extends AbstractRequest implements IModelConverter<TransferData> {

    private List<String> cards;
    private Boolean cardShowList;

    public void fillFrom(TransferData transferData) {
        this.cardShowList = true;
        this.cards = new ArrayList<>();
        List<String> cardNumbers = new ArrayList<>();
        // The source list must be non-null; an empty list yields an empty cards list.
        for (TransferSource transferSource : transferData.getSourceList()) {
            cardNumbers.add(transferSource.getSourceId());
        }
        this.cards.addAll(cardNumbers);
    }
}
