package app.jalali;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * GregorianCalendar that can also report its current date as a JalaliDate.
 */
@SuppressWarnings("deprecation")
class JalaliCalendar extends GregorianCalendar {

	private long sign(double fNum) {
		// Returns -1, 0 or 1.
		return fNum >= 0 ? fNum > 0 ? 1 : 0 : -1;
	}

	/**
	 * Rounds toward zero: 2.7 gives 2 and -2.7 gives -2.
	 */
	private long truncate(double f) {
		return (long) (sign(f) * Math.floor(Math.abs(f)));
	}

	// rounds the magnitude up (away from zero)
	private long truncateNegative(double f) {
		// Example: 2.1 gives 3 and -2.1 gives -3.
		return (long) (-sign(f) * Math.floor(Math.abs(f) * -1));
	}

	/**
	 * Converts a date on or before 1582-10-14 to the Julian day
	 *
	 * @param gy
	 *            year
	 * @param gm
	 *            month, zero-based
	 * @param gd
	 *            day
	 * @return Julian day
	 */
	private long gregorianToJulianDay(int gy, int gm, int gd) {
		long year = gy;
		long month = gm + 1;
		return 367 * year - (7 * (year + 5001 + (month - 9) / 7)) / 4
				+ (275 * month) / 9 + gd + 1729777;
	}

	/**
	 * Converts a date in the Gregorian calendar to the Julian day
	 *
	 * @param y
	 *            Gregorian year
	 * @param m
	 *            Gregorian month, zero-based
	 * @param d
	 *            Gregorian day
	 * @return Julian day
	 */
	private long toJulianDay(int y, int m, int d) {
		long year = y;
		long month = m + 1;

		// Dates after 1582-10-14 use this formula; earlier ones go to gregorianToJulianDay. (month
		// - 14) / 12 is -1 for January and February and 0 otherwise, so those two months are
		// counted in the previous year.
		if (year > 1582 || (year == 1582 && month > 10)
				|| (year == 1582 && month == 10 && d > 14)) {
			return ((1461 * (year + 4800 + ((month - 14) / 12))) / 4)
					+ ((367 * (month - 2 - (12 * ((month - 14) / 12)))) / 12)
					- ((3 * (((year + 4900 + ((month - 14) / 12)) / 100))) / 4)
					+ d - 32075;
		} else {
			return gregorianToJulianDay(y, m, d);
		}
	}

	/**
	 * Converts a date of the Jalali calendar to the Julian Day number
	 *
	 * @param y
	 *            Jalali year
	 * @param m
	 *            Jalali month, zero-based
	 * @param d
	 *            Jalali day
	 * @return Julian Day number
	 */
	private long jalaliToJulianDay(int y, int m, int d) {
		long year = y;
		long month = m + 1;
		long day = d;
		// Shifts the year by 474, or by 473 when below zero. For non-negative shifted years,
		// _cycle lies in 474..3293.
		year += year >= 0 ? -474 : -473;
		long _cycle = (year % 2820) + 474;
		// Days before the month: 31 each for months 1 to 6 and 30 after that. Month 8 gives 7*30 +
		// 6 = 216, which equals 6*31 + 30. Each full 2820-year cycle adds 1029983 days.
		long j = day
				+ ((month <= 7) ? ((month - 1) * 31) : (((month - 1) * 30) + 6))
				+ truncate((double) (_cycle * 682 - 110) / 2816.0)
				+ (_cycle - 1) * 365 + truncate(year / 2820.0) * 1029983
				+ 1948320;
		return j;
	}

	/**
	 * Returns the Jalali date from Julian day
	 *
	 * @param jd
	 *            the Julian Day number
	 * @return the Jalali date
	 */
	private JalaliDate jalaliFromJulianDay(long jd) {
		// Counts days from Jalali 475/1/1, then splits them into whole 2820-year cycles and a day
		// within the cycle.
		long j = jd - jalaliToJulianDay(475, 0, 1);
		long cycle = truncate(j / 1029983.0);
		long cyear = j % 1029983;
		long ycycle;
		// The last day of a cycle is handled separately, as year 2820 of that cycle.
		if (cyear == 1029982) {
			ycycle = 2820;
		} else {
			long aux1 = truncate(cyear / 366.0);
			long aux2 = cyear % 366;
			ycycle = (long) Math.floor(((2134 * aux1) + (2816 * aux2) + 2815)
					/ 1028522.0) + aux1 + 1;
		}
		long year = ycycle + (2820 * cycle) + 474;
		// Skips year 0: a computed value of 0 or below is moved down by one.
		year = year <= 0 ? year - 1 : year;
		long jd1 = jalaliToJulianDay((int) year, 0, 1);
		long yday = (jd - jd1) + 1;
		// Day-of-year values up to 186 fall in the six 31-day months. Example: yday 187 gives (187
		// - 6) / 30 = 6.03, which rounds away from zero to 7, giving month index 6.
		double dd1 = (yday <= 186) ? (double) yday / 31.0
				: (double) (yday - 6) / 30.00;
		long month = (int) truncateNegative(dd1) - 1;
		// The day is counted from the first day of the computed month.
		long day = (jd - jalaliToJulianDay((int) year, (int) month, 1)) + 1;

		JalaliDate date = new JalaliDate();
		date.setYear((int) year);
		date.setMonth((int) month);
		date.setDay((int) day);

		return date;
	}

	/**
	 * Returns the Jalali date of this calendar's Gregorian date
	 *
	 * @return the Jalali date, or an empty date if year, month or day is not set
	 */
	protected JalaliDate getJalali() {

		boolean valid = isSet(Calendar.YEAR) && isSet(Calendar.MONTH)
				&& isSet(Calendar.DAY_OF_MONTH);

		if (valid) {
			return jalaliFromJulianDay(toJulianDay(get(Calendar.YEAR),
					get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH)));
		} else {
			return new JalaliDate();
		}

	}

}
