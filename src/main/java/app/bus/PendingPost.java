/*
 * Reuses queue entries through one static pool shared by every poster. obtain takes the last
 * pooled entry and overwrites its fields, or builds a new one when the pool is empty. recycle
 * clears an entry and returns it to the pool, which is capped at 10000 entries.
 */
package app.bus;

import java.util.ArrayList;
import java.util.List;

/**
 * Pooled queue entry pairing an event with its subscription.
 */
final class PendingPost
{
    private final static List<PendingPost> pool = new ArrayList<PendingPost>();

    Object event;
    Subscription subscription;
    /**
     * Link to the following entry in a PendingPostQueue; it is reset to null whenever an entry is
     * handed out or pooled.
     */
    PendingPost next;

    private PendingPost(Object event, Subscription subscription)
    {
        this.event = event;
        this.subscription = subscription;
    }

    static PendingPost obtain(Subscription subscription, Object event)
    {
        synchronized (pool)
        {
            int size = pool.size();
            if (size > 0)
            {
                PendingPost pendingPost = pool.remove(size - 1);
                pendingPost.event = event;
                pendingPost.subscription = subscription;
                pendingPost.next = null;
                return pendingPost;
            }
        }
        return new PendingPost(event, subscription);
    }

    static void recycle(PendingPost pendingPost)
    {
        pendingPost.event = null;
        pendingPost.subscription = null;
        pendingPost.next = null;
        synchronized (pool)
        {
            // Don't let the pool grow indefinitely
            if (pool.size() < 10000)
            {
                pool.add(pendingPost);
            }
        }
    }
}
