/*
 * Bundles a payment category with a reference, label, description, status, comment and enabled
 * flag, where every member is a direct getter or setter. Unlike most classes here, it is not
 * Serializable.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.PaymentType;

public class ClassifiedItem {
    /**
     * Typed as the PaymentType enum and null until setCategory is called.
     */
    private PaymentType category;
    private String reference;
    private String label;
    private String description;
    private String status;
    private String comment;
    /**
     * Package-private rather than private, so classes in app.model can read or write it directly
     * without going through setEnabled; it defaults to false.
     */
    boolean enabled;


    public String getStatus() {
        return status;
    }

    public String getReference() {
        return reference;
    }

    public String getLabel() {
        return label;
    }

    public PaymentType getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getComment() {
        return comment;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCategory(PaymentType category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
