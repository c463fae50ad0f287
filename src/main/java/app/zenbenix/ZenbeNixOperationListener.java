/*
 * Row callbacks from the receiver list; rowNumber is the row's list index as text, which
 * ZenbeNixFragment uses to remove or replace the entry.
 */
package app.zenbenix;

import android.os.Parcelable;

import app.expandlist.ItemListener;

public interface ZenbeNixOperationListener extends ItemListener, Parcelable {

	public void onRowDeleted(String rowNumber);
	
	public void onRowEdit(String rowNumber, int idType, String nationalId);
	
}
