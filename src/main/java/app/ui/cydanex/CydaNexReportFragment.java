/*
 * Collects the assigned-cheque report criteria: account, report type, date range and amount range.
 * On submit it builds and validates the request and hands it to BankActions. Amount fields
 * reformat their text with thousands separators as the user types, and text results are appended
 * to whichever amount field has focus. submitRequest stores the built request in a field before
 * validating it, and onSubmitClicked sends only after validation has passed.
 */
package app.ui.cydanex;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.Account;
import app.model.CydaNexReportParams;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.CydaNexReportType;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.mobilebank.ui.widget.datepicker.PersianDatePicker;
import com.valvirix.tosenew.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CydaNexReportFragment extends BaseFragment {

    private Spinner accountSpinner;
    private Spinner typeSpinner;

    private PersianDatePicker fromDatePicker;
    private PersianDatePicker toDatePicker;
    private EditText fromAmountField;
    private EditText toAmountField;

    /**
     * Account numbers in repository order; spinner position i is the i-th account.
     */
    private List<String> accountNames;

    /**
     * The last request built by submitRequest, which is what onSubmitClicked sends.
     */
    private CydaNexReportParams request;
    private ChequeTypeAdapter typeAdapter;


    private List<String> toAccountNames(List<Account> accounts) {
        List<String> result = new ArrayList<>();
        for (Account account : accounts) {
            result.add(account.getAccountNo());
        }
        return result;
    }

    /**
     * If validation throws ResourceMessageException, nothing is sent and the exception's message
     * resource is shown instead.
     */
    private void onSubmitClicked(){
        try {
            submitRequest();

            BankActions.sendCydaNexReportRequest(getActivity(), request);

        } catch (ResourceMessageException e) {
            e.printStackTrace();
            showErrorRes(e.getMessageResId());
        }
    }

    public static CydaNexReportFragment newInstance() {

        CydaNexReportFragment fragment = new CydaNexReportFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void setupAccountSpinner(View view) {
        accountSpinner = view.findViewById(R.id.assigned_cheque_report_accountList_spinner);

        accountNames = toAccountNames(AppState.getRepository().getAccountsContainer().getAccounts());

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.layout_simple_spinner_dropdown_item, accountNames);
        accountSpinner.setAdapter(adapter);
    }

    /**
     * Both watchers normalise their field to grouped digits. Input that is not a number, such as
     * an empty field after clearing it, makes parsing throw NumberFormatException, which is
     * caught, and the text is left as typed.
     */
    private void setupAmountFields(View view) {
        fromAmountField = view.findViewById(R.id.assigned_cheque_from_amount);
        toAmountField = view.findViewById(R.id.assigned_cheque_to_amount);

        fromAmountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher detaches before setText, because setText would call afterTextChanged
                // again and loop.
                fromAmountField.removeTextChangedListener(this);


                try {
                    String originalString = editable.toString();

                    Long longval;
                    // Commas are removed before parsing, so "1,2345" parses as 12345; the pattern
                    // then produces "12,345", and "1234567" becomes "1,234,567".
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }
                    longval = Long.parseLong(originalString);

                    // Locale.US gives a comma as the grouping separator whatever the device
                    // locale, which matches the comma stripping above and in
                    // StringHelper.removeCommas.
                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    formatter.applyPattern("###,###");
                    String formattedString = formatter.format(longval);

                    fromAmountField.setText(formattedString);
                    fromAmountField.setSelection(fromAmountField.getText().length());
                    // to place the cursor at the end of text
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }

                // This runs after the try block, so the watcher is reattached whether or not
                // parsing succeeded.
                fromAmountField.addTextChangedListener(this);
            }


        });
        // Same reformatting as the from-amount watcher, applied to the upper bound.
        this.toAmountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                toAmountField.removeTextChangedListener(this);


                try {
                    String originalString = editable.toString();

                    Long longval;
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }
                    longval = Long.parseLong(originalString);

                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    formatter.applyPattern("###,###");
                    String formattedString = formatter.format(longval);

                    toAmountField.setText(formattedString);
                    toAmountField.setSelection(toAmountField.getText().length());
                    // to place the cursor at the end of text
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }

                CydaNexReportFragment.this.toAmountField.addTextChangedListener(this);
            }


        });
    }

    /**
     * Options appear in the order CydaNexReportType.getList returns them.
     */
    private void setupTypeSpinner(View view){
        List<CydaNexReportType> resultCount = CydaNexReportType.getList();
        typeSpinner = view.findViewById(R.id.assigned_cheque_report_type);
        typeAdapter = new ChequeTypeAdapter(getActivity(), resultCount);
        typeSpinner.setAdapter(typeAdapter);
    }

    /**
     * Wires all inputs and the submit button; setupAmountFields looks the amount fields up again
     * before it attaches the watchers.
     */
    private void bindViews(View view) {
        setupAccountSpinner(view);

        fromDatePicker = view.findViewById(R.id.assigned_cheque_from_date);
        toDatePicker = view.findViewById(R.id.assigned_cheque_to_date);
        fromAmountField = view.findViewById(R.id.assigned_cheque_from_amount);
        toAmountField = view.findViewById(R.id.assigned_cheque_to_amount);

        setupTypeSpinner(view);
        setupAmountFields(view);

        SecureButton reportBtn = view.findViewById(R.id.assigned_cheque_report_btn);
        reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClicked();
            }
        });
    }

    /**
     * Amounts are sent with commas removed. The account name is the spinner's display string,
     * which is the getAccountNo value.
     */
    private CydaNexReportParams buildRequest(){
        CydaNexReportParams result = new CydaNexReportParams();

        result.setFromDate(fromDatePicker.getPureDisplayPersianDate());
        result.setToDate(toDatePicker.getPureDisplayPersianDate());
        result.setMinAmount(StringHelper.removeCommas(fromAmountField.getText().toString()));
        result.setMaxAmount(StringHelper.removeCommas(toAmountField.getText().toString()));

        // getSelectedItem returns null when the spinner has no items, so the report type or
        // account number can be null here.
        result.setReportType((CydaNexReportType) typeSpinner.getSelectedItem());
        result.setAccountNo((String)accountSpinner.getSelectedItem());

        return result;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_assigned_cheque_report;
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
    protected boolean handlesTextResult() {
        return true;
    }

    /**
     * Input goes through setText, so the watcher regroups it: with "1,234" focused and text "5",
     * the field becomes "1,2345" and then "12,345". When neither amount field has focus, the text
     * is ignored.
     */
    @Override
    public void onTextResult(String text) {
        super.onTextResult(text);
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (this.fromAmountField.hasFocus()) {
            this.fromAmountField.setText(this.fromAmountField.getText()+ text);
        } else if (this.toAmountField.hasFocus()) {
            this.toAmountField.setText(this.toAmountField.getText()+ text);
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_assigned_cheque_report, container, false);

        bindViews(rootView);

        return rootView;
    }

    /**
     * The request is stored before validation, so the field holds the latest inputs even when
     * validation throws.
     */
    public void submitRequest() throws ResourceMessageException {

        this.request = this.buildRequest();

        InputValidator.validateCydaNexReport(this.request);
    }
}
