/*
 * Builds a chequebook request from three spinners: account, sheet count and number of batches. It
 * then asks BankActions for an inquiry. Each spinner list starts with a prompt entry at position
 * 0, so only positions above 0 are copied into the shared SearchCriteria. The account goes into
 * keyword, the sheets into offset and the batches into pageSize. The request is validated before
 * it is sent.
 */
package app.chequebook4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.model.Account;
import app.model.SearchCriteria;

import com.valvirix.mobilebank.model.enums.ChequebookOption;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ChequebookRequestFragment extends BaseFragment {
    /**
     * The adapters hold these same lists, so loadSpinnerData must fill them before the spinners
     * are set up.
     */
    private List<String> accountItems = new ArrayList<>();
    private List<String> sheetsItems = new ArrayList<>();
    private List<String> batchesItems = new ArrayList<>();
    private Spinner accountSpinner;
    private Spinner sheetsSpinner;
    private Spinner batchesSpinner;
    /**
     * One request object for the fragment's lifetime; fields not chosen on a click keep whatever
     * value they already had.
     */
    private SearchCriteria chequebookRequest = new SearchCriteria();

    /**
     * Clears first because these lists are fields that outlive the view. Without it, each
     * onCreateView would add the prompts and options again.
     */
    private void loadSpinnerData(){
        accountItems.clear();
        sheetsItems.clear();
        batchesItems.clear();
        accountItems.add(getString(R.string.select_accountNumber));
        List<String> sorted_accounts = filterAccounts(AppState.getRepository().getAccountsContainer().getAccounts());
        accountItems.addAll(sorted_accounts);

        sheetsItems.add(getString(R.string.chequebookRequest_sheetsNumber_title));
        // The option values must be numeric strings, because the confirm handler parses them with
        // Integer.parseInt.
        List<String> sheetsList = ChequebookOption.SHEET_NUMBER.getValues();
        sheetsItems.addAll(sheetsList);

        batchesItems.add(getString(R.string.chequebookRequest_batches_title));
        List<String> batchesList = ChequebookOption.BOOK_NUMBER.getValues();
        batchesItems.addAll(batchesList);
    }

    /**
     * Keeps only account numbers starting with "01", in the repository's order; nothing is sorted.
     */
    private List<String> filterAccounts(List<Account> acctList) {
        List<String> sorted_accounts = new ArrayList<String>();

        for (Account account : acctList) {
            if (account.getAccountNo().startsWith("01"))
                sorted_accounts.add(account.getAccountNo());
        }
        return sorted_accounts;
    }


    public static ChequebookRequestFragment newInstance() {
        ChequebookRequestFragment fragment = new ChequebookRequestFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }


    private void setupAccountSpinner(View view) {

        accountSpinner = view.findViewById(R.id.chequebook_request_accountList_spinner);
        ArrayAdapter<String> accountAdapter = new ArrayAdapter<>(
                getContext(),
                R.layout.layout_simple_spinner_dropdown_item,
                accountItems
        );
        accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountSpinner.setAdapter(accountAdapter);

    }

    private void setupBatchesSpinner(View view) {

        batchesSpinner = view.findViewById(R.id.chequebook_request_batches_spinner);
        ArrayAdapter<String> batchesAdapter = new ArrayAdapter<>(
                getContext(),
                R.layout.layout_simple_spinner_dropdown_item,
                batchesItems
        );
        batchesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        batchesSpinner.setAdapter(batchesAdapter);

    }

    private void setupSheetsSpinner(View view) {

        sheetsSpinner = view.findViewById(R.id.chequebook_request_sheets_spinner);
        ArrayAdapter<String> sheetsAdapter = new ArrayAdapter<>(
                getContext(),
                R.layout.layout_simple_spinner_dropdown_item,
                sheetsItems
        );
        sheetsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sheetsSpinner.setAdapter(sheetsAdapter);

    }

    private void setupViews(View view) {
        loadSpinnerData();
        setupAccountSpinner(view);
        setupSheetsSpinner(view);
        setupBatchesSpinner(view);
        SecureButton btnConfirm = view.findViewById(R.id.chequebook_request_confirm_btn);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Position 0 is the prompt, so an unselected spinner leaves the matching request
                // field unchanged.
                if (accountSpinner.getSelectedItemPosition() > 0) {
                    String accountNumber = (String) accountSpinner.getSelectedItem();
                    chequebookRequest.setKeyword(accountNumber);
                }

                if (sheetsSpinner.getSelectedItemPosition() > 0) {
                    int noOfSheets = Integer.parseInt((String) sheetsSpinner.getSelectedItem());
                    chequebookRequest.setOffset(noOfSheets);
                }

                if (batchesSpinner.getSelectedItemPosition() > 0) {
                    int noOfBatches = Integer.parseInt((String) batchesSpinner.getSelectedItem());
                    chequebookRequest.setPageSize(noOfBatches);
                }
                confirmRequest();
            }
        });
    }

    /**
     * A validation failure shows its message resource and sends no inquiry.
     */
    private void confirmRequest() {
        try {
            submitRequest();

            BankActions.requestChequebookInquiry(getActivity(), chequebookRequest);

        } catch (ResourceMessageException e) {
            e.printStackTrace();
            showErrorRes(e.getMessageResId());
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_chequebook_request;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chequebook_request, container, false);
        setupViews(view);
        Bundle args = getArguments();
        // Puts this fragment's request object into its own arguments under
        // "chequebookRequestResponse".
        args.putSerializable("chequebookRequestResponse", chequebookRequest);
        return view;
    }
    public void submitRequest() throws ResourceMessageException {
        InputValidator.validateChequebookRequest(chequebookRequest);
    }



}
