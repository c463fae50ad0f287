/*
 * Callbacks for editing one cheque amount entry and for deleting a group by its cheque number.
 */
package batch.cheque;

import android.os.Parcelable;

import com.valvirix.mobilebank.rest.model.BatchChequeAmount;

import app.expandlist.ItemListener;

public interface BatchChequeAmountListener extends ItemListener, Parcelable {
    void onEditItem(BatchChequeAmount item);

    void onDeleteItem(String group);
}
