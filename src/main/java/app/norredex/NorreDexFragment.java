/*
 * Shows the result of a chequebook status query as a receipt, built from an AccountBalance passed
 * in the arguments. The status comes from getAccountNo and is one of "Y", "N", a single space, or
 * any other value. That status chooses the title, the top section layout, and which detail rows
 * are filled or hidden. Other AccountBalance getters supply the remaining receipt fields, and
 * getShareText and getReceiptModel both return null.
 */
package app.norredex;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.model.AccountBalance;
import app.model.ClassifiedItem;

import app.messages.StringHelper;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

public class NorreDexFragment extends ReceiptFragment {

    private AccountBalance chequebookRequestStatus;

    @Override
    protected String getShareText() {
        return null;
    }

    /**
     * The status object is passed as a Serializable argument and read back in onCreate.
     */
    public static NorreDexFragment newInstance(AccountBalance chequebookRequestStatus) {
        NorreDexFragment fragment = new NorreDexFragment();
        Bundle args = new Bundle();
        args.putSerializable("chequebookReqStatusData", chequebookRequestStatus);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Read in onCreate, so it is set before the getSuccessTitleResId, getTopSectionLayoutResId
        // and onBindExtra overrides read it.
        chequebookRequestStatus = (AccountBalance) arguments.getSerializable("chequebookReqStatusData");
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    protected int getSuccessTitleResId() {
        // "Y" means issued, "N" not confirmed, a single space waiting, and anything else not
        // defined.
        if(chequebookRequestStatus.getAccountNo().equals("Y")) {
            return R.string.chequebook_issue_success_message;
        }
        else if(chequebookRequestStatus.getAccountNo().equals("N")) {
            return R.string.not_confirmed_chequebook_status_message;
        }
        else if(chequebookRequestStatus.getAccountNo().equals(" ")) {
            return R.string.waiting_for_confirm_chequebook_status_message;
        }
        return R.string.not_defined_chequebook_status_message;
    }


    @Override
    protected int getTopSectionLayoutResId() {
        // Only "Y" gets the OK layout; every other status hides the Done button and uses the
        // general status layout.
        if(chequebookRequestStatus.getAccountNo().equals("Y"))
            return R.layout.fragment_chequebook_request_ok_status_receipt;
        ((Button)super.getView().findViewById(R.id.btnDone)).setVisibility(View.INVISIBLE);
        return R.layout.fragment_chequebook_request_status_receipt;
    }

    @Override
    protected boolean hasTraceSection() {
        return true;
    }

    @Override
    protected boolean hasReceiptHeader() {
        return false;
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();
        View view = super.getView();

        if (view != null) {
            TextView approval_description = view.findViewById(R.id.approval_description);
            TextView approval_date = view.findViewById(R.id.approval_date);
            TextView approval_time = view.findViewById(R.id.approval_time);
            TextView chequeBookNo = view.findViewById(R.id.chequebook_account_no);
            TextView approval_user = view.findViewById(R.id.approval_user);

            // The chequebook number text is taken from getBranchCode.
            chequeBookNo.setText(chequebookRequestStatus.getBranchCode());

            String status = chequebookRequestStatus.getAccountNo();
            // For a decided status ("Y" or "N"), the approver, description, date and time are
            // filled; the date and time strings go through StringHelper formatting first.
            if(status.equals("Y") || status.equals("N")) {
                approval_user.setText(chequebookRequestStatus.getDepositType());
                approval_description.setText(chequebookRequestStatus.getOpenDate());
                approval_date.setText(StringHelper.formatDateSlashes(chequebookRequestStatus.getCurrency()));
                approval_time.setText(StringHelper.formatTime(chequebookRequestStatus.getBalance()));
            }
            else if(chequebookRequestStatus.getAccountNo().equals(" ")) {
                ((TextView) view.findViewById(R.id.chequebook_issue_status_label)).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.chequebook_confirmation_date_label)).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.chequebook_confirmation_time_label)).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.chequebook_approval_user_label)).setVisibility(View.GONE);
                // While the request waits for confirmation, all four labels and their values are
                // hidden, leaving only the chequebook number; any other status keeps the layout's
                // default text in those rows.
                approval_description.setVisibility(View.GONE);
                approval_date.setVisibility(View.GONE);
                approval_time.setVisibility(View.GONE);
                approval_user.setVisibility(View.GONE);
            }
        }
    }
}
