package app.events;

public class ForgotPasswordEvent extends EventMessage {

    public ForgotPasswordEvent() {
        super("password.locked");
    }
}
