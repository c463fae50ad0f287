package com.valvirix.mobilebank.ui.account;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.valvirix.mobilebank.model.enums.ReportFormat;
import com.valvirix.mobilebank.model.enums.SmsServiceType;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.tosenew.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.account.fragments.AccountBalanceReceiptFragment;
import app.account.fragments.AccountListFragment2;
import app.account.fragments.AccountPinFragment;
import app.account.fragments.AccountPinFragment2;
import app.account.fragments.AccountPinReceiptFragment;
import app.account.fragments.DorbeLorListFragment;
import app.account.fragments.DorbeLorListFragment2;
import app.account.fragments.InvoiceChartFragment;
import app.accountlist.AccDetailsOperationListener;
import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.model.Account;
import app.model.AccountDetails2;
import app.model.Beneficiary;
import app.model.CardInfo;
import app.rest.event.AccountEventFactory;
import app.ui2.ToolbarActivity;
import dorbelor.DorbeLorDetailsListener;
import okio.BufferedSink;
import okio.Okio;

/**
 * The accounts: their list with the row actions (PIN, balance, statement, transfer), then the
 * statement, balance and PIN results. "viewToShow" in the intent picks the first page.
 */
public class AccountActivity extends ToolbarActivity implements AccDetailsOperationListener, DorbeLorDetailsListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String viewToShow = intent.getStringExtra("viewToShow");
        if ("accBalance".equals(viewToShow)) {
            replaceFragment(AccountBalanceReceiptFragment.newInstance((Account) intent.getSerializableExtra("accData")), "accountBalanceReceiptFragment");
        } else if ("accInvoice".equals(viewToShow)) {
            replaceFragment(DorbeLorListFragment2.newInstance((List<AccountDetails2>) intent.getSerializableExtra("accData")), "dorbeLorListFragment");
        } else if ("changePinSMS".equals(viewToShow)) {
            showPinReceipt((Beneficiary) intent.getSerializableExtra("accData"), true);
        } else {
            // "accountSummaryReceipt" hands the accounts in; the list itself reads the repository.
            replaceFragment(AccountListFragment2.newInstance((List<Account>) intent.getSerializableExtra("accData")), "accountListFragment");
            // The dashboard's account rows open this screen with the action they asked for.
            if ("accountPin".equals(viewToShow)) {
                onGetPassRequested(intent.getStringExtra("accountCode"));
            } else if ("accountBalanceRequest".equals(viewToShow)) {
                onBalanceRequested((Beneficiary) intent.getSerializableExtra("accData"));
            } else if ("accountStatementRequest".equals(viewToShow)) {
                onInvoiceRequested((CardInfo) intent.getSerializableExtra("accData"));
            }
        }
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    private void showPinReceipt(Beneficiary result, boolean isChange) {
        // The answer carries the account number in iban and the PIN in status.
        showFragment(AccountPinReceiptFragment.newInstance(result.getIban(), result.getStatus(), isChange), "accountPinReceiptFragment", true);
    }

    @Override
    public void onMoneyTransferRequested(String cardNumber) {
        Intent intent = new Intent(this, MoneyTransferActivity.class);
        intent.putExtra("selectedDefaultTransferSource", cardNumber);
        startActivity(intent);
    }

    /** The balance is asked with the account PIN, which the PIN page sends on. */
    @Override
    public void onBalanceRequested(Beneficiary beneficiary) {
        showFragment(AccountPinFragment.newInstance(SmsServiceType.ACCOUNT_BALANCE, beneficiary.getBankName()), "accountPinBalanceFragment", true);
    }

    /** Over SMS the statement needs the account PIN; over the internet it is asked at once. */
    @Override
    public void onInvoiceRequested(CardInfo cardInfo) {
        getIntent().putExtra("accountCode", cardInfo.getWalletId());
        getIntent().putExtra("availableBalance", cardInfo.getHolderName());
        getIntent().removeExtra("dorbeLorList");
        if (AppState.isSmsMode()) {
            showFragment(AccountPinFragment.newInstance(SmsServiceType.ACCOUNT_INVOICE, cardInfo.getWalletId()), "accountPinInvoiceFragment", true);
        } else {
            BankActions.requestAccountStatement(this, cardInfo);
        }
    }

    @Override
    public void onGetPassRequested(String accountNumber) {
        showFragment(AccountPinFragment2.newInstance(accountNumber), "accountPinFragment", true);
    }

    /** A search on the statement asks the statement of the same account again with its criteria. */
    @Override
    public void onInvoiceDetailsSelected(CardInfo cardInfo) {
        cardInfo.setWalletId(getIntent().getStringExtra("accountCode"));
        getIntent().removeExtra("dorbeLorList");
        BankActions.requestAccountStatement(this, cardInfo);
    }

    public void onEventMainThread(AccountEventFactory.AccountBalanceEvent event) {
        dismissDialog();
        showFragment(AccountBalanceReceiptFragment.newInstance(event.getResponse()), "accountBalanceReceiptFragment", true);
    }

    public void onEventMainThread(AccountEventFactory.DorbeLorEvent event) {
        dismissDialog();
        showFragment(DorbeLorListFragment.newInstance(event.getRequest(), event.getResponse()), "dorbeLorListFragment", true);
    }

    public void onEventMainThread(AccountEventFactory.ExtraDorbeLorEvent event) {
        dismissDialog();
        showFragment(InvoiceChartFragment.newInstance(event.getResponse()), "invoiceChartFragment", true);
    }

    /** The statement file in the format asked for (the answer's token) is saved and opened by a viewer of that type. */
    public void onEventMainThread(AccountEventFactory.DorbeLorDownloadEvent event) {
        dismissDialog();
        ReportFormat format = ReportFormat.getReportType(event.getResponse().getToken());
        File file = new File(getExternalFilesDir(null), "accountStatement." + format.getExtention());
        try {
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            sink.writeAll(event.getResponse().getBody().source());
            sink.close();
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(FileProvider.getUriForFile(this, "com.valvirix.tosenew.fileprovider", file), format.getDataType())
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (IOException | ActivityNotFoundException e) {
            showErrorMessage(getString(R.string.cannot_show_file, e.getMessage()));
        }
    }

    public void onEventMainThread(AccountEventFactory.AccountPinEvent event) {
        dismissDialog();
        showPinReceipt(event.getResponse(), !TextUtils.isEmpty(event.getRequest().getStatus()));
    }
}
