package register;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.config.AppConfig;
import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

/**
 * Receipt for a finished registration. It has no model, trace section or share text; only the user
 * name is filled into the top section.
 */
public class RegisterReceiptFragment extends ReceiptFragment {

    private String userName;

    public static RegisterReceiptFragment newInstance(String userName) {
        RegisterReceiptFragment fragmentReceipt = new RegisterReceiptFragment();
        Bundle arguments = new Bundle();
        arguments.putString("userName", userName);
        fragmentReceipt.v3(arguments);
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
        // The config flag forces the logo on; otherwise the parent decides.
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
    public void l2(Bundle savedInstanceState) {
        super.l2(savedInstanceState);
        // The key must match the one written in newInstance.
        userName = b1().getString("userName");
    }

    @Override
    public void x3(boolean visible) {
        // Always passes false, whatever value is requested.
        super.x3(false);
    }

    @Override
    protected String getShareText() {
        return null;
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();
        View receiptView = super.M1();
        // If super.M1() returns no view, the user name is simply not shown.
        if (receiptView != null) {
            ((TextView) receiptView.findViewById(R.id.receipt_register_user_name)).setText(userName);
        }
    }

    @Override
    protected void onDoneClicked() {
        W0().finish();
    }

    @Override
    public void s2() {
        super.s2();
        if (userName != null) {
            userName = null;
        }
    }
}
