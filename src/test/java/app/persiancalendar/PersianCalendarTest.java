package app.persiancalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import org.junit.Test;

import app.jalali.DateFormatter;

public class PersianCalendarTest {

    private static final long NOWRUZ_1402_NOON_UTC = 1679400000000L; // 2023-03-21T12:00Z
    private static final long NOWRUZ_1403_NOON_UTC = 1710936000000L; // 2024-03-20T12:00Z

    @Test
    public void convertsGregorianDaysToPersianDates() {
        assertEquals("1402/01/01", new PersianDate(NOWRUZ_1402_NOON_UTC).formatDate());
        assertEquals("Seshanbeh  1  Farvardin  1402", new PersianDate(NOWRUZ_1402_NOON_UTC).toDebugString());
        // 1402 is a common year: Esfand ends on its 29th, the day before Nowruz 1403.
        assertEquals("1402/12/29", new PersianDate(NOWRUZ_1403_NOON_UTC - 86400000L).formatDate());
        assertEquals("1403/01/01", new PersianDate(NOWRUZ_1403_NOON_UTC).formatDate());
        assertTrue(PersianCalendarMath.isLeapYear(1399));
        assertFalse(PersianCalendarMath.isLeapYear(1402));

        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("1402/01/01", DateFormatter.formatDate(NOWRUZ_1402_NOON_UTC));
            assertEquals("1403/01/01", DateFormatter.formatDate(NOWRUZ_1403_NOON_UTC));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void setsPersianDatesOnTheGregorianCalendar() {
        PersianDate date = new PersianDate();
        // The leap day of 1399 is 2021-03-20.
        date.setDate(1399, 12, 30);
        assertEquals("1399/12/30", date.formatDate());
        assertEquals(2021, date.get(PersianDate.YEAR));
        assertEquals(PersianDate.MARCH, date.get(PersianDate.MONTH));
        assertEquals(20, date.get(PersianDate.DAY_OF_MONTH));
    }

    @Test
    public void takesTheDayInTheCalendarsZoneJustAfterMidnight() {
        PersianDate date = new PersianDate(TimeZone.getTimeZone("Asia/Tehran"));
        date.setTimeInMillis(NOWRUZ_1402_NOON_UTC - 15 * 3600000L); // 00:30 in Tehran
        assertEquals("1402/01/01 00:30:00", date.formatDateTime());
        date.setDate(1402, 1, 2);
        assertEquals("1402/01/02 00:30:00", date.formatDateTime());
    }
}
