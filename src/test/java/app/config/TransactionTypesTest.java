package app.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TransactionTypesTest {

    @Test
    public void namesKnownCodesAndFallsBackBySignForUnknownOnes() {
        TransactionTypes.loadEnglishTypes();
        assertEquals("salary", TransactionTypes.getTransactionType("004", "-"));
        assertEquals("Deposit", TransactionTypes.getTransactionType("999", "+"));
        assertEquals("Removal", TransactionTypes.getTransactionType("999", "-"));

        TransactionTypes.loadPersianTypes();
        assertEquals("حقوق", TransactionTypes.getTransactionType("004", "-"));
    }

    @Test
    public void looksUpDottedKeysAndAnswersEmptyForMissingParts() {
        TransactionTypes.loadEnglishTypes();
        assertEquals("Deposit", TransactionTypes.lookupByKey("transaction.type", "deposit"));
        assertEquals("", TransactionTypes.lookupByKey("", "deposit"));
    }
}
