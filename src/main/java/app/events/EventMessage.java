package app.events;

public class EventMessage extends ErrorEvent2 {

    public EventMessage(String code) {
        this(code, null, null);
    }

    public EventMessage(String code, String[] params, String message) {
        super(code, params, message);
    }
}
