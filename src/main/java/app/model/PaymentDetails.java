/*
 * Holds a code, title and description with a list of PaymentEntry items. Only entries has a
 * getter. The list is null until setEntries and is stored by reference.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class PaymentDetails implements Serializable {

    private String code;
    private String title;
    private String description;
    private List<PaymentEntry> entries;

    public List<PaymentEntry> getEntries() {
        return entries;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEntries(List<PaymentEntry> entries) {
        this.entries = entries;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
