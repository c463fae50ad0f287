/*
 * Hosts a child fragment that lists loan transactions, using the list passed through the fragment
 * arguments. The list is held in a static field, so every instance sees the list most recently
 * read from any instance's arguments. The child list is added only when the list is non-empty and
 * no child with the same tag already exists.
 */
package app.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.model.LoanTransaction;

import app.loan2.LoanTransactionListFragment;

import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.loan.LoanActivity;
import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

public class LoanListFragment2 extends BaseFragment {

	/**
	 * Static, so it outlives this fragment instance and is overwritten only when the arguments
	 * carry a non-null list.
	 */
	private static List<LoanTransaction> loanTransactions;

	public static LoanListFragment2 newInstance(List<LoanTransaction> loanTransactions2) {
		LoanListFragment2 fragment = new LoanListFragment2();
		Bundle args = new Bundle();
		args.putSerializable("loanTransactionData", (Serializable)loanTransactions2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_loan_list, container, false);
		LinearLayout mLinearLayout = view.findViewById(R.id.loan_list_root);
		if (getArguments().getSerializable("loanTransactionData") != null) {
			loanTransactions = (List<LoanTransaction>) getArguments().getSerializable("loanTransactionData");
		}
		// With an empty list no child fragment is added and the inflated root stays empty.
		if (loanTransactions.size() > 0) {
			FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			mLinearLayout.setLayoutParams(lParams);
			LoanTransactionListFragment startFragment =
					LoanTransactionListFragment.newInstance((LoanActivity) getActivity(), loanTransactions);
			// After recreation the child fragment manager restores the tagged child, so this check
			// stops a second copy being added on top of it.
			if (getChildFragmentManager().findFragmentByTag("fragmentLoanTransactionView") == null)
				getChildFragmentManager().beginTransaction().add(R.id.loan_list_root, startFragment, "fragmentLoanTransactionView")
				.commit();
		}
		return view;
	}

	@Override
	public int getTitleResId() {
		return R.string.loan_transaction_operation_label;
	}

	@Override
	public boolean hasCustomTitle() {
		return true;
	}

}
