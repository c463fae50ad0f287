/*
 * Decides, when its view is created, how to present the repository's standing orders. With at
 * least one order it sizes the list root to wrap its content and embeds StandingOrderListFragment
 * as a child fragment, at most once per tag. With none it shows a confirm dialog whose button
 * opens StandingOrderListActivity with the emptyList flag set. The host activity must be a
 * StandingOrderListActivity for the non-empty path to work.
 */
package app.standingorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvirix.tosenew.R;

import app.ui.DialogUtils;
import app.messages.AppState;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.standingorder.standingorderlist.StandingOrderListActivity;

public class StandingOrderListHostFragment extends BaseFragment {

    public static StandingOrderListHostFragment newInstance() {
        StandingOrderListHostFragment fragment = new StandingOrderListHostFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_standing_order_list;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The same layout resource as StandingOrderListFragment.getLayoutId; this fragment uses
        // its list root as the child fragment's container.
        View rootView = inflater.inflate(R.layout.fragment_standing_order_list, container, false);
        LinearLayout standingOrderListRootView = (LinearLayout) rootView
                .findViewById(R.id.standing_order_list_root);
        // Reads the repository's list each time the view is created, so the choice follows the
        // current count.
        if (AppState.getRepository().getStandingOrders().size() > 0) {
            // RelativeLayout params are used, so the parent of the list root in this layout has to
            // be a RelativeLayout for them to take effect.
            RelativeLayout.LayoutParams listContainerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            standingOrderListRootView.setLayoutParams(listContainerParams);

            // The tag matches StandingOrderListFragmentFactory.getFragmentTag. The cast requires
            // requireActivity() to return a StandingOrderListActivity, which must also be a
            // StandingOrderEditListener.
            if (getChildFragmentManager().findFragmentByTag("fragmentStandingOrderListView") == null) {
                // The child fragment manager keeps added children when only the view is recreated,
                // so the tag check above stops a second list being stacked in the same container.
                getChildFragmentManager().beginTransaction().add(R.id.standing_order_list_root,
                        StandingOrderListFragment.newInstance((StandingOrderListActivity) requireActivity()), "fragmentStandingOrderListView")
                        .commit();
            }
        } else {
            // An empty title is passed, so the dialog shows only the not-found message.
            DialogUtils.showConfirmDialog(requireActivity(), "", getString(R.string.standing_order_not_found_alert),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireContext(),
                                    StandingOrderListActivity.class);
                            // Tells StandingOrderListActivity it was opened because no standing
                            // orders were found.
                            intent.putExtra("emptyList", true);
                            startActivity(intent);
                        }
                    });
        }
        return rootView;
    }
}
