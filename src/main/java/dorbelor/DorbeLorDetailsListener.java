/*
 * Receives the CardInfo built by the adapter's search button once validation passes.
 */
package dorbelor;

import app.expandlist.ItemListener;
import app.model.CardInfo;

public interface DorbeLorDetailsListener extends ItemListener {

    void onInvoiceDetailsSelected(CardInfo cardInfo);
}
