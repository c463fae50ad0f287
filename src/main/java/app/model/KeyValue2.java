/*
 * Pairs a text label with a text value; both start null and are set independently.
 */
package app.model;

public class KeyValue2 {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
