/*
 * Builds events by name from factories added through withFactory, which may throw EventException.
 */
package app.rest.event;

import app.rest.exception.EventException;

public interface EventFactoryChain {

	EventFactoryChain withFactory(EventFactory eventFactory) throws EventException;

	ServiceEvent createEvent(String event, Object data, Object result);

}
