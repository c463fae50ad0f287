/*
 * Screen fragment that shows one account's standing order limits. newInstance packs the limit
 * response and the account number into the arguments. onCreateView reads them back, converts the
 * response into a one-element limit list and adds a StandingOrderLimitListFragment as a child.
 * When no response was passed, the inflated layout comes back with no child added.
 */
package standingorder2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.model.StandingOrderLimitInfo;

import app.ui2.BaseFragment;

import com.valvirix.mobilebank.rest.model.response.StandingOrderLimitRespParams;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public class StandingOrderLimitFragment extends BaseFragment {

    /**
     * Creates the fragment that shows the operation limits of an account.
     *
     * @param accountNo  : account number shown in the list header
     * @param respParams : response holding the standing order limits
     * @return instance of this fragment
     */
    public static StandingOrderLimitFragment newInstance(String accountNo, StandingOrderLimitRespParams respParams) {
        StandingOrderLimitFragment fragment = new StandingOrderLimitFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreateView.
        bundle.putSerializable("standing_order_list", respParams);
        bundle.putString("standing_order_accountNO", accountNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String accountNo;

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_standing_order_limit;
    }

    public boolean hasBackButton() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_standing_order_limit_list, container, false);

        LinearLayout limitRootLayout = root.findViewById(R.id.standing_order_limit_list_root);
        StandingOrderLimitListFragment limitView;
        List<StandingOrderLimitInfo> list = new ArrayList<>();

        // getArguments is assumed non-null, which holds when the fragment was made by newInstance.
        if (getArguments().getSerializable("standing_order_list") != null) {
            // The response is converted with toModel and becomes the only entry, so the child list
            // shows one group.
            list.add(((StandingOrderLimitRespParams) getArguments()
                    .getSerializable("standing_order_list")).toModel());

            // Falls back to an empty account number when none was stored.
            accountNo = getArguments().getString("standing_order_accountNO", "");

            limitRootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            limitView = StandingOrderLimitListFragment.newInstance(accountNo, list);
            // The tag check stops a second child being added when the view is recreated while the
            // child manager still holds the earlier one. It is the same string that
            // LimitListFactory returns as its tag.
            if (getChildFragmentManager().findFragmentByTag("standing_order_limit_list_view") == null) {
                getChildFragmentManager().beginTransaction().add(R.id.standing_order_limit_list_root, limitView, "standing_order_limit_list_view").commit();
            }

        }
        return root;
    }
}
