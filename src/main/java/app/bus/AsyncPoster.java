/*
 * Runs each posted event on the bus's executor as its own task. enqueue stores one pooled entry in
 * the shared queue and submits this runnable once, so each run call takes one entry off the queue
 * and delivers it.
 */
package app.bus;

/**
 * Posts events in background.
 */
class AsyncPoster implements Runnable
{
    private final PendingPostQueue queue;
    private final EventBus eventBus;

    AsyncPoster(EventBus eventBus)
    {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    public void enqueue(Subscription subscription, Object event)
    {
        PendingPost pendingPost = PendingPost.obtain(subscription, event);
        queue.enqueue(pendingPost);
        eventBus.getExecutorService().execute(this);
    }

    @Override
    public void run()
    {
        PendingPost pendingPost = queue.poll();
        if (pendingPost == null)
            throw new IllegalStateException("No pending post available");
        eventBus.invokeSubscriber(pendingPost);
    }

}
