/*
 * Listener contract that the batch-transfer adapter casts its item listener to, for edit and
 * delete clicks.
 */
package app.batchtransfer;

import app.expandlist.ItemListener;

public interface BatchTransferPresenter extends ItemListener {

    void onEditItem(String accountNumber, String number, String amount, String cmnt, String bankCode, String babatCode, String babatLogo);

    /**
     * Receives the group header's title, not a numeric position.
     */
    void onDeleteItem(String pos);


}
