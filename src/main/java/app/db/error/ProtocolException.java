/*
 * CodedException subtype that takes a code and a wrapped cause and adds nothing else.
 */
package app.db.error;

public class ProtocolException extends CodedException {

    public ProtocolException(int code, Throwable throwable) {
        super(code, throwable);
    }
}
