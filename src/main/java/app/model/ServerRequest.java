/*
 * Carries password, pin, session key, device id and token strings, and optionally an okhttp3
 * ResponseBody. Three constructors fill either nothing, the password and pin, or only the body.
 * Everything else is set afterwards through setters.
 */
package app.model;

import java.io.Serializable;

public final class ServerRequest implements Serializable {

    private String password;
    private String pin;
    private String sessionKey;
    private String deviceId;
    private String token;
    /**
     * transient, so Java serialization skips it: a deserialized copy returns null from getBody.
     */
    private transient okhttp3.ResponseBody body;

    public ServerRequest() {
    }

    /**
     * Leaves the session key, device id, token and body null.
     */
    public ServerRequest(String password, String pin) {
        this.password = password;
        this.pin = pin;
    }

    /**
     * Leaves every string field null.
     */
    public ServerRequest(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getToken() {
        return token;
    }

    public okhttp3.ResponseBody getBody() {
        return body;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPin() {
        return pin;
    }

    public String getPassword() {
        return password;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
