/*
 * Wraps a list of per-account transfer limits into fragment arguments and, when its view is
 * created, hosts a child list fragment built from that list. The two factories differ only in
 * whether they store a transfer type. onCreateView reads that type to choose which host activity
 * class to hand to createFragment, so the fragment must be attached to the matching activity. A
 * tag lookup on the child fragment manager stops the child from being added a second time when the
 * view is rebuilt.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.model.AccountTransferLimit;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.moneyTransfer.BatchIbanTransferListActivity;
import com.valvirix.mobilebank.ui.moneyTransfer.BatchTransferListActivity;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

/**
 * Displays the list of per-account transfer limits. The host activity that receives
 * the list callbacks depends on the transfer type ("iban", another batch type, or none).
 */
public class AccountTransferLimitListFragment extends BaseFragment {
    /**
     * The list is stored by casting it to Serializable, so the List implementation passed in must
     * itself be Serializable or the cast throws ClassCastException.
     */
    public static AccountTransferLimitListFragment newInstance(List<AccountTransferLimit> accountTransferLimits) {
        AccountTransferLimitListFragment fragment = new AccountTransferLimitListFragment();

        Bundle args = new Bundle();
        args.putSerializable("accountTransferLimitData", (Serializable)accountTransferLimits);
        // With no type in the arguments this instance takes the MoneyTransferActivity branch.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the exact string "iban" selects the IBAN host; any other non-empty type goes to the
     * BatchTransferListActivity branch.
     */
    public static AccountTransferLimitListFragment newInstanceWithType(List<AccountTransferLimit> accountTransferLimits,String transferTypes) {
        AccountTransferLimitListFragment fragment = new AccountTransferLimitListFragment();

        Bundle args = new Bundle();
        args.putSerializable("accountTransferLimitData", (Serializable)accountTransferLimits);
        args.putString("transferType", transferTypes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_account_transfer_limit_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_account_transfer_limit_list, container, false);
        LinearLayout listRoot = view.findViewById(R.id.account_transfer_limit_list_root);
        // A missing or null type comes back as the empty string, which takes the same branch as an
        // instance built with newInstance.
        String transferType = getArguments().getString("transferType", "");

        // With no list argument nothing is resized or added, and the returned view keeps an empty
        // root.
        if (getArguments().getSerializable("accountTransferLimitData") != null) {
            List<AccountTransferLimit> list = (List<AccountTransferLimit>)getArguments()
                    .getSerializable("accountTransferLimitData");

            listRoot.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));

            // After a configuration change the child fragment manager restores the child it
            // already holds under this tag, so returning here keeps a second copy from being
            // stacked on top of it.
            if (getChildFragmentManager().findFragmentByTag("fragmentAccountTransferLimitListView") != null) {
                return view;
            }

            // Each branch casts requireActivity() to a different activity class; if the type does not match
            // that class, the cast throws ClassCastException.
            if (transferType != null && !transferType.equals("")) {
                if (transferType.equals("iban")) {
                    getChildFragmentManager().beginTransaction()
                            .add(R.id.account_transfer_limit_list_root,
                                    app.transferlimit.AccountTransferLimitListFragment.createFragment(
                                            (BatchIbanTransferListActivity) requireActivity(), list),
                                    "fragmentAccountTransferLimitListView").commit();
                } else {
                    getChildFragmentManager().beginTransaction()
                            .add(R.id.account_transfer_limit_list_root,
                                    app.transferlimit.AccountTransferLimitListFragment.createFragment(
                                            (BatchTransferListActivity) requireActivity(), list),
                                    "fragmentAccountTransferLimitListView").commit();
                }
            }
            else
            {
                getChildFragmentManager().beginTransaction()
                        .add(R.id.account_transfer_limit_list_root,
                                app.transferlimit.AccountTransferLimitListFragment.createFragment(
                                        (MoneyTransferActivity) requireActivity(), list),
                        "fragmentAccountTransferLimitListView").commit();
            }


        }
        return view;
    }
}
