package app.events;

public class TimeoutError extends ErrorEvent2 {

    private final Throwable cause;

    public TimeoutError(Throwable cause) {
        super("socket.timeout", null, null);
        this.cause = cause;
    }
}
