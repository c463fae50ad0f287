/*
 * Edits a cheque's amount and due date on top of the amount handling in ChequeAmountBaseFragment.
 * setupExtras records whether the cheque already had a due date and preloads the picker from the
 * stored value. The button handler copies the amount and the picked date onto the shared cheque
 * and validates the amount. It then sends a delete, edit or add request through BankActions,
 * choosing by that recorded flag and the new date. A validation failure shows an error resource
 * and sends nothing.
 */
package app.cheque.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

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
     * Set once in setupExtras from the cheque's original due date, before the user changes
     * anything, so the click handler can tell a new date from an edited or cleared one.
     */
    private boolean hasDueDate = false;

    public static ChequeDueDateFragment newInstance(ChequeData chequeData) {
        ChequeDueDateFragment fragment = new ChequeDueDateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chequeData", chequeData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.action_bar_title_cheque_due_date);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_cheque_due_date;
    }

    @Override
    void applyAmount() {
        // The base amount step runs first. The due date is then read from the picker in its
        // display form and stored on the same cheque object.
        super.applyAmount();
        cheque.setDueDate(dueDatePicker.getPureDisplayPersianDate());
    }

    @Override
    protected void setupButtons(View view) {
        Button button = view.findViewById(R.id.cheque_details_btn);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // submitCheque must run before the dispatch. It copies the inputs onto cheque
                    // and throws if the amount is invalid, so no request is sent for bad input.
                    submitCheque();
                    // With an original date that now reads empty, the date is deleted. With an
                    // original date and a non-empty new one, it is edited.
                    if (hasDueDate && TextUtils.isEmpty(cheque.getDueDate())) {
                        BankActions.deleteChequeDueDate(requireActivity(), cheque);
                    } else if (hasDueDate && !TextUtils.isEmpty(cheque.getDueDate())) {
                        BankActions.editChequeDueDate(requireActivity(), cheque);
                    } else {
                        // Reached whenever there was no original date, including when the picker
                        // also yields an empty string.
                        BankActions.addChequeDueDate(requireActivity(), cheque);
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
        // Only a non-empty stored date is parsed; otherwise the picker keeps its own default.
        // Slashes are removed and the first eight characters split into a 4-digit year, 2-digit
        // month and 2-digit day, so a shorter or non-numeric value makes substring or parseInt
        // throw.
        if (!TextUtils.isEmpty(cheque.getDueDate())) {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void submitCheque() throws ResourceMessageException {
        // The amount is applied before validation so that the validator sees the edited value
        // rather than the original one.
        applyAmount();
        InputValidator.validateChequeAmount(cheque.getAmount());
    }
}
