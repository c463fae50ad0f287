/*
 * Adds one string, secondaryCode, to the card number inherited from GiftCardRequest; it is
 * Serializable through that parent.
 */
package app.model;

public class ExtendedGiftCardRequest extends GiftCardRequest {
    private String secondaryCode;

    public String getSecondaryCode() {
        return secondaryCode;
    }

    public void setSecondaryCode(String secondaryCode) {
        this.secondaryCode = secondaryCode;
    }
}
