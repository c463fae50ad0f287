package app.events;

public class AuthErrorEvent extends EventMessage {

    public AuthErrorEvent() {
        super("auth.error");
    }
}
