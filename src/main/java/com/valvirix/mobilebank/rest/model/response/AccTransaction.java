/*
 * Serializable statement row, used as the element type of the transaction list in
 * AccountStatementRespParams. Every value, including the balance and the credit and debit amounts,
 * is a raw string with no parsing or sign handling here.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

public class AccTransaction implements Serializable {
    private String balance;
    private String branchNO;
    private String date;
    private String info;
    private String info1;
    private String origineKey;
    private String recNo;
    private String time;
    /**
     * Credit and debit are separate fields; this class does not work out a row's direction.
     */
    private String tranAmtCredit;
    private String tranAmtDebit;
    private String tranDesc;
    private String balanceSign;

    public String getTranDesc() {
        return tranDesc;
    }

    public String getBalance() {
        return this.balance;
    }

    /**
     * Exposes the field spelled branchNO under the name getBranchNo.
     */
    public String getBranchNo() {
        return this.branchNO;
    }

    public String getDate() {
        return this.date;
    }

    public String getInfo() {
        return this.info;
    }

    public String getInfo1() {
        return this.info1;
    }

    public String getOrigineKey() {
        return this.origineKey;
    }

    public String getTime() {
        return this.time;
    }

    public String getTranAmtCredit() {
        return this.tranAmtCredit;
    }

    public String getTranAmtDebit() {
        return this.tranAmtDebit;
    }

}
