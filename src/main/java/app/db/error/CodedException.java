/*
 * Checked exception that carries an integer code, set at construction and read back through
 * getCode.
 */
package app.db.error;

public class CodedException extends Exception {

    private int code;

    public CodedException(int code) {
        this.code = code;
    }

    public CodedException(int code, Throwable throwable) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
