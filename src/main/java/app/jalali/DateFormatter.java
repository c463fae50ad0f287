/*
 * Formats dates as Jalali year/month/day strings and times as 24-hour HH:mm:ss strings, either for
 * now or for a given millisecond instant. The date methods get a calendar from
 * CalendarBase.create() and read its year, month and day fields, which CalendarImpl converts to
 * Jalali values. The time methods use the platform Calendar directly. Every method is static and
 * builds a fresh calendar on each call.
 */
package app.jalali;

import java.util.Calendar;

public class DateFormatter
{
	private static String[][][] encodedLabels = new String[2][][];
	
	static
	{
		encodedLabels[0] = new String[20][];
		encodedLabels[0][7] = new String[8];
		encodedLabels[0][7][1] = "\u063a\u0152\u0639\u00a9\u0637\u00b4\u0638\u2020\u0637\u00a8\u0638\u2021";
		encodedLabels[0][7][2] = "\u0637\u00af\u0638\u02c6\u0637\u00b4\u0638\u2020\u0637\u00a8\u0638\u2021";
		encodedLabels[0][7][3] = "\u0637\u00b3\u0638\u2021 \u0637\u00b4\u0638\u2020\u0637\u00a8\u0638\u2021";
		encodedLabels[0][7][4] = "\u0639\u2020\u0638\u2021\u0637\u00a7\u0637\u00b1\u0637\u00b4\u0638\u2020\u0637\u00a8\u0638\u2021";
		encodedLabels[0][7][5] = "\u0638\u00be\u0638\u2020\u0637\u00ac\u0637\u00b4\u0638\u2020\u0637\u00a8\u0638\u2021";
		encodedLabels[0][7][6] = "\u0637\u00ac\u0638\u2026\u0637\u00b9\u0638\u2021";
		encodedLabels[0][7][7] = "\u0637\u00b4\u0638\u2020\u0637\u00a8\u0638\u2021";
		
		encodedLabels[0][2] = new String[12];
		encodedLabels[0][2][0] = "\u0638\u067e\u0637\u00b1\u0638\u02c6\u0637\u00b1\u0637\u00af\u063a\u0152\u0638\u2020";
		encodedLabels[0][2][1] = "\u0637\u00a7\u0637\u00b1\u0637\u00af\u063a\u0152\u0637\u00a8\u0638\u2021\u0637\u00b4\u0637\u06be";
		encodedLabels[0][2][2] = "\u0637\u00ae\u0637\u00b1\u0637\u00af\u0637\u00a7\u0637\u00af";
		encodedLabels[0][2][3] = "\u0637\u06be\u063a\u0152\u0637\u00b1";
		encodedLabels[0][2][4] = "\u0638\u2026\u0637\u00b1\u0637\u00af\u0637\u00a7\u0637\u00af";
		encodedLabels[0][2][5] = "\u0637\u00b4\u0638\u2021\u0637\u00b1\u063a\u0152\u0638\u02c6\u0637\u00b1";
		encodedLabels[0][2][6] = "\u0638\u2026\u0638\u2021\u0637\u00b1";
		encodedLabels[0][2][7] = "\u0637\u00a2\u0637\u00a8\u0637\u00a7\u0638\u2020";
		encodedLabels[0][2][8] = "\u0637\u00a2\u0637\u00b0\u0637\u00b1";
		encodedLabels[0][2][9] = "\u0637\u00af\u063a\u0152";
		encodedLabels[0][2][10] = "\u0637\u00a8\u0638\u2021\u0638\u2026\u0638\u2020";
		encodedLabels[0][2][11] = "\u0637\u00a7\u0637\u00b3\u0638\u067e\u0638\u2020\u0637\u00af";
	}
	
	public DateFormatter()
	{
	}


	/**
	 * Returns the current date in the default form.
	 *
	 * @return the current date as year/month/day.
	 */
	public static String getCurrentDate()
	{
		// The factory returns a calendar already set to the current instant, so no time needs to
		// be set here.
		CalendarBase cal = CalendarBase.create();

		String month;
		String day;

		// Field numbers 2, 5 and 1 are the values of Calendar.MONTH, DAY_OF_MONTH and YEAR, which
		// CalendarImpl maps to the Jalali month, day and year. The month is zero-based, so one is
		// added, and single digits are zero-padded: month index 0 becomes "01" and day 5 becomes
		// "05".
		if (Integer.toString(cal.getField(2 /*Calendar.MONTH*/) + 1).length() < 2)
			month = "0" + Integer.toString(cal.getField(2 /*Calendar.MONTH*/) + 1);
		else
			month = Integer.toString(cal.getField(2 /*Calendar.MONTH*/) + 1);
		if (Integer.toString(cal.getField(5/*Calendar.DAY_OF_MONTH*/)).length() < 2)
			day = "0" + Integer.toString(cal.getField(5 /*Calendar.DAY_OF_MONTH*/));
		else
			day = Integer.toString(cal.getField(5 /*Calendar.DAY_OF_MONTH*/));

		// The year is not padded, and each getField call converts the date to Jalali again.
		return (Integer.toString(cal.getField(1 /*Calendar.YEAR*/)) + "/" +
				month + "/" +
				day);
	}

	/**
	 * Works like getCurrentDate but for the instant mills, in milliseconds since the epoch. A null
	 * argument throws NullPointerException when it is unboxed for setTimeMillis.
	 */
	public static String formatDate(Long mills)
	{
		CalendarBase cal = CalendarBase.create();

		cal.setTimeMillis(mills);
		
		String month;
		String day;

		if (Integer.toString(cal.getField(2 /*Calendar.MONTH*/) + 1).length() < 2)
			month = "0" + Integer.toString(cal.getField(2 /*Calendar.MONTH*/) + 1);
		else
			month = Integer.toString(cal.getField(2 /*Calendar.MONTH*/) + 1);
		
		if (Integer.toString(cal.getField(5/*Calendar.DAY_OF_MONTH*/)).length() < 2)
			day = "0" + Integer.toString(cal.getField(5 /*Calendar.DAY_OF_MONTH*/));
		else
			day = Integer.toString(cal.getField(5 /*Calendar.DAY_OF_MONTH*/));

		return (Integer.toString(cal.getField(1 /*Calendar.YEAR*/)) + "/" +
				month + "/" +
				day);
	}
	
	/**
	 * Returns the current time.
	 *
	 * @return the current time as HH:mm:ss.
	 */
	public static String getCurrentTime()
	{
		// Calendar.getInstance uses the default time zone, so the result is local wall-clock time.
		Calendar c = Calendar.getInstance();
		// HOUR runs from 0 to 11, and adding 12 for PM gives a 0 to 23 hour. For example, 3 PM
		// reads HOUR 3 and becomes 15, and noon reads 0 and becomes 12.
		int h = c.get(Calendar.HOUR);

		if(c.get(Calendar.AM_PM) != 0) h += 12;

		// Each part is zero-padded to two digits, so 9:05:07 in the morning prints as 09:05:07.
		return ((Integer.toString(h).length() < 2)? "0" + Integer.toString(h) : Integer.toString(h)) + ":" +
			((Integer.toString(c.get(Calendar.MINUTE)).length() < 2)? "0" + Integer.toString(c.get(Calendar.MINUTE)) : Integer.toString(c.get(Calendar.MINUTE))) + ":" +
			((Integer.toString(c.get(Calendar.SECOND)).length() < 2)? "0" + Integer.toString(c.get(Calendar.SECOND)) : Integer.toString(c.get(Calendar.SECOND)));
	}
	
	
	/**
	 * Works like getCurrentTime but for the instant mills. A null argument throws
	 * NullPointerException on unboxing.
	 */
	public static String formatTime(Long mills)
	{
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(mills);
		int h = c.get(Calendar.HOUR);

		if(c.get(Calendar.AM_PM) != 0) h += 12;

		return ((Integer.toString(h).length() < 2)? "0" + Integer.toString(h) : Integer.toString(h)) + ":" +
			((Integer.toString(c.get(Calendar.MINUTE)).length() < 2)? "0" + Integer.toString(c.get(Calendar.MINUTE)) : Integer.toString(c.get(Calendar.MINUTE))) + ":" +
			((Integer.toString(c.get(Calendar.SECOND)).length() < 2)? "0" + Integer.toString(c.get(Calendar.SECOND)) : Integer.toString(c.get(Calendar.SECOND)));
	}

}
