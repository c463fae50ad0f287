package com.valvirix.mobilebank.rest.model.response;

import app.model.VirtualCardIssuanceParams;

import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * Virtual card issuance reply. Step one fills the account, wage and confirm code; the
 * confirmation fills the card fields and the fee message.
 */
public class VirtualCardResponse extends AbstractResponse implements IModelConverter<VirtualCardIssuanceParams> {

    private String accountNo;
    private String wage;
    private String customerNo;
    private String cardNo;
    private String cvv2;
    private String expDate;
    private String feeMessage;

    @Override
    public VirtualCardIssuanceParams toModel() {
        VirtualCardIssuanceParams params = new VirtualCardIssuanceParams();
        params.setAccountNumber(accountNo);
        params.setWage(wage);
        params.setCode(customerNo);
        params.setCardNumber(cardNo);
        params.setCvv2(cvv2);
        params.setExpireDate(expDate);
        params.setFeeMessage(feeMessage);
        return params;
    }
}
