/*
 * Cheque amount screens share this abstract base. onCreateView inflates the subclass layout, then
 * runs four steps in a fixed order: bind the cheque passed under the "chequeData" argument, wire
 * the amount field, and let the subclass add its buttons and extras. The amount field regroups its
 * digits with commas as the user types. applyAmount writes the value back to the shared cheque
 * without commas. Text results from the host are appended to the amount field while it has focus.
 */
package app.cheque.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.model.ChequeData;
import com.valvirix.tosenew.R;
import app.ui2.BaseFragment;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public abstract class ChequeAmountBaseFragment extends BaseFragment {

    protected EditText amountEditText;
    /**
     * Set by bindChequeData from the arguments. setupAmountField, applyAmount and subclasses all
     * read or write it, so binding has to run before anything else touches it.
     */
    ChequeData cheque;
    String hintText = "";

    protected abstract int getLayoutResId();

    protected abstract void setupExtras(View view);

    protected abstract void setupButtons(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);

        setupViews(view);

        return view;
    }

    /**
     * The order matters: the cheque must be bound before setupAmountField reads its amount, and
     * subclasses may rely on the amount field existing when their hooks run.
     */
    private void setupViews(View view) {
        bindChequeData(view);
        setupAmountField(view);
        setupButtons(view);
        setupExtras(view);
    }

    private void bindChequeData(View v) {
        TextView accountNumberText = v.findViewById(R.id.cheque_details_account_number);
        TextView chequeNumberText = v.findViewById(R.id.cheque_details_cheque_number);
        if (getArguments().getSerializable("chequeData") != null) {
            cheque = (ChequeData) getArguments().getSerializable("chequeData");
            accountNumberText.setText(cheque.getAccount() != null ? cheque.getAccount().getAccountNo() : null);
            chequeNumberText.setText(cheque.getChequeNo());
            hintText = getResources().getString(R.string.cheque_details_amount);
            // The currency name is appended in parentheses only when the cheque has an account.
            // getCurrency().getName() is used as a string resource id, not as literal text.
            hintText = cheque.getAccount() != null ? hintText + " (" + getResources().getString(cheque.getAccount().getCurrency().getName()) + ")" : hintText;
            ((com.valvirix.mobilebank.ui.widget.EditText) v.findViewById(R.id.cheque_details_amount)).setHint(hintText);
        }
    }

    private void setupAmountField(View v) {
        amountEditText = v.findViewById(R.id.cheque_details_amount);
        amountEditText.setText(cheque.getAmount());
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
                // setText below would fire this watcher again, so it is detached while the text is
                // rewritten and reattached at the end.
                amountEditText.removeTextChangedListener(this);
                try {
                    String inputString = editable.toString();
                    String value = inputString.contains(",") ? inputString.replaceAll(",", "") : inputString;
                    // Empty text, stray characters or a value beyond the long range throw
                    // NumberFormatException, and the text is then left as typed. For example,
                    // "1234567" becomes "1,234,567".
                    Long longValue = Long.parseLong(value);
                    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    decimalFormat.applyPattern("###,###");
                    formatedValue = decimalFormat.format(longValue);
                    amountEditText.setText(formatedValue);
                    // Rewriting the text resets the cursor, so it is moved back to the end to keep
                    // typing natural.
                    amountEditText.setSelection(amountEditText.getText().length());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                amountEditText.addTextChangedListener(this);
            }
        });
    }

    void applyAmount() {
        // Only commas are stripped, so "1,250" is stored as "1250".
        cheque.setAmount(amountEditText.getText().toString().replaceAll(",",""));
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
        // External input is ignored unless the amount field has focus, so it never lands in
        // another field.
        if (!TextUtils.isEmpty(result) && amountEditText.hasFocus()) {
            amountEditText.setText(amountEditText.getText() + result);
        }
    }
}
