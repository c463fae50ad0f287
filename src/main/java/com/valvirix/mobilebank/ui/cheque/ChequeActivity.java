package com.valvirix.mobilebank.ui.cheque;

import android.os.Bundle;

import app.bank.dispatch.BankActions;
import app.cheque.fragments.ChequeBookListFragment;
import app.cheque.fragments.ChequeDueDateFragment;
import app.cheque.fragments.ChequeListFragment;
import app.cheque.fragments.ChequeReceiptFragment;
import app.cheque.fragments.SmsChequeAmountFragment;
import app.cheque3.ChequeDetailsOperationListener;
import app.chequebook3.ChequeBookListener;
import app.messages.BackNavigator;
import app.model.ChequeBookParams;
import app.model.ChequeData;
import app.rest.event.CardEventFactory;
import app.rest.event.ChequeEventFactory;
import app.rest.event.FinancialServicesEventFactory;
import app.ui2.ToolbarActivity;

/**
 * Cheque operations: the user's cheque books, the cheques of a chosen book, and for an undelivered
 * cheque its amount or due date, each change answered by a receipt. The screen is the listener of
 * both lists, so it travels in their arguments.
 */
public class ChequeActivity extends ToolbarActivity implements ChequeBookListener, ChequeDetailsOperationListener {

    private boolean receiptShown;

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showChequeBooks();
        BankActions.requestChequeBookList(this, null);
    }

    @Override
    public void onBackPressed() {
        BackNavigator.backNavigateVoid(this, receiptShown);
    }

    private void showChequeBooks() {
        receiptShown = false;
        showFragment(ChequeBookListFragment.newInstance(), "chequeBookListFragment", true);
    }

    /** Asks the bank for the cheques of the chosen book; ChequeListEvent brings them. */
    @Override
    public void onChequeBookSelected(ChequeBookParams chequeBook) {
        BankActions.requestChequeList(this, chequeBook);
    }

    @Override
    public void onAmountClick(ChequeData chequeData) {
        showFragment(SmsChequeAmountFragment.newInstance(chequeData), "chequeAmountFragment", true);
    }

    @Override
    public void onAddDueDate(ChequeData chequeData) {
        showFragment(ChequeDueDateFragment.newInstance(chequeData), "chequeDueDateFragment", true);
    }

    @Override
    public void onDeleteDueDate(ChequeData chequeData) {
        BankActions.deleteChequeDueDate(this, chequeData);
    }

    private void showReceipt(ChequeData cheque, String eventName) {
        dismissDialog();
        ChequeListFragment.updateCheque(cheque);
        receiptShown = true;
        showFragment(ChequeReceiptFragment.newInstance(cheque, eventName), "chequeReceiptFragment", true);
    }

    /** The repository holds the new list already (EventNavigator stores it first). */
    public void onEventMainThread(ChequeEventFactory.ChequeBookListEvent event) {
        dismissDialog();
        showChequeBooks();
    }

    public void onEventMainThread(ChequeEventFactory.ChequeListEvent event) {
        dismissDialog();
        showFragment(ChequeListFragment.newInstance(event.getRequest(), event.getResponse()), "chequeListFragment", true);
    }

    public void onEventMainThread(ChequeEventFactory.ChequeAddAmountEvent event) {
        showReceipt(event.getResponse(), "chequeAddAmount");
    }

    public void onEventMainThread(ChequeEventFactory.ChequeAddDueDateEvent event) {
        showReceipt(event.getResponse(), "chequeAddDueDate");
    }

    public void onEventMainThread(ChequeEventFactory.ChequeDeleteDueDateEvent event) {
        showReceipt(event.getResponse(), "chequeDeleteDueDate");
    }

    /** The captcha asked for by the amount screen's resend. */
    public void onEventMainThread(CardEventFactory.GiftCardIssuanceGetCaptchaEvent event) {
        dismissDialog();
        SmsChequeAmountFragment amountFragment = (SmsChequeAmountFragment) findFragmentByTag("chequeAmountFragment");
        if (amountFragment != null) {
            amountFragment.showCaptcha(event.getResponse());
        }
    }

    /** The code asked for on the amount page is on its way: its timer starts. */
    public void onEventMainThread(FinancialServicesEventFactory.SentSmsCodeEvent event) {
        dismissDialog();
        SmsChequeAmountFragment smsChequeAmountFragment = (SmsChequeAmountFragment) findFragmentByTag("chequeAmountFragment");
        if (smsChequeAmountFragment != null) {
            smsChequeAmountFragment.confirmPinFragment();
        }
    }
}
