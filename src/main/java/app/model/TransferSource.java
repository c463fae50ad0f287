/*
 * Models a card-backed payment source identified by sourceId, which also serves as its display
 * name and payment id. Its payment type and category are always PaymentType.CARD. The linked
 * account, card status and card type come from the four-argument constructor or from setters, and
 * clone gives a copy that shares the same Account object.
 */
package app.model;

import com.valvirix.mobilebank.model.enums.CardStatus;
import com.valvirix.mobilebank.model.enums.CardType;
import com.valvirix.mobilebank.model.enums.CodedItem;
import com.valvirix.mobilebank.model.enums.PaymentType;

import java.io.Serializable;

public class TransferSource extends PaymentSourceBase implements Serializable {
    private Account destinationAccount;
    private String sourceId;
    private CardStatus sourceType;
    private CardType cardType;
    private String sourceName;
    private String iban;

    /**
     * Chains to the id constructor first, so sourceId is set before the other three fields.
     */
    public TransferSource(Account destinationAccount, CardStatus sourceType, CardType cardType, String sourceId) {
        this(sourceId);

        this.destinationAccount = destinationAccount;
        this.sourceType = sourceType;
        this.cardType = cardType;
    }

    public TransferSource(String sourceId) {
        this.sourceId = sourceId;
    }

    public CardType getCardType() {
        return cardType;
    }

    @Override
    public PaymentType getPaymentType() {
        return PaymentType.CARD;
    }

    public void setDestinationAccount(Account destinationAccount) {
        this.destinationAccount = destinationAccount;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(CardStatus sourceType) {
        this.sourceType = sourceType;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public String getDisplayName() {
        return getPaymentId();
    }

    @Override
    public CodedItem getCategory() {
        return getPaymentType();
    }

    @Override
    public String getPaymentId() {
        return sourceId;
    }

    /**
     * Builds from the id and then assigns each field, so the copy refers to the same Account
     * object as the original.
     */
    @Override
    public TransferSource clone() {
        final TransferSource other = new TransferSource(sourceId);

        other.setCardType(cardType);
        other.setSourceId(sourceId);
        other.setSourceType(sourceType);
        other.setDestinationAccount(destinationAccount);
        other.setSourceName(sourceName);

        return other;
    }

    public Account getDestinationAccount() {
        return destinationAccount;
    }

    public String getSourceId() {
        return sourceId;
    }

    public CardStatus getSourceType() {
        return sourceType;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    /**
     * The card's block in a card-setting SMS, as BlockSplitter reads it back: the number, the type
     * code and the status code (the status's place in CardStatus).
     */
    public String getSettingCode() {
        // The parts are joined with no separators, so a reader must know their widths. Example:
        // source id "6037", type code "1" and a status that is the enum's first constant give
        // "603710". Both cardType and sourceType must be set first.
        return sourceId + cardType.getCode() + sourceType.ordinal();
    }
}
