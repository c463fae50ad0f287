/*
 * Looks up a money transfer by inquiry number. The number is typed into a field; while the field
 * has focus, text results are appended to it, and a GeneralNumberDialog selection replaces it. The
 * confirm button validates the number and only then calls BankActions.inquireMoneyTransfer. A
 * validation failure shows the exception's message resource instead.
 */
package app.talretra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.bank.dispatch.BankActions;
import app.model.ProductBase;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.tosenew.R;

import ui.generalnumber.GeneralNumberDialog;

public class InquiryMoneyTransferFragment extends BaseFragment implements GeneralNumberDialog.OnItemSelectedListener {
    /**
     * Assigned in bindViews during onCreateView; onTextResult, onItemSelected and the confirm
     * handler all expect it to be set.
     */
    private EditText inquiryNoInput;

    public static InquiryMoneyTransferFragment newInstance() {
        return new InquiryMoneyTransferFragment();
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_inquiry_money_transfer;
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

    /**
     * Appends instead of replacing, and only while the field has focus. Example: field text 12 and
     * a result of 3 give 123, while an unfocused field ignores the result.
     */
    @Override
    public void onTextResult(String value) {
        super.onTextResult(value);
        if (inquiryNoInput.hasFocus()) {
            inquiryNoInput.setText(inquiryNoInput.getText() + value);
        }
    }

    private void bindViews(final View view) {
        inquiryNoInput = ((EditText) view.findViewById(R.id.inquiry_no));

        ((ImageView) view.findViewById(R.id.inquiry_trace_no_list))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

        ((Button) view.findViewById(R.id.confirm_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first, so an invalid number never reaches BankActions. The field
                // text is read again for the request.
                try {
                    InquiryMoneyTransferFragment.this.submitInquiry();
                    BankActions.inquireMoneyTransfer(requireActivity(),
                            InquiryMoneyTransferFragment.this.inquiryNoInput.getText().toString());
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    InquiryMoneyTransferFragment.this.showErrorRes(e.getMessageResId());
                }
            }
        });
    }


    public void submitInquiry() throws ResourceMessageException {
        InputValidator.validateInquiryNumber(inquiryNoInput.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inquiry_money_transfer, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onItemSelected(ProductBase item) {
        // Replaces the whole field with the selected item's display name.
        inquiryNoInput.setText(item.getDisplayName());
    }
}
