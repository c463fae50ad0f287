/*
 * Runs the chequebook request in order. onCreate shows the request form; a step-one or resend
 * result opens the confirm screen with the account number from the response; a step-two result
 * shows the receipt. A captcha event is forwarded to the current confirm screen.
 */
package com.valvirix.mobilebank.ui.asynMidevex.chequebook;

import android.os.Bundle;

import app.chequebook2.ChequebookConfirmFragment;
import app.chequebook2.ChequebookReceiptFragment;
import app.chequebook2.ChequebookRequestFragment;

import app.messages.BackNavigator;
import app.rest.event.CardEventFactory;
import app.rest.event.MidevexEventFactory;
import app.ui2.ToolbarActivity;

import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookFinalRequest;
import com.valvirix.mobilebank.rest.model.requests.MidevexChequebookRequest;
import com.valvirix.mobilebank.rest.model.response.MidevexChequebookReqResponse;
import com.valvirix.tosenew.R;

/**
 * Midevex chequebook request flow: a request form, then a confirm screen, then a receipt.
 */
public class ChequeBookIssueActivity extends ToolbarActivity {

    /**
     * Set only by showRequestConfirm. The captcha handler calls into it, so a captcha event must
     * come after a step-one or resend result.
     */
    private ChequebookConfirmFragment confirmFragment;
    private boolean receiptShown = false;

    @Override
    protected boolean isSessionActive() {

        return true;
    }

    private void showRequestConfirm(MidevexChequebookRequest request, String account) {

        confirmFragment = ChequebookConfirmFragment.newInstance(request, account);

        showFragment(confirmFragment, "chequebookRequestConfirmFragment", true);
    }

    private void showInquiryReceipt(MidevexChequebookFinalRequest request, MidevexChequebookReqResponse response) {

        // Marks the receipt as shown, so BackNavigator gets true from this point on.
        receiptShown = true;

        showFragment(ChequebookReceiptFragment.newInstance(request, response, R.string.cheque_book_request_receipt_message),
                "chequebookInquiryReceiptFragment", true);
    }

    private void showChequebookRequest() {
        showFragment(ChequebookRequestFragment.newInstance(),
                "chequebookRequestFragment", true);
    }

    @Override
    public void onBackPressed() {

        BackNavigator.backNavigateVoid(this, receiptShown);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        showChequebookRequest();
    }

    /**
     * The captcha comes through a card event type; its response is handed to the confirm screen
     * after the progress dialog closes.
     */
    public void onEventMainThread(CardEventFactory.GiftCardIssuanceGetCaptchaEvent result) {

        dismissDialog();
        confirmFragment.showCaptcha(result.getResponse());
    }

    /**
     * A resend result is handled like step one: a new confirm fragment replaces the one held in
     * confirmFragment.
     */
    public void onEventMainThread(MidevexEventFactory.ChequebookRequestResendEvent result) {

        dismissDialog();
        showRequestConfirm(result.getRequest(), result.getResponse().getAccountNo());
    }

    public void onEventMainThread(MidevexEventFactory.ChequebookRequestStepOneEvent result) {

        dismissDialog();
        showRequestConfirm(result.getRequest(), result.getResponse().getAccountNo());
    }

    public void onEventMainThread(MidevexEventFactory.ChequebookRequestStepTwoEvent result) {

        dismissDialog();
        showInquiryReceipt(result.getRequest(), result.getResponse());
    }
}
