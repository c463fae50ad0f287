package app.events;

public class UnexpectedErrorEvent extends EventMessage {

    public UnexpectedErrorEvent() {
        super("http.error");
    }
}
