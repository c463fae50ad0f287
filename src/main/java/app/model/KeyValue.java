/*
 * Serializable key and value pair of strings; the class sets both and exposes the key through a
 * getter.
 */
package app.model;

import java.io.Serializable;

public class KeyValue implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
