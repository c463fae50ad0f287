/*
 * Carries the inputs of one login attempt: user name, password and pin, session and device data,
 * identity numbers, captcha, one-time code, login type and flags. Password and pin are char arrays
 * that clearPassword and clearPin replace with empty arrays, while the other fields use plain
 * getters and setters.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.Language;

import java.io.Serializable;

public class LoginCredentials2 implements Serializable {
    private String userName;
    /**
     * setPassword and getPassword pass the array reference itself, so a caller's edits to the
     * array it passed in or got back show up here.
     */
    private char[] password;
    private char[] pin;
    private String sessionId;
    private String nationalCode;
    private String cardNumber;
    private String captcha;
    private String branchCode;
    /**
     * Typed as the Language enum and null until setLoginType is called.
     */
    private Language loginType;
    /**
     * A Boolean object, so getRememberMe returns null when unset, and unboxing that null into a
     * boolean throws NullPointerException.
     */
    private Boolean rememberMe;
    private String otpCode;
    private String deviceName;
    private boolean enabled;

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setPassword(char[] password) {
        this.password = password;
    }

    public String getOtpCode() {
        return otpCode;
    }

    public char[] getPassword() {
        return password;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Swaps in a new zero-length array, so getPin then returns an empty array rather than null.
     */
    public void clearPin() {
        this.pin = new char[0];
    }

    public void clearPassword() {
        this.password = new char[0];
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setRememberMe(Boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public void setLoginType(Language loginType) {
        this.loginType = loginType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setPin(char[] pin) {
        this.pin = pin;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Boolean getRememberMe() {
        return rememberMe;
    }

    public Language getLoginType() {
        return loginType;
    }

    public char[] getPin() {
        return pin;
    }
}
