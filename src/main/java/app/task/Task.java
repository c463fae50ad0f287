/*
 * Base for prioritized units of work whose priority is fixed at construction; execute runs the run
 * hook, and finish calls prepare then release.
 */
package app.task;

public abstract class Task {

    private final int priority;

    protected Task(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    protected void run() {
    }

    protected void prepare() {
    }

    protected void release() {
    }

    public final void execute() {
        run();
    }

    public final void finish() {
        prepare();
        release();
    }
}
