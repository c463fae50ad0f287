/*
 * Receipt shown when the forgotten-credentials flow succeeds. The user name is put into the
 * arguments by newInstance, read in onCreate, written into the top-section view in onBindExtra,
 * and cleared in onDestroyView. The receipt has no menu, trace section or share text, can force
 * the bank logo through AppConfig, and finishes the activity on Done.
 */
package app.lanteria;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import app.model.ClassifiedItem;

import app.ui2.ReceiptFragment;

import app.config.AppConfig;

public class LanteRiaReceiptFragment extends ReceiptFragment {

    private String userName;

    public static LanteRiaReceiptFragment newInstance(String userName) {
        LanteRiaReceiptFragment lanteRiaReceiptFragment = new LanteRiaReceiptFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);
        lanteRiaReceiptFragment.setArguments(bundle);
        return lanteRiaReceiptFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The "userName" key must match the one written in newInstance.
        userName = getArguments().getString("userName");
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    public int getSuccessTitleResId() {
        return R.string.forget_user_pass_receipt_successful_title;
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_forget_user_pass_receipt_top_section;
    }

    @Override
    public boolean shouldShowBankLogo() {
        // The AppConfig flag can only force the logo on; when it is off, the base class decides.
        if (AppConfig.isBankLogoForced())
            return true;
        else
            return super.shouldShowBankLogo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (userName != null) {
            userName = null;
        }
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    // The receipt never shows a menu, whatever visibility is requested.
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(false);
    }

    @Override
    protected String getShareText() {
        return null;
    }

    @Override
    protected void onDoneClicked() {
        // Finishing the activity, rather than just this fragment, closes every screen hosted by
        // that activity.
        getActivity().finish();
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();
        View view = super.getView();
        if (view != null) {
            // This view belongs to the layout returned by getTopSectionLayoutResId, so the two
            // must stay in step.
            TextView userNameTextView = view.findViewById(R.id.receipt_forget_user_pass_user_name);
            userNameTextView.setText(userName);
        }
    }
}
