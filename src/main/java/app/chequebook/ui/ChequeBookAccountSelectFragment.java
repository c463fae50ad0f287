/*
 * Lets the user pick one of their rial accounts from a spinner and, on confirm, validates the
 * choice and then either requests the cheque-book request status list or cheque-book info through
 * BankActions. onCreateView inflates the layout and calls initViews, which fills accountNumbers
 * from the repository, binds it to the spinner, reads the infoService flag from the arguments and
 * wires the confirm button. The spinner's first entry is a prompt string, so only positions above
 * zero count as a real selection. The chosen number is kept in selectedAccountNumber and checked
 * by submitAccountSelection before any request goes out.
 */
package app.chequebook.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.valvirix.mobilebank.model.enums.Currency;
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

public class ChequeBookAccountSelectFragment extends BaseFragment {
    /**
     * Spinner contents: index 0 is the prompt text, and the rest are account numbers in repository
     * order.
     */
    private List<String> accountNumbers;
    private String selectedAccountNumber;
    private Spinner accountSpinner;
    /**
     * Chooses the branch on confirm: false sends a status request and titles the screen as request
     * status, true asks for cheque-book info. initViews reads it from the arguments.
     */
    private boolean infoService = false;

    /**
     * Rebuilds the list on each call with the prompt first, so spinner position 0 never maps to an
     * account.
     */
    private void loadAccountNumbers() {
        accountNumbers = new ArrayList<>();
        accountNumbers.add(getString(R.string.select_accountNumber));
        accountNumbers.addAll(
                filterIrrAccounts(AppState.getRepository().getAccountsContainer().getAccounts())
        );
    }

    // Only rial accounts whose number starts with "01" can be selected
    private List<String> filterIrrAccounts(List<Account> accounts) {
        List<String> list = new ArrayList<>();
        for (Account account : accounts) {
            if (account.getCurrency().equals(Currency.IRR) &&
                    account.getAccountNo().startsWith("01"))
                list.add(account.getAccountNo());
        }
        return list;

    }

    /**
     * The flag is stored under the key that initViews reads back, and initViews calls
     * getArguments() without a null check, so the fragment has to be created through this factory.
     */
    public static ChequeBookAccountSelectFragment newInstance(boolean flag) {
        ChequeBookAccountSelectFragment fragment = new ChequeBookAccountSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("midevexChequeBookInfoService", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupAccountSpinner(View view) {
        accountSpinner = view.findViewById(R.id.chequebook_request_accountList_spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(requireContext(), R.layout.layout_simple_spinner_dropdown_item, accountNumbers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountSpinner.setAdapter(adapter);
    }


    private void initViews(View view) {
        loadAccountNumbers();
        setupAccountSpinner(view);
        this.infoService = getArguments().getBoolean("midevexChequeBookInfoService");
        SecureButton chequebookTrackingBtn = view.findViewById(R.id.chequebook_req_Status_confirm_btn);
        chequebookTrackingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the prompt; picking it keeps whatever account was chosen before,
                // or null if none, and the validators below decide what happens then.
                if (accountSpinner.getSelectedItemPosition() > 0)
                    selectedAccountNumber = (String) accountSpinner.getSelectedItem();
                try {
                    submitAccountSelection();
                    if (!infoService) {
                        // The account number is put on the activity's intent before the request;
                        // NorreDexViewAdapter reads the same "accountNumber" extra to fill the
                        // revoke parameter.
                        requireActivity().getIntent().putExtra("accountNumber", selectedAccountNumber);
                        BankActions.requestNorreDex(requireActivity(), selectedAccountNumber);
                    } else {
                        BankActions.requestChequeBookInfo(requireActivity(), selectedAccountNumber);
                    }

                } catch (ResourceMessageException e) {
                    // A validation failure lands here, so no request is sent, and the exception's
                    // message resource is shown to the user.
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });

    }


    @Override
    public int getTitleResId() {
        if (!infoService) {
            return R.string.midevex_menu_book_request_status;
        }
        return R.string.midevex_cheque_book_receive_info;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_midevex_chequebook_req_status, container,
                false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Both validators throw ResourceMessageException with the message to show; the confirm handler
     * relies on that to skip the request.
     */
    public void submitAccountSelection() throws ResourceMessageException {
        InputValidator.validateAccountNumber(selectedAccountNumber);
        InputValidator.validateAccountNumberFormat(selectedAccountNumber, false, false);
    }
}
