/*
 * A two-step cheque cashing form. First the user picks an account from a spinner; then the screen
 * shows the cheque details and sends the request. onCreateView fills the spinner with a prompt
 * entry followed by the account numbers from AppState's repository, then wires the step-one
 * button. That button builds a fresh EValraZoRequestParam from the spinner choice and the
 * MidevexChequeData in the arguments, and checks that an account was chosen. Only if the check
 * passes does it hide itself and show the info layout and the confirm button. The confirm button
 * sends whatever requestParam holds through BankActions.requestEValraZo.
 */
package app.valrazo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.model.Account;

import com.valvirix.mobilebank.rest.model.requests.EValraZoRequestParam;
import com.valvirix.mobilebank.rest.model.response.MidevexChequeData;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.messages.BankAccountUtils;
import app.messages.Translator;
import app.messages.StringHelper;
import app.transfer.ResourceMessageException;
import app.ui2.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MidevexValraZoFragment extends BaseFragment {

    private LinearLayout infoLayout;
    /**
     * Position 0 always holds the prompt string, so account numbers start at index 1.
     * buildRequestParam relies on that offset.
     */
    private List<String> accountNumbers;
    private Spinner accountSpinner;
    private TextView belnotixIdView;
    private TextView serialNoView;
    private TextView seriesNoView;
    private TextView dueDateView;
    private TextView amountView;
    private TextView sourceShebaView;
    private TextView destinationShebaView;
    private TextView accountNoView;
    private SecureButton stepOneButton;
    private EValraZoRequestParam requestParam;

    /**
     * Builds a new list on each call, with the prompt added before the accounts.
     */
    private void loadAccountNumbers() {
        accountNumbers = new ArrayList<>();
        String selectAccountNoFirst = getString(R.string.accountNumber_for_cashing_cheque);
        accountNumbers.add(selectAccountNoFirst);
        List<String> names = getAccountNames(AppState.getRepository().getAccountsContainer().getAccounts());
        accountNumbers.addAll(names);
    }

    /**
     * Keeps the repository's order and adds one entry per account, duplicates included.
     */
    private List<String> getAccountNames(List<Account> accounts) {
        List<String> destinationAccountNames = new ArrayList<String>();
        for (Account account : accounts) {
            // getAccountNo gives the string shown in the spinner, and that string is what goes
            // into the request.
            destinationAccountNames.add(account.getAccountNo());
        }
        return destinationAccountNames;
    }

    public static MidevexValraZoFragment newInstance(MidevexChequeData chequeData) {
        MidevexValraZoFragment valraZoFragment = new MidevexValraZoFragment();
        Bundle args = new Bundle();
        // Stored under midevexChequeInfo, the key that initViews reads back with Bundle.get.
        args.putSerializable("midevexChequeInfo", chequeData);
        valraZoFragment.setArguments(args);
        return valraZoFragment;
    }

    private void setupAccountSpinner(View view) {
        accountSpinner = view.findViewById(R.id.cheque_cashing_accountList_spinner);
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(requireContext(), R.layout.layout_simple_spinner_dropdown_item, accountNumbers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountSpinner.setAdapter(adapter);
    }

    private void showChequeInfo(View view) {
        // Step one is hidden and the info section is shown. Every value shown comes from
        // requestParam, so it reflects the spinner choice at the moment step one was pressed.
        stepOneButton.setVisibility(View.GONE);
        infoLayout = view.findViewById(R.id.cheque_cashing_info);
        infoLayout.setVisibility(View.VISIBLE);
        belnotixIdView = view.findViewById(R.id.midevex_cashing_belnotix_id);
        belnotixIdView.setText(requestParam.getBelnotixId());
        serialNoView = view.findViewById(R.id.midevex_cashing_serial_id);
        serialNoView.setText(requestParam.getSerialNo());
        seriesNoView = view.findViewById(R.id.midevex_cashing_seri_id);
        seriesNoView.setText(requestParam.getSeriesNo());
        dueDateView = view.findViewById(R.id.midevex_cashing_due_date);
        dueDateView.setText(requestParam.getDueDate());
        // The raw due date set just above is replaced by its slash-formatted form, or by empty
        // text when it is null.
        if (requestParam.getDueDate() != null) {
            dueDateView.setText(StringHelper.formatDateSlashes(requestParam.getDueDate()));
        } else {
            dueDateView.setText("");
        }
        amountView = view.findViewById(R.id.midevex_cashing_amount);
        String currencyPostfix = Translator.translate("00");
        if (requestParam.getAmount() != null) {
            amountView.setText(StringHelper.formatWithGrouping(requestParam.getAmount()).concat(" ").concat(currencyPostfix));
        } else {
            amountView.setText("");
        }
        accountNoView = view.findViewById(R.id.midevex_cashing_account_no);
        accountNoView.setText(requestParam.getAccountNo());

        sourceShebaView = view.findViewById(R.id.midevex_source_sheba);
        sourceShebaView.setText(requestParam.getFromIban());
        destinationShebaView = view.findViewById(R.id.midevex_destination_sheba);
        destinationShebaView.setText(requestParam.getDestIban());

        SecureButton confirmButton = view.findViewById(R.id.cheque_cashing_confirm_btn);
        confirmButton.setVisibility(View.VISIBLE);
        // The confirm button is made visible and gets a fresh listener each time step one
        // succeeds.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the requestParam built by the most recent step-one press.
                BankActions.requestEValraZo(requireActivity(), requestParam);
            }
        });

    }

    private void initViews(View view) {
        loadAccountNumbers();
        setupAccountSpinner(view);
        // chequeData is read once per view creation and captured by the listener below.
        MidevexChequeData chequeData = (MidevexChequeData) getArguments().get("midevexChequeInfo");
        stepOneButton = view.findViewById(R.id.cashing_step_One_btn);
        stepOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                try {
                    // The order matters. The param must be built before validateAccountNumber
                    // reads its account number, and the info is shown only if validation passes.
                    // requestParam has already been replaced even when validation then throws.
                    buildRequestParam(chequeData);
                    validateAccountNumber();
                    showChequeInfo(view);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    MidevexValraZoFragment.this.showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    private void buildRequestParam(MidevexChequeData chequeData) {
        this.requestParam = new EValraZoRequestParam();
        // Index 0 is the prompt, so selecting it leaves the account number unset and
        // validateAccountNumber throws. Selecting position 2, for example, takes the second
        // account from the repository list.
        if (accountSpinner.getSelectedItemPosition() > 0) {
            requestParam.setAccountNo((String) accountSpinner.getSelectedItem());
        }
        // The destination IBAN is set to what BankAccountUtils.getBankName returns for the account
        // number. That call receives null when the prompt is selected.
        requestParam.setDestIban(BankAccountUtils.getBankName(requestParam.getAccountNo()));
        requestParam.setSerialNo(chequeData.getSerialNo());
        requestParam.setSeriesNo(chequeData.getSeriesNo());
        requestParam.setBelnotixId(chequeData.getBelnotixId());
        requestParam.setFromIban(chequeData.getFromIban());
        requestParam.setAmount(chequeData.getAmount());
        requestParam.setDueDate(chequeData.getDueDate());
    }

    @Override
    public int getTitleResId() {
        return R.string.midevex_cheque_cashing_operation;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_midevex_cheque_cashing_request, container, false);
        initViews(view);
        return view;
    }

    public void validateAccountNumber() throws ResourceMessageException {
        // Both null and empty count as no account selected, which raises the select-account
        // message.
        if (TextUtils.isEmpty(requestParam.getAccountNo())) {
            throw new ResourceMessageException(R.string.select_accountNumber_for_cashing_cheque);
        }
    }
}
