/*
 * Collects a family card number, a source account and an optional spending limit, then sends them
 * as a PersonDetails request through BankActions. The activity passes radio button choices in
 * through setLimitPeriod and setLimitType, which update the codes that buildFamilyCardData copies
 * into the request; choosing the limited type also shows the period group and the amount input.
 * Two text watchers keep the card number dashed and the amount grouped with commas, and
 * onTextResult appends outside text to whichever of those inputs has focus. On submit, validation
 * and building run first, and the request is sent only if none of them throws.
 */
package com.valvirix.mobilebank.ui.familycard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import app.bank.dispatch.BankActions;
import app.model.Account;
import app.model.PersonDetails;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import ui.paymentsource.SourceSelectorFragment;
import app.ui2.BaseFragment;
import app.messages.StringHelper;

import com.valvirix.mobilebank.model.enums.LimitPeriod;
import com.valvirix.mobilebank.model.enums.LimitType;
import com.valvirix.tosenew.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class FamilyCardAmountFragment extends BaseFragment implements FamilyCardAmountActivity.FamilyCardAmountListener {

    /**
     * Seeded from the radio buttons' initial state in setupViews, then replaced by the listener
     * methods whenever the user picks another option.
     */
    String periodCode;
    String limitTypeCode;
    private RadioGroup limitRadioGroup;
    private EditText limitAmountInput;
    private EditText cardNumberInput;
    /**
     * The last card text the watcher handled; comparing against it stops the watcher from
     * reformatting its own output forever.
     */
    private String lastCardNumber = "";
    /**
     * Rebuilt on each submit and then read by the click handler to send the request.
     */
    private PersonDetails familyCardData;

    public static FamilyCardAmountFragment newInstance() {
        FamilyCardAmountFragment familyCardAmountFragment = new FamilyCardAmountFragment();
        familyCardAmountFragment.setArguments(new Bundle());
        return familyCardAmountFragment;
    }


    private void setupViews(View view) {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        // The account selector is added as a child under this tag, so getPaymentSourceFragment can
        // look it up at submit time.
        beginTransaction.add(R.id.bill_payment_source_list_layout, SourceSelectorFragment.forAccountChoice(), "paymentSourceFragmentTag");
        beginTransaction.commit();
        this.cardNumberInput = view.findViewById(R.id.child_card_number);
        this.cardNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // An empty field is skipped, so clearing the input leaves lastCardNumber at its
                // previous value.
                if (FamilyCardAmountFragment.this.cardNumberInput.getText().length() != 0) {
                    String obj = FamilyCardAmountFragment.this.cardNumberInput.getText().toString();
                    // Only reformat when the text changed, since setText triggers this listener again
                    if (!obj.equalsIgnoreCase(FamilyCardAmountFragment.this.lastCardNumber)) {
                        FamilyCardAmountFragment.this.lastCardNumber = obj;
                        FamilyCardAmountFragment.this.cardNumberInput.setText(StringHelper.reformatWithDashes(FamilyCardAmountFragment.this.cardNumberInput.getText().toString()));
                        // Moves the cursor to the end, because replacing the text would otherwise
                        // leave it out of place.
                        FamilyCardAmountFragment.this.cardNumberInput.setSelection(FamilyCardAmountFragment.this.cardNumberInput.getText().length());
                    }
                }
            }
        });
        this.limitAmountInput = view.findViewById(R.id.limit_amount);
        this.limitAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher detaches while it rewrites the text, so setText does not call it
                // again. It reattaches after the try block, so it stays attached even when parsing
                // fails.
                FamilyCardAmountFragment.this.limitAmountInput.removeTextChangedListener(this);
                try {
                    String editable2 = editable.toString();
                    if (editable2.contains(",")) {
                        editable2 = editable2.replaceAll(",", "");
                    }
                    // Empty text, letters or a value beyond the long range throw
                    // NumberFormatException, which is only printed and leaves the typed text as it
                    // is.
                    long longValue = Long.parseLong(editable2);
                    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                    // US grouping, so typing "1234567" shows "1,234,567", and one more digit
                    // ("1,234,5678") is regrouped to "12,345,678".
                    decimalFormat.applyPattern("###,###");
                    String format = decimalFormat.format(longValue);
                    FamilyCardAmountFragment.this.limitAmountInput.setText(format);
                    FamilyCardAmountFragment.this.limitAmountInput.setSelection(FamilyCardAmountFragment.this.limitAmountInput.getText().length());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                FamilyCardAmountFragment.this.limitAmountInput.addTextChangedListener(this);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        this.limitRadioGroup = view.findViewById(R.id.amount_limit);
        // Whichever button is not checked in the layout decides the default: if monthly is
        // unchecked the period is daily, and if limited is unchecked the type is unlimited.
        this.periodCode = ((RadioButton) view.findViewById(R.id.radio_monthly)).isChecked() ? LimitPeriod.MONTHLY.getCode() : LimitPeriod.DAILY.getCode();
        this.limitTypeCode = ((RadioButton) view.findViewById(R.id.radio_limited)).isChecked() ? LimitType.LIMITED.getCode() : LimitType.UNLIMITED.getCode();
        ((Button) view.findViewById(R.id.gift_card_balance_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // submitRequest must run first, because it validates the input and builds
                    // familyCardData. If it throws, the error message is shown and nothing is
                    // sent.
                    FamilyCardAmountFragment.this.submitRequest();
                    BankActions.sendFamilyCardRequest(FamilyCardAmountFragment.this.requireActivity(), FamilyCardAmountFragment.this.familyCardData);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    FamilyCardAmountFragment.this.showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    private SourceSelectorFragment getPaymentSourceFragment() {
        return (SourceSelectorFragment) findChildFragment("paymentSourceFragmentTag");
    }

    private PersonDetails buildFamilyCardData(SourceSelectorFragment sourceSelectorFragment) {
        this.familyCardData = new PersonDetails();
        // Last name holds the card number without dashes, first name the selected account number,
        // and birth date the limit type code.
        this.familyCardData.setLastName(this.cardNumberInput.getText().toString().replaceAll("-", ""));
        // The selected source is cast to Account, so this expects the selector to have been set up
        // for account choice.
        this.familyCardData.setFirstName(((Account) sourceSelectorFragment.getSelectedSource()).getAccountNo());
        this.familyCardData.setBirthDate(this.limitTypeCode);
        // Only a limited card gets the amount and the period code; for an unlimited card those
        // fields stay unset on the new object.
        if (this.limitTypeCode.equalsIgnoreCase(LimitType.LIMITED.getCode())) {
            this.familyCardData.setNationalCode(getLimitAmount());
            this.familyCardData.setPhone(this.periodCode);
        }
        return this.familyCardData;
    }

    @Override
    public void setLimitPeriod(LimitPeriod limitPeriod) {
        this.periodCode = limitPeriod.getCode();
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_family_card_amount;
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
    public void setLimitType(LimitType limitType) {
        this.limitTypeCode = limitType.getCode();
        // The limited type shows the period group and the amount input, and every other type hides
        // both.
        if (this.limitTypeCode.equalsIgnoreCase(LimitType.LIMITED.getCode())) {
            this.limitRadioGroup.setVisibility(View.VISIBLE);
            this.limitAmountInput.setVisibility(View.VISIBLE);
            return;
        }
        this.limitRadioGroup.setVisibility(View.GONE);
        this.limitAmountInput.setVisibility(View.GONE);
    }

    @Override
    public void onTextResult(String str) {
        super.onTextResult(str);
        // Null or empty text is ignored, and text arriving while neither input has focus is
        // dropped. Setting the text fires that field's watcher, so the appended result is
        // reformatted.
        if (!TextUtils.isEmpty(str)) {
            if (this.cardNumberInput.hasFocus()) {
                EditText editText = this.cardNumberInput;
                StringBuilder sb = new StringBuilder();
                sb.append(this.cardNumberInput.getText());
                sb.append(str);
                editText.setText(sb.toString());
            } else if (this.limitAmountInput.hasFocus()) {
                EditText editText2 = this.limitAmountInput;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(this.limitAmountInput.getText());
                sb2.append(str);
                editText2.setText(sb2.toString());
            }
        }
    }

    protected String getLimitAmount() {
        // Strips grouping commas and any dots, so "1,234,567" becomes "1234567".
        return this.limitAmountInput.getText().toString().replace(",", "").replace(".", "");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_family_card_amount, viewGroup, false);
        setupViews(inflate);
        return inflate;
    }

    public void submitRequest() throws ResourceMessageException {
        SourceSelectorFragment paymentSourceFragment = getPaymentSourceFragment();
        // The checks run in order: source, then card number format, then the amount for a limited
        // card. The first ResourceMessageException ends the submission.
        paymentSourceFragment.validateSource();
        this.familyCardData = buildFamilyCardData(paymentSourceFragment);
        InputValidator.validateCardNumberFormat(this.familyCardData.getLastName(), false, false);
        if (this.limitTypeCode.equalsIgnoreCase(LimitType.LIMITED.getCode())) {
            // The amount is validated on the displayed text with commas still in it, and only for
            // a limited card.
            InputValidator.validateAmount(this.limitAmountInput.getText().toString(), true);
        }
    }
}
