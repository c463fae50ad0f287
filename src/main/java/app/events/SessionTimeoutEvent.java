package app.events;

public class SessionTimeoutEvent {
}
