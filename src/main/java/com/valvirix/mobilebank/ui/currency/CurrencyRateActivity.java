package com.valvirix.mobilebank.ui.currency;

import android.os.Bundle;

import app.currencyrate.CurrencyRateFragment;
import app.currencyrate.CurrencyRateReceiptFragment;
import app.messages.BackNavigator;
import app.model.AccountDetail;
import app.rest.event.CurrencyRateEventFactory;
import app.ui2.ToolbarActivity;

/**
 * Currency rates: the currency grid, then the rate of the chosen currency. "viewToShow"
 * "currencyReceipt" with "curData" opens a rate answered by SMS.
 */
public class CurrencyRateActivity extends ToolbarActivity {

    private boolean receiptShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        if ("currencyReceipt".equals(getIntent().getStringExtra("viewToShow"))) {
            showRate((AccountDetail) getIntent().getSerializableExtra("curData"));
        } else {
            showFragment(CurrencyRateFragment.newInstance(), "currencyRateFragment", true);
        }
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onBackPressed() {
        BackNavigator.navigateBack(this, receiptShown);
    }

    private void showRate(AccountDetail rate) {
        receiptShown = true;
        showFragment(CurrencyRateReceiptFragment.newInstance(rate), "currencyRateReceiptFragment", true);
    }

    public void onEventMainThread(CurrencyRateEventFactory.GetCurrencyRateEvent event) {
        dismissDialog();
        showRate(event.getResponse());
    }
}
