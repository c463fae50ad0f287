/*
 * Turns an insurance payment response into a TransferRequest. Most fields are copied as strings,
 * but the source account is looked up in the app-wide repository, and the destination is packed
 * into a KeyValuePair that is set as the channel.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.messages.AppState;
import app.model.KeyValuePair;
import app.model.TransferRequest;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class InsurancePaymentRespParams extends AbstractResponse implements IModelConverter<TransferRequest> {

    private String amount;
    private String insuranceId;
    private String traceNo;
    private String destAccountNo;
    private String srcAccountCode;
    private String transferDate;
    private String transferTime;
    private String destinationName;
    private String srcAccountNo;

    public TransferRequest toModel() {
        TransferRequest transferRequest = new TransferRequest();
        transferRequest.setAmount(amount);
        // The account comes from a repository lookup by srcAccountCode at call time, so the result
        // depends on what AppState's repository holds at that moment and not only on this
        // response.
        transferRequest.setAccount(AppState.getRepository().findAccountByCode(srcAccountCode));
        KeyValuePair keyValuePair = new KeyValuePair();
        keyValuePair.setKey(destAccountNo);
        keyValuePair.setValue(destinationName);
        transferRequest.setChannel(keyValuePair);
        transferRequest.setReference(traceNo);
        transferRequest.setBranch(transferDate);
        transferRequest.setCode(transferTime);
        transferRequest.setDate(insuranceId);
        return transferRequest;
    }
}
