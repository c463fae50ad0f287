/*
 * Holds a name, type and value, each as a plain String. The type is free text rather than an enum,
 * so no set of allowed values is enforced.
 */
package app.model;

import java.io.Serializable;

public class PaymentEntry implements Serializable {

    private String name;
    private String type;
    private String value;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
