/*
 * Serializable wrapper around one string value that reads null until setValue is called.
 */
package app.model;

import java.io.Serializable;

public class SimpleValue implements Serializable {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
