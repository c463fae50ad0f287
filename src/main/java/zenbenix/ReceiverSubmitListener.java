/*
 * Callback that receives the selected cheque and the final receiver list when the list is
 * confirmed.
 */
package zenbenix;

import android.os.Parcelable;

import app.expandlist.ItemListener;
import app.model.ForeignIdentity;

import com.valvirix.mobilebank.rest.model.response.MidevexChequeData;

import java.util.List;

public interface ReceiverSubmitListener  extends ItemListener, Parcelable {

    void  onSubmit(MidevexChequeData cheque , List<ForeignIdentity> receiverItems);
}
