/*
 * Holds a gift-card issuance reply and turns it into a GiftCardIssuanceParams. toModel builds a
 * new model on each call and copies all seven strings to the setters of the same name. Because the
 * fields are private, a subclass cannot reach them and has to build its own model.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.GiftCardIssuanceParams;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class CardIssuanceResponse extends AbstractResponse implements IModelConverter<GiftCardIssuanceParams> {

    private String cardNo;
    private String cvv2;
    private String expDate;
    private String pin2;
    private String traceNo;
    private String date;
    private String time;

    public CardIssuanceResponse() {
    }

    /**
     * CardInquiryResponse overrides this method, so an instance of that subclass never runs this
     * mapping.
     */
    public GiftCardIssuanceParams toModel() {
        GiftCardIssuanceParams model = new GiftCardIssuanceParams();
        model.setCardNo(cardNo);
        model.setCvv2(cvv2);
        model.setExpDate(expDate);
        model.setPin2(pin2);
        model.setTraceNo(traceNo);
        model.setDate(date);
        model.setTime(time);
        return model;
    }
}
