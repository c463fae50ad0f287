/*
 * Cheque book sheets screen that runs in one of two modes, chosen by the "fetchingStatus"
 * argument. In fetching mode it starts a chequebook sheets fetch through BankActions with the
 * serialized parameter and binds nothing. In result mode it reads the serialized response, fills
 * the cheque book header fields and, when sheets exist, places a ZenneNoInfoFragment into the list
 * root container. The two factory methods write the argument keys that onCreateView reads.
 */
package zenneno;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.bank.dispatch.BankActions;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.rest.model.requests.EChequebookSheetsFetchParam;
import com.valvirix.mobilebank.rest.model.response.EChequebookSheetsFetchResponse;
import com.valvirix.mobilebank.ui.asynMidevex.receiveInfo.zenneno.ZenneNoInfoReceiveActivity;
import com.valvirix.tosenew.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class ZenneNoFragment extends BaseFragment {

    /**
     * Shows a cheque book's header fields. When the fetched response has sheets, it nests
     * ZenneNoInfoFragment to list them.
     */
    private EChequebookSheetsFetchResponse response;

    public ZenneNoFragment() {
        // Starts with an empty response, so the field is never null before onCreateView replaces
        // it in result mode.
        response = new EChequebookSheetsFetchResponse();
    }

    /**
     * Sets fetching mode and stores the request parameter under "midevexChequeInfo" for
     * onCreateView.
     */
    public static ZenneNoFragment newFetchingInstance(EChequebookSheetsFetchParam infoParam) {
        ZenneNoFragment fragment = new ZenneNoFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("fetchingStatus", true);
        arguments.putSerializable("midevexChequeInfo", infoParam);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Uses the same "fetchedZenneNoData" key that ZenneNoInfoFragment uses for its own argument.
     */
    public static ZenneNoFragment newResultInstance(EChequebookSheetsFetchResponse response) {
        ZenneNoFragment fragment = new ZenneNoFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("fetchingStatus", false);
        arguments.putSerializable("fetchedZenneNoData", response);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Fills the five header text views from the current response field, so it must run after that
     * field is assigned in onCreateView.
     */
    private void bindResponseViews(View root) {
        com.valvirix.mobilebank.ui.widget.TextView accountNo = root.findViewById(R.id.cheque_book_account_no);
        com.valvirix.mobilebank.ui.widget.TextView customerNumber = root.findViewById(R.id.cheque_book_customer_number);
        com.valvirix.mobilebank.ui.widget.TextView customerName = root.findViewById(R.id.cheque_book_customer_name);
        com.valvirix.mobilebank.ui.widget.TextView sheetsNUmber = root.findViewById(R.id.cheque_sheets_number);
        com.valvirix.mobilebank.ui.widget.TextView seri = root.findViewById(R.id.cheque_book_series_no);

        accountNo.setText(response.getAccountNo());
        customerNumber.setText(response.getCustomerId());
        customerName.setText(response.getCustomerName());
        // The sheet count is converted to a String so that it is shown as text.
        sheetsNUmber.setText(String.valueOf(response.getZenneNoCount()));
        seri.setText(response.getSeriesNo());
    }

    @Override
    public int getTitleResId() {
        return R.string.midevex_cheque_book_sheets_receive_info;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_midevex_cheque_sheets_receive_info_list, container, false);

        // Arguments must be present. A missing flag defaults to false, which selects result mode.
        boolean fetchingStatus = getArguments().getBoolean("fetchingStatus", false);

        if (fetchingStatus) {
            EChequebookSheetsFetchParam ttf = (EChequebookSheetsFetchParam) getArguments().getSerializable("midevexChequeInfo");
            // The fetch is started with the host activity, and this fragment binds no data in this
            // mode.
            BankActions.fetchChequebookSheets(requireActivity(), ttf);
        } else {
            LinearLayout listRoot = v.findViewById(R.id.midevex_cheque_sheets_info_list_root);
            // Replaces the empty default response with the one passed in newResultInstance.
            response = (EChequebookSheetsFetchResponse) getArguments().getSerializable("fetchedZenneNoData");

            // A null response leaves the header views as inflated and adds no list.
            if (response != null) {
                bindResponseViews(v);
                if (response.getEChequeSheetDetailsList() != null && response.getEChequeSheetDetailsList().size() > 0) {
                    // The list root is switched to wrap_content only when there are sheets to
                    // list.
                    listRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // The host activity must be a ZenneNoInfoReceiveActivity, since it serves
                    // as the row-click listener. The tag is the same string
                    // ZenneNoFragmentFactory returns.
                    requireActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.midevex_cheque_sheets_info_list_root, ZenneNoInfoFragment.newInstance((ZenneNoInfoReceiveActivity) requireActivity(), response), "fragmentZenneNoInfoListView")
                            .commit();
                }
            }
        }

        // The view is returned in both modes; in result mode the nested fragment is added to it
        // through the transaction.
        return v;
    }
}
