/*
 * Copies the cheque account number, first cheque number and sheet count from a BatchChequeAmount
 * into this request; nothing converts back to the model.
 */
package com.valvirix.mobilebank.rest.model.requests;

import com.valvirix.mobilebank.rest.model.BatchChequeAmount;
import com.valvirix.mobilebank.rest.model.IModelConverter;

public class ChequeBookInfoRequestParams extends AbstractRequest implements IModelConverter<BatchChequeAmount> {
    String chequeAccountNo;
    String chequeNumberFrom;
    String numberOfCheques;

    @Override
    public void fromModel(BatchChequeAmount model) {
        this.numberOfCheques = model.getNumberOfCheques();
        this.chequeAccountNo = model.getChequeAccountNo();
        this.chequeNumberFrom = model.getChequeNumberFrom();
    }
}
