/*
 * Builds a ServiceEvent from a name, data and result; lists handled names.
 */
package app.rest.event;

public interface EventFactory {
	
	ServiceEvent createEvent(String event, Object data, Object result);

	String[] getEventNames();
}
