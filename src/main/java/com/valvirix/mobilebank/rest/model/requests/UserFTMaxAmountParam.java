/*
 * Serializable holder for a fund-transfer limit record: an account number, a type, and daily and
 * per-transaction maximums, all kept as unparsed strings.
 */
package com.valvirix.mobilebank.rest.model.requests;

import java.io.Serializable;

public class UserFTMaxAmountParam implements Serializable {
    /**
     * Has a setter but no getter in this class.
     */
    private String accountNo;
    private String dailyMaxAmount;
    private String ftType;
    private String perTransactionMaxAmount;

    public String getDailyMaxAmount() {
        return this.dailyMaxAmount;
    }

    public String getFtType() {
        return this.ftType;
    }

    public String getPerTransactionMaxAmount() {
        return this.perTransactionMaxAmount;
    }

    public void setAccountNo(String str) {
        this.accountNo = str;
    }

    public void setDailyMaxAmount(String str) {
        this.dailyMaxAmount = str;
    }

    public void setFtType(String str) {
        this.ftType = str;
    }

    public void setPerTransactionMaxAmount(String str) {
        this.perTransactionMaxAmount = str;
    }
}
