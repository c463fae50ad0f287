/*
 * Receives edit and delete clicks from ObsaRixAdapter's bill rows.
 */
package app.obsarix;

import app.expandlist.ItemListener;
import app.model.BillInfo;

public interface ObsaRixListener extends ItemListener {
	void onEditItem(BillInfo info);

	void onDeleteItem(String billId);
}
