package app.event;

import app.events.ErrorEvent2;

public class LoginFailedEvent extends ErrorEvent2 {

    public LoginFailedEvent() {
        super("login.failed", null, null);
    }
}
