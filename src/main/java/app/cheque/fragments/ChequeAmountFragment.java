/*
 * This screen collects one batch cheque amount. Picking an account sends a
 * confirmBatchChequeAmount action, and picking a checkbook sends submitBatchChequeAmount. Results
 * come back through addCheckbooks and addUndeliveredCheques, which refill the two spinners in
 * place. Both spinner label lists keep a prompt at position 0, so spinner position p maps to data
 * index p - 1 in checkbooks and chequeNumbers. Confirm validates the amount, account and both
 * selections, then hands a BatchChequeAmount to the host BatchChequeAmountActivity.
 */
package app.cheque.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import app.model.Account;
import app.model.ProductBase;

import com.valvirix.mobilebank.model.enums.ChequeStatus;
import com.valvirix.mobilebank.rest.model.BatchChequeAmount;
import com.valvirix.mobilebank.rest.model.ChequeBookInfo;
import com.valvirix.mobilebank.rest.model.response.ChequeInfoResponse;
import com.valvirix.mobilebank.ui.cheque.batch.BatchChequeAmountActivity;
import com.valvirix.tosenew.R;

import app.messages.AppState;
import app.bank.dispatch.BankActions;
import app.transfer.ResourceMessageException;
import ui.paymentsource.SourcePickerAdapter;
import app.billpayment.BillPaymentStepOneFragment;
import ui.generalnumber.GeneralNumberDialog;
import app.ui2.BaseFragment;
import app.ui.DialogUtils;
import app.ui.InputValidator;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChequeAmountFragment extends BaseFragment implements GeneralNumberDialog.OnItemSelectedListener {

    /**
     * Set only by the account picker callback, and checked by validateSelection.
     */
    Account selectedAccount;
    /**
     * Index 0 is always the prompt added in setupCheckbookSpinner. Entries after it mirror
     * checkbooks one to one.
     */
    List<String> checkbookLabels = new ArrayList<>();
    ArrayAdapter<String> checkbookAdapter;
    List<String> chequeLabels = new ArrayList<>();
    /**
     * Holds the cheque numbers in the same order as chequeLabels minus its prompt. It is filled as
     * a side effect of buildChequeLabels.
     */
    List<String> chequeNumbers = new ArrayList<>();
    ArrayAdapter<String> chequeAdapter;
    List<ChequeBookInfo> checkbooks = new ArrayList<>();
    /**
     * Keeps only the cheques whose status matches UNDELIVERED.
     */
    List<ChequeInfoResponse> undeliveredCheques = new ArrayList<>();
    private EditText amountEditText;
    private Spinner checkbookSpinner;
    private Spinner chequeSpinner;
    private BatchChequeAmount batchAmount;
    EditText accountEditText;

    public static ChequeAmountFragment newInstance() {
        return new ChequeAmountFragment();
    }

    /**
     * Stores the data under "checkData" and the flag under
     * BillPaymentStepOneFragment.EDITABLE_KEY.
     */
    public static ChequeAmountFragment newInstanceWithData(BatchChequeAmount data, Boolean isEditable) {
        ChequeAmountFragment fragment = new ChequeAmountFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(BillPaymentStepOneFragment.EDITABLE_KEY, isEditable);
        bundle.putSerializable("checkData", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_cheque_amount;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public boolean usesPinLock() {
        return true;
    }

    @Override
    public boolean handlesTextResult() {
        return true;
    }

    @Override
    public void onTextResult(String result) {
        super.onTextResult(result);
        if (!TextUtils.isEmpty(result) && amountEditText.hasFocus()) {
            amountEditText.setText(amountEditText.getText() + result);
        }
    }

    /**
     * Replaces the checkbook data. subList(1, size).clear() removes every label except the prompt
     * at index 0, so setupCheckbookSpinner must have run first to create the prompt and the
     * adapter.
     */
    public void addCheckbooks(List<ChequeBookInfo> checkbooks) {
        this.checkbooks.clear();
        this.checkbooks.addAll(checkbooks);
        this.checkbookLabels.subList(1, this.checkbookLabels.size()).clear();
        this.checkbookLabels.addAll(buildCheckbookLabels());
        checkbookAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds both the cheque list and its labels. Statuses are compared to the UNDELIVERED code
     * without regard to case. If nothing matches, an info dialog is shown and the spinner keeps
     * only its prompt.
     */
    public void addUndeliveredCheques(List<ChequeInfoResponse> undeliveredCheques) {
        this.undeliveredCheques.clear();
        // Cleared here because buildChequeLabels appends to chequeNumbers instead of replacing it.
        this.chequeNumbers.clear();
        this.chequeLabels.subList(1, this.chequeLabels.size()).clear();
        for (ChequeInfoResponse cheque : undeliveredCheques) {
            if (cheque.getChequeStatus().equalsIgnoreCase(ChequeStatus.UNDELIVERED.getCode())) {
                this.undeliveredCheques.add(cheque);
            }
        }
        if (this.undeliveredCheques.size() == 0) {
            DialogUtils.showInfoDialog(requireActivity(), getString(R.string.attention), getString(R.string.no_undelivered_cheque));
        } else {
            this.chequeLabels.addAll(buildChequeLabels());
        }
        chequeAdapter.notifyDataSetChanged();
    }

    /**
     * Removes both commas and periods, so "1,250.5" becomes "12505". The result is what
     * validateSelection checks.
     */
    protected String getAmountDigits() {
        return amountEditText.getText().toString().replace(",", "").replace(".", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_cheque_amount, container, false);

        amountEditText = view.findViewById(R.id.cheque_amount);

        // Uses the same regrouping watcher as the base class. It is detached while setText runs so
        // it does not trigger itself, and unparseable text is left unchanged.
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String formatedValue = "";
                amountEditText.removeTextChangedListener(this);
                try {
                    String inputString = editable.toString();
                    String value = inputString.contains(",") ? inputString.replaceAll(",", "") : inputString;
                    Long longValue = Long.parseLong(value);
                    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    decimalFormat.applyPattern("###,###");
                    formatedValue = decimalFormat.format(longValue);
                    amountEditText.setText(formatedValue);
                    amountEditText.setSelection(amountEditText.getText().length());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                amountEditText.addTextChangedListener(this);
            }
        });

        accountEditText = view.findViewById(R.id.select_account_cheque);
        accountEditText.setOnClickListener(v -> onAccountFieldClicked(v));

        setupCheckbookSpinner(view);
        setupChequeSpinner(view);
        setupConfirmButton(view);

        return view;
    }


    /**
     * Builds one label per checkbook from its first cheque number, last cheque number and count,
     * in list order. That order lets position - 1 find the checkbook again.
     */
    public List<String> buildCheckbookLabels() {
        if (checkbooks.size() == 0)
            return new ArrayList<>();

        List<String> arrayPopulation = new ArrayList<>(checkbooks.size());
        for (int i = 0; i < checkbooks.size(); i++) {
            arrayPopulation.add(requireActivity().getString(R.string.checkbook_spinner, checkbooks.get(i).getFirstChequeNo(),
                    checkbooks.get(i).getLastChequeNo(), checkbooks.get(i).getNoOfCheques()));
        }
        return arrayPopulation;
    }

    /**
     * A cheque with a non-empty accept amount other than "0" gets a label that shows the amount;
     * otherwise the label shows only the number. Each cheque that gets a label also appends its
     * number to chequeNumbers, which keeps the two lists aligned.
     */
    public List<String> buildChequeLabels() {
        if (undeliveredCheques.size() == 0)
            return new ArrayList<>();
        List<String> arrayPopulation = new ArrayList<>(undeliveredCheques.size());
        for (int i = 0; i < undeliveredCheques.size(); i++) {
            if (undeliveredCheques.get(i).getChequeStatus().equalsIgnoreCase(ChequeStatus.UNDELIVERED.getCode())) {
                if (undeliveredCheques.get(i).getAcceptAmount() != null && !undeliveredCheques.get(i).getAcceptAmount().isEmpty()
                        && !undeliveredCheques.get(i).getAcceptAmount().equalsIgnoreCase("0")) {
                    arrayPopulation.add(requireActivity().getString(R.string.check_spinner, undeliveredCheques.get(i).getChequeNo(),
                            undeliveredCheques.get(i).getAcceptAmount()));
                } else {
                    arrayPopulation.add(requireActivity().getString(R.string.check_spinner_text2, undeliveredCheques.get(i).getChequeNo()));
                }
                chequeNumbers.add(undeliveredCheques.get(i).getChequeNo());
            }
        }
        return arrayPopulation;
    }

    private void setupCheckbookSpinner(View view) {
        // The prompt stays at position 0 for the life of the view, and validateSelection treats
        // position 0 as "nothing chosen".
        checkbookLabels.add(getString(R.string.cheque_book));
        // The adapter is backed by checkbookLabels itself, so changes to the list appear after
        // notifyDataSetChanged.
        checkbookAdapter = new ArrayAdapter<>(AppState.getContext(), android.R.layout.simple_spinner_dropdown_item, checkbookLabels);
        checkbookAdapter.setDropDownViewResource(R.layout.multiline_spinner_item);
        checkbookSpinner = view.findViewById(R.id.checkbook_selection);
        checkbookSpinner.setAdapter(checkbookAdapter);
        checkbookSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the prompt, so only a real checkbook triggers a request.
                if (position != 0) {
                    if (selectedAccount == null){
                        try {
                            throw new ResourceMessageException(R.string.select_account);
                        } catch (ResourceMessageException e) {
                            e.printStackTrace();
                            showErrorRes(e.getMessageResId());
                        }
                    }
                    // Position 2 maps to checkbooks.get(1). The request carries that checkbook's
                    // cheque count as a string, its first cheque number and its account number.
                    BankActions.submitBatchChequeAmount(requireActivity(), new BatchChequeAmount(String.valueOf(checkbooks.get(position - 1).getNoOfCheques()), checkbooks.get(position - 1).getFirstChequeNo(), checkbooks.get(position - 1).getAccountNo()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setupChequeSpinner(View view) {
        chequeLabels.add(getString(R.string.cheque_number));
        chequeAdapter = new ArrayAdapter<>(AppState.getContext(), android.R.layout.simple_spinner_dropdown_item, chequeLabels);
        chequeAdapter.setDropDownViewResource(R.layout.multiline_spinner_item);
        chequeSpinner = view.findViewById(R.id.cheque_selection);
        chequeSpinner.setAdapter(chequeAdapter);
    }

    private void setupConfirmButton(View view) {
        Button confirmButton = view.findViewById(R.id.card_details_confirm_btn);
        confirmButton.setOnClickListener(v -> onConfirmClicked(v));
    }

    /**
     * The steps run in order: validate, build, then hand off. Any ResourceMessageException stops
     * the chain and shows its message. The cast requires the host activity to be a
     * BatchChequeAmountActivity.
     */
    private void onConfirmClicked(View v) {
        try {
            validateSelection();
            batchAmount = buildBatchAmount();
            BatchChequeAmountActivity hostActivity = ((BatchChequeAmountActivity) requireActivity());
            hostActivity.onChequeAmountAdded(batchAmount);
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            showErrorRes(e.getMessageResId());
        }
    }

    private void onAccountFieldClicked(View v) {
        showAccountPicker();
    }

    @Override
    public void onItemSelected(ProductBase product) {
        // The picker is expected to deliver an Account. After showing the number in the field, a
        // batch amount built from that account is dispatched.
        selectedAccount = (Account) product;
        accountEditText.setText(selectedAccount.getAccountNo());
        BankActions.confirmBatchChequeAmount(requireActivity(), new BatchChequeAmount(selectedAccount));
    }

    /**
     * The checks run in a fixed order (amount, account, checkbook, cheque), and only the first
     * failure is reported.
     */
    public void validateSelection() throws ResourceMessageException {
        InputValidator.validateAmount(getAmountDigits(), true);
        if (selectedAccount == null)
            throw new ResourceMessageException(R.string.select_account);

        if (checkbookSpinner.getSelectedItemPosition() == 0) {
            throw new ResourceMessageException(R.string.select_cheque_book);
        }

        if (chequeSpinner.getSelectedItemPosition() == 0) {
            throw new ResourceMessageException(R.string.select_cheque_number);
        }
    }

    private BatchChequeAmount buildBatchAmount() {
        BatchChequeAmount batchChequeAmount = new BatchChequeAmount();

        // Empty text becomes null; otherwise commas are stripped while periods are kept, unlike
        // getAmountDigits.
        batchChequeAmount.setAmount(amountEditText.getText().length() > 0 ? amountEditText.getText().toString().replaceAll(",", "") : null);
        // The spinner position minus one indexes chequeNumbers, which works because both lists are
        // built in the same order.
        batchChequeAmount.setChequeNo(chequeNumbers.get(chequeSpinner.getSelectedItemPosition() - 1));
        batchChequeAmount.setAccountNo(selectedAccount.getAccountNo());
        // The account code field gets the account's name.
        batchChequeAmount.setAccountCode(selectedAccount.getName());

        return batchChequeAmount;
    }

    private void showAccountPicker() {
        // Passes the first repository account's number and the full account list to the picker.
        // get(0) requires at least one account to be present.
        SourcePickerAdapter picker = new SourcePickerAdapter(requireActivity(),
                AppState.getRepository().getAccountsContainer().getAccounts().get(0).getAccountNo(),
                AppState.getRepository().getAccountsContainer().getAccounts(), R.string.select_account);
        picker.setOnSelectedListener(this);
        picker.show();
    }

}
