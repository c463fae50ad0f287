/*
 * Shows the receipt after an account is opened: newInstance stores the response in the arguments
 * bundle, onCreate reads it back, and onBindExtra binds it into the receipt's top section when the
 * base receipt calls it. Each of four fields (customer number, customer name, opened account
 * number, trace number) is either written to its text view or, when empty, hidden together with
 * its label. The base trace section is switched off, and both getReceiptModel and getShareText
 * return null.
 */
package accountopening;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.model.ClassifiedItem;

import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.rest.model.response.AccountOpeningResponse;
import com.valvirix.tosenew.R;

public class AccountOpeningReceiptFragment extends ReceiptFragment {
    private  AccountOpeningResponse accountOpeningResponse;

    /**
     * Use this instead of the constructor: the response travels in the arguments bundle under the
     * key read in onCreate, so it comes back with the fragment's arguments when the system
     * recreates the fragment.
     */
    public static AccountOpeningReceiptFragment newInstance(AccountOpeningResponse accountOpeningResponse) {
        AccountOpeningReceiptFragment instance = new AccountOpeningReceiptFragment();

        Bundle args = new Bundle();
        args.putSerializable("accountOpeningResponse", accountOpeningResponse);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance; without them getArguments() returns null and this
        // line throws.
        accountOpeningResponse = (AccountOpeningResponse) getArguments().getSerializable("accountOpeningResponse");
    }

    @Override
    public int getSuccessTitleResId() {
        return R.string.account_opening_success_message;
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_account_opening_receipt_top_section;
    }

    @Override
    protected boolean hasTraceSection() {
        // The trace number is bound by onBindExtra into this fragment's own top section layout
        // rather than a base trace section.
        return false;
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();
        // The view can be null if binding runs while no fragment view exists; then nothing is
        // bound.
        View receiptView = super.getView();
        if (receiptView == null) {
            return;
        }
        final TextView customerNumId = receiptView.findViewById(R.id.acc_open_receipt_customer_number);
        final TextView customerNameId = receiptView.findViewById(R.id.acc_open_receipt_customer_name);
        final TextView openedAccountNumberId = receiptView.findViewById(R.id.opened_account_number_id);
        final TextView traceNoId = receiptView.findViewById(R.id.acc_opening_trace_no);

        // TextUtils.isEmpty treats null and "" alike, so a missing value hides both the value and
        // its label instead of leaving a blank row.
        if (!TextUtils.isEmpty(accountOpeningResponse.getCustomerNo())) {
            customerNumId.setText(accountOpeningResponse.getCustomerNo());
        } else {
            customerNumId.setVisibility(View.GONE);
            receiptView.findViewById(R.id.setting_customer_number_label).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(accountOpeningResponse.getCustomerName())) {
            customerNameId.setText(accountOpeningResponse.getCustomerName());
        } else {
            customerNameId.setVisibility(View.GONE);
            receiptView.findViewById(R.id.setting_customer_name_label).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(accountOpeningResponse.getOpenedAccNo())) {
            openedAccountNumberId.setText(accountOpeningResponse.getOpenedAccNo());
        } else {
            openedAccountNumberId.setVisibility(View.GONE);
            receiptView.findViewById(R.id.opened_account_number_label).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(accountOpeningResponse.getTraceNo())) {
            traceNoId.setText(accountOpeningResponse.getTraceNo());
        } else {
            traceNoId.setVisibility(View.GONE);
            receiptView.findViewById(R.id.trace_no_label).setVisibility(View.GONE);
        }
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    protected String getShareText() {
        return null;
    }


}
