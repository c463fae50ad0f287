/*
 * Holds one row of a batch account transfer and maps it onto the generic TransferItem. Only the
 * id, the settlement id and the two babat fields have setters, so the remaining fields can only be
 * filled from outside this class. toModel copies each value into a differently named slot of the
 * item.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.TransferItem;

import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.rest.model.IModelConverter;

public class BatchTransferAccountRespParams extends AbstractResponse implements IModelConverter<TransferItem> {
    private String channel;
    private String amount;
    private String id;
    private String langId;
    private String source;
    private String destination;
    private String destName;
    private String settlementId;

    // babat fields.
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

    public BatchTransferAccountRespParams() {

    }

    /**
     * Builds a new TransferItem on each call. Fields that were never set reach the item as null.
     */
    public TransferItem toModel() {
        TransferItem model = new TransferItem();
        model.setTitle(id);
        model.setSubtitle(source);
        model.setValue(destination);
        model.setLabel(amount);
        model.setNote(destName);
        model.setCode(settlementId);
        // The kind is fixed by this class rather than read from the response, so every row
        // converted here is tagged ACCOUNT_TO_ACCOUNT.
        model.setKind(TransferType.ACCOUNT_TO_ACCOUNT);
        model.setPrimary(babat);
        model.setSecondary(babatDesc);

        return model;

    }

}
