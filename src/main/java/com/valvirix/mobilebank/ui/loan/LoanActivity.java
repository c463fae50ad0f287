package com.valvirix.mobilebank.ui.loan;

import android.os.Bundle;
import android.os.Parcel;

import app.aldato.AldaToDetailsListener;
import app.bank.dispatch.BankActions;
import app.loan.AldaToFragment;
import app.loan.InterbankLoanPaymentFragment;
import app.loan.InterbankLoanPaymentFragment2;
import app.loan.LoanDetailsFragment;
import app.loan.LoanDetailsFragment2;
import app.loan.LoanListFragment;
import app.loan.LoanListFragment2;
import app.loan.LoanReceiptFragment;
import app.loan.OthersLoanPaymentFragment;
import app.messages.AppState;
import app.messages.BackNavigator;
import app.model.AccountDetails;
import app.model.CustomerDetails;
import app.model.LoanTransaction;
import app.model.UserProfile;
import app.rest.event.FinancialServicesEventFactory;
import app.rest.event.LoanEventHandler;
import app.ui2.ToolbarActivity;
import bankloan.BankLoanOfferListFragment;
import bankloan.BankLoanOfferListener;
import loanlist.LoanDetailsOperationListener;

import com.valvirix.tosenew.R;

/**
 * The loans: their list with the details and transactions of each, a loan's payment and its
 * receipt, the payment of others' and interbank loans, the bank's loan offers and the payment
 * limit. "viewToShow" in the intent picks the first page; the answers of the bank open the next.
 */
public class LoanActivity extends ToolbarActivity implements LoanDetailsOperationListener, BankLoanOfferListener,
        AldaToDetailsListener {

    private boolean receiptDisplayed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        String viewToShow = getIntent().getStringExtra("viewToShow");
        if ("othersLoanPayment".equals(viewToShow)) {
            showFragment(OthersLoanPaymentFragment.newInstance(this), "othersLoanPaymentFragment", true);
        } else if ("interbankLoanPaymentStepOne".equals(viewToShow)) {
            showFragment(InterbankLoanPaymentFragment.newInstance(), "interbankLoanPaymentStepOneFragment", true);
        } else if ("interbankLoanPaymentStepTwoSMS".equals(viewToShow)) {
            showFragment(InterbankLoanPaymentFragment2.newInstance((AccountDetails) getIntent().getSerializableExtra("loanData")),
                    "interbankLoanPaymentStepTwoFragment", true);
        } else if ("interbankLoanPaymentReceiptSMS".equals(viewToShow)) {
            showInterbankReceipt((AccountDetails) getIntent().getSerializableExtra("loanData"));
        } else if ("loanDetailsReceipt".equals(viewToShow)) {
            showFragment(LoanDetailsFragment.newInstance((CustomerDetails) getIntent().getSerializableExtra("loanData")),
                    "loanDetailsFragment", true);
        } else if ("loanPaymentReceipt".equals(viewToShow)) {
            showFragment(LoanReceiptFragment.newInstance((UserProfile) getIntent().getSerializableExtra("loanData")),
                    "loanReceiptFragment", true);
        } else if (AppState.isSmsMode()) {
            // "loanSummaryReceipt" has saved the loans; the list reads them from the repository.
            showFragment(LoanListFragment.newInstance(), "loanListFragment", true);
        } else {
            // Over the internet the bank is asked for the loans; its answer saves them and opens the list.
            showDefaultProgress();
            BankActions.requestLoanSummary(this);
        }
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    public void setReceiptDisplayed(boolean receiptDisplayed) {
        this.receiptDisplayed = receiptDisplayed;
    }

    @Override
    public void onBackPressed() {
        BackNavigator.navigateBack(this, receiptDisplayed);
    }

    /** Over SMS the details are asked with an account and its PIN; over the internet at once. */
    @Override
    public void openLoanDetails(String detailKey) {
        if (AppState.isSmsMode()) {
            showFragment(LoanDetailsFragment2.newInstance(new CustomerDetails(detailKey)), "loanAccountFragment", true);
        } else {
            showDefaultProgress();
            BankActions.sendLoanAccountPayment(this, new CustomerDetails(detailKey));
        }
    }

    @Override
    public void openTransactions(String detailKey) {
        LoanTransaction request = new LoanTransaction();
        request.setLoanNo(detailKey);
        showDefaultProgress();
        BankActions.requestLoanTransactions(this, request);
    }

    /** An offer's row opens the calculation of its installments. */
    @Override
    public void onLoanSelected(String loanId) {
        showFragment(app.loan.LoanCalculationFragment2.newInstance(), "userLoanCalculation", true);
    }

    private void showInterbankReceipt(AccountDetails result) {
        receiptDisplayed = true;
        showMessage(getString(R.string.loan_interbank_payment_done, result.getOwner()));
    }

    public void onEventMainThread(LoanEventHandler.LoanSummaryEvent event) {
        dismissDialog();
        showFragment(LoanListFragment.newInstance(), "loanListFragment", true);
    }

    public void onEventMainThread(LoanEventHandler.LoanDetailsEvent event) {
        dismissDialog();
        showFragment(LoanDetailsFragment.newInstance(event.getResponse()), "loanDetailsFragment", true);
    }

    public void onEventMainThread(LoanEventHandler.LoanTransactionEvent event) {
        dismissDialog();
        showFragment(LoanListFragment2.newInstance(event.getResponse()), "loanTransactionFragment", true);
    }

    public void onEventMainThread(LoanEventHandler.LoanPaymentEvent event) {
        dismissDialog();
        showFragment(LoanReceiptFragment.newInstanceWithRequest(event.getResponse(), event.getRequest()), "loanReceiptFragment", true);
    }

    public void onEventMainThread(LoanEventHandler.InterbankLoanPaymentStepOneEvent event) {
        dismissDialog();
        showFragment(InterbankLoanPaymentFragment2.newInstance(event.getResponse()), "interbankLoanPaymentStepTwoFragment", true);
    }

    public void onEventMainThread(LoanEventHandler.InterbankLoanPaymentStepTwoEvent event) {
        dismissDialog();
        showInterbankReceipt(event.getResponse());
    }

    public void onEventMainThread(LoanEventHandler.LoanCalculationEvent event) {
        dismissDialog();
        showFragment(BankLoanOfferListFragment.newInstance(this, event.getResponse()), "fragmentBankLoanListView", true);
    }

    public void onEventMainThread(LoanEventHandler.AldaToEvent event) {
        dismissDialog();
        showFragment(AldaToFragment.newInstance(event.getRequest(), event.getResponse()), "aldaToFragment", true);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Nothing of the screen travels in a parcel. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    /** The code asked for on the payment page is on its way: its timer starts. */
    public void onEventMainThread(FinancialServicesEventFactory.SentSmsCodeEvent event) {
        dismissDialog();
        LoanDetailsFragment loanDetailsFragment = (LoanDetailsFragment) findFragmentByTag("loanDetailsFragment");
        if (loanDetailsFragment != null) {
            loanDetailsFragment.requestOtp();
        }
        InterbankLoanPaymentFragment2 interbankLoanPaymentFragment2 = (InterbankLoanPaymentFragment2) findFragmentByTag("interbankLoanPaymentStepTwoFragment");
        if (interbankLoanPaymentFragment2 != null) {
            interbankLoanPaymentFragment2.hidePinInput();
        }
    }
}
