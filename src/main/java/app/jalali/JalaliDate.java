/*
 * Mutable holder for a Jalali year, zero-based month and day. The no-argument form gives all
 * zeros, which JalaliCalendar returns when its date fields are unset.
 */
package app.jalali;

public class JalaliDate {
	private int day;
	private int month;
	private int year;
	
	public JalaliDate () {
		this(0, 0, 0);
	}
	
	public JalaliDate (int y, int m, int d) {
		this.setYear(y);
		this.setMonth(m);
		this.setDay(d);
	}
	
	public int getDay() {
		return day;
	}
	public int getMonth() {
		return month;
	}
	public int getYear() {
		return year;
	}
	public void setDay(int d) {
		this.day = d;
	}
	public void setMonth(int m) {
		this.month = m;
	}
	public void setYear(int y) {
		this.year = y;
	}
	
	/**
	 * Adds one to the month for display and pads nothing, so year Y, month index 0, day 3 prints
	 * as Y/1/3.
	 */
	@Override
	public String toString() {
		return "" + year + "/" + (month + 1) + "/" + day;
	}
}
