/*
 * Shows the cheque-book request status list from a response passed in its arguments.
 * newStatusInstance serialises the response into the Bundle, and onCreateView reads it back,
 * returns the bare layout when the list is null or empty, and otherwise embeds a
 * NorreDexListFragment as a child under a fixed tag. The host activity is cast to
 * ChequeBookIssueStatusActivity and passed as the list's listener, so the cast throws
 * ClassCastException inside any other activity.
 */
package app.chequebook.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valvirix.mobilebank.rest.model.response.EChequebookReqsStatusListResponse;
import com.valvirix.mobilebank.ui.asynMidevex.chequebook.inquiry.ChequeBookIssueStatusActivity;
import com.valvirix.tosenew.R;

import app.ui2.BaseFragment;

public class NorreDexFragment extends BaseFragment {

    private EChequebookReqsStatusListResponse statusResponse = new EChequebookReqsStatusListResponse();


    public static NorreDexFragment newStatusInstance(EChequebookReqsStatusListResponse statusListResponse) {
        NorreDexFragment fragment = new NorreDexFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chequebookRequestStatusList", statusListResponse);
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
        final View rootView = inflater.inflate(R.layout.fragment_midevex_cheque_book_req_status_list, container,
                false);
        final LinearLayout statusListLayout = rootView.findViewById(R.id.midevex_request_status_list_root);
        // The arguments must hold a non-null response under this key, as newStatusInstance writes
        // it; otherwise the following getStatusArray call throws NullPointerException.
        statusResponse = (EChequebookReqsStatusListResponse) getArguments().getSerializable("chequebookRequestStatusList");
        if ((statusResponse.getStatusArray() == null) || (statusResponse.getStatusArray().size() <= 0))
            return rootView;
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        statusListLayout.setLayoutParams(params);
        // The tag check keeps a second list fragment from being added when the view is recreated,
        // since the child fragment manager restores the earlier one by itself.
        if (getChildFragmentManager().findFragmentByTag("fragmentChequeBookReqStatusListView") == null)
            getChildFragmentManager().beginTransaction().add(R.id.midevex_request_status_list_root,
                NorreDexListFragment.newStatusListInstance(
                        (ChequeBookIssueStatusActivity) requireActivity(), statusResponse), "fragmentChequeBookReqStatusListView"
        ).commit();

        return rootView;
    }
}
