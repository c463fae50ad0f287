package app.events;

public class UnknownError extends ErrorEvent2 {

    public UnknownError() {
        this("http.error");
    }

    public UnknownError(String code) {
        super(code, null, null);
    }
}
