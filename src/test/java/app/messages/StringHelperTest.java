package app.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringHelperTest {

    @Test
    public void groupsAmountsInThousands() {
        assertEquals("1,234,567", StringHelper.groupThousands("0001234567"));
        assertEquals("999", StringHelper.groupThousands("999"));
        assertEquals("-1,234,567", StringHelper.addThousandsSeparators("-1234567"));
        assertEquals("1,234", StringHelper.formatAmount("0001234"));
        assertEquals("0", StringHelper.formatAmount("$000"));
        assertEquals("1,234,567", StringHelper.formatWithGrouping("1234567"));
        assertEquals("12a", StringHelper.formatWithGrouping("12a"));
        assertEquals("1234567", StringHelper.removeCommas("1,234,567"));
    }

    @Test
    public void turnsPersianAndArabicDigitsLatin() {
        assertEquals("0912 345", StringHelper.persianToLatinDigits("۰۹۱۲ ۳۴۵"));
        assertTrue(StringHelper.isArabicIndicDigits("٠١٢"));
        assertEquals("012", StringHelper.arabicIndicToLatin("٠١٢"));
    }

    @Test
    public void writesDatesWithSlashesAndTimesWithColons() {
        assertEquals("1402/01/15", StringHelper.formatDateSlashes("14020115"));
        assertEquals("02/01/15", StringHelper.formatDateSlashes("020115"));
        assertEquals("12345", StringHelper.formatDateSlashes("12345"));
        assertEquals("", StringHelper.formatShortDate("12345"));
        assertEquals("12:34:56", StringHelper.formatTime("123456"));
        assertEquals("1402/01/15   12:34", StringHelper.formatDateAndTime("14020115", "1234"));
    }

    @Test
    public void codesSmsFieldsBothWays() {
        assertEquals("6549", StringHelper.encodeCharCodes("A1"));
        assertEquals("A1", StringHelper.decodeTwoDigitChars("6549"));
        byte[] raw = {0, -1, 65, 127};
        assertArrayEquals(raw, StringHelper.toCipherBytes(StringHelper.decryptToString(raw)));
        assertEquals("00ff", StringHelper.decryptSecondaryToString(new byte[]{0, -1}));
        assertEquals("abc", new String(StringHelper.toSecondaryCipherBytes("616263")));
    }
}
