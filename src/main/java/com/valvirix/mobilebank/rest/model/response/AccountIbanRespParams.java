/*
 * Turns an IBAN lookup response into a LabeledCode: the account number becomes the code, the IBAN
 * the title and the owner's name the value.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.LabeledCode;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class AccountIbanRespParams extends AbstractResponse implements IModelConverter<LabeledCode> {

    private String accountNo;
    private String accountOwnerName;
    private String iban;

    @Override
    public LabeledCode toModel() {
        LabeledCode labeledCode = new LabeledCode();
        labeledCode.setCode(this.accountNo);
        labeledCode.setTitle(this.iban);
        labeledCode.setValue(this.accountOwnerName);
        return labeledCode;
    }
}
