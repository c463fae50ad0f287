package app.events;

public class LoginDisabledError {
}
