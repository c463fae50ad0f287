package com.valvirix.mobilebank.rest.model.response;

import app.model.VirtualCardInquiryParams;

import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * Virtual card inquiry reply: the card number, CVV2 and expiry date.
 */
public class VirtualCardRespParams extends AbstractResponse implements IModelConverter<VirtualCardInquiryParams> {

    private String cardNo;
    private String cvv2;
    private String expDate;

    @Override
    public VirtualCardInquiryParams toModel() {
        VirtualCardInquiryParams params = new VirtualCardInquiryParams();
        params.setCardNumber(cardNo);
        params.setCvv2(cvv2);
        params.setExpiryDate(expDate);
        return params;
    }
}
