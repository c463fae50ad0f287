/*
 * Either embeds a nested loan list or, with nothing to list in SMS mode, reveals an explanatory
 * note. The choice is made from the repository's recipients list each time the view is created.
 */
package app.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.messages.AppState;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.loan.LoanActivity;
import com.valvirix.tosenew.R;

/**
 * Loan list screen. When the repository holds loans it embeds loanlist.LoanListFragment, which needs
 * LoanActivity as host.
 */
public class LoanListFragment extends BaseFragment {

    public static LoanListFragment newInstance() {
        LoanListFragment listFragment = new LoanListFragment();
        // An empty Bundle keeps getArguments() non-null.
        listFragment.setArguments(new Bundle());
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
        // getRecipients() must be non-null; a non-empty list selects the nested list.
        if (AppState.getRepository().getRecipients().size() > 0) {
            // The root container is set to wrap its content in both directions before the list
            // goes into it.
            rootViewContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // Child fragments outlive view recreation, so the tag check keeps a second nested list
            // from being added. The nested list is built with the host cast to LoanActivity.
            if (getChildFragmentManager().findFragmentByTag("fragmentLoanListView") == null) {
                getChildFragmentManager().beginTransaction().add(R.id.loan_list_root, loanlist.LoanListFragment.newInstance((LoanActivity) requireActivity()), "fragmentLoanListView").commit();
            }
        } else if (AppState.isSmsMode()) {
            TextView smsModeDescription = rootView.findViewById(R.id.desc_for_sms);
            smsModeDescription.setVisibility(View.VISIBLE);
        }
        return rootView;
    }
}
