/*
 * Adds a token, a language string and an integer timeout to the fields inherited from
 * AbstractRequest, as a serializable bean.
 */
package app.model;

import com.valvirix.mobilebank.rest.model.requests.AbstractRequest;

import java.io.Serializable;

public class SessionRequest extends AbstractRequest implements Serializable {
    private String token;
    private String language;
    /**
     * A primitive int, so getTimeout returns 0 until setTimeout is called; this class fixes no
     * unit or range.
     */
    private int timeout;


    public String getToken() {
        return token;
    }

    public String getLanguage() {
        return this.language;
    }

    public int getTimeout() {
        return timeout;
    }


    public void setToken(String token) {
        this.token = token;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
