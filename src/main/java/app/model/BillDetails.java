/*
 * Holds one bill's amount, amount text, status, branch, description and reference. The getters for
 * amount, amount text and description clean the stored text on each read, while the others return
 * it as set.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.BillType;

import java.io.Serializable;

public class BillDetails implements Serializable {
    /**
     * amount, amountText and description must be set before their getters run, because
     * stripWhitespace calls replaceAll on them and a null throws NullPointerException.
     */
    private String amount;
    private String amountText;
    private BillType status;
    private String branch;
    private String description;
    private String reference;


    /**
     * Removes carriage returns, line feeds and tabs, then trims the text.
     *
     * @param text input
     * @return stripped text.
     */
    private static String stripWhitespace(String text) {
        return text.replaceAll("[\\r\\n\\t]", "").trim();
    }

    public void setStatus(BillType status) {
        this.status = status;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getAmount() {
        // After stripping, every character other than a digit or a dot is dropped, so " 1,250.00
        // IRR\n" becomes "1250.00".
        return stripWhitespace(amount).replaceAll("[^\\d.]", "");
    }

    public String getAmountText() {
        return stripWhitespace(amountText);
    }

    public BillType getStatus() {
        return status;
    }

    public String getBranch() {
        return branch;
    }

    public String getDescription() {
        return stripWhitespace(description);
    }

    public String getReference() {
        return reference;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }
}
