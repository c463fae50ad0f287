/*
 * Serializable pair of a key string and a label string with getters and setters; both start null.
 */
package app.model;

import java.io.Serializable;

public class KeyLabelPair implements Serializable {

    private String key;
    private String label;

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
