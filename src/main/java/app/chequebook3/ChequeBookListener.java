package app.chequebook3;

import app.expandlist.ItemListener;
import app.model.ChequeBookParams;

/**
 *
 *  Listeners for cheque book operations
 */
public interface ChequeBookListener extends ItemListener {
    /**
     * Called when the cheque list of this cheque book is requested
     */
    public void onChequeBookSelected(ChequeBookParams chequeBook);
}
