package cartable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valvirix.mobilebank.rest.model.response.MidevexServiceHistoryResponse;
import com.valvirix.mobilebank.ui.asynMidevex.waitingCartable.WaitingCartableActivity;
import com.valvirix.tosenew.R;

import app.ui.DialogUtils;
import app.ui2.BaseFragment;

/**
 * Shows the waiting-for-sign list, or an error dialog when it is empty.
 */
public class WaitingCartableHostFragment extends BaseFragment {

    private MidevexServiceHistoryResponse response;

    public WaitingCartableHostFragment() {
        // Placeholder only; onCreateView replaces it with the argument value.
        response = new MidevexServiceHistoryResponse();
    }

    public static WaitingCartableHostFragment newInstance(MidevexServiceHistoryResponse serviceHistoryResponse) {
        WaitingCartableHostFragment fragment = new WaitingCartableHostFragment();
        Bundle args = new Bundle();
        args.putSerializable("waitingCartablelistobject", serviceHistoryResponse);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getTitleResId() {
        return R.string.midevex_waiting_sign_cartable;
    }


    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View outcome = inflater.inflate(R.layout.fragment_midevex_waiting_cartable_list, container, false);
        View rootLayout  = (LinearLayout)outcome.findViewById(R.id.waiting_cartable_list_root);

        // The key must match newInstance exactly, including its lowercase "l".
        response = (MidevexServiceHistoryResponse) getArguments().getSerializable("waitingCartablelistobject");
        // Null, missing or empty entity lists all show the same error, and no list fragment is
        // added. The inflated layout is still returned.
        if (response == null || response.getMidevexServicesResponseEntities() == null || response.getMidevexServicesResponseEntities().isEmpty()) {
            DialogUtils.showErrorDialog(requireContext(), getString(R.string.cartable_empty));
        } else {
            rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The host activity must be a WaitingCartableActivity. It becomes the row listener.
            // The tag is the same string the page fragment returns from getFragmentTag.
            if (getChildFragmentManager().findFragmentByTag("fragmentWaitingCartableList") == null) {
                getChildFragmentManager().beginTransaction().add(R.id.waiting_cartable_list_root, WaitingCartableFragment.newInstance((WaitingCartableActivity) requireActivity(), response), "fragmentWaitingCartableList").commit();
            }
            // The response is also put on the activity's intent under the same key.
            requireActivity().getIntent().putExtra("waitingCartablelistobject", response);
        }
        return outcome;
    }

}
