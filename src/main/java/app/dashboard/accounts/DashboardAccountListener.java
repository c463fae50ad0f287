/*
 * Callbacks the dashboard account rows use to request get-pass, balance, invoice payment and money
 * transfer for an account.
 */
package app.dashboard.accounts;

import app.expandlist.ItemListener;

import app.model.Beneficiary;
import app.model.CardInfo;

public interface DashboardAccountListener extends ItemListener {

    void onGetPassRequested(String accountNo);

    void onBalanceRequested(Beneficiary beneficiary);

    void onInvoiceRequested(CardInfo cardInfo);

    void onMoneyTransferRequested(String accountNo);

}
