/*
 * Serializable pair of two strings, name and value, with getters and setters. Both start null and
 * are stored exactly as given.
 */
package app.model;

import java.io.Serializable;

/**
 * Adı değer çiftlerini tutan sınıf.
 */
public class NameValuePair implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
