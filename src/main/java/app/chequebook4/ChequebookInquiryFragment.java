/*
 * Shows a chequebook request for confirmation and submits it. The SearchCriteria arrives through
 * the arguments, carrying the account number in keyword, the sheet count in offset and the number
 * of batches in pageSize. That is the layout ChequebookRequestFragment fills. On confirm, the
 * request is validated again and then passed to BankActions.requestChequebook.
 */
package app.chequebook4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.model.SearchCriteria;

import app.bank.dispatch.BankActions;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

public class ChequebookInquiryFragment extends BaseFragment {
    private SearchCriteria inquiryResponse;

    /**
     * The criteria travel as a Serializable under "chequebookInquiryResponse".
     */
    public static ChequebookInquiryFragment newInstance(SearchCriteria chequebookInquiryResponse) {
        ChequebookInquiryFragment fragment = new ChequebookInquiryFragment();

        Bundle args = new Bundle();
        args.putSerializable("chequebookInquiryResponse", chequebookInquiryResponse);
        fragment.setArguments(args);

        return fragment;
    }

    private void bindViews(View view) {
        // Re-read from the arguments on each view creation, so the field always matches what was
        // passed to newInstance.
        inquiryResponse = (SearchCriteria) getArguments().getSerializable("chequebookInquiryResponse");
        TextView tvAccount = view.findViewById(R.id.chequebook_inquiry_account_number);
        tvAccount.setText(inquiryResponse.getKeyword());

        TextView tvSheet = view.findViewById(R.id.chequebookRequest_sheetsNumber);
        tvSheet.setText(String.valueOf(inquiryResponse.getOffset()));

        TextView tvBatches = view.findViewById(R.id.chequebookRequest_batches);
        tvBatches.setText(String.valueOf(inquiryResponse.getPageSize()));

        SecureButton btnConfirm = view.findViewById(R.id.chequebook_inquiry_confirm_btn);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A validation failure shows its message resource and skips the request.
                try {
                    submitInquiry();

                    BankActions.requestChequebook(getActivity(), inquiryResponse);

                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_chequebook_request;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    public void submitInquiry() throws ResourceMessageException {
        InputValidator.validateChequebookRequest(inquiryResponse);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chequebook_inquiry, container, false);
        bindViews(view);
        return view;
    }
}
