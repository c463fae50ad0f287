/*
 * Request body for submitting batch cheque amounts with a PIN or token. populateFrom copies the
 * amount list reference and the PIN from a BatchCheckAmount, so both objects share the same list.
 */
package com.valvirix.mobilebank.rest.model.requests;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.List;

public class BatchChequeAmountRequestParams extends AbstractRequest implements IModelConverter<BatchCheckAmount>  {

    List<ChequeAmountParam> chequeAmounts;
    String pinOrToken;
    private String authType = "08";

    public void populateFrom(BatchCheckAmount value) {
        this.chequeAmounts = value.getChequeAmounts();
        this.pinOrToken = value.getPinOrToken();
    }
}
