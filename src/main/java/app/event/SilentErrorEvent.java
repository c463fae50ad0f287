package app.event;

import app.events.ErrorEvent2;

public class SilentErrorEvent extends ErrorEvent2 {

    /**
     * Shows nothing: the login screen only retries.
     */
    public SilentErrorEvent() {
        super(null, null, null);
    }
}
