/*
 * Abstract Task base whose constructor fixes the priority at 1.
 */
package app.task;

public abstract class MediumPriorityTask extends Task {

    public MediumPriorityTask() {
        super(1);
    }
}
