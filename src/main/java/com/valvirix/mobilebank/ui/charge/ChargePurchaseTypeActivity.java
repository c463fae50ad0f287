/*
 * Shows the charge purchase type selection fragment on creation and reports its session as
 * inactive. On back it passes false to the shared back navigator, because this screen has no
 * receipt state.
 */
package com.valvirix.mobilebank.ui.charge;

import android.os.Bundle;

import app.charge.ChargePurchaseTypeFragment;
import app.messages.BackNavigator;
import app.ui2.ToolbarActivity;

public class ChargePurchaseTypeActivity extends ToolbarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(ChargePurchaseTypeFragment.createFragment(), "chargePurchaseTypeFragment", true);
    }

    @Override
    public void onBackPressed() {
        BackNavigator.backNavigateVoid(this, Boolean.FALSE);
    }

    @Override
    protected boolean isSessionActive() {
        return false;
    }
}
