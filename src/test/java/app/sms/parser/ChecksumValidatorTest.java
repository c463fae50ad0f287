package app.sms.parser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The check digits of a bill SMS's bill id and pay id, which decide whether the fallback parser
 * keeps the bill.
 */
public class ChecksumValidatorTest {

    @Test
    public void billIdMustEndInItsCheckDigit() {
        assertTrue(ChecksumValidator.isValidNumber("12345674"));
        assertTrue(ChecksumValidator.isValidNumber("012345674"));
        assertFalse(ChecksumValidator.isValidNumber("12345675"));
        assertFalse(ChecksumValidator.isValidNumber("1234"));
        assertFalse(ChecksumValidator.isValidNumber("1234567a"));
    }

    @Test
    public void payIdCarriesOneCheckDigitOfItsOwnAndOneOverTheBill() {
        assertTrue(ChecksumValidator.isValidNumberPair("1200064", "12345674"));
        assertFalse(ChecksumValidator.isValidNumberPair("1200074", "12345674"));
        assertFalse(ChecksumValidator.isValidNumberPair("1200065", "12345674"));
        assertFalse(ChecksumValidator.isValidNumberPair("1200064", "22345672"));
    }
}
