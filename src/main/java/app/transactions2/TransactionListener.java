package app.transactions2;

import app.expandlist.ItemListener;
import com.valvirix.mobilebank.model.enums.TransactionType;

/**
 * 
 * Listeners for transaction operations.
 */
public interface TransactionListener extends ItemListener {
    /**
     * Called when a transaction is selected
     */
    void onTransactionSelected(String transactionIdExtra);

    /**
     * Called when this transaction type is selected
     */
    void onTransactionTypeSelected(TransactionType transactionType);
}
