/*
 * Serializable holder for a single card number string; ExtendedGiftCardRequest builds on it by
 * adding a secondary code.
 */
package app.model;

import java.io.Serializable;

public class GiftCardRequest implements Serializable {

    private String cardNumber;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
