/*
 * Serializable holder for a key String and a value String.
 */
package app.model;

import java.io.Serializable;

public class KeyValuePair implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Only the value is returned, so an ArrayAdapter or string concatenation shows the value and
     * never the key.
     */
    @Override
    public String toString() {
        return value;
    }
}
