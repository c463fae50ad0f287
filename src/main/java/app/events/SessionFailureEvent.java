package app.events;

public class SessionFailureEvent {
}
