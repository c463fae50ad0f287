package com.valvirix.mobilebank.rest.model.response;

import app.model.AccountInfo2;

import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * Account transfer limits kept as unparsed strings. toModel copies each of the twelve fields to
 * the AccountInfo2 field that PriroLixDataProvider reads it from: seven to the setter of the same
 * name, and the rest to branch (remaining to own), type (maximum to other), status (per Satna
 * transfer), title (customer's maximum) and owner (Paya and Satna hours).
 */
public class AccountLimitResponse extends AbstractResponse implements IModelConverter<AccountInfo2> {
    private String maxTransferToOwn;
    private String remTransferToOwn;
    private String perTransferToOwn;
    private String maxTransferToOther;
    private String perTransferToOther;
    private String maxPayaTransfer;
    private String perPayaTransfer;
    private String maxSatnaTransfer;
    private String perSatnaTransfer;
    private String maxFtAmountOfCustomer;
    private String remFtAmountOfCustomer;
    private String payaSatnaTime;

    /**
     * No checks or conversion: null fields stay null in the model, and a field added to the class
     * needs a line here.
     */
    public AccountInfo2 toModel() {
        AccountInfo2 accountInfo2 = new AccountInfo2();
        accountInfo2.setMaxTransferToOwn(this.maxTransferToOwn);
        accountInfo2.setBranch(this.remTransferToOwn);
        accountInfo2.setPerTransferToOwn(this.perTransferToOwn);
        accountInfo2.setType(this.maxTransferToOther);
        accountInfo2.setPerTransferToOther(this.perTransferToOther);
        accountInfo2.setMaxPayaTransfer(this.maxPayaTransfer);
        accountInfo2.setPerPayaTransfer(this.perPayaTransfer);
        accountInfo2.setMaxSatnaTransfer(this.maxSatnaTransfer);
        accountInfo2.setStatus(this.perSatnaTransfer);
        accountInfo2.setTitle(this.maxFtAmountOfCustomer);
        accountInfo2.setRemFtAmountOfCustomer(this.remFtAmountOfCustomer);
        accountInfo2.setOwner(this.payaSatnaTime);
        return accountInfo2;
    }
}
