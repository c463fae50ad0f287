/*
 * Drives a batch IBAN transfer screen whose layout and actions depend on a static mode string: "2"
 * shows the SMS PIN entry, "3" shows the receipt with an OK button and a PDF icon, and any other
 * value shows the editable detail view. The pending items live in static fields of
 * BatchIbanTransferListActivity. This fragment reads them to render a child list, total the
 * amounts and build IbanTransfer requests for BankActions. onCreateView has to run before
 * showItemList, setSmsPin or updateSummary, since each of them uses the inflated rootView. Because
 * mode is static, the latest newInstance or resetMode call sets it for all instances.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bank.dispatch.BankActions;
import app.messages.BankAccountUtils;
import app.model.BatchIbanTransferItem;
import app.model.ServerRequest;
import app.transfer.ResourceMessageException;
import app.ui2.BaseFragment;
import app.ui2.ToolbarActivity;

import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.rest.model.requests.BatchFundIbanTransferFinalRequestParam;
import com.valvirix.mobilebank.rest.model.requests.IbanTransfer;
import com.valvirix.mobilebank.ui.moneyTransfer.BatchIbanTransferListActivity;
import com.valvirix.mobilebank.ui.moneyTransfer.TransferFragment;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public class BatchIbanTransferListFragment extends BaseFragment {

    private View rootView;

    private SecureButton okButton;

    /**
     * A raw list that is reused across sends; buildTransferRequests clears and refills it from the
     * pending items before each submission.
     */
    private List transfers;

    /**
     * The flag is written to the static mode field, not to the arguments bundle, which stays
     * empty.
     */
    public static BatchIbanTransferListFragment newInstance(String flag) {
        BatchIbanTransferListFragment fragment = new BatchIbanTransferListFragment();

        Bundle args = new Bundle();
        mode = flag;
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public boolean hasPdfIcon() {
        // The PDF icon appears only in receipt mode "3".
        return mode.equalsIgnoreCase("3");
    }

    @Override
    public int getTitleResId() {
        if (mode.equals("3")) {
            return R.string.action_bar_title_batch_iban_transfer_list_receipt;
        } else {
            return R.string.action_bar_title_batch_iban_transfer_list;
        }
    }

    @Override
    protected void onPdfIconClick() {
        // Only the first pending item's reference goes into the "batchPaya" request; when the list
        // is empty nothing is sent.
        if (BatchIbanTransferListActivity.pendingTransfers.size() > 0) {
            BankActions.sendServerRequest(requireActivity(), new ServerRequest(
                    "batchPaya",
                    ((BatchIbanTransferItem)BatchIbanTransferListActivity.pendingTransfers.get(0)).getReference()));
        }
    }

    /**
     * Shared by every instance and read by the title, the PDF icon, the visibility switch and the
     * send handler. The default "0" takes the detail-view branch.
     */
    public static String mode = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_batch_iban_transfer_list, container, false);
        setupViews(inflater, container, rootView);
        return rootView;
    }

    /**
     * Order matters here: applyModeVisibility assigns okButton, and bindClickListeners then
     * attaches a listener to it. Swapping the two calls would leave okButton null at that point.
     */
    private void setupViews(LayoutInflater inflater, ViewGroup container, View v) {
        applyModeVisibility();
        showItemList(false);
        bindClickListeners();
        updateSummary();
    }

    private void applyModeVisibility() {
        LinearLayout detailLayout = rootView.findViewById(R.id.batch_transfer_detail_layout);
        LinearLayout pinLayout = rootView.findViewById(R.id.batch_transfer_Pin_layout);
        LinearLayout receiptLayout = rootView.findViewById(R.id.batch_transfer_receipt_layout);
        SecureButton sendButton = rootView.findViewById(R.id.batch_transfer_send_btn);
        okButton = (SecureButton) rootView.findViewById(R.id.batch_transfer_ok_btn);

        // Each mode shows exactly one of the detail, PIN or receipt layouts. The send button is
        // hidden only in mode "3", and the OK button is shown only there.
        if ("2".equals(mode)) {
            detailLayout.setVisibility(View.GONE);
            pinLayout.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            receiptLayout.setVisibility(View.GONE);
            okButton.setVisibility(View.GONE);
        } else if ("3".equals(mode)) {
            detailLayout.setVisibility(View.GONE);
            pinLayout.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
            receiptLayout.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.VISIBLE);
        } else {
            detailLayout.setVisibility(View.VISIBLE);
            pinLayout.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            receiptLayout.setVisibility(View.GONE);
            okButton.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        ImageView addButton = rootView.findViewById(R.id.add_batch_transfer_item);
        SecureButton sendButton = rootView.findViewById(R.id.batch_transfer_send_btn);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding is allowed while the counter parses to 200 or less. For example, "200"
                // still opens the form and "201" shows the limit message. A counter that is not
                // numeric throws NumberFormatException.
                if (Integer.parseInt(BatchIbanTransferListActivity.transferCounter) <= 200) {
                    // The form is created for an IBAN destination with the current counter. It is
                    // opened through the host, which must be a ToolbarActivity for the cast to
                    // succeed.
                    TransferFragment transferFragment = TransferFragment.newBatchFragment(
                            PaymentDestinationType.IBAN, null, null, null, null,
                            false, true, BatchIbanTransferListActivity.transferCounter, false);
                    ((ToolbarActivity) requireActivity())
                            .showFragment(transferFragment, "addBatchIbanTransferFragment", true);
                } else {
                    showMessageRes(R.string.unable_to_add_morethan_200_item);
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending needs at least one pending item. Outside mode "2" the rebuilt transfers
                // are submitted directly. In mode "2" they are wrapped, together with the typed
                // SMS PIN and the activity's batch number, into a final confirm request.
                if (BatchIbanTransferListActivity.pendingTransfers != null &&
                        BatchIbanTransferListActivity.pendingTransfers.size() >= 1) {
                    // Make the request
                    if (!"2".equals(mode)) {
                        buildTransferRequests();
                        try {
                            BankActions.submitIbanTransfers(requireActivity(), transfers);
                        } catch (ResourceMessageException exception) {
                            exception.printStackTrace();
                            showErrorRes(exception.getMessageResId());
                        }
                    } else {
                        // The PIN field is looked up again on each send so that its current text
                        // is read.
                        smsPinInput = (EditText) rootView.findViewById(R.id.batch_transfer_sms_pin);
                        buildTransferRequests();

                        try {

                            BatchFundIbanTransferFinalRequestParam batchIbanTransferFinalRequest;

                            batchIbanTransferFinalRequest = new BatchFundIbanTransferFinalRequestParam(
                                    transfers, smsPinInput.getText().toString(), "",
                                    BatchIbanTransferListActivity.batchNumber);
                            BankActions.confirmBatchIbanTransfer(requireActivity(), batchIbanTransferFinalRequest);

                        } catch (ResourceMessageException exception) {
                            exception.printStackTrace();
                            showErrorRes(exception.getMessageResId());
                        }

                    }
                } else {
                    showMessageRes(R.string.batch_transfer_enter_list_item);
                }
            }
        });

        ImageView removeButton = rootView.findViewById(R.id.delete_batch_transfer_item);
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete only re-renders the list in modifying mode (true); it removes nothing
                // itself.
                showItemList(true);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In receipt mode OK closes the whole host activity, not just this fragment.
                requireActivity().finish();
            }
        });
    }

    /**
     * Filled by the send handler or by setSmsPin, and null until one of them runs.
     */
    EditText smsPinInput = null;

    /**
     * Maps each pending item to an IbanTransfer in list order, which assumes every pending entry
     * is a BatchIbanTransferItem. Source, destination, names, amount and settlement id go to the
     * constructor, while babat and its description are set afterwards.
     */
    private void buildTransferRequests() {
        if (transfers == null) {
            transfers = new ArrayList<>();
        } else {
            transfers.clear();
        }
        IbanTransfer transfer = null;
        for (int i = 0; i < BatchIbanTransferListActivity.pendingTransfers.size(); i++) {

            BatchIbanTransferItem item = (BatchIbanTransferItem) BatchIbanTransferListActivity.pendingTransfers.get(i);

            transfer = new IbanTransfer(item.getSource(), item.getDestination(), item.getDestFirstName(),
                    item.getDestLastName(), "", item.getAmount(), "",
                    item.getSettlementId());

            transfer.setBabat(item.getBabat());

            transfer.setBabatDescription(item.getBabatDesc());

            transfers.add(transfer);
        }
    }

    /**
     * Replaces whatever sits in the list root with a new BatchListViewFragment over the shared
     * pending list; this IBAN screen passes true as the last argument. With no items the method
     * returns early and any earlier child stays in place.
     */
    public void showItemList(boolean isModifying) {
        if (BatchIbanTransferListActivity.pendingTransfers == null ||
                BatchIbanTransferListActivity.pendingTransfers.size() <= 0) {
            return;
        }
        getParentFragmentManager().beginTransaction()
                .replace(R.id.batch_transfer_list_root,
                        app.batchtransfer.BatchListViewFragment.newInstance((BatchIbanTransferListActivity) requireActivity(),
                                isModifying, BatchIbanTransferListActivity.pendingTransfers, true),
                        "fragmentBatchListView").commit();
    }

    public void setSmsPin(String pincode) {
        // A null or empty code is ignored, so whatever the field already holds is kept.
        if (!TextUtils.isEmpty(pincode)) {
            smsPinInput = (EditText) rootView.findViewById(R.id.batch_transfer_sms_pin);
            smsPinInput.setText(pincode);
        }
    }

    /**
     * Every amount must parse as a long, or parseLong throws NumberFormatException. Example:
     * amounts "1500" and "2500" give count "2" and a sum of 4000 before formatting.
     */
    public void updateSummary() {
        TextView totalCounterView = rootView.findViewById(R.id.batch_transfer_counter);
        TextView totalSumView = rootView.findViewById(R.id.batch_transfer_amount_sum);

        String totalTransaction = "0";
        long ammountSum = 0;

        // A null list leaves the count at "0" and the sum at 0. Both values read the activity's
        // static list at call time, so this method must be called again whenever items change.
        if (BatchIbanTransferListActivity.pendingTransfers != null) {
            totalTransaction = Integer.toString(BatchIbanTransferListActivity.pendingTransfers.size());
        }

        if (BatchIbanTransferListActivity.pendingTransfers != null) {
            for (int i = 0; i < BatchIbanTransferListActivity.pendingTransfers.size(); i++) {
                BatchIbanTransferItem transferItem = (BatchIbanTransferItem) BatchIbanTransferListActivity.pendingTransfers.get(i);
                ammountSum += Long.parseLong(transferItem.getAmount());
            }
        }
        totalCounterView.setText(totalTransaction);

        // The long sum is handed to formatAmountNoSign as a decimal string.
        totalSumView.setText(BankAccountUtils.formatAmountNoSign(requireActivity(),
                Long.toString(ammountSum), true, false));
    }

    /**
     * Restores the default mode for all instances, since mode is static.
     */
    public void resetMode() {
        mode = "0";
    }
}
