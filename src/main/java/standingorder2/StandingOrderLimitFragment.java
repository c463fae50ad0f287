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

/**
 * Shows the standing order limits of one account by placing a StandingOrderLimitListFragment
 * inside its own layout.
 */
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
        // These two keys must match the ones read back when the view is created.
        bundle.putSerializable("standing_order_list", respParams);
        bundle.putString("standing_order_accountNO", accountNo);
        fragment.v3(bundle);
        return fragment;
    }

    private String accountNo;

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_standing_order_limit;
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public View p2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_standing_order_limit_list, container, false);

        LinearLayout limitRootLayout = (LinearLayout) root.findViewById(R.id.standing_order_limit_list_root);
        StandingOrderLimitListFragment limitView;
        List<StandingOrderLimitInfo> list = new ArrayList<>();

        // Without the response argument nothing is added, and the inflated layout is returned
        // empty.
        if (b1().getSerializable("standing_order_list") != null) {
            // The response yields one limit entry, so the list passed on always holds exactly one
            // item.
            list.add(((StandingOrderLimitRespParams) b1()
                    .getSerializable("standing_order_list")).getLimitInfo());

            // Falls back to an empty string when no account number was supplied.
            accountNo = b1().getString("standing_order_accountNO", "");

            limitRootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            limitView = StandingOrderLimitListFragment.newInstance(accountNo, list);
            // The tag must equal LimitListFactory.getFragmentTag.
            l1().m().c(R.id.standing_order_limit_list_root, limitView, "standing_order_limit_list_view").i();

        }
        return root;
    }
}
