/*
 * Shows the outcome screen of a POL transfer: a status message and one button that either starts a
 * new status inquiry or leaves the flow. newInstance packs the values into the arguments Bundle,
 * onCreate copies them into fields, and onCreateView reads those fields to set up the views and
 * choose the button's action, so the keys used in both places must stay identical. While resumed,
 * it tells a MoneyTransferActivity host that a receipt is on screen.
 */
package app.transfer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;

import app.messages.BackNavigator;
import app.model.TransactionRecord;
import app.bank.dispatch.BankActions;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.PolStatus;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

public class PolStatusFragment extends BaseFragment implements ShareActionProvider.OnShareTargetSelectedListener {

    private View rootView;
    private String receiptMessage;
    private String polStatusCode;
    /**
     * Set by the caller; the button can become a status inquiry only when this is true.
     */
    private boolean secondCall;
    /**
     * Handed to setText of the message view in onCreateView as an int, not as a String.
     */
    private int msgStatus;

    /**
     * Each value goes in under a fixed key that onCreate reads back, so renaming a key on only one
     * side leaves the matching field at its default. polStatusCode must not be null, because
     * onCreateView calls equalsIgnoreCase on it.
     */
    public static PolStatusFragment newInstance(String receiptMessage, boolean showMotaharekBlock, String polStatusCode, int msgStatus, boolean secondCall) {
        PolStatusFragment f = new PolStatusFragment();

        Bundle args = new Bundle();
        args.putSerializable("receipt", receiptMessage);
        args.putBoolean("showHeaderBlock", showMotaharekBlock);
        args.putBoolean("secondCall", secondCall);
        args.putString("statuspol", polStatusCode);
        args.putInt("MSGStatus", msgStatus);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume flip the host's receipt flag as a pair, so the flag is true only
        // while this fragment is resumed; hosts of any other activity type are left alone.
        if (getActivity() instanceof MoneyTransferActivity) {
            ((MoneyTransferActivity) getActivity()).setReceiptShown(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MoneyTransferActivity) {
            ((MoneyTransferActivity) getActivity()).setReceiptShown(true);
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_pol_status;
    }

    @Override
    public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
        return false;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assumes the host is an AppCompatActivity with a support action bar, or the casts and
        // calls below fail; the three calls turn off the home and up controls, so the button below
        // is the way out of this screen.
        super.onCreate(savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
        receiptMessage = getArguments().getString("receipt");
        polStatusCode = getArguments().getString("statuspol");
        msgStatus = getArguments().getInt("MSGStatus");
        secondCall = getArguments().getBoolean("secondCall");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pol_receipt, container, false);
        TextView message = rootView.findViewById(R.id.pol_temp_desc);
        message.setText(msgStatus);
        // INVISIBLE rather than GONE, so the progress area keeps its space in the layout.
        rootView.findViewById(R.id.progress_layout).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.ok_btn_pol).setVisibility(View.VISIBLE);

        SecureButton checkStatusButton = rootView.findViewById(R.id.btnDone);
        // The inquiry branch needs both a pending status (UNDEF or WAIT_POL, compared
        // case-insensitively) and secondCall; for example, WAIT_POL with secondCall false still
        // gets the return action.
        if ((polStatusCode.equalsIgnoreCase(PolStatus.UNDEF.getCode()) || polStatusCode.equalsIgnoreCase(PolStatus.WAIT_POL.getCode()))
                && secondCall) {
            checkStatusButton.setText(R.string.inquiry_pol);
            checkStatusButton.setVisibility(View.VISIBLE);
            checkStatusButton.setOnClickListener(
                    (view) -> this.inquirePol(view));
        } else {
            // The label stays as the layout defines it; only the click action differs from the
            // inquiry branch.
            checkStatusButton.setVisibility(View.VISIBLE);
            checkStatusButton.setOnClickListener(
                    (view) -> this.returnToMain(view));
        }
        setHasOptionsMenu(false);
        return rootView;
    }

    private void inquirePol(View view) {
        // Builds the inquiry request from the receipt text, clears its flag before dispatch, and
        // supplies no callback.
        TransactionRecord record = new TransactionRecord(receiptMessage);
        record.setFlag(Boolean.FALSE);
        BankActions.requestPolInquiry(getActivity(), record, null);
    }

    private void returnToMain(View view) {
        // Navigates back with TRUE as the flag.
        BackNavigator.backNavigateVoid(getActivity(), Boolean.TRUE);
    }
}
