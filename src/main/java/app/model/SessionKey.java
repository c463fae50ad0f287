package app.model;

import java.io.Serializable;

/**
 * The SMS channel's key as it is stored: its value, and whether that value is encrypted.
 */
public class SessionKey implements Serializable {

    private boolean encrypted;
    private String value;

    public SessionKey(boolean encrypted, String value) {
        this.encrypted = encrypted;
        this.value = value;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
