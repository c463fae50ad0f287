package com.valvirix.mobilebank.rest.model.requests;

import app.model.KeyLabelPair;

import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * BEAN object for requesting blocking Card.
 * It would eventually be populated into a Json String and sent to Server.
 */
public class CardRequestParams extends AbstractRequest implements IModelConverter<KeyLabelPair> {

    private String cardNo;
    private String cardPin2;

    /**
     * Instantiates a new Card request params.
     */
    public CardRequestParams() {

    }

    /**
     * @param cardNo
     */
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }




    /**
     * The pair's key carries the card number and its label carries cardPin2. toModel puts them
     * back the same way.
     */
    public void populateFrom(KeyLabelPair value) {
        this.cardNo = value.getKey();
        this.cardPin2 = value.getLabel();
    }

    public KeyLabelPair toModel() {
        KeyLabelPair model = new KeyLabelPair();
        model.setKey(this.cardNo);
        model.setLabel(this.cardPin2);
        return model;
    }
}
