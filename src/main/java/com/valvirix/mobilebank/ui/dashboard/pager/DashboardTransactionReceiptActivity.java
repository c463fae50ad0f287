package com.valvirix.mobilebank.ui.dashboard.pager;

import android.os.Bundle;

import app.ui.ReceiptNavigator;
import app.ui2.ToolbarActivity;

/**
 * Shows the receipt of a transaction picked on the dashboard's transaction page.
 */
public class DashboardTransactionReceiptActivity extends ToolbarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReceiptNavigator.showReceiptByTransactionId(this, getIntent().getStringExtra("transactionIdExtra"), false);
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }
}
