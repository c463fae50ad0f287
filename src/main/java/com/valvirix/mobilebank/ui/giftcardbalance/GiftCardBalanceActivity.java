/*
 * Shows the gift card balance form on creation. When a CardBalanceEvent arrives on the main
 * thread, it dismisses the dialog and shows a balance receipt built from the response's
 * ContactInfo. receiptShown is set when that receipt appears and is passed to BackNavigator on
 * every back press.
 */
package com.valvirix.mobilebank.ui.giftcardbalance;

import android.os.Bundle;

import app.card.ui.CardBalanceReceiptFragment;
import app.giftcard2.GiftCardBalanceFragment;
import app.messages.BackNavigator;
import app.model.ContactInfo;
import app.rest.event.CardEventFactory;
import app.ui2.ToolbarActivity;

public class GiftCardBalanceActivity extends ToolbarActivity {

    private boolean receiptShown;

    public GiftCardBalanceActivity() {
        this.receiptShown = false;
    }

    private void showReceipt(ContactInfo contactInfo) {
        // Set before the receipt fragment is shown and never reset, so later back presses all see
        // the receipt state.
        this.receiptShown = true;
        showFragment(CardBalanceReceiptFragment.newInstance(contactInfo), "cardBalanceReceiptFragment", true);
    }

    private void showGiftCardBalanceFragment() {
        showFragment(GiftCardBalanceFragment.newInstance(), "giftCardBalanceFragment", true);
    }

    @Override
    public void onBackPressed() {
        BackNavigator.backNavigateVoid(this, this.receiptShown);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        showGiftCardBalanceFragment();
    }

    public void onEventMainThread(CardEventFactory.CardBalanceEvent cardBalanceEvent) {
        dismissDialog();
        showReceipt(cardBalanceEvent.getResponse());
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }
}
