package app.bus;

import de.greenrobot.event.EventBusException;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;

/**
 * The part of this package's bus that its posters call: the executor they run on and the delivery
 * of a pending post. The program's events go through the served de.greenrobot.event.EventBus
 * (see the README); nothing creates this one.
 */
public class EventBus
{
    private final ExecutorService executorService = new EventBusBuilder().executorService;

    ExecutorService getExecutorService()
    {
        return executorService;
    }

    /**
     * Hands the post's event to its subscriber's method; the post goes back to the pool first. A
     * subscriber's failure is passed on to the poster.
     */
    void invokeSubscriber(PendingPost pendingPost)
    {
        Object event = pendingPost.event;
        Subscription subscription = pendingPost.subscription;
        PendingPost.recycle(pendingPost);
        try
        {
            subscription.subscriberMethod.method.invoke(subscription.subscriber, event);
        }
        catch (InvocationTargetException e)
        {
            throw new EventBusException("Subscriber failed on " + event.getClass().getName(), e.getCause());
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
