/*
 * Request body for one transfer in a batch, filled from a PaymentInfo by populateFrom. Its public
 * setters let BatchTransferAccountRequestParams fill the private fields without going through this
 * populateFrom.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.messages.AppState;
import app.model.PaymentInfo;

import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * BEAN object for requesting FundTransfer data from the server.
 *
 */
public class BatchTransferRequestParams extends AbstractRequest implements IModelConverter<PaymentInfo> {

    private String source;
    private String destination;
    private String amount;
    /**
     * Starts as the app's current language code, but populateFrom overwrites it with the
     * PaymentInfo currency value.
     */
    private String langId = AppState.getLanguage().getCode();
    private String channel;
    private String babatDescription;
    private String babat;


    public void populateFrom(PaymentInfo value) {
        this.source = value.getEmail();
        // PAYA, SATNA and POL transfers use the issuer as the destination; any other type,
        // including null, uses the address. For example, a SATNA payment with issuer X and address
        // Y sends X.
        this.destination = (value.getTransferType() == TransferType.PAYA || value.getTransferType() == TransferType.SATNA
                || value.getTransferType() == TransferType.POL) ? value.getIssuer() : value.getAddress();
        this.amount = value.getPaymentId();
        this.langId = value.getCurrency();
        // A missing account type gives an empty channel rather than null.
        this.channel = value.getAccountType() != null ? value.getAccountType().getCode() : "";
        this.babatDescription = value.getCardNumber();
        this.babat = value.getSourceAccount();
    }

    /**
     * @param amount
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * @param channel
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * @param destination
     */
    public void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * @param langId
     */
    public void setLangId(String langId) {
        this.langId = langId;
    }

    /**
     * @param source
     */
    public void setSource(String source) {
        this.source = source;
    }

}
