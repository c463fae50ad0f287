/*
 * Shows the success receipt after a cheque action and fills the top section from whichever source
 * is available. onCreate takes a details object from the host activity's intent, and takes the
 * signer request and registered-cheque label from the arguments that newInstance sets. onBindExtra
 * prefers the details object and falls back to the signer request. It hides each empty value
 * together with its label. getSuccessTitleResId picks the message from the signer type and
 * recolors the title depending on the host activity.
 */
package ui.cheque.receipt;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.messages.StringHelper;
import app.model.ClassifiedItem;
import app.model.CodeLabel;
import app.model.QuavodexRequestDetails;
import app.model.QuavodexSignerRequest;
import app.transfer2.TransferDescriptionSpinner;
import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.ui.asynMidevex.cartable.ReceiveCartableActivity;
import com.valvirix.mobilebank.ui.asynMidevex.giveback.ChequeGivebackActivity;
import com.valvirix.tosenew.R;

/**
 * Receipt for a Quavodex cheque action. Fields come from the QuavodexRequestDetails in the host intent
 * when present, otherwise from the QuavodexSignerRequest argument.
 */
public class ChequeConfirmReceiptFragment extends ReceiptFragment {

    /**
     * Signer request passed to newInstance; its signer type chooses the title, and its receiver
     * name is the fallback for the first field.
     */
    private QuavodexSignerRequest transferParam;
    /**
     * Optional code and description pair, shown together in the date row.
     */
    private CodeLabel registeredCheque;
    /**
     * Read from the host intent rather than the arguments, so it is null when that intent carries
     * no such extra.
     */
    private QuavodexRequestDetails chequeObj;

    public static ChequeConfirmReceiptFragment newInstance(QuavodexSignerRequest transfer,
                                                           CodeLabel registeredCheque) {
        ChequeConfirmReceiptFragment theFragment = new ChequeConfirmReceiptFragment();

        Bundle args = new Bundle();
        args.putSerializable("quavodexTransferParam", transfer);
        args.putSerializable("registeredQuavodexCheque", registeredCheque);

        theFragment.setArguments(args);

        return theFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chequeObj = (QuavodexRequestDetails) getActivity().getIntent().getSerializableExtra("quavodexChequeObj");
        transferParam = (QuavodexSignerRequest) getArguments().getSerializable("quavodexTransferParam");
        registeredCheque = (CodeLabel) getArguments().getSerializable("registeredQuavodexCheque");
    }

    @Override
    public int getSuccessTitleResId() {
        // Needs the view to exist, because getView returns null before onCreateView and
        // findViewById would then throw.
        View view = getView();
        TextView title = view.findViewById(R.id.title);
        Activity activity = getActivity();
        // The title background is recolored for every host except the cartable and giveback
        // activities.
        if (!(activity instanceof ReceiveCartableActivity) && !(activity instanceof ChequeGivebackActivity)) {
            title.setBackgroundResource(R.color.viewfinder_border);
        }
        // Signer type 1 selects the giveback message; any other type, or a missing request,
        // selects the transfer message.
        if (transferParam != null && transferParam.getSignerType() == 1) {
            return R.string.cheque_giveback_success_message;
        }
        return R.string.cheque_transfer_success_message;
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
    protected String getShareText() {
        return null;
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }


    @Override
    protected void onBindExtra() {
        super.onBindExtra();

        View view = super.getView();

        if (view != null) {

            TextView belnotixId = view.findViewById(R.id.quavodex_confirm_receipt_belnotix_id);
            TextView chequeDue = view.findViewById(R.id.quavodex_confirm_receipt_due_date);
            TextView chequeAmount = view.findViewById(R.id.quavodex_confirm_receipt_amount);
            TextView chequeCloneId = view.findViewById(R.id.quavodex_confirm_receipt_date);

            // Either chequeObj or transferParam fills the fields; if both are null, the views keep
            // their layout contents.
            if (chequeObj != null) {

                if (!TextUtils.isEmpty(chequeObj.getChequeNumber()))
                    belnotixId.setText(chequeObj.getChequeNumber());
                else {
                    belnotixId.setVisibility(View.GONE);
                    view.findViewById(R.id.quavodex_register_receipt_belnotix_label).setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(chequeObj.getPhone())) {
                    TransferDescriptionSpinner transferDescriptionSpinner = new TransferDescriptionSpinner();
                    // The phone field supplies the due date. Only its first eight characters are
                    // formatted, so a non-empty value shorter than eight characters throws.
                    String convertedDate = transferDescriptionSpinner.formatDate(chequeObj.getPhone().substring(0, 8));
                    chequeDue.setText(convertedDate);
                } else {
                    chequeDue.setVisibility(View.GONE);
                    view.findViewById(R.id.quavodex_register_receipt_date_label).setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(chequeObj.getNationalId())) {
                    // The national id field supplies the amount, which is grouped by StringHelper
                    // and followed by a space and the rial label.
                    String formattedAmount = StringHelper.groupThousands(chequeObj.getNationalId());
                    chequeAmount.setText(formattedAmount.concat(" ").concat(getResources().getString(R.string.rial)));
                } else {
                    chequeAmount.setVisibility(View.GONE);
                    view.findViewById(R.id.quavodex_register_receipt_amount_label).setVisibility(View.GONE);
                }

            } else if (transferParam != null) {
                if (!TextUtils.isEmpty(transferParam.getReceiverName())) {
                    // Without details, the receiver name fills the first field, and the due date
                    // and amount rows are always hidden.
                    belnotixId.setText(transferParam.getReceiverName());
                } else {
                    belnotixId.setVisibility(View.GONE);
                    view.findViewById(R.id.quavodex_register_receipt_belnotix_label).setVisibility(View.GONE);
                }

                chequeDue.setVisibility(View.GONE);
                view.findViewById(R.id.quavodex_register_receipt_date_label).setVisibility(View.GONE);

                chequeAmount.setVisibility(View.GONE);
                view.findViewById(R.id.quavodex_register_receipt_amount_label).setVisibility(View.GONE);
            }

            if (registeredCheque != null) {

                // The row is shown only when both code and description are present, and they are
                // joined with three spaces.
                if (TextUtils.isEmpty(registeredCheque.getCode()) || TextUtils.isEmpty(registeredCheque.getDescription())) {
                    chequeCloneId.setVisibility(View.GONE);
                    view.findViewById(R.id.quavodex_confirm_receipt_date_label).setVisibility(View.GONE);
                } else {
                    chequeCloneId.setText(registeredCheque.getCode()
                            .concat("   ")
                            .concat(registeredCheque.getDescription()));
                }
            }
        }

        // Runs even when the view is null, and sets the transferReceipt flag on the host intent to
        // false after each bind.
        getActivity().getIntent().putExtra("transferReceipt", false);
    }

}
