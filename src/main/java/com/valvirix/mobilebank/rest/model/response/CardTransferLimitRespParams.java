/*
 * Holds a card's transfer limits and turns them into a LabeledValue. Each of the three strings
 * goes into one slot, unparsed.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.LabeledValue;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class CardTransferLimitRespParams extends AbstractResponse implements IModelConverter<LabeledValue> {


    private String cardNo;
    private String localTransferLimit;
    private String shetabTransferLimit;

    /**
     * Builds a new LabeledValue on each call. Limits stay strings, so any numeric handling happens
     * in the caller.
     */
    public LabeledValue toModel() {

        LabeledValue model = new LabeledValue();
        model.setCode(cardNo);
        model.setTitle(shetabTransferLimit);
        model.setValue(localTransferLimit);
        return model;
    }
}
