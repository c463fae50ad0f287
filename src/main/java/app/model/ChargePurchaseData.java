/*
 * Collects the inputs and results of one purchase: an enum payment type and operator type, charge
 * id and type, mobile and card numbers, amount, credentials, and the trace, session and receipt
 * values returned later. isAuthorized is the only logic here. It treats the purchase as authorized
 * once setConfirmed(true) has been called or a non-empty token has been set, so either path alone
 * is enough. All other fields are stored and returned unchanged.
 */
package app.model;

import android.text.TextUtils;

import com.valvirix.mobilebank.model.enums.OperatorType;
import com.valvirix.mobilebank.model.enums.PaymentType;

import java.io.Serializable;

public class ChargePurchaseData implements Serializable {
    private PaymentType paymentType;
    private String chargeId;
    private String chargeType;
    private String mobileNo;
    private String cardNo;
    private String amount;
    /**
     * A non-empty value on its own makes isAuthorized return true, even while confirmed is false.
     */
    private String token;
    private OperatorType operatorType;
    /**
     * Starts as false. No getter exists, so the flag is read only through isAuthorized.
     */
    private boolean confirmed = false;
    private String serviceCode;
    private String reference;
    private String description;
    private String traceNo;
    private String sessionId;
    private String receiptNo;
    private String title;
    private String note;
    /**
     * The account code and PIN, the second card PIN, expiry date, cvv2 and the charge PIN and
     * serial are plain, non-transient strings. They travel with the object whenever it is
     * serialized.
     */
    private String accountCode;
    private String accountPin;
    private String cardPin2;
    private String expDate;
    private String cvv2;
    private String chargePin;
    private String chargeSerial;
    private String date;
    private String time;
    /**
     * A primitive boolean, so it reads false until setTopUp(true) is called.
     */
    private boolean topUp;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setting false does not clear the token, so isAuthorized can still return true afterwards.
     */
    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * Passing null or "" removes the token's contribution to isAuthorized; whitespace such as " "
     * still counts as non-empty.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public OperatorType getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(OperatorType operatorType) {
        this.operatorType = operatorType;
    }

    public String getNote() {
        return note;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDescription() {
        return description;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * TextUtils.isEmpty treats both null and a zero-length string as empty. Examples: confirmed
     * false with token "" gives false; confirmed false with token "x" gives true; confirmed true
     * gives true whatever the token.
     */
    public boolean isAuthorized() {
        return confirmed || !TextUtils.isEmpty(token);
    }

    /**
     * The enum value is stored as given, and null is accepted.
     */
    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getChargeId() {
        return chargeId;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public String getReference() {
        return reference;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getAccountPin() {
        return accountPin;
    }

    public void setAccountPin(String accountPin) {
        this.accountPin = accountPin;
    }

    public String getCardPin2() {
        return cardPin2;
    }

    public void setCardPin2(String cardPin2) {
        this.cardPin2 = cardPin2;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getChargePin() {
        return chargePin;
    }

    public void setChargePin(String chargePin) {
        this.chargePin = chargePin;
    }

    public String getChargeSerial() {
        return chargeSerial;
    }

    public void setChargeSerial(String chargeSerial) {
        this.chargeSerial = chargeSerial;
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

    public boolean isTopUp() {
        return topUp;
    }

    public void setTopUp(boolean topUp) {
        this.topUp = topUp;
    }
}
