package app.messages;

import app.model.TransferSource;
import com.valvirix.mobilebank.model.enums.CardStatus;
import com.valvirix.mobilebank.model.enums.CardType;

/**
 * Splits a decoded card list from an SMS reply into cards, 20 chars each: the card number (16),
 * the type code (3) and the status code (1). A shorter tail is dropped.
 */
public class BlockSplitter {

    private static final int BLOCK = 20;

    public static TransferSource[] splitToBlocks(String decoded) {
        TransferSource[] cards = new TransferSource[decoded.length() / BLOCK];
        for (int i = 0; i < cards.length; i++) {
            String block = decoded.substring(i * BLOCK, (i + 1) * BLOCK);
            cards[i] = new TransferSource(block.substring(0, 16));
            cards[i].setCardType(CardType.getSMSCardTypeByCode(block.substring(16, 19)));
            cards[i].setSourceType(CardStatus.getSMSCardStatusByCode(block.substring(19, 20)));
        }
        return cards;
    }
}
