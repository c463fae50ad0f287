/*
 * Asks for the rates of one currency. The user either types a code, by keyboard or through digits
 * delivered to onOtherResult, or taps a cell in the grid of known currencies. A tap fills in the
 * code and shows the currency's name. On confirm, validateAndLoadRate checks the typed code and
 * builds an AccountDetail holding the chosen Currency. Only then is that object passed to
 * BankActions.requestCurrencyRate; a rejected code shows its error message instead.
 */
package app.currencyrate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import app.bank.dispatch.BankActions;
import app.model.AccountDetail;
import app.transfer.ResourceMessageException;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.tosenew.R;

import java.util.List;

public class CurrencyRateFragment extends BaseFragment {

    private EditText currencyCodeInput;
    /**
     * Set by validateAndLoadRate on each successful confirm and read right after by the click
     * handler.
     */
    private AccountDetail currencyRate;

    private List<Currency> loadCurrencyList() {
        return Currency.getCurrencyList();
    }

    public static CurrencyRateFragment newInstance() {
        CurrencyRateFragment fragment = new CurrencyRateFragment();
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);

        return fragment;
    }

    private void setupConfirmButton(View rootContainer) {
        Button confirmButton = rootContainer.findViewById(R.id.currency_rate_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Must run before the request, because it creates the AccountDetail that is
                    // sent; if it throws, no request is made.
                    validateAndLoadRate();

                    BankActions.requestCurrencyRate(requireActivity(), currencyRate);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_currency_rate;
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
    public boolean handlesOtherResult() {
        return true;
    }

    @Override
    public void onOtherResult(String digit) {
        super.onTextResult(digit);

        // Digits are appended only while the code field has focus; an empty digit changes nothing.
        if (!TextUtils.isEmpty(digit) && currencyCodeInput.hasFocus()) {
            currencyCodeInput.setText(currencyCodeInput.getText() + digit);
        }
    }

    public void validateAndLoadRate() throws ResourceMessageException {
        Currency currencyObj;

        if (TextUtils.isEmpty(this.currencyCodeInput.getText().toString()))
            throw new ResourceMessageException(R.string.currency_rate_empty_currency_code_error_message);

        // Codes shorter than three characters are rejected, for example "US"; three or more
        // characters pass this check whatever they contain.
        if (this.currencyCodeInput.getText().length() < 3)
            throw new ResourceMessageException(R.string.currency_rate_invalid_currency_code_error_message);

        currencyObj = Currency.getCurrencyByCodeName(this.currencyCodeInput.getText().toString());
        // A code the Currency lookup does not know is not rejected; getMockCurrencyEnum builds a
        // Currency from the typed text instead.
        if (currencyObj == Currency.UNKNOWN) {
            currencyObj = Currency.getMockCurrencyEnum(this.currencyCodeInput.getText().toString());
        }

        // A fresh AccountDetail is created each time, so nothing from an earlier confirm carries
        // over.
        currencyRate = new AccountDetail();
        currencyRate.setCurrency(currencyObj);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_currency_rate, container, false);

        this.currencyCodeInput = rootView.findViewById(R.id.currency_rate_currency_code);
        final TextView currencyName = rootView.findViewById(R.id.currency_rate_currency_name);

        GridView gridview = rootView.findViewById(R.id.currency_rate_currency_code_grid);
        final CurrencyGridAdapter adapter = new CurrencyGridAdapter(requireActivity(), loadCurrencyList());

        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Only fills the fields; no request is sent until the confirm button is pressed.
                currencyCodeInput.setText(adapter.getItem(position).getNameCode());
                currencyName.setText(adapter.getItem(position).getName());
            }
        });

        setupConfirmButton(rootView);

        return rootView;
    }
}
