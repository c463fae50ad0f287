/*
 * Shows a fixed temporary message for a POL transfer receipt in the same layout the status screen
 * uses; no click handlers are set here. The factory stores the receipt and flags in the arguments
 * Bundle, and onCreate reads the receipt and the history flag back. onResume and onPause mark a
 * MoneyTransferActivity host as showing a receipt while this screen is resumed.
 */
package app.transfer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;

import app.model.PaymentInfo;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

public class TempPolReceiptFragment extends BaseFragment implements ShareActionProvider.OnShareTargetSelectedListener {

    private View rootView;
    private PaymentInfo receipt;
    private boolean fromHistory = false;

    /**
     * newInstance is the only caller here, and it always passes isFromHistory as false.
     */
    static private TempPolReceiptFragment newInstanceWithFlags(PaymentInfo receipt, boolean showMotaharekBlock, boolean isFromHistory) {
        TempPolReceiptFragment f = new TempPolReceiptFragment();

        Bundle args = new Bundle();
        args.putSerializable("receipt", receipt);
        args.putBoolean("showHeaderBlock", showMotaharekBlock);
        args.putBoolean("isFromHistory", isFromHistory);
        f.setArguments(args);
        return f;
    }

    static public TempPolReceiptFragment newInstance(PaymentInfo receipt, boolean showMotaharekBlock) {
        return newInstanceWithFlags(receipt, showMotaharekBlock, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so the host's flag is true only while this fragment is resumed
        // inside a MoneyTransferActivity.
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
        return R.string.action_bar_title_receipt_temp_pol;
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
        // Requires an AppCompatActivity host with a support action bar; the three calls turn off
        // its home and up controls.
        super.onCreate(savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
        receipt = (PaymentInfo) getArguments().getSerializable("receipt");
        // Defaults to false when the key is absent from the arguments.
        fromHistory = getArguments().getBoolean("isFromHistory", false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pol_receipt, container, false);
        TextView message = rootView.findViewById(R.id.pol_temp_desc);
        // The message is a fixed string resource, unlike the status screen, which takes its
        // message from its arguments.
        message.setText(R.string.pol_receipt_msg);
        setHasOptionsMenu(false);
        return rootView;
    }
}
