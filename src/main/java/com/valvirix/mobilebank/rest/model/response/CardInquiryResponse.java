/*
 * Gift-card inquiry reply. Its toModel override returns a GiftCardInquiryParams that carries only
 * oldCardNo, so none of the inherited issuance fields reach that model.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.GiftCardInquiryParams;

public class CardInquiryResponse extends CardIssuanceResponse {

    private String oldCardNo;

    public CardInquiryResponse() {
    }

    @Override
    public GiftCardInquiryParams toModel() {
        GiftCardInquiryParams model = new GiftCardInquiryParams();
        model.setOldCardNo(oldCardNo);
        return model;
    }
}
