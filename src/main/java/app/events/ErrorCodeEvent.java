package app.events;

public class ErrorCodeEvent extends ErrorEvent2 {

    public ErrorCodeEvent(String code) {
        super(code, null, null);
    }

    public ErrorCodeEvent(String code, String[] params, String message) {
        super(code, params, message);
    }
}
