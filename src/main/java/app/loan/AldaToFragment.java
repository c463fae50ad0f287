/*
 * Wraps an AldaToResult in a loan screen. newInstance first writes the limit's account number onto
 * the passed result as its label, then stores the result in the arguments. onCreateView inflates
 * the list layout and, when that result is present, hosts an app.aldato.AldaToFragment built from
 * it as a child inside the root LinearLayout.
 */
package app.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.model.AldaToResult;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.rest.model.requests.AccountLimitParam;
import com.valvirix.mobilebank.ui.loan.LoanActivity;
import com.valvirix.tosenew.R;

public class AldaToFragment extends BaseFragment {

    public static AldaToFragment newInstance(AccountLimitParam limitParam,
                                                       AldaToResult resultData) {
        AldaToFragment fragment = new AldaToFragment();
        // The label is written onto the caller's result object before it goes into the arguments,
        // so the hosted list receives the account number with the result.
        resultData.setLabel(limitParam.getAccountNo());
        Bundle args = new Bundle();
        args.putSerializable("aldaToData", resultData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_loan_payment_limit_list;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_payment_limit_list, container,
                false);

        LinearLayout mainView = view.findViewById(R.id.loan_payment_limit_list_root);

        if (getArguments().getSerializable("aldaToData") != null) {

            AldaToResult aldaToResult = (AldaToResult) getArguments()
                    .getSerializable("aldaToData");

            // The root gets wrap-content FrameLayout params so it sizes to the hosted list instead
            // of the params it was inflated with.
            mainView.setLayoutParams(
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            // Checking the tag first keeps a child that the child manager already holds, for
            // example one restored after recreation, from being added a second time into the same
            // root.
            if (getChildFragmentManager().findFragmentByTag("fragmentAldaToListView") == null) {
                // The child comes from the same-named class in app.aldato and receives the host
                // activity cast to LoanActivity. Under any other activity this cast throws
                // ClassCastException.
                getChildFragmentManager().beginTransaction()
                        .add(R.id.loan_payment_limit_list_root, app.aldato.AldaToFragment
                                        .newInstance(
                                                (LoanActivity) requireActivity(), aldaToResult),
                                "fragmentAldaToListView").commit();
            }
        }
        return view;
    }

}
