/*
 * Gregorian calendar that also caches a Persian year, zero-based month and day, recomputed from
 * local time by updateFields whenever set, setTimeInMillis or setTimeZone changes the instant or
 * zone. setDate goes the other way, from a Persian date through a Julian day to milliseconds,
 * keeping the time of day. The formatting methods read the cached fields, and getMonth reports the
 * month one-based.
 */
package app.persiancalendar;

import java.util.GregorianCalendar;
import java.util.TimeZone;

public class PersianDate extends GregorianCalendar {

    private String separator = "/";

    private int year, month, day;

    public PersianDate() {
        super();
        setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    public PersianDate(long date) {
        super();
        setTimeInMillis(date);
    }

    public PersianDate(TimeZone timeZone) {
        super();
        setTimeZone(timeZone);
    }

    private String monthName() {
        return app.persiancalendar.AppContext.monthNames[month];
    }

    /**
     * Weekday names are indexed from Saturday at 0 through Thursday at 5, with Friday falling to
     * the default at 6.
     */
    private String dayOfWeekName() {
        switch (get(DAY_OF_WEEK)) {
            case SUNDAY:
                return app.persiancalendar.AppContext.weekdayNames[1];
            case MONDAY:
                return app.persiancalendar.AppContext.weekdayNames[2];
            case TUESDAY:
                return app.persiancalendar.AppContext.weekdayNames[3];
            case WEDNESDAY:
                return app.persiancalendar.AppContext.weekdayNames[4];
            case THURSDAY:
                return app.persiancalendar.AppContext.weekdayNames[5];
            case SATURDAY:
                return app.persiancalendar.AppContext.weekdayNames[0];
            default:
                return app.persiancalendar.AppContext.weekdayNames[6];
        }
    }

    // 210866803200000 ms are the 2440588 days between Julian day 0 and the Unix epoch
    private void updateFields() {
        // Adding the zone offset first makes the Julian day change at local midnight rather than
        // at UTC midnight.
        long localMillis = getTimeInMillis() + getTimeZone().getOffset(getTimeInMillis());
        long persianJdn = (long) Math.floor(localMillis - -210866803200000L) / 86400000L;
        long persianValue = PersianCalendarMath.jdnToPersian(persianJdn);
        year = (int) (persianValue >> 16);
        month = (int) (persianValue & 0xff00L) >> 8;
        day = (int) (persianValue & 0xffL);
        // There is no year zero, so a computed 0 becomes -1; setDate reverses this by adding 1
        // back.
        if (year <= 0) year--;
    }

    // Keeps the current time of day
    private long julianDayToMillis(long julianDay) {
        int offset = getTimeZone().getOffset(getTimeInMillis());
        // The last term is the milliseconds already elapsed in the local day, so an instant at
        // 10:00 local time moves to the new date still at 10:00.
        return julianDay * 86400000L + -210866803200000L - offset
                + PersianCalendarMath.floorMod(getTimeInMillis() + offset - -210866803200000L, 8.64E07);
    }

    private String padTwo(int z) {
        return z <= 9 ? "0" + z : String.valueOf(z);
    }


    public int getMonth() {
        return month + 1;
    }

    public String formatDate() {
        return padTwo(year) + separator + padTwo(getMonth()) + separator + padTwo(day);
    }

    public String formatDateTime() {
        return padTwo(year) + separator + padTwo(getMonth()) + separator + padTwo(day)
                + " " + padTwo(get(HOUR_OF_DAY))
                + ":" + padTwo(get(MINUTE))
                + ":" + padTwo(get(SECOND));
    }

    public int getYear() {
        return year;
    }

    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        // The month argument is one-based and is converted to zero-based here. setTimeInMillis
        // then reruns updateFields, which overwrites the three fields just assigned with values
        // derived from the new instant, leaving month zero-based.
        long persianJdn = PersianCalendarMath.persianToJdn(year <= 0 ? year + 1 : year, month - 1, day);
        setTimeInMillis(julianDayToMillis(persianJdn));
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public void set(int field, int value) {
        super.set(field, value);
        updateFields();
    }

    @Override
    public void setTimeInMillis(long millis) {
        super.setTimeInMillis(millis);
        updateFields();
    }

    @Override
    public void setTimeZone(TimeZone zone) {
        super.setTimeZone(zone);
        updateFields();
    }

    public String toDebugString() {
        return dayOfWeekName() + "  " + day + "  " + monthName() + "  " + year;
    }

    @Override
    public String toString() {
        String original = super.toString();
        // The dropped last character is the closing bracket of the calendar's own string, so the
        // Persian date is added inside the same brackets.
        return original.substring(0, original.length() - 1) +
                ",PersianDate=" + formatDate() + "]";
    }

    public int getDay() {
        return day;
    }
}
