package app.events;

public class PaymentRequestHost {

    private final String message;

    public PaymentRequestHost(String message) {
        this.message = message;
    }
}
