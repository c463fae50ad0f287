/*
 * Builds the account list screen. newInstance stores the given list under "accData". onCreateView
 * embeds a child list fragment when that argument is non-null or the repository already holds at
 * least one account. Otherwise the root layout stays empty, and in SMS mode an explanatory text is
 * shown instead.
 */
package app.account.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.messages.AppState;
import app.model.Account;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.account.AccountActivity;
import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

public class AccountListFragment2 extends BaseFragment {
    public static AccountListFragment2 newInstance(
            List<Account> accountList) {
        AccountListFragment2 fragment = new AccountListFragment2();
        Bundle args = new Bundle();
        args.putSerializable("accData", (Serializable) accountList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_account_list;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle state) {
        View view = layoutInflater.inflate(R.layout.fragment_account_list, container, false);
        LinearLayout layout = view.findViewById(R.id.account_list_root);
        // The argument is only checked for null, so even an empty list passes and the child
        // fragment is embedded. The list itself is never passed on to the child, which receives
        // only the activity.
        if (getArguments().getSerializable("accData") != null || AppState.getRepository().getAccountsContainer().getAccounts().size() > 0) {
            // The root switches to wrap-content in both directions so that it sizes to the
            // embedded child rather than to the inflated layout's own parameters.
            layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The cast requires the host activity to be an AccountActivity, or a
            // ClassCastException is thrown. The tag "fragmentAccountListView" lets the child be
            // found later through the child fragment manager.
            getChildFragmentManager().beginTransaction().add(R.id.account_list_root, app.accountlist.AccountListFragment.newInstance((AccountActivity) requireActivity()), "fragmentAccountListView").commit();
        } else {
            if (AppState.isSmsMode()) {
                TextView descForSms = view.findViewById(R.id.desc_for_sms);
                descForSms.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }
}
