/*
 * Serializable record of one issued ticket: ticket and card numbers, terminal, trace and reference
 * numbers, amount and balance, date and log time, a wire expiry date, a destination mobile number,
 * an id, and two Boolean flags. The only logic is the print flag's getter, which reads an unset
 * flag as enabled.
 */
package app.model;

import java.io.Serializable;

public class ElraTix implements Serializable {

    private String ticketNo;
    private String cardNumber;
    private String terminalId;
    private String traceNo;
    private String referenceNo;
    /**
     * The amount and balance are unparsed strings; the balance is not derived from the amount.
     */
    private String amount;
    private String balance;
    private String date;
    /**
     * Boxed Boolean, so it can be null, which getPrintEnabled treats as true.
     */
    private Boolean printEnabled;
    private String logTime;
    /**
     * Stored as a string, with no date parsing or comparison against date or logTime.
     */
    private String wireTrnExpireDate;
    private String destMobileNo;
    /**
     * Boxed and given no default, so getResend can return null, and unboxing that into a boolean
     * throws NullPointerException.
     */
    private Boolean resend;
    private String id;

    public void setDate(String date) {
        this.date = date;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }

    public void setPrintEnabled(Boolean printEnabled) {
        this.printEnabled = printEnabled;
    }

    /**
     * The stored field itself is never changed by this call. Example: with nothing set, the result
     * is TRUE; after setPrintEnabled(false) it is FALSE; setPrintEnabled(null) brings back TRUE.
     */
    public Boolean getPrintEnabled() {
        return printEnabled == null ? Boolean.TRUE : printEnabled;
    }

    public String getDate() {
        return date;
    }

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public String getWireTrnExpireDate() {
        return wireTrnExpireDate;
    }

    public void setWireTrnExpireDate(String wireTrnExpireDate) {
        this.wireTrnExpireDate = wireTrnExpireDate;
    }

    public String getDestMobileNo() {
        return destMobileNo;
    }

    public void setDestMobileNo(String destMobileNo) {
        this.destMobileNo = destMobileNo;
    }

    public Boolean getResend() {
        return resend;
    }

    public void setResend(Boolean resend) {
        this.resend = resend;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
