/*
 * Wraps one DatabaseManager, created along with this object, and exposes its transaction steps:
 * reset begins a transaction, runTransaction commits and then ends it, and commitSafely only ends
 * it. runTransaction rethrows a CodedException as a ResourceMessageException with the same code
 * and the original as cause, while commitSafely logs any exception instead of throwing.
 */
package app.transaction;

import android.util.Log;

import app.db.DatabaseManager;
import app.db.error.CodedException;
import app.transfer.ResourceMessageException;

public class TransactionManager {
    private DatabaseManager store = null;

    public TransactionManager() {
        store = new DatabaseManager();
    }

    public void runTransaction() throws ResourceMessageException {
        try {
            store.commitTransaction();
            store.endTransaction();
        } catch (CodedException exception) {
            throw new ResourceMessageException(exception.getCode(), exception);
        }
    }

    public DatabaseManager getStore() {
        return store;
    }

    public void commitSafely(){
        try{
            store.endTransaction();
        } catch( Exception exception){
            Log.e("TransactionManager", exception.getMessage(), exception);
        }
    }

    public void reset() {
        store.beginTransaction();
    }
}
