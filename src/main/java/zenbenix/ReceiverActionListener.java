/*
 * Callback for a receiver row's edit and remove actions, also Parcelable.
 */
package zenbenix;

import android.os.Parcelable;

import app.expandlist.ItemListener;

public interface ReceiverActionListener  extends ItemListener, Parcelable {

    void onEdit(String rowNumber, int idType, String nationalId);

    void onRemove(String rowNUmber);
}
