package errors;

/**
 * Raised when stored data can not be encrypted, decrypted or read back.
 */
public class ServiceException extends Exception {

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
