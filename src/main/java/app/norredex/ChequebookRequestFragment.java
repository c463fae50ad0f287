/*
 * Collects a chequebook request and submits it through BankActions after validation. The user
 * picks an account number from a spinner and types a trace number into a field. The spinner lists
 * a placeholder followed only by accounts whose number begins with "01". One ChequebookRequest,
 * created in the constructor, is filled on each confirm click and checked by validateRequest
 * before requestNorreDex runs. If validation fails, the error's message resource is shown and
 * nothing is submitted.
 */
package app.norredex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.model.Account;
import app.model.ChequebookRequest;

import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import app.ui.InputValidator;
import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.transfer.ResourceMessageException;
import app.ui2.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ChequebookRequestFragment extends BaseFragment {
                                                                                                        //list is passed to spinner as data source
    private List<String> accountNumbers = new ArrayList<String>();
    private EditText traceNumberField;
    private Spinner accountSpinner;
    /**
     * Created once per fragment instance and reused across clicks, so values set by an earlier
     * click stay unless a later click overwrites them.
     */
    private ChequebookRequest chequebookRequest;

    public static ChequebookRequestFragment newInstance() {
        ChequebookRequestFragment fragment = new ChequebookRequestFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_chequebook_status;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    protected boolean usesPinLock() {
        return true;
    }

    @Override
    protected boolean handlesOtherResult() {
        return true;
    }

    @Override
    public void onOtherResult(String resultValue) {
        // Text results from elsewhere, enabled by handlesOtherResult returning true, are appended
        // only while the trace number field has focus; empty results are ignored.
        super.onOtherResult(resultValue);

        if (!TextUtils.isEmpty(resultValue) && traceNumberField.hasFocus()) {
            traceNumberField.setText(traceNumberField.getText() + resultValue);
        }
    }



    /**
     * Maps each account to its number in the same order; an empty account list gives an empty
     * result.
     */
    private List<String> extractAccountNumbers(List<Account> accounts) {
        List<String> accountNumbers = new ArrayList<String>();
        for (Account account : accounts) {
            accountNumbers.add(account.getAccountNo());
        }
        return accountNumbers;
    }

    public ChequebookRequestFragment() {
        chequebookRequest = new ChequebookRequest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chequebook_request_status, container, false);
        setupViews(view);
        return view;
    }

    /**
     * Rebuilds the shared list on every call: it clears the list, adds the placeholder, then adds
     * the filtered numbers. For example, accounts "0123", "0299" and "0110" give [placeholder,
     * "0123", "0110"].
     */
    private void setupAccountSpinner(View view) {
        accountNumbers.clear();
        accountNumbers.add(getString(R.string.select_accountNumber));
        List<String> tempAccountNumbers = extractAccountNumbers(AppState.getRepository().getAccountsContainer().getAccounts());
        for (String accountNumber : tempAccountNumbers) {
            if (accountNumber.startsWith("01")) {
                accountNumbers.add(accountNumber);
            }
        }
        accountSpinner = view.findViewById(R.id.chequebook_request_accountList_spinner);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter(requireContext(),
                R.layout.layout_simple_spinner_dropdown_item, accountNumbers);
        accountSpinner.setAdapter(dataAdapter);

    }

    private void setupViews(View view) {
        setupAccountSpinner(view);
        final SecureButton confirmBtn = view.findViewById(R.id.chequebook_status_confirm_btn);
        traceNumberField = view.findViewById(R.id.norreDex_traceNumber);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChequebookRequestFragment.this.accountSpinner.getSelectedItemPosition()>0) {        // index 0 is the placeholder entry
                    // When the placeholder is selected, no account number is set, so the request
                    // keeps whatever an earlier click stored, or its initial value.
                    chequebookRequest.setAccountNo((String) ChequebookRequestFragment.this.accountSpinner.getSelectedItem());
                }
                // The trace number is always copied, even when empty; validateRequest decides
                // whether it is acceptable.
                chequebookRequest.setChequebookRequestTraceNo(traceNumberField.getText().toString());
                submitRequest();
            }
        });
    }

    private void submitRequest() {
        try {
            // Validation runs first, so a request that fails it never reaches requestNorreDex.
            validateRequest();
            BankActions.requestNorreDex(requireActivity(), chequebookRequest);
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            showErrorRes(e.getMessageResId());
        }
    }

    public void validateRequest() throws ResourceMessageException {
        // The whole request is passed in, so the validator sees the account number and trace
        // number left by the latest click.
        InputValidator.validateTraceNumber(chequebookRequest);
    }
}
