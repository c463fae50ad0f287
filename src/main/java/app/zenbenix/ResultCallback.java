/*
 * Callback that receives a result code string and a ForeignIdentity, on top of ItemListener.
 */
package app.zenbenix;

import app.expandlist.ItemListener;
import app.model.ForeignIdentity;

public interface ResultCallback extends ItemListener {

    void onResult(String  dialogResultCodes, ForeignIdentity resultData);
}
