/*
 * Shows the status detail array of a response as an expandable list nested in this fragment.
 * newInstance packs the response into the arguments, and onCreateView reads it back under the same
 * key. When the array has entries, onCreateView adds a NorreDexDetailsFragment into the layout
 * root under a fixed tag. That tag is also what NorreDexListController reports. The child is added
 * only when the child fragment manager does not already hold one, for example after it restored
 * the child itself.
 */
package app.chequebook.status2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valvirix.mobilebank.rest.model.response.EChequebookReqStatusDetailsResponse;
import com.valvirix.tosenew.R;

import app.ui2.BaseFragment;

public class NorreDexContainerFragment extends BaseFragment {

    /**
     * This empty default is replaced in onCreateView before any read here.
     */
    private EChequebookReqStatusDetailsResponse details = new EChequebookReqStatusDetailsResponse();

    /**
     * The response must be Serializable to go through the bundle. The key must match the one read
     * in onCreateView.
     */
    public static NorreDexContainerFragment newInstance(EChequebookReqStatusDetailsResponse details) {
        NorreDexContainerFragment fragment = new NorreDexContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chequeBookRequestStatusDetails", details);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.midevex_request_status_details_operation;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_midevex_cheque_book_req_status_details_list, container, false);
        LinearLayout rootLayout = view.findViewById(R.id.midevex_request_status_details_list_root);
        // The arguments exist only when the fragment was built by newInstance. The response read
        // here must be non-null, because the check below dereferences it without a test.
        details = (EChequebookReqStatusDetailsResponse) getArguments().getSerializable("chequeBookRequestStatusDetails");
        // A null or empty array adds no child, so the inflated layout stays as it is.
        if(details.getStatusDetailArray() != null && details.getStatusDetailArray().size()>0) {
            // The root gets wrap-content sizing only when there are entries to show.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            rootLayout.setLayoutParams(layoutParams);
            // The host is cast to the listener and passed on, so any
            // other host throws ClassCastException. The tag matches
            // NorreDexListController.getFragmentTag.
            if (getChildFragmentManager().findFragmentByTag("fragmentChequeBookReqStatusDetailsListView") == null)
                getChildFragmentManager().beginTransaction().add(R.id.midevex_request_status_details_list_root, NorreDexDetailsFragment
                    .newInstance(((app.chequebook.status.NorreDexListener) requireActivity()), details), "fragmentChequeBookReqStatusDetailsListView").commit();
        }
        return view;
    }

}
