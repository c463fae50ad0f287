/*
 * Backs AppState's Toggleable with two booleans: enabled maps to timeoutActive, set from the token
 * or SMS login, and visible maps to locked, cleared after a lock reset.
 */
package app.messages;

public class TimeoutFlags implements Toggleable {

    private boolean locked = false;

    private boolean paused = false;

    private String tag = null;

    private boolean timeoutActive = false;

    @Override
    public boolean isEnabled() {
        return this.timeoutActive;
    }

    @Override
    public void setEnabled(boolean isActive) {
        this.timeoutActive = isActive;
    }

    @Override
    public boolean isVisible() {
        return this.locked;
    }

    @Override
    public void setVisible(boolean isLocked) {
        this.locked = isLocked;
    }

    public TimeoutFlags getSelf() {
        return this;
    }
}
