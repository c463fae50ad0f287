/*
 * Serializable bundle for one bill payment: bill identifiers and type, an enum payment type, payer
 * and payee accounts, amount with penalty and fee, due date, trace, date and time, service and
 * organization names, a payment token, card details, phone number and balance. Every field is a
 * plain stored value with no parsing, validation or totals.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.PaymentType;

import java.io.Serializable;

public class SpecialBillPaymentParams implements Serializable {

    /**
     * billId, billNo, billingId and paymentId are four separate strings; none is copied into or
     * derived from another.
     */
    private String billId;
    private String payerAccount;
    private String billType;
    /**
     * An enum, limited to PaymentType constants or null.
     */
    private PaymentType paymentType;
    private String billNo;
    /**
     * The amount, penalty and fee are independent strings. No total is computed, so a payment of
     * "100" with a fee of "5" stays as those two values.
     */
    private String amount;
    private String dueDate;
    private String payerName;
    private String payeeAccount;
    private String reference;
    private String description;
    private String penalty;
    private String fee;
    private String paymentId;
    private String date;
    private String time;
    private String traceNo;
    /**
     * The src string is stored exactly as given.
     */
    private String src;
    private String serviceName;
    private String organizationName;
    /**
     * The payment token is stored as text and is not checked against the payment type.
     */
    private String paymentToken;
    private String cardNo;
    /**
     * Stored as plain text and not transient, so it is written out with the object when
     * serialized.
     */
    private String cardPin;
    private String billingId;
    private String phoneNumber;
    /**
     * The balance is kept as given and is never adjusted by the amount, penalty or fee.
     */
    private String balance;

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPenalty() {
        return penalty;
    }

    public String getFee() {
        return fee;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPayerAccount(String payerAccount) {
        this.payerAccount = payerAccount;
    }

    public String getReference() {
        return reference;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public String getBillType() {
        return billType;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getBillId() {
        return billId;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getDescription() {
        return description;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public String getAmount() {
        return amount;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getPayerAccount() {
        return payerAccount;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPin() {
        return cardPin;
    }

    public void setBillingId(String billingId) {
        this.billingId = billingId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
