/*
 * Login request body extending AbstractRequest. It carries locale, user name, password, captcha,
 * OS version, app version, device id and push token as strings. Every field has only a setter, so
 * nothing in this class reads them back; they are reachable only through the fields themselves.
 * All start null.
 */
package app.model;

import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;

import java.io.Serializable;

public class LoginRequest extends AbstractRequest implements Serializable {

    private String locale;
    private String userName;
    private String password;
    private String captcha;
    private String osVersion;
    private String appVersion;
    private String deviceId;
    private String pushToken;


    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
