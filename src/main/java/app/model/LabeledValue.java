/*
 * Holds a code, a value and a title as strings, with a plain getter and setter for each and no
 * validation.
 */
package app.model;

import java.io.Serializable;

public class LabeledValue implements Serializable {

    private String code;
    /**
     * Kept as text, so any numeric meaning is left to callers.
     */
    private String value;
    private String title;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
