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
     * Beneficiary fields carry the PIN request values. Bank id is the account code, client id the
     * card number, card number the old PIN, and name the new PIN.
     */
    public void populateFrom(Beneficiary value) {
        this.accountCode = value.getBankId();
        this.accountNo = value.getBeneficiaryId();
        this.cardNo = value.getBeneficiaryClientId();
        this.cardPin2 = value.getSourceCardToken();
        this.oldAccountPin = value.getCardNo();
        this.newAccountPin = value.getName();
    }

    /**
     * Reverses populateFrom pair for pair, so a round trip returns the same six values. Change
     * both methods together.
     */
    public Beneficiary toModel() {
        Beneficiary model = new Beneficiary();
        model.setBankId(this.accountCode) ;
        model.setBeneficiaryId(this.accountNo) ;
        model.setBeneficiaryClientId(this.cardNo) ;
        model.setSourceCardToken(this.cardPin2) ;
        model.setCardNo(this.oldAccountPin) ;
        model.setName(this.newAccountPin) ;
        return model;
    }
}
