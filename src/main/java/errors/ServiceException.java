package errors;

import org.bouncycastle.crypto.CryptoException;

/**
 * Raised when stored data can not be encrypted, decrypted or read back. It is a CryptoException,
 * so callers that declare the cipher's exception cover it too.
 */
public class ServiceException extends CryptoException {

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
