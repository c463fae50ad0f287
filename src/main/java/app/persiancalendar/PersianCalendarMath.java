/*
 * Converts between Julian day numbers and Persian dates with a zero-based month, using a 2820-year
 * cycle of 1029983 days. jdnToPersian packs its result into one long and calls persianToJdn to
 * find the starts of years and months.
 */
package app.persiancalendar;

public class PersianCalendarMath {

    /**
     * Floor modulo whose result takes the sign of y; for example, floorMod(-1, 2820) is -1 + 2820
     * = 2819.
     */
    public static long floorMod(double x, double y) {
        return (long) (x - y * Math.floor(x / y));
    }

    public static boolean isLeapYear(int year) {
        final int leapYearsData[] = {1, 5, 9, 13, 17, 22, 26, 30};
        year = year % 33;
        for (int i = 0; i != 8; i++) {
            if (leapYearsData[i] == year) {
                return true;
            }
        }
        return false;
    }

    // Returns (year << 16) | (zero-based month << 8) | day
    public static long jdnToPersian(long jdn) {
        long value = jdn - persianToJdn(475, 0, 1);
        final double mod = 1029983;

        long cycle = floorMod(value, mod);
        long cyear = cycle != mod - 1 ?
                (long) Math.floor((cycle * 2816.0 + 1031337.0) / 1028522.0) :
                2820;
        long year = 474 + cyear + 2820 * (long) Math.floor(value / mod);
        long ydn = jdn + 1 - persianToJdn(year, 0, 1);
        int month;
        // Months 0 to 5 have 31 days and later ones 30: year day 200 gives 6 + ceil(14 / 30) - 1,
        // which is month 6.
        if (ydn > 31 * 6) {
            month = (int) (6 + Math.ceil((ydn - 31 * 6) / 30.0) - 1);
        } else {
            month = (int) (Math.ceil(ydn / 31.0) - 1);
        }
        long day = jdn + 1 - persianToJdn(year, month, 1);
        return (year << 16) | (month << 8) | day;
    }

    public static long persianToJdn(long year, int month, int day) {
        double yearOffset = year - 474;
        long jdn = (floorMod(yearOffset, 2820.0) + 474 - 1) * 365 +
                (long) Math.floor(((floorMod(yearOffset, 2820.0) + 474) * 682 - 110) / 2816.0) + 1948320;
        jdn += (long) Math.floor(yearOffset / 2820.0) * 1029983 +
                (month < 6 ? month * 31 : ((month - 6) * 30) + 6 * 31) + day;

        return jdn;
    }
}
