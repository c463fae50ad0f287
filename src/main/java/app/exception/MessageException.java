package app.exception;

/**
 * An error that carries only its message.
 */
public class MessageException extends Exception {

    public MessageException(String message) {
        super(message);
    }
}
