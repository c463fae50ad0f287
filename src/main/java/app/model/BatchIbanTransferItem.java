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
