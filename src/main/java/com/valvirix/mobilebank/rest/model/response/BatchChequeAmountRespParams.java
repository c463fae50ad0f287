/*
 * Holds a batch cheque-amount reply, made of an error flag and a list of ChequeAmountResponse
 * entries, and turns it into a BatchChequeAmount.
 */
package com.valvirix.mobilebank.rest.model.response;

import com.valvirix.mobilebank.rest.model.BatchChequeAmount;
import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.List;

public class BatchChequeAmountRespParams extends AbstractResponse implements IModelConverter<BatchChequeAmount> {


    String hasError;

    List<ChequeAmountResponse> chequeAmountResponse;

    public BatchChequeAmountRespParams() {
    }

    /**
     * Builds a new BatchChequeAmount on each call. hasError stays a string and is not parsed here,
     * so the caller decides what counts as an error.
     */
    public BatchChequeAmount toModel() {
        BatchChequeAmount chequeAmount = new BatchChequeAmount();
        chequeAmount.setChequeAmountResponse(chequeAmountResponse);
        chequeAmount.setHasError(hasError);
        return chequeAmount;

    }

}
