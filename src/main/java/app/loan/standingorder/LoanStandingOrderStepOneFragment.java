/*
 * First step of setting up a loan standing order: the user enters a loan number by typing, by
 * appending an on-screen text result, or by picking it from a dialog. The confirm button validates
 * the number and hands it to BankActions.requestLoanStandingOrder. The picker list is rebuilt from
 * the repository each time it opens, combining the user's loan accounts with frequently used loan
 * numbers. setupViews asks for the loan accounts to be loaded when the repository holds none.
 */
package app.loan.standingorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.model.AccountInfo;
import app.model.AccountLink;
import app.model.ProductBase;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.tosenew.R;

import app.billpicker.BillPickerDialog;

import ui.generalnumber.GeneralNumberDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoanStandingOrderStepOneFragment extends BaseFragment implements GeneralNumberDialog.OnItemSelectedListener {

    /**
     * Assigned in setupViews during onCreateView, and read by onTextResult, by the picker and by
     * validation.
     */
    private EditText loanNumberInput;

    public static LoanStandingOrderStepOneFragment newInstance() {
        return new LoanStandingOrderStepOneFragment();
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_loan_standing_order_step_one;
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
        // Always true, so text results reach onTextResult, where the single input filters them by
        // focus.
        return true;
    }

    @Override
    public void onTextResult(String text) {
        super.onTextResult(text);
        // Null or empty text is ignored. Other text is appended to the current content, and only
        // while the loan number field is focused.
        if(TextUtils.isEmpty(text)) 
            return;
        if(loanNumberInput.hasFocus()) {
            loanNumberInput.setText(loanNumberInput.getText() + text);
        }
    }

    // The user's own loan accounts followed by the frequently used loan numbers
    private List buildLoanChoices() {
        List choices = new ArrayList();
        List availableLoanAccounts = AppState.getRepository().getRecipients();
        AccountLink link;
        // The add sits in the for update clause, so it runs after the body has taken the next
        // link. Each account contributes one LOAN-typed AccountInfo whose first and fourth
        // arguments are both its loan id.
        for(Iterator iterator = availableLoanAccounts.iterator(); iterator.hasNext(); choices.add(new AccountInfo(link.getAccount().getLoanId(), null, FrequentlyUsedType.LOAN, link.getAccount().getLoanId(), false, false)))
            link = (AccountLink)iterator.next();

        List frequentlyUsedLoans = AppState.getRepository().getFavoritesByType(FrequentlyUsedType.LOAN);
        choices.addAll(frequentlyUsedLoans);
        return choices;
    }

    private void setupViews(View view) {
        // Recipients serve as the loan account list here. An empty list triggers a load, so that a
        // later opening of the picker can find accounts.
        if (AppState.getRepository().getRecipients().size() == 0) {
            BankActions.loadLoanAccounts();
        }
        loanNumberInput = view.findViewById(R.id.others_loan_number);
        ImageView loanNumberListImg=view.findViewById(R.id.loan_number_list_img);
        loanNumberListImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoanNumberPicker();
            }
        });
        Button confirmBtn = view.findViewById(R.id.loan_std_step_one_confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation throws before the request call, so an invalid number is never sent
                // and its message resource is shown instead.
                try {
                    validateLoanNumber();
                    BankActions.requestLoanStandingOrder(requireActivity(), loanNumberInput.getText().toString());
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    private void showLoanNumberPicker() {
        List choices = buildLoanChoices();
        BillPickerDialog dialog = new BillPickerDialog(requireActivity(), R.string.others_loan_payment_choose_loan_number,
                loanNumberInput.getText().toString(), choices);
        dialog.setOnSelectedListener(this);
        dialog.show();
    }

    public void validateLoanNumber() throws ResourceMessageException {
        InputValidator.validateLoanNumberInput(loanNumberInput.getText().toString());
    }

    @Override
    public void onItemSelected(ProductBase product) {
        // The chosen item's display name replaces the input rather than being appended to it.
        loanNumberInput.setText(product.getDisplayName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_standing_order_step_one, container, false);
        setupViews(view);
        return view;
    }

}
