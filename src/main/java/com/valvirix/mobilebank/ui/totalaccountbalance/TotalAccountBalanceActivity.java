package com.valvirix.mobilebank.ui.totalaccountbalance;

import android.os.Bundle;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.rest.event.AccountEventFactory;
import app.totalbalance2.TotalBalanceListFragment;
import app.totalbalance2.TotalBalanceListListener;
import app.ui2.ToolbarActivity;

/**
 * The total balance of the accounts, one group a currency, as the bank's answer gives it. The
 * customer's accounts are asked on opening.
 */
public class TotalAccountBalanceActivity extends ToolbarActivity implements TotalBalanceListListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BankActions.requestTotalAccountBalance(this, AppState.getRepository().getAccountsContainer().getAllAccounts());
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    public void onEventMainThread(AccountEventFactory.TotalAccountBalanceEvent event) {
        dismissDialog();
        replaceFragment(TotalBalanceListFragment.newInstance(this, event.getResponse()), "fragmentTotalBalanceListView");
    }
}
