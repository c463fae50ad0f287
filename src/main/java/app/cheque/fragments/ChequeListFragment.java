/*
 * Shows a cheque book's summary header and, when there are cheques, hosts a nested list fragment
 * for them. onCreateView reads the cheque list and book from the arguments and keeps the list in a
 * static field shared by every instance. It then fills the header counts and adds the nested list
 * once, by tag. The static updateCheque lets other screens patch a cheque's amount and due date in
 * that shared list, matched by cheque number.
 */
package app.cheque.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.config.AppConfig;
import app.messages.AppState;
import app.model.ChequeBookParams;
import app.model.ChequeData;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.ChequeStatus;
import com.valvirix.mobilebank.ui.cheque.ChequeActivity;
import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

public class ChequeListFragment extends BaseFragment {

    /**
     * Static, so it outlives any one fragment and is the list that updateCheque searches. It is
     * replaced only when the arguments carry a list.
     */
    private static List<ChequeData> cheques;
    private ChequeBookParams chequeBook;

    public static ChequeListFragment newInstance(ChequeBookParams chequeBookParams, List<ChequeData> selectedCheques) {
        ChequeListFragment fragment = new ChequeListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chequeListData", (Serializable) selectedCheques);
        bundle.putSerializable("chequeBookData", chequeBookParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing if no cheque book was passed. Each cheque is counted into one of four status
     * buckets, and other statuses are counted nowhere. For example, 3 passed, 1 rejected and 2 of
     * another status show as 3, 1, 0 and 0.
     */
    private void bindChequeBookHeader(View view) {
        if (chequeBook == null)
            return;
        ((TextView) view.findViewById(R.id.cheque_list_header_account_no)).setText(chequeBook.getAccount().getAccountNo());
        ((TextView) view.findViewById(R.id.cheque_list_header_cheque_count)).setText(chequeBook.getPageCount());

        long passedCount = 0;
        long rejectedCount = 0;
        long undeliveredCount = 0;
        long revokedCount = 0;

        for (ChequeData cheque : cheques) {
            if (cheque.getStatus().equals(ChequeStatus.PASSED)) {
                passedCount++;
            } else if (cheque.getStatus().equals(ChequeStatus.REJECTED)) {
                rejectedCount++;
            } else if (cheque.getStatus().equals(ChequeStatus.UNDELIVERED)) {
                undeliveredCount++;
            } else if (cheque.getStatus().equals(ChequeStatus.REVOKED)) {
                revokedCount++;
            }
        }

        ((TextView) view.findViewById(R.id.cheque_list_header_passed_cheque_count)).setText(String.valueOf(passedCount));
        ((TextView) view.findViewById(R.id.cheque_list_header_rejected_cheque_count)).setText(String.valueOf(rejectedCount));
        ((TextView) view.findViewById(R.id.cheque_list_header_undelivered_cheque_count)).setText(String.valueOf(undeliveredCount));
        ((TextView) view.findViewById(R.id.cheque_list_header_revoked_cheque_count)).setText(String.valueOf(revokedCount));
        // When status colouring is off in AppConfig, the four legend markers are made INVISIBLE
        // rather than GONE, so they keep their space in the layout.
        if (!AppConfig.isChequeStatusColorEnabled()) {
            view.findViewById(R.id.cheque_passed_icon).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.cheque_rejected_icon).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.cheque_revoked_color).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.cheque_other_color).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Copies only the amount and due date onto the first cheque with the same number, then stops.
     * If none matches, the list is left unchanged. It relies on cheques having been set by an
     * earlier onCreateView.
     */
    public static void updateCheque(ChequeData cheque) {
        for (ChequeData chequeData : cheques) {
            if (chequeData.getChequeNo().equals(cheque.getChequeNo())) {
                chequeData.setAmount(cheque.getAmount());
                chequeData.setDueDate(cheque.getDueDate());
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.action_bar_title_cheque_list);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cheque_list, container, false);
        LinearLayout linearLayout = view.findViewById(R.id.cheque_list_root);

        // A missing key leaves the old value in place, so the static list keeps whatever an
        // earlier instance stored.
        if (getArguments().getSerializable("chequeListData") != null) {
            cheques = (List<ChequeData>) getArguments().getSerializable("chequeListData");
        }

        if (getArguments().getSerializable("chequeBookData") != null) {
            chequeBook = (ChequeBookParams) getArguments().getSerializable("chequeBookData");
        }

        // The header is bound after both fields are read because it counts statuses over cheques
        // and reads the book's account and page count.
        bindChequeBookHeader(view);

        // With at least one cheque, the root switches to wrap-content FrameLayout params and the
        // nested list is added. The tag lookup keeps it from being added a second time when the
        // view is rebuilt while the child fragment manager still holds it.
        if (cheques.size() > 0) {
            linearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            if (getChildFragmentManager().findFragmentByTag("fragmentChequeListView") == null) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                // The nested list is a different class with the same simple name, so it is fully
                // qualified. It is given the host activity cast to ChequeActivity.
                app.cheque3.ChequeListFragment chequeListFragment = app.cheque3.ChequeListFragment.newInstance((ChequeActivity) requireActivity(), cheques);
                fragmentTransaction.add(R.id.cheque_list_root, chequeListFragment, "fragmentChequeListView");
                fragmentTransaction.commit();
            }
        } else {
            // With no cheques, the SMS hint is shown only in SMS mode.
            if (AppState.isSmsMode()) {
                ((TextView) view.findViewById(R.id.desc_for_sms)).setVisibility(View.VISIBLE);
            }
        }

        return view;
    }
}
