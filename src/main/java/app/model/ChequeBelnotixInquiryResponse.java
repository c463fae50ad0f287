/*
 * Serializable reply holding a status, a serial number, an iban and a list of KeyValue items, each
 * stored exactly as set.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class ChequeBelnotixInquiryResponse implements Serializable {
    private String status;
    private String serial;
    private List<KeyValue> items;
    private String iban;

    public List<KeyValue> getItems() {
        return items;
    }

    public String getSerial() {
        return serial;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to that list show
     * through getItems; null stays null.
     */
    public void setItems(List<KeyValue> items) {
        this.items = items;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }
}
