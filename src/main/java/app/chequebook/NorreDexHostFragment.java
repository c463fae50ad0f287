/*
 * Hosts the cheque book request status details screen. onCreateView inflates the list layout and
 * reads the response from the arguments. When the response has at least one status detail, it adds
 * a NorreDexDetailsFragment as a child inside the list root. The response is found only through
 * the arguments Bundle, so the fragment must be made with newInstance. The child is added only
 * while no fragment holds its tag, so a recreated view keeps the existing child instead of adding
 * a second one.
 */
package app.chequebook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui2.BaseFragment;

import com.valvirix.mobilebank.rest.model.response.EChequebookReqStatusDetailsResponse;
import com.valvirix.mobilebank.ui.asynMidevex.chequebook.inquiry.ChequeBookIssueStatusActivity;
import com.valvirix.tosenew.R;

public class NorreDexHostFragment extends BaseFragment {

    /**
     * Replaced in onCreateView by the value read from the arguments.
     */
    private EChequebookReqStatusDetailsResponse response = new EChequebookReqStatusDetailsResponse();

    public static NorreDexHostFragment newInstance(EChequebookReqStatusDetailsResponse response) {
        NorreDexHostFragment fragment = new NorreDexHostFragment();

        Bundle args = new Bundle();
        args.putSerializable("chequeBookRequestStatusDetails", response);

        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public int getTitleResId() {
        return R.string.midevex_cheque_book_request_status_details_operation;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View topRoot = inflater.inflate(
                R.layout.fragment_midevex_cheque_book_req_status_details_list, parent, false/* attach to root*/);

        LinearLayout listRoot = topRoot.findViewById(R.id.midevex_request_status_details_list_root);

        response = (EChequebookReqStatusDetailsResponse) getArguments().getSerializable("chequeBookRequestStatusDetails");

        // With a null or empty detail list, the bare layout is returned and no child fragment is
        // added. A null response read from the arguments throws NullPointerException here.
        if (response.getStatusDetailArray() == null || response.getStatusDetailArray().size() <= 0)
            return topRoot;

        // The list root is set to wrap its content only when there are details to show.
        listRoot.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The host passes requireActivity() cast to ChequeBookIssueStatusActivity as the listener, so any other
        // type throws ClassCastException. The tag must match
        // NorreDexFragmentFactory.getFragmentTag().
        if (getChildFragmentManager().findFragmentByTag("fragmentChequeBookReqStatusDetailsListView") == null)
            getChildFragmentManager().beginTransaction()
                    .add(R.id.midevex_request_status_details_list_root, NorreDexDetailsFragment.newInstance((ChequeBookIssueStatusActivity) requireActivity(), response), "fragmentChequeBookReqStatusDetailsListView")
                    .commit();


        return topRoot;
    }
}
