/*
 * Shows a cheque's belnotix id, serial, series, amount with currency and due date, then sends a
 * return request once a description is typed. onCreateView inflates the layout, then calls
 * bindCheque, which reads the cheque from the arguments and binds the views. It then calls
 * bindConfirmButton to wire the click. Each click builds a fresh request from the cheque and the
 * typed text and validates it. Only if validation passes does the click dispatch it through
 * BankActions.giveBackMidevexCheque; a failure shows its message resource instead.
 */
package app.ui.midevex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bank.dispatch.BankActions;
import app.messages.StringHelper;
import app.messages.Translator;
import app.model.QuavodexSignerRequest;
import app.transfer.ResourceMessageException;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.rest.model.response.MidevexChequeData;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

/**
 * Screen for returning a Midevex cheque. It shows the cheque passed in the arguments and sends a
 * QuavodexSignerRequest once the user enters a description.
 */
public class MidevexChequeReturnFragment extends BaseFragment {

    /**
     * Assigned only in bindCheque after the cheque check, so it stays null when the arguments hold
     * no cheque. buildRequest reads it together with chequeData.
     */
    private EditText descriptionInput;
    private SecureButton confirmButton;
    /**
     * Rebuilt on every click. validateDescription reads this field, so it must be assigned before
     * that call.
     */
    private QuavodexSignerRequest chequeReturnRequest;
    private MidevexChequeData chequeData;

    /**
     * A null cheque leaves the fragment with no arguments, which makes bindCheque return before
     * binding any view.
     */
    public static MidevexChequeReturnFragment newInstance(MidevexChequeData midevexChequeData) {
        MidevexChequeReturnFragment fragment = new MidevexChequeReturnFragment();
        if (midevexChequeData != null) {
            Bundle args = new Bundle();
            args.putSerializable("midevexChequeInfo", midevexChequeData);
            fragment.setArguments(args);
        }

        return fragment;
    }

    /**
     * Each missing cheque field is shown as an empty string rather than left at the layout's
     * default text.
     */
    private void bindCheque(View view) {
        Bundle args = getArguments();
        chequeData = args == null ? null : ((MidevexChequeData) args.getSerializable("midevexChequeInfo"));
        if (chequeData == null) {
            return;
        }
        TextView belnotixIdTextView = view.findViewById(R.id.cheque_belnotix_id);
        TextView chequeSerialTextView = view.findViewById(R.id.cheque_serial_id);
        TextView chequeSeriTextView = view.findViewById(R.id.cheque_seri_id);
        TextView chequeCurrencyTextView = view.findViewById(R.id.cheque_amount);
        TextView chequeDueDateTextView = view.findViewById(R.id.cheque_due_date);


        if (chequeData != null && chequeData.getBelnotixId() != null) {
            belnotixIdTextView.setText(chequeData.getBelnotixId());
        } else {
            belnotixIdTextView.setText("");
        }
        if (chequeData != null && chequeData.getSerialNo() != null) {
            chequeSerialTextView.setText(chequeData.getSerialNo());
        } else {
            chequeSerialTextView.setText("");
        }

        if (chequeData != null && chequeData.getSeriesNo() != null) {
            chequeSeriTextView.setText(chequeData.getSeriesNo());
        } else {
            chequeSeriTextView.setText("");
        }

        // A one-character currency code is left-padded with a zero before translation, e.g. "7"
        // becomes "07", and the padded value is written back into chequeData. Codes of any other
        // length are translated unchanged. A null or empty code leaves the currency suffix empty.
        String currency = "";
        if (chequeData.getCurrency() != null && !chequeData.getCurrency().isEmpty()) {
            if (chequeData.getCurrency().length() == 1) {
                chequeData.setCurrency("0" + chequeData.getCurrency());
            }

            currency = Translator.translate(chequeData.getCurrency());

        }
        if (chequeData != null && chequeData.getAmount() != null) {
            // The text is the grouped amount, a space, then the translated currency, so with no
            // currency it ends in a trailing space.
            chequeCurrencyTextView.setText(StringHelper.formatWithGrouping(chequeData.getAmount()).concat(" ").concat(currency));
        } else {
            chequeCurrencyTextView.setText("");
        }
        if (chequeData != null && chequeData.getDueDate() != null) {
            chequeDueDateTextView.setText(StringHelper.formatDateSlashes(chequeData.getDueDate()));
        } else {
            chequeDueDateTextView.setText("");
        }
        descriptionInput = ((EditText) view.findViewById(R.id.cheque_giveback_description_id));


    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_quavodex_cheque_return_keyword;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View taxView = inflater.inflate(R.layout.fragment_midevex_cheque_giveback, container, false);

        // bindCheque runs first because it sets chequeData and descriptionInput, which the click
        // handler later reads.
        bindCheque(taxView);
        bindConfirmButton(taxView);

        return taxView;
    }

    private void bindConfirmButton(View view) {
        confirmButton = view.findViewById(R.id.cheque_giveback_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The request is built before validation because validateDescription checks
                    // the built request's receiverCode, not the input view.
                    chequeReturnRequest = buildRequest();

                    validateDescription();

                    // Reached only when validation did not throw.
                    BankActions.giveBackMidevexCheque(requireActivity(), chequeReturnRequest);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    /**
     * Fields carry: receiverName holds the belnotix id, description holds the amount, and
     * receiverCode holds the text the user typed. The signer type is always 1.
     */
    private QuavodexSignerRequest buildRequest() {
        QuavodexSignerRequest returnRequest = new QuavodexSignerRequest();
        returnRequest.setReceiverName(chequeData.getBelnotixId());
        returnRequest.setDescription(chequeData.getAmount());
        returnRequest.setSignerType(1);
        // Empty input yields an empty string here, which validateDescription rejects.
        returnRequest.setReceiverCode(descriptionInput.getText().toString());

        return returnRequest;
    }

    /**
     * TextUtils.isEmpty rejects only null and ""; a description made only of spaces passes.
     */
    public void validateDescription() throws ResourceMessageException {
        if (TextUtils.isEmpty(chequeReturnRequest.getReceiverCode())) {
            throw new ResourceMessageException(R.string.cheque_giveback_description_error_message);
        }
    }
}
