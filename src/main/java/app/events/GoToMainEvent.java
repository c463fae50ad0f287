package app.events;

public class GoToMainEvent {
}
