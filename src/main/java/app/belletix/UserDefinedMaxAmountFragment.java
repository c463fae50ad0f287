/*
 * Form for setting a user's fund-transfer maximum amounts. The user picks a source account in a
 * child selector fragment, a transaction type in a spinner, and per-transaction and daily limits.
 * onCreateView wires the views once through setupAmountFields, which also calls setupTypeSpinner.
 * Selecting a type writes its id into the shared maxAmountParam. The confirm button then fills the
 * account and amounts into the same object, validates it, and only then sends the request through
 * BankActions.
 */
package app.belletix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.messages.StringHelper;
import app.transfer.ResourceMessageException;
import app.ui.AmountFormatter;
import app.ui.InputValidator;
import app.ui2.BaseFragment;
import ui.paymentsource.SourceSelectorFragment;

import com.valvirix.mobilebank.rest.model.requests.UserFTMaxAmountParam;
import com.valvirix.mobilebank.rest.model.response.FTTypeListResponse;
import com.valvirix.mobilebank.ui.widget.EditTextTransferAmount;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDefinedMaxAmountFragment extends BaseFragment {

    private Spinner transactionTypeSpinner;
    private EditTextTransferAmount dailyMaxAmountInput;
    private EditTextTransferAmount perTransactionMaxAmountInput;
    /**
     * One request object serves the fragment's whole life. The spinner and buildMaxAmountParam
     * both write into it, so a type chosen earlier is still set when confirm is pressed.
     */
    private UserFTMaxAmountParam maxAmountParam = new UserFTMaxAmountParam();
    /**
     * Maps spinner titles to their types. With duplicate titles, the later type replaces the
     * earlier one in the map while both titles stay in the spinner.
     */
    private Map<String, FTTypeListResponse> ftTypesByName = new HashMap<>();
    private String perTransactionAmount;
    private String dailyAmount;
    private LinearLayout maxAmountInfoLayout;
    private TextView ftMaxAmountView;
    private TextView ftDailyMaxAmountView;
    List<FTTypeListResponse> ftTypeList;

    /**
     * replaceAll takes a regex, but a comma has no special meaning there, so "1,250,000" becomes
     * "1250000".
     */
    private String removeCommas(String str) {
        return str.replaceAll(",", "");
    }

    public static UserDefinedMaxAmountFragment newInstance() {
        return new UserDefinedMaxAmountFragment();
    }


    private SourceSelectorFragment getPaymentSourceFragment() {
        // This tag must match the one used in setupAmountFields when the selector is added.
        return (SourceSelectorFragment) findChildFragment("paymentSourceFragmentTag");
    }

    private void setupTypeSpinner(View view) {
        List<String> types = new ArrayList<>();

        maxAmountInfoLayout = view.findViewById(R.id.max_amount_info_layout);
        ftMaxAmountView = view.findViewById(R.id.ft_max_amount_id);
        ftDailyMaxAmountView = view.findViewById(R.id.ft_daily_max_amount_id);

        ftTypeList = AppState.getRepository().getFtTypes();
        // The prompt sits at index 0, so spinner positions are offset by one from ftTypeList.
        // Types with a null title are left out of both the spinner and the map.
        types.add(getString(R.string.please_select_transaction_type));
        for (FTTypeListResponse type : ftTypeList) {
            if (type.getTitle() != null) {
                types.add(type.getTitle());
                ftTypesByName.put(type.getTitle(), type);
            }
        }

        transactionTypeSpinner = view.findViewById(R.id.fundtransfer_types_spinner);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, types);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        transactionTypeSpinner.setAdapter(dataAdapter);
        transactionTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the prompt; selecting it leaves the info layout and ftType with
                // their previous values.
                if (position > 0) {
                    maxAmountInfoLayout.setVisibility(View.VISIBLE);

                    // Looks up the type by its shown title rather than by index, since skipped
                    // null-title types shift the positions.
                    FTTypeListResponse currType = ftTypesByName.get(transactionTypeSpinner.getItemAtPosition(position).toString());
                    ftMaxAmountView.setText(StringHelper.groupThousands(currType.getPerTransactionMaxAmount()));
                    ftDailyMaxAmountView.setText(StringHelper.groupThousands(currType.getDailyMaxAmount()));

                    maxAmountParam.setFtType(currType.getId());

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void setupAmountFields(View view) {

        // A null or empty default account number opens the selector without a preselected account.
        String dAccount = AppState.getRepository().getAccountsContainer().getDefaultAccount().getAccountNo();
        // The selector is added only when none exists with this tag, so a re-created fragment
        // whose child was restored does not get a second one.
        if (getPaymentSourceFragment() == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            transaction.add(
                    R.id.user_defined_amount_payment_source_list_layout,
                    dAccount == null || dAccount.isEmpty() ? SourceSelectorFragment.forAccountNumber()
                            : SourceSelectorFragment.forAccountNumberDefault(dAccount),
                    "paymentSourceFragmentTag"
            );
            transaction.commit();
        }

        setupTypeSpinner(view);

        perTransactionMaxAmountInput = view.findViewById(R.id.user_defined_per_transaction_optional_max_amount);
        // Both amount fields get the same formatter; their text is later read with commas removed.
        AmountFormatter.attachAmountFormatter(perTransactionMaxAmountInput);

        dailyMaxAmountInput = view.findViewById(R.id.user_defined_daily_optional_max_amount);
        AmountFormatter.attachAmountFormatter(dailyMaxAmountInput);

        Button confirmBtn = view.findViewById(R.id.user_defined_max_amount_confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters here. buildMaxAmountParam fills the object that saveMaxAmount
                // validates, and the request is sent only if validation throws no
                // ResourceMessageException. On failure, the exception's message resource is shown
                // and nothing is sent.
                try {
                    maxAmountParam = buildMaxAmountParam();
                    saveMaxAmount();

                    BankActions.requestUserFtMaxAmount(getActivity(), maxAmountParam);

                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });

    }

    private UserFTMaxAmountParam buildMaxAmountParam() {

        // The account number comes from the child selector, which must already be attached.
        maxAmountParam.setAccountNo(getPaymentSourceFragment().getSelectedNumber());

        // Amounts are kept as strings; an empty field is passed on as an empty string, and any
        // check is left to InputValidator.
        perTransactionAmount = perTransactionMaxAmountInput.getText().toString();
        maxAmountParam.setPerTransactionMaxAmount(removeCommas(perTransactionAmount));

        dailyAmount = dailyMaxAmountInput.getText().toString();
        maxAmountParam.setDailyMaxAmount(removeCommas(dailyAmount));

        return maxAmountParam;
    }

    @Override
    public int getTitleResId() {
        return R.string.setting_user_defined_ft_max_amount;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_user_defined_ft_max_amount_step_one, container, false);

        setupAmountFields(view);

        return view;

    }

    /**
     * Checks the source selection first and then the current maxAmountParam. Either check may
     * throw ResourceMessageException, and the second runs only if the first passes.
     */
    public void saveMaxAmount() throws ResourceMessageException {
        getPaymentSourceFragment().validateSource();
        InputValidator.validateUserFtMaxAmount(maxAmountParam);

    }

}
