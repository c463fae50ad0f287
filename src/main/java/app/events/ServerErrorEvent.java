package app.events;

public class ServerErrorEvent extends EventMessage {

    public ServerErrorEvent(String code) {
        super(code);
    }

    public ServerErrorEvent(String code, String[] params, String message) {
        super(code, params, message);
    }
}
