/*
 * Prepares an account statement for display, hosts the list in a child fragment, and adds
 * load-more paging plus report and chart actions. onCreateView reads the statement from the
 * arguments, applies the filter from the parameter or the activity's transaction-type extra,
 * merges rows kept from earlier pages in the activity intent's dorbeLorList extra, then adds the
 * child list once. Paging state lives in the activity intent: a load-more click stores the current
 * rows and a loadMore flag there before requesting the next page, so the next instance of this
 * fragment prepends them. The export and chart buttons are wired only when the statement has
 * transactions.
 */
package app.account.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.messages.AppState;
import app.model.AccountStatementRequest;
import app.model.AccountTransactionList;
import app.model.CardInfo;
import app.model.ServerRequest;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.ReportFormat;
import com.valvirix.mobilebank.model.enums.TransactionTypeFilter;
import com.valvirix.mobilebank.rest.model.response.AccTransaction;
import com.valvirix.mobilebank.ui.account.AccountActivity;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the account statement transactions with load-more and export actions.
 */
public class DorbeLorListFragment extends BaseFragment {

	private SecureButton loadMoreButton;
	private AccountStatementRequest statementData;
	private AccountStatementRequest invoiceList;
	/**
	 * Replaced in onCreateView by the statement's own list.
	 */
	private List<AccTransaction> transactions = new ArrayList<>();
	private CardInfo statementParam;

	/**
	 * Keeps credit rows for the deposit filter and debit rows for the withdraw filter by matching
	 * the parameter's cvv text against the localized filter names. A null parameter, an empty
	 * filter text, an empty statement or any other text leaves the statement unchanged.
	 */
	private void filterByTransactionType(CardInfo statementParam) {
		List<AccTransaction> tempList = new ArrayList<>();
		if (statementParam == null || TextUtils.isEmpty(statementParam.getCvv())) {
			return;
		}
		if (statementData.getTransactions() == null || statementData.getTransactions().size() < 1) {
			return;
		}
		String tranWay = "";

		if (statementParam.getCvv().equals(getString(TransactionTypeFilter.DEPOSIT.getName()))) {
			tranWay = "+";
		} else if (statementParam.getCvv().equals(getString(TransactionTypeFilter.WITHDRAW.getName()))) {
			tranWay = "-";
		}else {
			return;
		}
		for (AccTransaction accTransaction: statementData.getTransactions()) {
			// Amounts are parsed as longs and a row is kept only if the chosen side is strictly
			// positive, e.g. credit "0" with debit "2500" survives only the withdraw filter.
			if ((tranWay.equals("+") && (Long.parseLong(accTransaction.getTranAmtCredit()) > 0))
					|| (tranWay.equals("-") && (Long.parseLong(accTransaction.getTranAmtDebit()) > 0))) {
				tempList.add(accTransaction);
			}
		}
		statementData.setTransactions(tempList);
	}

	/**
	 * Unlike filterByTransactionType, any type other than the deposit string selects debit rows,
	 * so an unrecognized value still filters the list.
	 */
	private void filterByType(String type) {
		List<AccTransaction> tempList = new ArrayList<>();
		if (statementData.getTransactions() == null) {
			return;
		}
		if (type.equalsIgnoreCase(getString(R.string.deposit))) {
			for (AccTransaction accTransaction: statementData.getTransactions()) {
				if (Long.parseLong(accTransaction.getTranAmtCredit()) > 0) {
					tempList.add(accTransaction);
				}
			}
		}else {
			for (AccTransaction accTransaction: statementData.getTransactions()) {
				if (Long.parseLong(accTransaction.getTranAmtDebit()) > 0) {
					tempList.add(accTransaction);
				}
			}
		}
		statementData.setTransactions(tempList);
	}

	/**
	 * @param data statement data to be displayed.
	 */
	public static DorbeLorListFragment newInstance(CardInfo param,AccountStatementRequest data) {

		DorbeLorListFragment fragment = new DorbeLorListFragment();
		Bundle args = new Bundle();
		args.putSerializable("accountStatementParam", param);
		args.putSerializable("accountStatementData", data);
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_account_invoice_list, container,
                false);
		loadMoreButton = rootView.findViewById(R.id.view_more_records_btn);
		View accountRoot = (RelativeLayout) rootView.findViewById(R.id.account_invoice_list_root);
		// Both values come from the activity intent; when search is true the parameter filter and
		// the page merge are skipped.
		boolean search = requireActivity().getIntent().getBooleanExtra("accountStatementSearch", false);
		String statementTypeAction = requireActivity().getIntent().getStringExtra("accountStatementTrnType");

		if (getArguments() != null) {
			statementData = (AccountStatementRequest) getArguments().getSerializable("accountStatementData");
			if (!search) {
				statementParam = (CardInfo) getArguments().getSerializable("accountStatementParam");
				filterByTransactionType(statementParam);
				invoiceList = (AccountStatementRequest) requireActivity().getIntent().getSerializableExtra("dorbeLorList");

				if (invoiceList != null && invoiceList.getTransactions() != null &&
						!invoiceList.getTransactions().isEmpty()) {

					// Earlier pages come first and the newly received page is appended after them,
					// e.g. 20 stored rows plus 20 new rows give 40 rows in that order.
					List<AccTransaction> temp = new ArrayList<>();
					temp.addAll(invoiceList.getTransactions());
					if (statementData != null && statementData.getTransactions() != null &&
							!statementData.getTransactions().isEmpty()) {
						temp.addAll(statementData.getTransactions());
					}
					invoiceList.setTransactions(temp);
					// statementData now holds the merged list that is handed to the child
					// fragment.
					statementData.setTransactions(invoiceList.getTransactions());
				}
			}
			// The type filter runs after the merge, so it applies to every page, not only the new
			// one.
			if (statementTypeAction != null && !statementTypeAction.isEmpty()) {
				filterByType(statementTypeAction);
			}
			accountRoot.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT));
			// The tag check prevents adding a second list when the view is recreated while the
			// child fragment is already attached.
			if (getChildFragmentManager().findFragmentByTag("fragmentDorbeLorListView") == null) {
				getChildFragmentManager()
						.beginTransaction()
						.add(R.id.account_invoice_list_root, dorbelor.DorbeLorListFragment.newInstance((AccountActivity) requireActivity(), statementData), "fragmentDorbeLorListView")
						.commit();
			}
		}

		// statementData is only assigned inside the arguments branch, so reaching this line needs
		// a fragment built through newInstance with a statement.
		if (statementData.isHasMore()) {
			loadMoreButton.setVisibility(View.VISIBLE);
		} else {
			loadMoreButton.setVisibility(View.GONE);
		}
		loadMoreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On the first load-more, the current rows are stored as dorbeLorList so the
				// next page can be appended to them. The request reuses the current page size and
				// tag.
				requireActivity().getIntent().putExtra("loadMore", true);
				invoiceList = (AccountStatementRequest) requireActivity().getIntent().getSerializableExtra("dorbeLorList");

				// Only the first load-more stores the current rows; later clicks find the stored
				// entry and leave it unchanged.
				if(invoiceList == null) {
					invoiceList = new AccountStatementRequest();
					invoiceList.setTransactions(statementData.getTransactions());
					requireActivity().getIntent().putExtra("dorbeLorList", invoiceList);
				}
				CardInfo param = new CardInfo();
				// The account code comes from the hosting activity's intent rather than from the
				// statement.
				param.setWalletId(requireActivity().getIntent().getStringExtra("accountCode"));
				param.setRetryCount(String.valueOf(statementData.getPageSize()));
				param.setExpiry(statementData.getTag());
			    BankActions.requestAccountStatement(requireActivity(), param);
			}
		});
		// The export bar appears only outside SMS mode when export or chart is enabled; the chart
		// option also reveals the chart layout.
		if (AppConfig.isStatementExportEnabled() && !AppState.isSmsMode()) {
			rootView.findViewById(R.id.action_bar_invoice).setVisibility(View.VISIBLE);
		}
		if (AppConfig.isStatementChartEnabled() && !AppState.isSmsMode()) {
			rootView.findViewById(R.id.action_bar_invoice).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.invoice_chart_layout).setVisibility(View.VISIBLE);
		}
		// When the bar stays hidden, the list gets 10dp top and 100dp bottom padding converted to
		// pixels, e.g. density 2.0 gives 20 and 200 px; adding 0.5f before the cast rounds to the
		// nearest pixel.
		if ( rootView.findViewById(R.id.action_bar_invoice).getVisibility() == View.VISIBLE ) {
		} else {
			final float scale = getResources().getDisplayMetrics().density;
			rootView.findViewById(R.id.account_invoice_list_root).setPadding(0,(int) (10 * scale + 0.5f),0,(int)(100 * scale + 0.5f));
		}
		View excelButton = rootView.findViewById(R.id.invoice_excel);
		View pdfButton = rootView.findViewById(R.id.invoice_pdf);
		View chartButton = rootView.findViewById(R.id.invoice_chart);
		// Both export buttons share one request object, and each click overwrites its token with
		// the chosen format before sending.
		ServerRequest request = new ServerRequest();
		transactions = statementData.getTransactions();
		if(transactions != null && transactions.size() > 0) {
			String account = statementData.getAccountNo();
			String tempAccount = null;
			// The account is looked up with the statement's account number; if found, its name
			// becomes the chart reference, otherwise the reference is an empty string.
			if (AppState.getRepository().findAccountByName(account) != null) {
				tempAccount = AppState.getRepository().findAccountByName(account).getName();
			} else {
				tempAccount = "";
			}
			// The account number goes in the session-key field, while the device-id and password
			// fields hold fixed literals for this report request.
			request.setSessionKey(account);
			request.setDeviceId("100");
			request.setPassword("accstmt");
			excelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					request.setToken(ReportFormat.EXCELL.getReportFormat());
					BankActions.requestStatementReport(requireActivity(), request);
				}
			});
			pdfButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					request.setToken(ReportFormat.PDF.getReportFormat());
					BankActions.requestStatementReport(requireActivity(), request);
				}
			});
			// Copied into a final local so the anonymous click listener can capture it.
			final String finalTempAccount = tempAccount;
			chartButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AccountTransactionList accountTransactionList = new AccountTransactionList();
					accountTransactionList.setReference(finalTempAccount);
					BankActions.openInvoiceChart(requireActivity(), accountTransactionList);
				}
			});
		}
		return rootView;
	}

}
