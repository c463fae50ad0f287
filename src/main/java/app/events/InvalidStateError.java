package app.events;

public class InvalidStateError extends EventMessage {

    public InvalidStateError() {
        super("invalid.state");
    }
}
