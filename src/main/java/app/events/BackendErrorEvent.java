package app.events;

public class BackendErrorEvent extends ErrorEvent2 {

    public BackendErrorEvent(String code) {
        super(code, null, null);
    }
}
