/*
 * Holds a transfer's account, reference, description, amount, token kind, channel pair, branch,
 * code, note and date. Most fields have a getter and a setter, but kind has only a getter, so it
 * reads null unless the field is filled some other way. The amount and date are plain strings with
 * no parsing or range check.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.TokenType;

import java.io.Serializable;

public class TransferRequest implements Serializable {

    /**
     * Stored by reference: changes made to the Account after setAccount are seen through
     * getAccount.
     */
    private Account account;
    private String reference;
    private String description;
    private String amount;
    private TokenType kind;
    /**
     * Channel is a KeyValuePair, so both a key and its value travel with the request.
     */
    private KeyValuePair channel;
    private String branch;
    private String code;
    private String note;
    private String date;

    public String getReference() {
        return reference;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChannel(KeyValuePair channel) {
        this.channel = channel;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public Account getAccount() {
        return account;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }

    public TokenType getKind() {
        return kind;
    }

    public KeyValuePair getChannel() {
        return channel;
    }

    public String getDate() {
        return date;
    }

    public String getBranch() {
        return branch;
    }

    public String getCode() {
        return code;
    }

    public String getNote() {
        return note;
    }
}
