/*
 * Shows the result of an assigned-cheque report. It receives the report items through its argument
 * bundle, sets the action bar title on resume, and places the list fragment as a child inside the
 * list root when there is at least one item. With an empty result only the container layout is
 * shown.
 */
package app.ui.cydanex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.model.CydaNexReportItem;
import app.ui2.BaseFragment;


import com.valvirix.mobilebank.ui.assingedchequereport.CydaNexReportActivity;
import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

/**
 * Shows the assigned-cheque report result by hosting app.cydanex.CydaNexListFragment as a child
 * inside the list root.
 */
public class CydaNexListFragment extends BaseFragment {

    /**
     * Read from the arguments in onCreateView.
     */
    private List<CydaNexReportItem> cheques;

    /**
     * The list is stored as a Serializable, so the implementation passed in must be serializable;
     * otherwise the cast throws ClassCastException.
     */
    public static CydaNexListFragment newInstance(List<CydaNexReportItem> cydaNexReportItems) {

        Bundle args = new Bundle();
        args.putSerializable("cydaNexListData", (Serializable) cydaNexReportItems);
        CydaNexListFragment fragment = new CydaNexListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the host is an AppCompatActivity; the title is set again on every resume.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.action_bar_title_assigned_cheque_report);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assigned_cheque_list, container, false);

        LinearLayout listRoot = view.findViewById(R.id.assigned_cheque_report_list_root);

        // If the argument is missing, cheques stays null, so the size check that follows requires
        // newInstance to have been given a non-null list.
        if(getArguments().getSerializable("cydaNexListData") != null) {
            cheques = (List<CydaNexReportItem>) getArguments().getSerializable("cydaNexListData");
        }

        // The root is switched to wrap-content only when there are items; then the child list
        // fragment is added under the tag "fragmentCydaNexListView", and the host must be a
        // CydaNexReportActivity for the cast to succeed.
        if(cheques.size() > 0){
            listRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.assigned_cheque_report_list_root,
                            app.cydanex.CydaNexListFragment.newInstance((CydaNexReportActivity)getActivity(), cheques),
                            "fragmentCydaNexListView")
                    .commit();
        }

        return view;
    }
}
