package com.valvirix.mobilebank.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valvirix.mobilebank.model.enums.TransactionType;
import com.valvirix.mobilebank.ui.account.AccountActivity;
import com.valvirix.mobilebank.ui.dashboard.pager.DashboardTransactionReceiptActivity;
import com.valvirix.mobilebank.ui.history.HistoryActivity;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.mobilebank.ui.widget.DashboardPager;
import com.valvirix.tosenew.R;

import app.dashboard.AboutApplicationFragment;
import app.dashboard.DashboardAccountListFragment;
import app.dashboard.DashboardPagerAdapter;
import app.dashboard.DashboardTransactionListFragment;
import app.dashboard.DashboardWelcomeFragment;
import app.dashboard.accounts.DashboardAccountListener;
import app.model.Beneficiary;
import app.model.CardInfo;
import app.transactions2.TransactionListener;
import app.ui2.BaseNavigatorActivity;
import app.ui2.PushMessageFragment;

/**
 * The screen after log-in: a pager of the welcome page, the accounts, the last transactions and
 * the about page, beside the drawer. The account and transaction rows open the account and
 * history screens.
 */
public class DashboardActivity extends BaseNavigatorActivity implements DashboardPagerAdapter.PageFactory,
        DashboardAccountListener, TransactionListener {

    private static final Class<?>[] PAGES = {DashboardWelcomeFragment.class, DashboardAccountListFragment.class,
            DashboardTransactionListFragment.class, AboutApplicationFragment.class};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootScreen(true);
        getLayoutInflater().inflate(R.layout.activity_dashboard, (ViewGroup) findViewById(R.id.master_fragment_placeholder));
        DashboardPager pager = findViewById(R.id.dashboard_pager);
        pager.setAdapter(new DashboardPagerAdapter(getSupportFragmentManager(), this));
    }

    @Override
    public PushMessageFragment getItem(int position) {
        switch (position) {
            case 0:
                return DashboardWelcomeFragment.newInstance(null);
            case 1:
                return DashboardAccountListFragment.newInstance(null);
            case 2:
                return DashboardTransactionListFragment.newInstance(null);
            default:
                return AboutApplicationFragment.newInstance(null);
        }
    }

    @Override
    public boolean matchesPosition(Fragment fragment, int position) {
        return PAGES[position].isInstance(fragment);
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    /** An account group of the dashboard list was opened; the pager keeps its page. */
    public void onAccountGroupExpanded() {
    }

    @Override
    public void onMenuItemDragged() {
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    private void openAccountScreen(String viewToShow, String extraName, java.io.Serializable extra) {
        Intent intent = new Intent(this, AccountActivity.class);
        intent.putExtra("viewToShow", viewToShow);
        intent.putExtra(extraName, extra);
        startActivity(intent);
    }

    @Override
    public void onGetPassRequested(String accountNo) {
        openAccountScreen("accountPin", "accountCode", accountNo);
    }

    @Override
    public void onBalanceRequested(Beneficiary beneficiary) {
        openAccountScreen("accountBalanceRequest", "accData", beneficiary);
    }

    @Override
    public void onInvoiceRequested(CardInfo cardInfo) {
        openAccountScreen("accountStatementRequest", "accData", cardInfo);
    }

    @Override
    public void onMoneyTransferRequested(String accountNo) {
        Intent intent = new Intent(this, MoneyTransferActivity.class);
        intent.putExtra("selectedDefaultTransferSource", accountNo);
        startActivity(intent);
    }

    @Override
    public void onTransactionSelected(String transactionIdExtra) {
        Intent intent = new Intent(this, DashboardTransactionReceiptActivity.class);
        intent.putExtra("transactionIdExtra", transactionIdExtra);
        startActivity(intent);
    }

    @Override
    public void onTransactionTypeSelected(TransactionType transactionType) {
        startActivity(new Intent(this, HistoryActivity.class));
    }
}
