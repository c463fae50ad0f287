/*
 * Routes event names to registered factories through one shared map. withFactory stores each name
 * a factory declares in lowercase, and createEvent looks up the lowercased name and delegates to
 * the matching factory. When no factory matches, it builds a plain BaseEvent instead, so a factory
 * must be registered before its typed events can be produced.
 */
package app.rest.event;

import java.util.HashMap;
import java.util.Map;

import app.rest.base.BaseEvent;
import app.rest.exception.EventException;

public class DefaultEventDispatcher implements EventFactoryChain{
    private Map factories;

    public DefaultEventDispatcher() {
        factories = new HashMap();
    }

    @Override
    public ServiceEvent createEvent(String eventName, Object request, Object response) {
        // The lookup lowercases the name, so "MoneyTransferStepOne" finds the factory stored under
        // "moneytransferstepone".
        if(!factories.containsKey(eventName.toLowerCase()))
            return new BaseEvent(eventName, request, response);
        EventFactory eventFactory = (EventFactory)factories.get(eventName.toLowerCase());
        try {
            return eventFactory.createEvent(eventName, request, response);
        }
        catch(EventException _ex) {
            throw new NullPointerException();
        }
    }

    @Override
    public EventFactoryChain withFactory(EventFactory factory) throws EventException{
        String eventNames[] = factory.getEventNames();
        for(int i = 0; i < eventNames.length; i++) {
            String currentEvent = eventNames[i];
            // A name already taken by any factory, in any case, aborts registration. Names from
            // this factory that were stored earlier in the loop stay in the map.
            if(factories.containsKey(currentEvent.toLowerCase()))
                throw new EventException((new StringBuilder()).append("You can not name your event as '").append(currentEvent).append("' from the class '").append(factory.getClass().getName()).append("'. This name is already used. Please use another one").toString());
            factories.put(currentEvent.toLowerCase(), factory);
        }

        // Returning this lets several withFactory calls be chained.
        return this;
    }
}
