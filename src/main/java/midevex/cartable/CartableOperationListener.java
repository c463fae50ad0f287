/*
 * Callback the host activity implements to receive the cheque whose transfer area was tapped.
 */
package midevex.cartable;

import app.expandlist.ItemListener;
import com.valvirix.mobilebank.rest.model.response.MidevexChequeData;

public interface CartableOperationListener extends ItemListener {

    void onChequeSelected(MidevexChequeData cheque);
}
