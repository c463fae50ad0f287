package app.belnotix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.ChequeBelnotixInquiryResponse;
import app.ui2.BaseFragment;

import com.valvirix.tosenew.R;

/**
 * The answer of a Belnotix inquiry: the cheque's id and IBAN, and its owners' list.
 */
public class BelnotixInquiryReceiptFragment extends BaseFragment {

    public static BelnotixInquiryReceiptFragment newInstance(ChequeBelnotixInquiryResponse payload) {
        BelnotixInquiryReceiptFragment fragment = new BelnotixInquiryReceiptFragment();
        Bundle args = new Bundle();
        args.putSerializable("belnotixInquiryResponse", payload);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_belnotix_inquiry_result, container, false);
        ChequeBelnotixInquiryResponse response = (ChequeBelnotixInquiryResponse) getArguments().getSerializable("belnotixInquiryResponse");
        ((TextView) view.findViewById(R.id.belnotix_receipt_serial)).setText(response.getSerial());
        ((TextView) view.findViewById(R.id.belnotix_receipt_iban)).setText(response.getIban());
        // The owners' list finds its data under the tag that BelnotixInquiryListView names; its
        // rows take no action, so it gets no listener
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.belnotix_receipt_owners_root, belnotix.BelnotixInquiryFragment.newInstance(null, response.getItems()), "fragmentBelnotixInquiryListView")
                .commit();
        return view;
    }
}
