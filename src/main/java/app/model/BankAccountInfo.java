/*
 * Holds an account's alias, holder, bank, branch, sheet and serial as Strings, with one getter and
 * one setter each and no checks. The fields are package-private, so other classes in app.model can
 * read and write them without the accessors, and being Serializable the object can travel in a
 * Bundle or Intent extra.
 */
package app.model;

import java.io.Serializable;

public class BankAccountInfo implements Serializable {
    String alias;
    String holder;
    String bank;
    String branch;
    String sheet;
    String serial;

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getBank() {
        return bank;
    }

    public String getBranch() {
        return branch;
    }

    public String getSheet() {
        return sheet;
    }

    public String getHolder() {
        return holder;
    }

    public String getAlias() {
        return alias;
    }

    public String getSerial() {
        return serial;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setSheet(String sheet) {
        this.sheet = sheet;
    }
}
