/*
 * Lets the user pick an account and request cheque book information about it. onCreateView
 * inflates the layout and calls setupViews, which fills a spinner with a prompt followed by the
 * loaded account numbers that start with "01", then reads the mode flag from the arguments. On
 * confirm, submitRequest checks the chosen number. Only if both InputValidator checks pass is it
 * sent to the request-status or the receive-info action of BankActions; a failed check shows its
 * error message instead.
 */
package app.chequebook.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.model.Account;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One screen serves two services, request status or receive info, chosen by the
 * "midevexChequeBookInfoService" argument.
 */
public class ChequeBookInfoFragment extends BaseFragment {
    /**
     * Spinner entries: index 0 is the select-account prompt and real account numbers follow, so
     * spinner positions line up with this list.
     */
    private List<String> accountList;
    private String selectedAccount;
    private Spinner accountSpinner;

    private boolean infoMode = false;


    /**
     * The list is rebuilt from scratch on each call, so the prompt is at index 0.
     */
    private void loadAccountList() {
        accountList = new ArrayList<>();
        accountList.add(getString(R.string.select_accountNumber));

        List<Account> allAccounts = AppState.getRepository().getAccountsContainer().getAccounts(); // all loaded accounts

        List<String> validAccounts = filterAccountNumbers(allAccounts);

        accountList.addAll(validAccounts);
    }

    private List<String> filterAccountNumbers(List<Account> allAccountNumbers) {
        List<String> filtered = new ArrayList<>();
        for (Account account : allAccountNumbers) {
            // Only numbers with the prefix "01" are offered, for example "0110023" is kept and
            // "0210023" is dropped; the order of the loaded accounts is kept.
            if (account.getAccountNo().startsWith("01"))
                filtered.add(account.getAccountNo());
        }

        return filtered;
    }

    public static ChequeBookInfoFragment newInstance(boolean isChequeBookInfoService) {
        ChequeBookInfoFragment fragment = new ChequeBookInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("midevexChequeBookInfoService", isChequeBookInfoService);
        fragment.setArguments(bundle);

        return fragment;
    }


    private void setupAccountSpinner(View view) {
        accountSpinner = view.findViewById(R.id.chequebook_request_accountList_spinner);
        // The adapter reads accountList, so loadAccountList must run first, as setupViews does.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(requireContext(), R.layout.layout_simple_spinner_dropdown_item, accountList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountSpinner.setAdapter(spinnerAdapter);
    }

    private void setupViews(View view) {
        loadAccountList();
        setupAccountSpinner(view);

        // infoMode is false until this line runs, and getTitleResId picks the title from it.
        infoMode = getArguments().getBoolean("midevexChequeBookInfoService");

        SecureButton confirmButton = view.findViewById(R.id.chequebook_req_Status_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the prompt, so it is not taken as an account. In that case
                // selectedAccount keeps the value from an earlier click, or null before any, and
                // that value is what gets validated.
                if (accountSpinner.getSelectedItemPosition() > 0)
                    selectedAccount = (String) accountSpinner.getSelectedItem();

                try {
                    // Validation comes first, so a rejected number throws before either request is
                    // dispatched.
                    submitRequest();

                    if (!infoMode)
                        BankActions.requestChequeBookReqStatus(requireActivity(), selectedAccount);
                    else
                        BankActions.requestChequeBookReceiveInfo(requireActivity(), selectedAccount);

                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    @Override
    public int getTitleResId() {
        if (!infoMode)
            return R.string.midevex_menu_book_request_status;
        else
            return R.string.midevex_cheque_book_receive_info;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_midevex_chequebook_req_status, container, false);

        setupViews(rootView);

        return rootView;
    }

    public void submitRequest() throws ResourceMessageException {
        InputValidator.validateAccountNumber(selectedAccount);
        InputValidator.validateAccountNumberFormat(selectedAccount, false, false);
    }
}
