/*
 * Abstract Task base whose constructor fixes the priority at 2.
 */
package app.task;

public abstract class HighPriorityTask extends Task {

    public HighPriorityTask() {
        super(2);
    }
}
