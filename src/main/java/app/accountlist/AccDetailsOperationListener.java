/*
 * Callback contract for the account list's per-account buttons, extending ItemListener so the
 * generic list code can pass it around.
 */
package app.accountlist;

import app.expandlist.ItemListener;
import app.model.Beneficiary;
import app.model.CardInfo;

public interface AccDetailsOperationListener extends ItemListener {

    public void onMoneyTransferRequested(final String cardNumber);

    public void onBalanceRequested(Beneficiary beneficiary);

    public void onInvoiceRequested(final CardInfo cardInfo);

    public void onGetPassRequested(final String accountNumber);

}
