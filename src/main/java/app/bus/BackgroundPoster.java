/*
 * Delivers posted events one after another on one executor task at a time. enqueue adds a pooled
 * entry and starts the runnable only when handlerActive is false, and run drains the queue until
 * it stays empty. The flag is checked and set under the instance lock, which keeps a second drain
 * task from starting while one is running.
 */
package app.bus;

import android.util.Log;

/**
 * Posts events in background.
 */
final class BackgroundPoster implements Runnable
{
    private final PendingPostQueue queue;
    private final EventBus eventBus;

    /**
     * True while a drain task is scheduled or running; it is volatile and is cleared in run's
     * finally block outside the lock, so an interrupted task still frees the next enqueue to start
     * another.
     */
    private volatile boolean handlerActive;

    BackgroundPoster(EventBus eventBus)
    {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    public void enqueue(Subscription subscription, Object event)
    {
        //Getting PendingPost from list
        PendingPost pendingPost = PendingPost.obtain(subscription, event);

        synchronized (this)
        {
            //Add pendingPost to queue
            queue.enqueue(pendingPost);
            if (!handlerActive)
            {
                handlerActive = true;
                eventBus.getExecutorService().execute(this);
            }
        }
    }

    @Override
    public void run()
    {
        try
        {
            try
            {
                while (true)
                {
                    // Waits up to one second for a new entry, so a burst of posts reuses this task
                    // instead of scheduling another.
                    PendingPost pendingPost = queue.pollWithTimeout(1000);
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
                    eventBus.invokeSubscriber(pendingPost);
                }
            }
            catch (InterruptedException e)
            {
               Log.w("Event", Thread.currentThread().getName() + " was interruppted", e);
            }
        }
        finally
        {
            handlerActive = false;
        }
    }

}
