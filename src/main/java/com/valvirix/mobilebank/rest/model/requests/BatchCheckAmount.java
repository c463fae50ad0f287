package com.valvirix.mobilebank.rest.model.requests;

import java.util.List;

/**
 * Plain holder read by BatchChequeAmountRequestParams.populateFrom, which takes only chequeAmounts
 * and pinOrToken. The other fields never reach that request.
 */
public class BatchCheckAmount {

    List<ChequeAmountParam> chequeAmounts;
    String pinOrToken;
    Integer chequeNumberFrom;
    String accountNo;
    String chequeAccountNo;
    String numberOfCheques;

    /**
     * Gets cheque amounts.
     *
     * @return the cheque amounts
     */
    public List<ChequeAmountParam> getChequeAmounts() {
        return chequeAmounts;
    }

    /**
     * Gets pin or token.
     *
     * @return the pin or token
     */
    public String getPinOrToken() {
        return pinOrToken;
    }

    /**
     * Sets cheque amounts.
     *
     * @param chequeAmounts the cheque amounts
     */
    public void setChequeAmounts(List<ChequeAmountParam> chequeAmounts) {
        this.chequeAmounts = chequeAmounts;
    }

    /**
     * Sets pin or token.
     *
     * @param pinOrToken the pin or token
     */
    public void setPinOrToken(String pinOrToken) {
        this.pinOrToken = pinOrToken;
    }
}
