/*
 * Immutable pair of a bus instance and an event object, both public final fields set once in the
 * constructor.
 */
package app.bus;

import de.greenrobot.event.EventBus;

public final class SubscriberEvent
{
    public final EventBus subscription;
    public final Object event;

    public SubscriberEvent(EventBus subscription, Object event)
    {
        this.subscription = subscription;
        this.event = event;
    }
}
