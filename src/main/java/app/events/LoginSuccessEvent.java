package app.events;

public class LoginSuccessEvent {
}
