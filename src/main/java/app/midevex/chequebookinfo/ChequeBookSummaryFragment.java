/*
 * Shows the summary of a fetched chequebook response: account number, customer id, customer name
 * and chequebook count. When the response lists at least one chequebook, it embeds the chequebook
 * list below. The response arrives through the arguments Bundle under the key newInstance writes,
 * and the embedded ChequeBookInfoFragment receives the same object. The host activity is cast to
 * ChequeBookInfoReceiveActivity and passed as the list's listener, so this fragment works only
 * inside that activity.
 */
package app.midevex.chequebookinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valvirix.mobilebank.rest.model.response.EChequebooksFetchResponse;
import com.valvirix.mobilebank.ui.asynMidevex.receiveInfo.chequekbook.ChequeBookInfoReceiveActivity;
import com.valvirix.tosenew.R;

import app.ui2.BaseFragment;

public class ChequeBookSummaryFragment extends BaseFragment {

  /**
   * This default is replaced in onCreateView by the Bundle value, which may be null.
   */
  private EChequebooksFetchResponse chequeBookData = new EChequebooksFetchResponse();

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView =
        inflater.inflate(R.layout.fragment_midevex_cheque_book_receive_info_list, container, false);
    LinearLayout linearLayout =
        rootView.findViewById(R.id.midevex_cheque_book_info_list_root);

    chequeBookData =
        (EChequebooksFetchResponse) getArguments().getSerializable("fetchedChequeBookData");

    // A missing response leaves the inflated layout unfilled and adds no list.
    if (chequeBookData != null) {
      bindAccountDetails(rootView);

      // A null or empty chequebook list shows the summary only and leaves the root with the size
      // set in its layout file.
      if (chequeBookData.getEChequebookDetailsList() != null && chequeBookData.getEChequebookDetailsList().size() > 0) {
        linearLayout.setLayoutParams(
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // The tag lookup stops the list from being added a second time when the view is rebuilt
        // while the activity's fragment manager still holds the earlier list fragment.
        if (getActivity().getSupportFragmentManager()
            .findFragmentByTag("fragmentChequeBookInfoListView") == null) {
          // Uses the activity's fragment manager rather than a child manager, with this fragment's
          // own root view id as the container.
          getActivity().getSupportFragmentManager()
              .beginTransaction()
              .add(R.id.midevex_cheque_book_info_list_root, ChequeBookInfoFragment.newInstance(
                  (ChequeBookInfoReceiveActivity) getActivity(), this.chequeBookData),
                  "fragmentChequeBookInfoListView")
              .commit();
        }
      }
    }

    return rootView;
  }

  private void bindAccountDetails(View view) {
    com.valvirix.mobilebank.ui.widget.TextView tvAccountNo =
        view.findViewById(R.id.cheque_book_account_no);

    com.valvirix.mobilebank.ui.widget.TextView tvCustomerNumber =
        view.findViewById(R.id.cheque_book_customer_number);

    com.valvirix.mobilebank.ui.widget.TextView tvCustomerName =
        view.findViewById(R.id.cheque_book_customer_name);

    com.valvirix.mobilebank.ui.widget.TextView tvRowCount =
        view.findViewById(R.id.cheque_books_number);

    tvAccountNo.setText(chequeBookData.getAccountNo());
    tvCustomerNumber.setText(chequeBookData.getCustomerId());
    tvCustomerName.setText(chequeBookData.getCustomerName());
    // The count comes from the response's own field, not from the size of the details list, so the
    // two can differ.
    tvRowCount.setText(String.valueOf(chequeBookData.getChequebooksCount()));
  }

  @Override public boolean hasCustomTitle() {
    return true;
  }

  @Override public int getTitleResId() {
    return R.string.midevex_cheque_book_receive_info;
  }

  /**
   * Writes the response under the same key that onCreateView here and
   * ChequeBookInfoFragment.onCreate both read.
   */
  public static ChequeBookSummaryFragment newInstance(
      EChequebooksFetchResponse eChequebooksFetchResponse) {
    ChequeBookSummaryFragment chequeBookSummaryFragment = new ChequeBookSummaryFragment();
    Bundle arguments = new Bundle();
    arguments.putSerializable("fetchedChequeBookData", eChequebooksFetchResponse);
    chequeBookSummaryFragment.setArguments(arguments);
    return chequeBookSummaryFragment;
  }
}
