/*
 * Holds one row of a batch IBAN transfer and turns it into a BatchIbanTransferItem. Setters exist
 * only for the id, the settlement id and the babat fields. The destination name arrives as a
 * separate first and last name.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.BatchIbanTransferItem;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class BatchTransferIbanRespParams extends AbstractResponse implements IModelConverter<BatchIbanTransferItem> {

    private String amount;
    private String id;
    private String source;
    private String destination;
    private String destFirstName;
    private String destLastName;
    private String settlementId;

    //babat fields.
    private String babat;
    private String babatDesc;

    public void setBabat(String babat) {
        this.babat = babat;
    }

    public void setBabatDesc(String babatDesc) {
        this.babatDesc = babatDesc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSettlementId(String settlementId) {
        this.settlementId = settlementId;
    }

    public BatchTransferIbanRespParams() {

    }

    /**
     * Builds a new item on each call and copies each of the nine fields to the setter of the same
     * name, nulls included. Unlike the account variant, it sets no transfer kind.
     */
    public BatchIbanTransferItem toModel() {
        BatchIbanTransferItem model = new BatchIbanTransferItem();
        model.setId(id);
        model.setSource(source);
        model.setDestination(destination);
        model.setAmount(amount);
        model.setSettlementId(settlementId);
        model.setDestFirstName(destFirstName);
        model.setDestLastName(destLastName);
        model.setBabat(babat);
        model.setBabatDesc(babatDesc);

        return model;

    }
}
