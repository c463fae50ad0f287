package com.valvirix.mobilebank.ui.cheque.quavodex.registration;

import android.os.Bundle;

import app.messages.BackNavigator;
import app.model.QuavodexInfo;
import app.model.QuavodexRequestDetails;
import app.rest.event.ChequeEventFactory;
import app.ui.cheque.QuavodexChequeConfirmFragment;
import app.ui.cheque.QuavodexChequeReceiptFragment;
import app.ui.cheque.QuavodexChequeReceiversFragment;
import app.ui.cheque.QuavodexChequeRegisterFragment;
import app.ui2.ToolbarActivity;
import ui.cheque.receipt.ChequeConfirmReceiptFragment;

/**
 * Registration of a cheque in two steps: the cheque's form, then its receivers, and a confirmation
 * with the receivers the bank names, and a receipt. Opened again with the cheque of step one, or
 * the inquired cheque of a transfer ("caltaBex"), it starts at the receivers; with the inquired
 * cheque of a give-back it starts at the confirmation. The intent's extras are the confirmation's
 * arguments.
 */
public class ChequeRegistrationActivity extends ToolbarActivity {

    private boolean receiptShown;

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("caltaBex", false)) {
            getIntent().putExtra("quavodexChequeObj", transferred((QuavodexInfo) getIntent().getSerializableExtra("quavodexChequeInquiryResponse")));
            getIntent().putExtra("transferConfirmations", true);
        }
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().hasExtra("quavodexChequeObj")) {
            showFragment(QuavodexChequeReceiversFragment.newInstance((QuavodexRequestDetails) getIntent().getSerializableExtra("quavodexChequeObj")),
                    "quavodexChequeReceiversFragment", true);
        } else if (getIntent().getBooleanExtra("chequeRegisterStepOneComplete", false)) {
            showConfirm(new Bundle(getIntent().getExtras()));
        } else {
            showFragment(QuavodexChequeRegisterFragment.newInstance(), "quavodexChequeRegisterFragment", true);
        }
    }

    @Override
    public void onBackPressed() {
        BackNavigator.backNavigateVoid(this, receiptShown);
    }

    /** The inquired cheque of a transfer in the rows that the confirmation reads, taken as the give-back's confirmation takes them. */
    private static QuavodexRequestDetails transferred(QuavodexInfo inquiry) {
        QuavodexRequestDetails cheque = new QuavodexRequestDetails();
        cheque.setChequeNumber(inquiry.getAccountNo());
        cheque.setBankName(inquiry.getBranchName());
        cheque.setPhone(inquiry.getPhone());
        cheque.setNationalId(inquiry.getAddress());
        cheque.setAddress(inquiry.getEmail());
        cheque.setPageCount(inquiry.getTotalCount());
        cheque.setTotalSheets(inquiry.getOwnerCount());
        cheque.setRank(inquiry.getPageSize());
        cheque.setCount(inquiry.getRowNo());
        return cheque;
    }

    private void showConfirm(Bundle arguments) {
        showFragment(QuavodexChequeConfirmFragment.newInstance(arguments), "quavodexChequeConfirmFragment", true);
    }

    /** The receivers of the cheque, as the bank knows them, complete the confirmation. */
    public void onEventMainThread(ChequeEventFactory.QuavodexReceiversFromNahabEvent event) {
        dismissDialog();
        Bundle arguments = new Bundle(getIntent().getExtras());
        arguments.putSerializable("chequeReceiversFromNahab", event.getResponse());
        showConfirm(arguments);
    }

    public void onEventMainThread(ChequeEventFactory.QuavodexChequeRegisterStepTwoEvent event) {
        dismissDialog();
        receiptShown = true;
        QuavodexRequestDetails cheque = (QuavodexRequestDetails) getIntent().getSerializableExtra("quavodexChequeObj");
        showFragment(QuavodexChequeReceiptFragment.newInstance(cheque, event.getResponse()), "quavodexChequeReceiptFragment", true);
    }

    /** The answer to a transfer or give-back. */
    public void onEventMainThread(ChequeEventFactory.QuavodexCaltaBexEvent event) {
        dismissDialog();
        receiptShown = true;
        showFragment(ChequeConfirmReceiptFragment.newInstance(event.getRequest().getSignerRequest(), event.getResponse().toModel()),
                "caltaBexReceiptFragment", true);
    }
}
