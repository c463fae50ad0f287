/*
 * CodedException subtype whose only constructor requires both a code and a wrapped cause.
 */
package app.db.error;

public class ConnectionException extends CodedException {

    public ConnectionException(int code, Throwable throwable) {
        super(code, throwable);
    }
}
