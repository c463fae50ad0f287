/*
 * Concrete Task at priority 0 whose run, prepare and release hooks all do nothing.
 */
package app.task;

public class ImmediateTask extends Task {

    public ImmediateTask() {
        super(0);
    }
}
