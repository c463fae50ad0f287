package com.valvirix.mobilebank.ui.cheque.quavodex.receiverConfirm;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.valvirix.tosenew.R;

import app.cheque.ChequeConfirmReceiptFragment;
import app.cheque.ChequeInquiryFragment;
import app.messages.BackNavigator;
import app.model.ProcessResult;
import app.rest.event.ChequeEventFactory;
import app.ui2.ToolbarActivity;

/**
 * The receiver of a cheque confirms or rejects it: the cheque is looked up by its Belnotix id, its
 * details are shown with the confirm switch, and the bank's answer is shown as a receipt.
 * CaltaBexActivity and ChequeGivebackActivity run the same lookup for a transfer or a give-back.
 */
public class FenteRaConfirmActivity extends ToolbarActivity {

    private boolean receiptShown;

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(ChequeInquiryFragment.newInstance(), "chequeInquiryFragment", true);
    }

    @Override
    public void onBackPressed() {
        BackNavigator.backNavigateVoid(this, receiptShown);
    }

    public void onEventMainThread(ChequeEventFactory.QuavodexChequeInquiryEvent event) {
        dismissDialog();
        showFragment(ChequeInquiryFragment.newInstanceWithResponse(event.getResponse().toModel()),
                "chequeInquiryResultFragment", true);
    }

    /** The receipt tells a confirmation (count 1) from a rejection by the switch the user left. */
    public void onEventMainThread(ChequeEventFactory.QuavodexReceiverConfirmationEvent event) {
        dismissDialog();
        CompoundButton confirmSwitch = findViewById(R.id.cheque_inquiry_switch_id);
        ProcessResult confirmation = new ProcessResult();
        confirmation.setCount(confirmSwitch != null && confirmSwitch.isChecked() ? 1 : 0);
        receiptShown = true;
        showFragment(ChequeConfirmReceiptFragment.newInstance(confirmation, event.getResponse().toModel()),
                "chequeConfirmReceiptFragment", true);
    }
}
