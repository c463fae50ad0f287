package app.event;

import app.events.ErrorEvent2;

public class MaxLoginExceededError extends ErrorEvent2 {

    public MaxLoginExceededError() {
        super("max.login.exceeded", null, null);
    }
}
