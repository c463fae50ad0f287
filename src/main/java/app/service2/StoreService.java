package app.service2;

import app.db.DatabaseManager;
import app.db.error.CodedException;
import app.transaction.TransactionManager;
import app.transfer.ResourceMessageException;

/**
 * Base of the local services: each write runs in a transaction of its own, and a coded failure
 * ends the transaction and comes back as ResourceMessageException, as in OperationController.
 */
abstract class StoreService {

    private final TransactionManager transactionManager = new TransactionManager();

    protected final DatabaseManager store = transactionManager.getStore();

    interface Write<E extends Exception> {
        void run() throws CodedException, E;
    }

    protected <E extends Exception> void write(Write<E> write) throws E, ResourceMessageException {
        transactionManager.reset();
        boolean written = false;
        try {
            write.run();
            written = true;
        } catch (CodedException e) {
            throw new ResourceMessageException(e.getCode(), e);
        } finally {
            if (!written) {
                transactionManager.commitSafely();
            }
        }
        transactionManager.runTransaction();
    }

    /**
     * Like write, for the clearing done on log-out, whose callers declare nothing: the
     * ResourceMessageException leaves undeclared.
     */
    protected void clear(Write<RuntimeException> write) {
        try {
            write(write);
        } catch (ResourceMessageException e) {
            throw StoreService.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
