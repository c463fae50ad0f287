package app.rest.exception;

/**
 * Raised when an event name has no factory match or clashes with a registered one. Unchecked: some
 * factories declare it, others throw it through lombok's SneakyThrows or with no declaration.
 */
public class EventException extends RuntimeException {

    public EventException(String message) {
        super(message);
    }
}
