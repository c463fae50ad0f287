package app.model;

public class ExtendedValue extends GiftCardRequest {

    /**
     * Declared in this subclass. A field of the same name in GiftCardRequest would be hidden, not
     * overridden.
     */
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
