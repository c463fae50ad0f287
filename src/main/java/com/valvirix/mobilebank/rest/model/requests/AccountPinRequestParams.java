package com.valvirix.mobilebank.rest.model.requests;

import app.model.Beneficiary;

import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * BEAN object for requesting PIN change or SMS change request.
 * It would eventually be populated into a Json String and sent to Server.
 */
public class AccountPinRequestParams extends AbstractRequest implements IModelConverter<Beneficiary> {

    private String accountCode;
    private String accountNo;
    private String cardNo;
    private String cardPin2;
    private String oldAccountPin;
    private String newAccountPin;


    /**
     * Beneficiary fields carry the PIN request values, as the PIN page fills them: bank name is
     * the account code, IBAN the account number, customer id the card number, card id the second
     * password, branch the old PIN, and status the new PIN.
     */
    public void populateFrom(Beneficiary value) {
        this.accountCode = value.getBankName();
        this.accountNo = value.getIban();
        this.cardNo = value.getCustomerId();
        this.cardPin2 = value.getCardId();
        this.oldAccountPin = value.getBranch();
        this.newAccountPin = value.getStatus();
    }

    /**
     * Reverses populateFrom pair for pair, so a round trip returns the same six values. Change
     * both methods together.
     */
    public Beneficiary toModel() {
        Beneficiary model = new Beneficiary();
        model.setBankName(this.accountCode) ;
        model.setIban(this.accountNo) ;
        model.setCustomerId(this.cardNo) ;
        model.setCardId(this.cardPin2) ;
        model.setBranch(this.oldAccountPin) ;
        model.setStatus(this.newAccountPin) ;
        return model;
    }
}
