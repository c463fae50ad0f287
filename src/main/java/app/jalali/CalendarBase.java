/*
 * Abstract calendar whose factory create() returns a CalendarImpl set to the current time.
 */
package app.jalali;

import java.io.Serializable;

public abstract class CalendarBase implements Cloneable, Serializable {
	public static CalendarBase create() {
		return new CalendarImpl();
	}
	
	public abstract int getField(int field);
	

	public abstract void setTimeMillis(long millis);
	
}
