/*
 * Mutable holder for one account's detail fields: identity and banking strings, a token kind, a
 * chosen authentication option with its list of choices, and an active flag. Every field is set
 * and read through plain accessors with no checks. status starts as "-", so it has a printable
 * value before setStatus is called. Every other reference starts null and active starts false.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.AuthenticationType;
import com.valvirix.mobilebank.model.enums.TokenType;

import java.io.Serializable;
import java.util.List;

public class AccountDetails implements Serializable {

    private String name;
    private String number;
    /**
     * Default of "-" until setStatus runs. Passing null to setStatus replaces it with null.
     */
    private String status = "-";
    private String iban;
    private String limit;
    private String currency;
    private String owner;
    private String branch;
    private TokenType kind;
    private String openDate;
    private String code;
    private String secondaryCode;
    private String label;
    private boolean active;
    /**
     * Kept apart from options. Nothing here checks that the chosen option is one of the listed
     * options.
     */
    private AuthenticationType option;
    /**
     * Null until setOptions; the list given is stored by reference, so later changes by the caller
     * show through getOptions.
     */
    private List<AuthenticationType> options;

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getStatus() {
        return status;
    }

    public String getIban() {
        return iban;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public boolean isActive() {
        return active;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setKind(TokenType kind) {
        this.kind = kind;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setOptions(List<AuthenticationType> options) {
        this.options = options;
    }

    public void setOption(AuthenticationType option) {
        this.option = option;
    }

    public String getCode() {
        return code;
    }

    public void setSecondaryCode(String secondaryCode) {
        this.secondaryCode = secondaryCode;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public TokenType getKind() {
        return kind;
    }

    public List<AuthenticationType> getOptions() {
        return options;
    }

    public AuthenticationType getOption() {
        return option;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSecondaryCode() {
        return secondaryCode;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getLimit() {
        return limit;
    }

    public String getBranch() {
        return branch;
    }

    public String getCurrency() {
        return currency;
    }
}
