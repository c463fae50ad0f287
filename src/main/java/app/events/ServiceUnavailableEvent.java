package app.events;

public class ServiceUnavailableEvent {
}
