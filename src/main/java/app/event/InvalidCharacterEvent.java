package app.event;

public class InvalidCharacterEvent {
}
