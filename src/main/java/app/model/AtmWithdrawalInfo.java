/*
 * Serializable holder for the identifiers and values of one card transaction: terminal, trace and
 * rrn numbers, amount, account and card numbers, a second card PIN, a mobile number, and a wire
 * ticket with its create and expire dates. Each field has a plain accessor pair with no validation
 * and reads null until set.
 */
package app.model;

import java.io.Serializable;

public class AtmWithdrawalInfo implements Serializable {
    private String terminalId;
    private String traceNo;
    /**
     * The amount is text, so no currency or decimal handling happens in this class.
     */
    private String amount;
    private String accountNo;
    private String cardNo;
    private String time;
    private String rrn;
    /**
     * Stored as plain text and not marked transient, so it is written out with the rest of the
     * object whenever the object is serialized.
     */
    private String cardPin2;
    private String mobileNo;
    private String wireTrnTicket;
    /**
     * The expiry and creation dates are unparsed strings; nothing checks that the expiry date
     * falls after the creation date.
     */
    private String expireDate;
    private String createDate;

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public String getRrn() {
        return rrn;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getCardPin2() {
        return cardPin2;
    }

    public void setCardPin2(String cardPin2) {
        this.cardPin2 = cardPin2;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getWireTrnTicket() {
        return wireTrnTicket;
    }

    public void setWireTrnTicket(String wireTrnTicket) {
        this.wireTrnTicket = wireTrnTicket;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
