/*
 * Parcelable listener that receives the cheque data and the current receiver list when the
 * receiver screen's OK button is pressed.
 */
package app.zenbenix;

import android.os.Parcelable;

import app.expandlist.ItemListener;
import app.model.ForeignIdentity;

import com.valvirix.mobilebank.rest.model.response.MidevexChequeData;

import java.util.List;

public interface ReceiverNextListener extends ItemListener, Parcelable {

	void onNextClick(MidevexChequeData chequeData, List<ForeignIdentity> receivers);

}
