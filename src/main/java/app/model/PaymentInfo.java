/*
 * Gathers the many display and request fields of a payment into one serializable bean that callers
 * fill piecemeal through setters. Two fields start with values: placeholder begins as a dash, and
 * currency begins as the code of the language AppState reports when the object is created. Every
 * other field starts null, false or zero. No method validates, formats or relates one field to
 * another, so each getter returns exactly what its setter last stored.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.AuthenticationType;
import com.valvirix.mobilebank.model.enums.TokenType;
import com.valvirix.mobilebank.model.enums.TransferChannel;
import com.valvirix.mobilebank.model.enums.TransferType;

import app.messages.AppState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentInfo implements Serializable {
    private String title;
    private String phoneNumber;
    private String bankName;
    private String destination;
    private String holderName;
    private String cardNumber;
    private String ownerId;
    private String sourceAccount;
    private String transactionId;
    private String dueDate;
    private String message;
    private String subject;
    /**
     * Defaults to a single dash, so getPlaceholder returns a non-null string even if
     * setPlaceholder is never called.
     */
    private String placeholder = "-";
    /**
     * Evaluated once per instance, at construction, by calling AppState.getLanguage().getCode(). A
     * later change of language does not update existing objects, and a null from getLanguage would
     * make construction throw NullPointerException.
     */
    private String currency = AppState.getLanguage().getCode();
    private String description;
    private String reference;
    private String trackingNumber;

    /**
     * Set independently of feeList; nothing here checks that the chosen value appears in that
     * list.
     */
    private AuthenticationType selectedFee;
    private String serviceName;
    private String serviceCode;

    /**
     * Declared as ArrayList rather than List, so setIndices accepts only ArrayList instances.
     */
    private ArrayList<Integer> indices;
    private List<AuthenticationType> feeList;
    /**
     * A boxed Integer, so it stays null until setCount is called, and unboxing getCount() into an
     * int before that throws NullPointerException.
     */
    private Integer count;
    /**
     * Primitive, so isActive returns false until setActive(true) is called.
     */
    private boolean active;
    private String bankCode;
    private String billId;
    private String address;
    private String reason;
    /**
     * Stored by reference; after setRecipients(null), getRecipients returns null, not an empty
     * list.
     */
    private List<String> recipients;

    private String email;
    /**
     * Holds a TokenType value that setStatus and getStatus pass through unchanged.
     */
    private TokenType status;

    private String customerId;
    private String paymentId;
    /**
     * Two separate enums: transferType is a TransferType and accountType a TransferChannel, each
     * set and read on its own.
     */
    private TransferType transferType;
    private TransferChannel accountType;
    private String iban;

    private String issuer;

    private String cardHolder;
    private String maskedCard;
    private String note;
    private String expiry;
    private String polStatus;

    public void setPolStatus(String polStatus) {
        this.polStatus = polStatus;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public String getMaskedCard() {
        return maskedCard;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getAddress() {
        return address;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setStatus(TokenType status) {
        this.status = status;
    }

    public String getBillId() {
        return billId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getDestination() {
        return destination;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getIban() {
        return iban;
    }

    public void setTransferType(TransferType transferType) {
        this.transferType = transferType;
    }

    public TokenType getStatus() {
        return status;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getMessage() {
        return message;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getTitle() {
        return title;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getSubject() {
        return subject;
    }

    public String getCustomerId() {
        return customerId;
    }

    public TransferType getTransferType() {
        return transferType;
    }

    public boolean isActive() {
        return active;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * Returns the held ArrayList itself, so edits made through the result change this object's
     * indices.
     */
    public ArrayList<Integer> getIndices() {
        return indices;
    }

    /**
     * Stores the caller's list without copying; changes made to it later show up through
     * getFeeList.
     */
    public void setFeeList(List<AuthenticationType> feeList) {
        this.feeList = feeList;
    }

    public Integer getCount() {
        return count;
    }

    public void setSelectedFee(AuthenticationType selectedFee) {
        this.selectedFee = selectedFee;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setAccountType(TransferChannel accountType) {
        this.accountType = accountType;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public List<String> getRecipients() {
        return recipients;
    }

    public void setMaskedCard(String maskedCard) {
        this.maskedCard = maskedCard;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public List<AuthenticationType> getFeeList() {
        return feeList;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public AuthenticationType getSelectedFee() {
        return selectedFee;
    }

    public void setIndices(ArrayList<Integer> indices) {
        this.indices = indices;
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Replaces the language-derived default set at construction; passing null leaves getCurrency
     * returning null.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDescription() {
        return description;
    }

    public void setRecipients(List<String> recipients) {
        this.recipients = recipients;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    /**
     * Replaces the dash default; getPlaceholder then returns whatever was passed, including null.
     */
    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public TransferChannel getAccountType() {
        return accountType;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }


}
