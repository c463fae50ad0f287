package com.valvirix.mobilebank.ui.history;

import android.os.Bundle;

import com.valvirix.mobilebank.model.enums.TransactionType;

import app.bank.dispatch.BankActions;
import app.rest.event.HistoryEventFactory;
import app.transactions.TransactionListFragment;
import app.transactions2.TransactionListener;
import app.ui.ReceiptNavigator;
import app.ui2.ToolbarActivity;

/**
 * The history of the transactions kept on the phone, of one type at a time; a row opens its
 * receipt, and the extra-history button fetches the latest ones from the bank.
 */
public class HistoryActivity extends ToolbarActivity implements TransactionListener {

    private TransactionType transactionType = TransactionType.ALL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onTransactionTypeSelected(TransactionType.ALL);
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onTransactionSelected(String transactionIdExtra) {
        ReceiptNavigator.showReceiptByTransactionId(this, transactionIdExtra, true);
    }

    @Override
    public void onTransactionTypeSelected(TransactionType transactionType) {
        this.transactionType = transactionType;
        replaceFragment(TransactionListFragment.newInstance(transactionType), "transactionListFragment");
    }

    /** Asks the bank for the latest transactions of the type shown (first page, ten of them). */
    public void onExtraHistoryClicked() {
        showDefaultProgress();
        BankActions.requestTransactionHistory(this, transactionType, 1, 10);
    }

    public void onEventMainThread(HistoryEventFactory.GetHistoryEvent event) {
        dismissDialog();
        onTransactionTypeSelected(transactionType);
    }
}
