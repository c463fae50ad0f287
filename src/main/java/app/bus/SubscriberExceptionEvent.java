/*
 * Immutable record of a bus instance, the thrown Throwable, the event that caused it and a further
 * event object. All four are public final fields assigned only by the constructor.
 */
package app.bus;

import de.greenrobot.event.EventBus;

public final class SubscriberExceptionEvent
{
    public final EventBus subscription;
    public final Throwable throwable;
    public final Object causingEvent;
    public final Object event;

    public SubscriberExceptionEvent(EventBus subscription, 
            Throwable throwable, 
            Object causingEvent,                                    
            Object event)
    {
        this.subscription = subscription;
        this.throwable = throwable;
        this.causingEvent = causingEvent;
        this.event = event;
    }
}
