package app.events;

public class NoNetworkEvent {
}
