package app.cheque.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.a_2;
import androidx.appcompat.app.e_2;

import app.bank.dispatch.BankActions;
import app.model.ChequeData;
import app.persiancalendar.PersianDate;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;

import com.valvirix.mobilebank.ui.widget.datepicker.PersianDatePicker;
import com.valvirix.tosenew.R;

public class ChequeDueDateFragment extends ChequeAmountBaseFragment {
    private PersianDatePicker dueDatePicker;

    /**
     * Whether the cheque had a due date when the screen opened. It is set once in setupExtras and
     * is not changed by later edits, so it decides between delete, edit and add.
     */
    private boolean hasDueDate = false;

    public static ChequeDueDateFragment newInstance(ChequeData chequeData) {
        ChequeDueDateFragment fragment = new ChequeDueDateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chequeData", chequeData);
        fragment.v3(bundle);
        return fragment;
    }

    @Override
    public void G2() {
        super.G2();
        e_2 activity = (e_2) W0();
        a_2 ab = activity.g1();
        if (ab != null) {
            ab.C(R.string.action_bar_title_cheque_due_date);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_cheque_due_date;
    }

    /**
     * The parent's amount is applied first, then the due date from the picker.
     */
    @Override
    void applyAmount() {
        super.applyAmount();
        cheque.setDueDate(dueDatePicker.getPureDisplayPersianDate());
    }

    @Override
    protected void setupButtons(View view) {
        Button button = (Button) view.findViewById(R.id.cheque_details_btn);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    submitCheque();
                    // Had a date and the picker now gives none: delete. Had one and still has one:
                    // edit. No prior date: add, whatever the picker holds. Nothing is sent when
                    // validation throws.
                    if (hasDueDate && TextUtils.isEmpty(cheque.getDueDate())) {
                        BankActions.deleteChequeDueDate(W0(), cheque);
                    } else if (hasDueDate && !TextUtils.isEmpty(cheque.getDueDate())) {
                        BankActions.editChequeDueDate(W0(), cheque);
                    } else {
                        BankActions.addChequeDueDate(W0(), cheque);
                    }
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    @Override
    protected void setupExtras(View view) {
        hasDueDate = !TextUtils.isEmpty(cheque.getDueDate());

        dueDatePicker = view.findViewById(R.id.cheque_details_due_date);
        if (!TextUtils.isEmpty(cheque.getDueDate())) {
            // Expects 8 digits once slashes are removed: chars 0-3 year, 4-5 month, 6-7 day.
            // Shorter or non-numeric text throws here, outside any catch.
            String chequeDueDate = cheque.getDueDate().replaceAll("/", "");
            Integer year = Integer.parseInt(chequeDueDate.substring(0, 4));
            Integer month = Integer.parseInt(chequeDueDate.substring(4, 6));
            Integer day = Integer.parseInt(chequeDueDate.substring(6, 8));
            PersianDate persianDate = new PersianDate();
            persianDate.setDate(year, month, day);
            dueDatePicker.setDisplayPersianDate(persianDate);
        }
    }

    @Override
    public View p2(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        return super.p2(inflater, container, savedInstanceState);
    }

    /**
     * The picker value is copied into the cheque before validation, and only the amount is
     * checked.
     */
    public void submitCheque() throws ResourceMessageException {
        applyAmount();
        InputValidator.validateChequeAmount(cheque.getAmount());
    }
}
