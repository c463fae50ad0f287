package app.events;

public class CryptoErrorEvent extends ErrorEvent2 {

    public CryptoErrorEvent(String message) {
        super(null, null, message);
    }
}
