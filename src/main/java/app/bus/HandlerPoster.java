/*
 * Delivers posted events on the Looper thread given to the constructor, batching them into handler
 * messages. enqueue adds a pooled entry and sends a message only when handlerActive is false.
 * handleMessage drains the queue, and once a batch has run for maxMillisInLoop milliseconds it
 * sends a fresh message and returns, which frees that thread for other work.
 */
package app.bus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import de.greenrobot.event.EventBusException;

final class HandlerPoster extends Handler
{

    private final PendingPostQueue queue;
    private final int maxMillisInLoop;
    private final EventBus eventBus;

    private boolean handlerActive;

    HandlerPoster(EventBus eventBus, Looper looper, int maxMillisInLoop)
    {
        super(looper);
        this.eventBus = eventBus;
        this.maxMillisInLoop = maxMillisInLoop;
        queue = new PendingPostQueue();
    }

    void enqueue(Subscription subscription, Object event)
    {
        //Getting PendingPost From List
        PendingPost pendingPost = PendingPost.obtain(subscription, event);

        synchronized (this)
        {
            queue.enqueue(pendingPost);

            if (!handlerActive)
            {
                handlerActive = true;
                if (!sendMessage(obtainMessage()))
                    throw new EventBusException("Could not send handler message");
            }
        }
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Stays active only when the loop hands the rest of the queue over to a new message
        boolean rescheduled = false;
        try
        {
            long started = SystemClock.uptimeMillis();
            while (true)
            {
                //Getting PendingPost From Queue
                PendingPost pendingPost = queue.poll();
                if (pendingPost == null)
                {
                    synchronized (this)
                    {
                        // Check again, this time in synchronized
                        pendingPost = queue.poll();
                        if (pendingPost == null)
                        {
                            handlerActive = false;
                            return;
                        }
                    }
                }

                //Invoke method subscription
                eventBus.invokeSubscriber(pendingPost);

                // Measured from the start of this message. With maxMillisInLoop 10, subscribers
                // taking 4, 4 and 3 ms stop the batch after the third call (11 ms), and it
                // reschedules.
                long timeInMethod = SystemClock.uptimeMillis() - started;
                if (timeInMethod >= maxMillisInLoop)
                {
                    if (!sendMessage(obtainMessage()))
                        throw new EventBusException("Could not send handler message");
                    rescheduled = true;
                    return;
                }
            }
        }
        finally
        {
            // If a subscriber throws, rescheduled is still false, so the flag resets and the next
            // enqueue sends a new message.
            handlerActive = rescheduled;
        }
    }

}
