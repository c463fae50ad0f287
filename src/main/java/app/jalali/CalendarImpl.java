/*
 * Wraps a JalaliCalendar that starts at the current time. Year, month and day queries are answered
 * with Jalali values, and any other field is passed to the underlying Gregorian calendar.
 */
package app.jalali;

import java.util.Calendar;
import java.util.Date;

public class CalendarImpl extends CalendarBase
{
	private JalaliCalendar calendarJalali;
	
	public CalendarImpl()
	{
		calendarJalali = new JalaliCalendar();
		calendarJalali.setTime(new Date(System.currentTimeMillis()));
	}

	/**
	 * Months come back zero-based, as JalaliDate stores them, so callers add one for display.
	 */
	public int getField(int field)
	{
		switch (field)
		{
		case Calendar.YEAR:
			return calendarJalali.getJalali().getYear();
		case Calendar.MONTH:
			return calendarJalali.getJalali().getMonth();
		case Calendar.DAY_OF_MONTH:
			return calendarJalali.getJalali().getDay();
		default:
			return calendarJalali.get(field);
		}
	}


	@Override
	public void setTimeMillis(long millis) {
		calendarJalali.setTime(new Date(millis));
	}

}
