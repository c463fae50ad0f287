package app.model;

import java.io.Serializable;

/**
 * One checked row of a batch IBAN transfer: source account, destination IBAN and its owner's
 * names, amount, settlement id and transfer reason (babat).
 */
public class BatchIbanTransferItem implements Serializable {
    private String id;
    private String source;
    private String destination;
    private String amount;
    private String settlementId;
    private String destFirstName;
    private String destLastName;
    private String babat;
    private String babatDesc;
    /** What the bank reports after the batch is checked or sent, and the batch's id. */
    private String description;
    private String status;
    private String statusDescription;
    private String trackingCode;
    private String transactionDate;
    private String errorCode;
    private String errorMessage;
    private String reference;

    public BatchIbanTransferItem() {
    }

    /** A row as the user enters it, before the bank has seen it. */
    public BatchIbanTransferItem(String id, String source, String destination, String amount, String destFirstName,
                                 String destLastName, String settlementId, String babat, String babatDesc, String reference) {
        this(id, source, destination, amount, destFirstName, destLastName, "", babat, settlementId, "", "", "", "", "", "", reference);
        this.babatDesc = babatDesc;
    }

    /** A row as the bank returns it, with its status and any error. */
    public BatchIbanTransferItem(String id, String source, String destination, String amount, String destFirstName,
                                 String destLastName, String description, String babat, String settlementId, String status,
                                 String statusDescription, String trackingCode, String transactionDate, String errorCode,
                                 String errorMessage, String reference) {
        this.id = id;
        this.source = source;
        this.destination = destination;
        this.amount = amount;
        this.destFirstName = destFirstName;
        this.destLastName = destLastName;
        this.description = description;
        this.babat = babat;
        this.settlementId = settlementId;
        this.status = status;
        this.statusDescription = statusDescription;
        this.trackingCode = trackingCode;
        this.transactionDate = transactionDate;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.reference = reference;
    }

    public String getTrackingCode() {
        return trackingCode;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getReference() {
        return reference;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSettlementId() {
        return settlementId;
    }

    public void setSettlementId(String settlementId) {
        this.settlementId = settlementId;
    }

    public String getDestFirstName() {
        return destFirstName;
    }

    public void setDestFirstName(String destFirstName) {
        this.destFirstName = destFirstName;
    }

    public String getDestLastName() {
        return destLastName;
    }

    public void setDestLastName(String destLastName) {
        this.destLastName = destLastName;
    }

    public String getBabat() {
        return babat;
    }

    public void setBabat(String babat) {
        this.babat = babat;
    }

    public String getBabatDesc() {
        return babatDesc;
    }

    public void setBabatDesc(String babatDesc) {
        this.babatDesc = babatDesc;
    }
}
