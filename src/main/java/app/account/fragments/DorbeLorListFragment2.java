/*
 * Builds the statement list screen. newInstance stores the details list. onCreateView reads that
 * list, takes the currency for the amount header from the first entry, embeds DorbeLorFragment
 * when the list is non-empty, and shows the export and chart actions according to config and SMS
 * mode. Excel and PDF clicks share one ServerRequest built from the first entry, setting its token
 * before each send. The chart click sends a separate request carrying the matching account name.
 */
package app.account.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.messages.AppState;
import app.model.AccountDetails2;
import app.model.AccountTransactionList;
import app.model.ServerRequest;
import app.ui.dorbelor.DorbeLorFragment;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.model.enums.ReportFormat;
import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DorbeLorListFragment2 extends BaseFragment {

    public static DorbeLorListFragment2 newInstance(
            List<AccountDetails2> accountDetails) {
        DorbeLorListFragment2 fragment = new DorbeLorListFragment2();
        Bundle args = new Bundle();
        args.putSerializable("dorbeLorListData", (Serializable) accountDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_account_invoice_list;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle state) {
        View view = layoutInflater.inflate(R.layout.fragment_account_invoice, container, false);
        LinearLayout layout = view.findViewById(R.id.account_invoice_root);
        // Starts as an empty list, but the argument read below may replace it with null.
        List<AccountDetails2> accountDetails = new ArrayList<AccountDetails2>();
        // IRR is used when there are no arguments or the list is null or empty.
        Currency accountCurrency = Currency.IRR;
        if (getArguments() != null) {
            // This is an unchecked cast; a stored value of another type fails only when it is used
            // as a list.
            accountDetails = (List<AccountDetails2>) getArguments().getSerializable("dorbeLorListData");
            if (accountDetails != null && accountDetails.size() > 0) {
                accountCurrency = accountDetails.get(0).getAccountType();
            }
        }
        TextView amountLabel = view.findViewById(R.id.list_header_amount_label);
        amountLabel.setText(requireActivity().getString(R.string.list_header_amount_with_currency_label
                , requireActivity().getString(accountCurrency.getName())));
        // The child fragment is added only for a non-empty list. It gets the whole list and null
        // as its first argument.
        if (accountDetails != null && accountDetails.size() > 0) {
            layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            getChildFragmentManager().beginTransaction().add(R.id.account_invoice_root, DorbeLorFragment.newInstance(null, accountDetails), "fragmentDorbeLorListView").commit();
        }
        // Either switch alone shows the action bar. Only isStatementChartEnabled also shows the chart entry, and
        // SMS mode suppresses both.
        if (AppConfig.isStatementExportEnabled() && !AppState.isSmsMode()) {
            view.findViewById(R.id.action_bar_invoice).setVisibility(View.VISIBLE);
        }
        if (AppConfig.isStatementChartEnabled() && !AppState.isSmsMode()) {
            view.findViewById(R.id.action_bar_invoice).setVisibility(View.VISIBLE);
            view.findViewById(R.id.invoice_chart_layout).setVisibility(View.VISIBLE);
        }
        View invoiceExcel = view.findViewById(R.id.invoice_excel);
        View invoicePdf = view.findViewById(R.id.invoice_pdf);
        View invoiceChart = view.findViewById(R.id.invoice_chart);
        // Click listeners are attached only when the list is non-empty; otherwise the action
        // buttons stay without handlers even if they are visible.
        AccountDetails2 accDetails;
        ServerRequest request = new ServerRequest();
        if (accountDetails != null && accountDetails.size() > 0) {
            accDetails = accountDetails.get(0);
            // The first entry's holder name is used as the key for the account lookup. accName
            // stays "" when no account matches.
            String accNumber = accDetails.getHolderName();
            String accName = "";
            if (AppState.getRepository().findAccountByName(accNumber) != null)
                accName = AppState.getRepository().findAccountByName(accNumber).getName();
            // These three fields are fixed once here; each export click changes only the token.
            request.setSessionKey(accNumber);
            request.setDeviceId("100");
            request.setPassword("accstmt");

            invoiceExcel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same request object is reused, so each click overwrites the token; for
                    // example, PDF after Excel sends the PDF format.
                    request.setToken(ReportFormat.EXCELL.getReportFormat());
                    BankActions.requestReport(requireActivity(), request);
                }
            });
            invoicePdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    request.setToken(ReportFormat.PDF.getReportFormat());
                    BankActions.requestReport(requireActivity(), request);
                }
            });
            // accName is reassigned above, so this effectively final copy is needed for the
            // anonymous listener to capture it.
            String finalAccName = accName;
            invoiceChart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This local shadows the shared ServerRequest. Its reference is the looked-up
                    // account name, which may be "".
                    AccountTransactionList request = new AccountTransactionList();
                    request.setReference(finalAccName);
                    BankActions.openInvoiceChart(requireActivity(), request);
                }
            });
        }
        return view;
    }

}
