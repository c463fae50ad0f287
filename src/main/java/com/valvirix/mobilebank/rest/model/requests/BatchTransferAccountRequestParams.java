/*
 * Variant of the batch transfer request that adds an id, a destination name and a settlement id,
 * all filled by its own populateFrom.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.PaymentInfo;

/**
 * BEAN object for requesting AccountTransfer from the server.
 *
 */
public class BatchTransferAccountRequestParams extends BatchTransferRequestParams {

    private String id;
    private String destName;
    private String settlementId;

    /**
     * Instantiates a new Transfer request params.
     */
    public BatchTransferAccountRequestParams() {
        super();
    }


    /**
     * Does not call super.populateFrom, so the destination is always the address, whatever the
     * transfer type, and the babat fields stay null. Shared fields go through the parent's setters
     * because they are private there.
     */
    @Override
    public void populateFrom(PaymentInfo value) {
        super.setSource(value.getEmail());
        super.setDestination(value.getAddress());
        super.setAmount(value.getPaymentId());
        super.setLangId(value.getCurrency());
        super.setChannel(value.getAccountType() != null ? value.getAccountType().getCode() : "");

        this.id = value.getCustomerId();
        this.settlementId = value.getPlaceholder();
        this.setDestName(value.getPhoneNumber());

    }

    /**
     * @param destName
     */
    public void setDestName(String destName) {
        this.destName = destName;
    }

}
