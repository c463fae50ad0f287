/*
 * Shows the receipt for a cheque confirmation. newInstance stores the confirm result and the
 * registered cheque in the fragment arguments. onCreate reads them back, and also reads the
 * inquiry response from the host activity's intent. getSuccessTitleResId picks the title text and
 * its background colour from the result count. onBindExtra fills four text views from the inquiry
 * response and the registered cheque, and hides a value view and a label view whenever the source
 * value is empty.
 */
package app.cheque;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.messages.StringHelper;
import app.model.ClassifiedItem;
import app.model.CodeLabel;
import app.model.QuavodexInfo;
import app.model.ProcessResult;
import app.transfer2.TransferDescriptionSpinner;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

public class ChequeConfirmReceiptFragment extends ReceiptFragment {

    /**
     * These three fields stay null until onCreate runs, so the title and bind methods must only
     * run after it.
     */
    private CodeLabel registeredCheque;
    private QuavodexInfo inquiryResponse;
    private ProcessResult confirmRequest;

    /**
     * The two keys used here must match the keys read back in onCreate.
     */
    public static ChequeConfirmReceiptFragment newInstance(ProcessResult quavodexChequeConfirmRequest, CodeLabel registeredQuavodexCheque) {
        ChequeConfirmReceiptFragment fragment = new ChequeConfirmReceiptFragment();
        Bundle args = new Bundle();
        args.putSerializable("quavodexChequeConfirmRequest", quavodexChequeConfirmRequest);
        args.putSerializable("registeredQuavodexCheque", registeredQuavodexCheque);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    public int getSuccessTitleResId() {
        // getView() is dereferenced directly, so this must only be called once the view exists.
        TextView titleTextView = getView().findViewById(R.id.title);
        titleTextView.setBackgroundResource(R.color.viewfinder_border);

        // Only a count of exactly 1 counts as success; 0 or 2, for example, both give the
        // unsuccessful title and replace the border colour with the error colour.
        if (confirmRequest.getCount() == 1) {
            return R.string.cheque_confirmation_success_message;
        } else {
            titleTextView.setBackgroundResource(R.color.error_color);
            return R.string.cheque_confirmation_unsuccess_message;
        }
    }

    @Override
    protected String getShareText() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getSuccessTitleResId reads confirmRequest, so this assignment has to happen before the
        // title is requested.
        this.confirmRequest = (ProcessResult) getArguments().getSerializable("quavodexChequeConfirmRequest");
        // This reads from the host intent, so that intent must carry
        // "quavodexChequeInquiryResponse". onBindExtra dereferences the result without a null check.
        this.inquiryResponse = (QuavodexInfo)requireActivity().getIntent().getSerializableExtra("quavodexChequeInquiryResponse");
        this.registeredCheque = (CodeLabel) getArguments().getSerializable("registeredQuavodexCheque");
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_cheque_confirm_receipt_top_section;
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();
        View rootView = super.getView();
        // Binding is skipped entirely when the view has already been destroyed.
        if(rootView != null) {
            TextView txtBelnotixId = rootView.findViewById(R.id.quavodex_confirm_receipt_belnotix_id);
            TextView txtDueDate = rootView.findViewById(R.id.quavodex_confirm_receipt_due_date);
            TextView txtAmount = rootView.findViewById(R.id.quavodex_confirm_receipt_amount);
            TextView txtSayadiCode = rootView.findViewById(R.id.quavodex_confirm_receipt_date);
            // TextUtils.isEmpty is true for both null and "", so either value hides the field and
            // its label.
            if (!TextUtils.isEmpty(inquiryResponse.getAccountNo())) {
                txtBelnotixId.setText(inquiryResponse.getAccountNo());
            } else {
                txtBelnotixId.setVisibility(View.GONE);
                rootView.findViewById(R.id.quavodex_register_receipt_belnotix_label).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(inquiryResponse.getPhone())) {
                // Only the first eight characters go to formatDate, so a non-empty value shorter
                // than eight characters throws StringIndexOutOfBoundsException.
                String serialNo = inquiryResponse.getPhone().substring(0, 8);
                TransferDescriptionSpinner chequeDatePicker = new TransferDescriptionSpinner();
                txtDueDate.setText(chequeDatePicker.formatDate(serialNo));
            } else {
                txtDueDate.setVisibility(View.GONE);
                rootView.findViewById(R.id.quavodex_register_receipt_date_label).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(inquiryResponse.getAddress())) {
                // The value goes through StringHelper.groupThousands, then a space and the rial
                // string are appended.
                txtAmount.setText(StringHelper.groupThousands(inquiryResponse.getAddress())
                        .concat(" ").concat(getResources().getString(R.string.rial)));
            } else {
                txtAmount.setVisibility(View.GONE);
                rootView.findViewById(R.id.quavodex_register_receipt_amount_label).setVisibility(View.GONE);
            }

            // Both parts must be non-empty; for example, code "A" and description "B" display as
            // "A   B" with three spaces between them.
            if (!TextUtils.isEmpty(registeredCheque.getCode())
                    && !TextUtils.isEmpty(registeredCheque.getDescription())) {
                txtSayadiCode.setText(registeredCheque.getCode()
                        .concat("   ")
                        .concat(registeredCheque.getDescription()));
            } else {
                txtSayadiCode.setVisibility(View.GONE);
                rootView.findViewById(R.id.quavodex_register_receipt_date_label).setVisibility(View.GONE);
            }
        }
    }
}
