/*
 * Shows the cheque book request-status list received as a serialized response. onCreateView reads
 * the response back from the arguments. Only when it holds at least one status does it make the
 * root container wrap its content and add a NorreDexListFragment into it, passing the same
 * response along. For an empty or missing status array the bare layout is shown.
 */
package app.chequebook.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valvirix.mobilebank.rest.model.response.EChequebookReqsStatusListResponse;
import com.valvirix.tosenew.R;

import app.ui2.BaseFragment;

public class NorreDexFragment extends BaseFragment {
    /**
     * Replaced in onCreateView by the response from the arguments; this empty instance only serves
     * until then.
     */
    private EChequebookReqsStatusListResponse statusList = new EChequebookReqsStatusListResponse();


    public static NorreDexFragment newInstance(EChequebookReqsStatusListResponse statusList) {
        NorreDexFragment fragment = new NorreDexFragment();
        Bundle bundle = new Bundle();
        // The key must match the one onCreateView reads back.
        bundle.putSerializable("chequebookRequestStatusList", statusList);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.midevex_menu_book_request_status;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_midevex_cheque_book_req_status_list, container, false);
        LinearLayout headerContainer = rootView.findViewById(R.id.midevex_request_status_list_root);

        statusList = (EChequebookReqsStatusListResponse) getArguments().getSerializable("chequebookRequestStatusList");
        // A null array and an empty array are both treated as nothing to show.
        if (statusList.getStatusArray() != null && statusList.getStatusArray().size() > 0) {
            headerContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

            // The hosting activity is cast to the listener,
            // so this fragment only works inside that activity. The tag matches
            // NorreDexListView.getFragmentTag.
            if (getChildFragmentManager().findFragmentByTag("fragmentChequeBookReqStatusListView") == null)
                getChildFragmentManager().beginTransaction()
                    .add(R.id.midevex_request_status_list_root, NorreDexListFragment.newInstance((NorreDexListener) requireActivity(), statusList), "fragmentChequeBookReqStatusListView")
                    .commit();
        }

        return rootView;
    }
}
