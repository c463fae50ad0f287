/*
 * Serializable holder for a status, a reference, a comment and a list of Account items; values are
 * stored as given, with no checks.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.Currency;

import java.io.Serializable;
import java.util.List;

public class OrderSummary implements Serializable {

    /**
     * The status is held as a Currency enum value, passed through unchanged by setStatus and
     * getStatus.
     */
    private Currency status;
    private String reference;
    private String comment;
    private List<Account> items;

    public List<Account> getItems() {
        return items;
    }

    public Currency getStatus() {
        return status;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Keeps the passed list itself, so the caller and this object share the same list.
     */
    public void setItems(List<Account> items) {
        this.items = items;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setStatus(Currency status) {
        this.status = status;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }


}
