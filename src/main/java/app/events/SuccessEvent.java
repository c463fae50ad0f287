package app.events;

public class SuccessEvent {
}
