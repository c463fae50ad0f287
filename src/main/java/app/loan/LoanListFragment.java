package app.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.loanlist.LoanListViewFragment;
import app.messages.AppState;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.loan.LoanActivity;
import com.valvirix.tosenew.R;

/**
 * Loan list screen. When the repository holds loans it embeds LoanListViewFragment, which needs
 * LoanActivity as host.
 */
public class LoanListFragment extends BaseFragment {

    public static LoanListFragment newInstance() {
        LoanListFragment listFragment = new LoanListFragment();
        listFragment.v3(new Bundle());
        return listFragment;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_loan_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_loan_list, container, false);
        View rootViewContainer = (LinearLayout) rootView.findViewById(R.id.loan_list_root);
        // -2 is WRAP_CONTENT for both width and height.
        if (AppState.getRepository().getLoans().size() > 0) {
            rootViewContainer.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            l1().m().c(R.id.loan_list_root, LoanListViewFragment.newInstance((LoanActivity) W0()), "fragmentLoanListView").i();
        } else if (AppState.isSmsMode()) {
            TextView smsModeDescription = rootView.findViewById(R.id.desc_for_sms);
            smsModeDescription.setVisibility(View.VISIBLE);
        }
        return rootView;
    }
}
