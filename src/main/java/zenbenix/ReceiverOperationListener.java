/*
 * Callback that receives a receiver added or edited in the dialog.
 */
package zenbenix;

import app.expandlist.ItemListener;
import app.model.ForeignIdentity;

public interface ReceiverOperationListener extends ItemListener {

    void onReceiverUpdated(String rowNumber, ForeignIdentity receiver);

}
