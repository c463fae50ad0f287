/*
 * Request body for an ATM withdrawal, holding the card number, second card PIN, mobile number and
 * amount. populateFrom copies these four values from an AtmWithdrawalInfo through private setters,
 * and toModel builds a new AtmWithdrawalInfo from them, so populating and then calling toModel
 * gives back the same four strings.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.AtmWithdrawalInfo;

import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * BEAN object for requesting purpose of SubmitWithdrawal from the server.
 *
 */
public class AtmWithdrawalRequestParams extends AbstractRequest implements IModelConverter<AtmWithdrawalInfo> {

    private String cardNo;
    private String cardPin2;
    private String mobileNo;
    private String amount;

    /**
     * Instantiates a new ATM withdrawal request params.
     */
    public AtmWithdrawalRequestParams() {

    }

    /**
     * @param cardNo
     */
    private void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * @param cardPin2
     */
    private void setCardPin2(String cardPin2) {
        this.cardPin2 = cardPin2;
    }

    /**
     * @param mobileNo
     */
    private void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * @param amount
     */
    private void setAmount(String amount) {
        this.amount = amount;
    }



    /**
     * The setters are private and only this method calls them, so after construction this is the
     * only way the fields get values.
     */
    public void populateFrom(AtmWithdrawalInfo value) {
        this.setCardNo(value.getCardNo());
        this.setCardPin2(value.getCardPin2());
        this.setMobileNo(value.getMobileNo());
        this.setAmount(value.getAmount());

    }

    public AtmWithdrawalInfo toModel() {
        AtmWithdrawalInfo model = new AtmWithdrawalInfo();
        model.setCardNo(this.cardNo);
        model.setCardPin2(this.cardPin2);
        model.setMobileNo(this.mobileNo);
        model.setAmount(this.amount);
        return model;
    }

}
