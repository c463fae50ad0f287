package app.messages;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model.TransferSource;
import com.valvirix.mobilebank.model.enums.CardStatus;

public class BlockSplitterTest {

    @Test
    public void splitsAnSmsCardListInto20CharCards() {
        TransferSource[] cards = BlockSplitter.splitToBlocks(
                "6037691234567890" + "001" + "0" + "6037691111222233" + "002" + "3" + "12");
        assertEquals(2, cards.length);
        assertEquals("6037691234567890", cards[0].getSourceId());
        assertEquals(CardStatus.ACTIVE, cards[0].getSourceType());
        assertEquals("6037691111222233", cards[1].getSourceId());
        assertEquals(CardStatus.HOT, cards[1].getSourceType());
    }
}
