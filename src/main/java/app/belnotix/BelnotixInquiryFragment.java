package app.belnotix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cheque2.ChequeService;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;
import app.ui2.ToolbarActivity;

import com.valvirix.mobilebank.rest.model.requests.BelnotixInquiryRequestParams;
import com.valvirix.mobilebank.ui.sayadinquiry.BelnotixQrCodeScannerActivity;
import com.valvirix.mobilebank.ui.widget.EditText;
import com.valvirix.tosenew.R;

/**
 * The Belnotix inquiry form: the cheque's id, typed or scanned from its code, is sent to the bank,
 * whose answer the host shows as a receipt.
 */
public class BelnotixInquiryFragment extends BaseFragment {

    private EditText belnotixInput;

    public static BelnotixInquiryFragment newInstance() {
        return new BelnotixInquiryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_belnotix_inquiry, container, false);
        belnotixInput = view.findViewById(R.id.belnotix_inquiry_id);

        view.findViewById(R.id.belnotix_inquiry_scan_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(requireActivity(), BelnotixQrCodeScannerActivity.class), 16);
            }
        });

        view.findViewById(R.id.belnotix_inquiry_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String belnotixId = belnotixInput.getText().toString();
                try {
                    InputValidator.validateBelnotixId16(belnotixId);
                } catch (ResourceMessageException e) {
                    showErrorRes(e.getMessageResId());
                    return;
                }
                BelnotixInquiryRequestParams request = new BelnotixInquiryRequestParams();
                request.setSayyadId(belnotixId);
                ((ToolbarActivity) requireActivity()).showDefaultProgress();
                ChequeService.getInstance().inquireBelnotix(request);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 16 && resultCode == Activity.RESULT_OK && intent != null) {
            belnotixInput.setText(intent.getStringExtra("belnotixID"));
        }
    }
}
