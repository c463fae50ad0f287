/*
 * Serializable wrapper around a single token string with a getter and a setter.
 */
package app.model;

import java.io.Serializable;

public class TokenHolder implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
