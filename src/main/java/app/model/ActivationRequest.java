/*
 * Carries the fields of an activation call in one serializable holder. The constructors fill a
 * common subset: userId, code and mobile, plus optionally pin, serial, otp and the device fields.
 * Setters fill the rest afterwards. No method checks or transforms a value, so each getter returns
 * exactly what a constructor or setter last stored, and a field never assigned stays null.
 */
package app.model;

import com.valvirix.mobilebank.rest.model.response.ActivationMethods;

import java.io.Serializable;
import java.util.ArrayList;

public class ActivationRequest implements Serializable {

    private String code;
    private String activationKey;
    private String mobile;
    private String token;
    private String serial;
    private String pin;
    private String otp;
    private String branch;
    private String deviceName;
    private String deviceId;

    private String userId;
    private String username;
    private String email;

    private ArrayList<ActivationMethods> activationMethods;


    /**
     * Leaves every field null, so values come only from the setters.
     */
    public ActivationRequest() {
        super();
    }

    /**
     * Sets only userId, code and mobile; pin, serial, otp, the device fields and the rest stay
     * null.
     */
    public ActivationRequest(String userId, String code, String mobile) {
        super();

        this.userId = userId;
        this.code = code;
        this.mobile = mobile;

    }

    public ActivationRequest(String userId, String code, String mobile, String pin) {
        super();

        this.userId = userId;
        this.code = code;
        this.mobile = mobile;
        this.pin = pin;

    }


    /**
     * Parameter order here is userId, code, mobile, serial, pin. The six-argument form inserts otp
     * before serial, so moving a call between the two forms shifts which string lands in serial,
     * and the compiler cannot catch it because all are String.
     */
    public ActivationRequest(String userId, String code, String mobile, String serial, String pin) {
        super();

        this.userId = userId;
        this.code = code;
        this.mobile = mobile;
        this.serial = serial;
        this.pin = pin;
    }

    /**
     * Same as the five-argument form with otp added as the fourth parameter; each field is
     * assigned once, so the order of the assignments inside does not matter.
     */
    public ActivationRequest(String userId, String code, String mobile, String otp, String serial, String pin) {
        super();

        this.userId = userId;
        this.code = code;
        this.otp = otp;
        this.mobile = mobile;
        this.serial = serial;
        this.pin = pin;
    }


    /**
     * Extends the six-argument form with deviceId then deviceName, in that order; swapping the two
     * arguments at a call site compiles silently because both are String.
     */
    public ActivationRequest(String userId, String code, String mobile, String otp, String serial, String pin,
                             String deviceId, String deviceName) {
        super();

        this.userId = userId;
        this.code = code;
        this.otp = otp;
        this.mobile = mobile;
        this.serial = serial;
        this.pin = pin;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    public String getActivationKey() {
        return activationKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list are visible
     * through getActivationMethods.
     */
    public void setActivationMethods(ArrayList<ActivationMethods> activationMethods) {
        this.activationMethods = activationMethods;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOtp(final String otp) {
        this.otp = otp;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public void setMobile(final String mobile) {
        this.mobile = mobile;
    }

    public void setPin(final String pin) {
        this.pin = pin;
    }

    public void setUsername(final String username) {
        this.username = username;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setBranch(final String branch) {
        this.branch = branch;
    }

    public ArrayList<ActivationMethods> getActivationMethods() {
        return activationMethods;
    }

    public void setSerial(final String serial) {
        this.serial = serial;
    }

    public String getCode() {
        return code;
    }

    public void setActivationKey(String activationKey) {
        this.activationKey = activationKey;
    }

    public void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOtp() {
        return otp;
    }

    public String getUserId() {
        return userId;
    }

    public void setToken(final String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPin() {
        return pin;
    }

    public String getBranch() {
        return branch;
    }

    public String getSerial() {
        return serial;
    }


}
