/*
 * All methods lock the queue itself, and enqueue calls notifyAll so a thread blocked in
 * pollWithTimeout wakes as soon as an entry arrives.
 */
package app.bus;

/**
 * Linked FIFO queue of pending posts.
 */
final class PendingPostQueue
{
    private PendingPost head;
    private PendingPost tail;

    synchronized void enqueue(PendingPost pendingPost)
    {
        if (pendingPost == null)
            throw new NullPointerException("null cannot be enqueued");

        //Add pending post to tail queue
        if (tail != null)
        {
            tail.next = pendingPost;
            tail = pendingPost;
        }
        else if (head == null)
        {
            head = tail = pendingPost;
        }
        else
        {
            // A head without a tail breaks the rule that head and tail are both null or both set.
            throw new IllegalStateException("Head present, but no tail");
        }
        notifyAll();
    }

    synchronized PendingPost poll()
    {
        PendingPost pendingPost = head;
        if (head != null)
        {
            head = head.next;
            if (head == null)
            {
                tail = null;
            }
        }
        //Return PendingPost from the one that is at the queue
        return pendingPost;
    }

    synchronized PendingPost pollWithTimeout(int maxMillisToWait) throws InterruptedException
    {
        if (head == null)
        {
            // Waits at most once: after a timeout or a wake-up, poll may still return null, which
            // callers must handle.
            wait(maxMillisToWait);
        }

        return poll();
    }

}
