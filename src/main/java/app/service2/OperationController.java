/*
 * Replaces the stored loan summaries with a new list, running each store change through a
 * TransactionManager that shares its store with the LoanSummaryStore. processAll first clears the
 * store in one transaction, then inserts each item in a transaction of its own. When a step fails,
 * the manager runs commitSafely and a ResourceMessageException carrying the error code is raised.
 */
package app.service2;

import app.db.error.CodedException;
import app.model.LoanSummaryItem;
import app.store.LoanSummaryStore;
import app.transaction.TransactionManager;
import app.transfer.ResourceMessageException;
import errors.ServiceException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OperationController {
    private TransactionManager transactionManager;
    private LoanSummaryStore dataStore;

    public OperationController() {
        this.transactionManager = new TransactionManager();
        this.dataStore = new LoanSummaryStore(this.transactionManager.getStore());
    }

    public ArrayList<LoanSummaryItem> getItems() throws ServiceException {
        return this.dataStore.getAll();
    }

    /**
     * Stops at the first failing item; the earlier clear and the items inserted before it have
     * already run in their own transactions.
     */
    public void processAll(List<LoanSummaryItem> items) throws ServiceException, ResourceMessageException {
        runBatch();
        Iterator<LoanSummaryItem> iter = items.iterator();
        while (iter.hasNext()) {
            processOne(iter.next());
        }
    }

    /**
     * Public and without a throws clause, yet it can raise the checked ResourceMessageException.
     */
    public void runBatch() {
        try {
            this.transactionManager.reset();
            this.dataStore.clear();
            this.transactionManager.runTransaction();
        } catch (CodedException se) {
            this.transactionManager.commitSafely();
            // the checked exception leaves this method without being declared
            throw sneakyThrow(new ResourceMessageException(se.getCode(), se));
        }
    }

    private void processOne(LoanSummaryItem item) throws ServiceException, ResourceMessageException {
        try {
            this.transactionManager.reset();
            this.dataStore.insert(item);
            this.transactionManager.runTransaction();
        } catch (CodedException se) {
            this.transactionManager.commitSafely();
            throw new ResourceMessageException(se.getCode(), se);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
