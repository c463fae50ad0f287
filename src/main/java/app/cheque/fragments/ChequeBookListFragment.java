/*
 * This screen hosts the cheque book list. When the repository has at least one route, the root is
 * resized to wrap its content and a cheque book list fragment is added as a child. Otherwise, in
 * SMS mode, an explanatory text is shown instead. The child is tagged so that it can be found
 * again later.
 */
package app.cheque.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.valvirix.mobilebank.ui.cheque.ChequeActivity;
import com.valvirix.tosenew.R;

import app.messages.AppState;
import app.ui2.BaseFragment;

public class ChequeBookListFragment extends BaseFragment {

    public static ChequeBookListFragment newInstance() {
        ChequeBookListFragment fragment = new ChequeBookListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_cheque_book_list;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cheque_book_list, container, false);

        LinearLayout fragmentRoot = view.findViewById(R.id.cheque_book_list_root);
        // The routes count decides between the online list and the SMS-mode message. If neither
        // case applies, the layout is shown as inflated.
        if (AppState.getRepository().getRoutes().size() > 0) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            fragmentRoot.setLayoutParams(params);
            // The tag lookup prevents adding a second copy when the view is recreated and the
            // child fragment manager already holds one.
            if (getChildFragmentManager().findFragmentByTag("fragmentChequeBookListView") == null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // The host activity must be a ChequeActivity for the cast to succeed.
                transaction.add(R.id.cheque_book_list_root, app.chequebook3.ChequeBookListFragment.newInstance((ChequeActivity) requireActivity()), "fragmentChequeBookListView");
                transaction.commit();
            }
        } else if (AppState.isSmsMode()) {
            TextView descText = view.findViewById(R.id.desc_for_sms);
            descText.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
