/*
 * Success receipt for a finished registration: takes the user name from the fragment arguments in
 * onCreate and writes it into the register top section in onBindExtra. It supplies no receipt
 * model, share text or trace section. It keeps the menu hidden and finishes the host activity when
 * done is pressed.
 */
package register;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.config.AppConfig;
import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

public class RegisterReceiptFragment extends ReceiptFragment {

    private String userName;

    public static RegisterReceiptFragment newInstance(String userName) {
        RegisterReceiptFragment fragmentReceipt = new RegisterReceiptFragment();
        Bundle arguments = new Bundle();
        arguments.putString("userName", userName);
        fragmentReceipt.setArguments(arguments);
        return fragmentReceipt;
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    public int getSuccessTitleResId() {
        return R.string.register_receipt_successful_title;
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_register_receipt_top_section;
    }

    @Override
    public boolean shouldShowBankLogo() {
        // A config flag can force the logo on; otherwise the base class decides.
        if (AppConfig.isBankLogoAlwaysShown()) {
            return true;
        }
        return super.shouldShowBankLogo();
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userName = getArguments().getString("userName");
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        // Ignores the requested value and passes false, so the menu stays hidden even when the
        // framework asks to show it.
        super.setMenuVisibility(false);
    }

    @Override
    protected String getShareText() {
        return null;
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();
        View receiptView = super.getView();
        // If super.getView() returns no view, the user name is simply not shown.
        if (receiptView != null) {
            ((TextView) receiptView.findViewById(R.id.receipt_register_user_name)).setText(userName);
        }
    }

    @Override
    protected void onDoneClicked() {
        // Finishes the host activity, closing the registration screen.
        requireActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the user name along with the view.
        if (userName != null) {
            userName = null;
        }
    }
}
