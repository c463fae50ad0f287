package cartable;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valvirix.mobilebank.model.enums.MidevexServiceStatus;
import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.tosenew.R;

import app.midevex.receipt.MidevexReceiptUtils;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.messages.Translator;
import app.messages.StringHelper;

import app.expandlist.ListContext;

/**
 * Binds one OperationItem into a recycled row. Each optional field is shown only when it has a
 * value.
 */
public class WaitingCartableItemAdapter extends ExpandableListAdapter {

    private Activity activity;

    protected WaitingCartableItemAdapter(ListContext context, ExpandableAdapterData dataProvider, ItemListener operationListener, Activity waitingCartableActivity) {
        super(context, dataProvider, operationListener);
        activity = waitingCartableActivity;
    }

    @Override
    protected GroupViewHolder createGroupViewHolder(View itemView) {
        return new HeaderHolder(itemView);
    }
    /**
     * Rows are reused, so every optional layout here is hidden and the label reset before binding.
     * Otherwise a reused row would keep the previous item's fields. The label is reset because
     * WaitingForSign changes it.
     */
    private void hideOptionalFields(ChildViewHolder holder){
        OperationHolder operationHolder = (OperationHolder) holder;

        operationHolder.accountNoLayout.setVisibility(View.GONE);
        operationHolder.failDetailLayout.setVisibility(View.GONE);
        operationHolder.shebaCodeLayout.setVisibility(View.GONE);
        operationHolder.serialIdLayout.setVisibility(View.GONE);
        operationHolder.resultCodeLayout.setVisibility(View.GONE);
        operationHolder.destIbanLayout.setVisibility(View.GONE);
        operationHolder.belnotixIdLayout.setVisibility(View.GONE);
        operationHolder.receiversLayout.setVisibility(View.GONE);
        operationHolder.descriptionLayout.setVisibility(View.GONE);
        operationHolder.dueDateLayout.setVisibility(View.GONE);
        operationHolder.amountLayout.setVisibility(View.GONE);
        operationHolder.showCartableLayout.setVisibility(View.GONE);

        operationHolder.waitingLabel.setText(R.string.midevex_show_cartable_operation);
    }
    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int pos, int area, int origPos) {

        final WaitingCartableAdapter.OperationItem item = (WaitingCartableAdapter.OperationItem) getAdapterData().getChildItem(pos, area);
        if (item == null) {
            return;
        }
        hideOptionalFields(holder);
        if (item.getBelnotixId()!=null&&!item.getBelnotixId().isEmpty()) {
            OperationHolder operationHolder = (OperationHolder) holder;
            operationHolder.belnotixIdLayout.setVisibility(View.VISIBLE);
            operationHolder.belnotixIdView.setText(item.getBelnotixId());
        }
        if (item.getSerialId()!=null&&!item.getSerialId().isEmpty()){
            OperationHolder operationHolder = (OperationHolder) holder;
            operationHolder.serialIdLayout.setVisibility(View.VISIBLE);
            operationHolder.serialIdView.setText(item.getSerialId());
        }
        // The transaction id is always set, to empty when null, so a reused row never keeps an old
        // id.
        if (item.getTransactionId() != null) {
            ((OperationHolder) holder).transactionIdView.setText(item.getTransactionId());
        }else {
            ((OperationHolder) holder).transactionIdView.setText("");
        }
        if (item.getDueDate()!=null&&!item.getDueDate().isEmpty()){
            OperationHolder operationHolder = (OperationHolder) holder;
            operationHolder.dueDateLayout.setVisibility(View.VISIBLE);
            operationHolder.dueDateView.setText(StringHelper.formatDateSlashes(item.getDueDate()));
        }
        if (item.getAccountNo()!=null&&!item.getAccountNo().isEmpty()){
            OperationHolder operationHolder = (OperationHolder) holder;
            operationHolder.accountNoLayout.setVisibility(View.VISIBLE);
            operationHolder.accountNoView.setText(item.getAccountNo());
        }
        // The currency is taken from the account number, not from the amount, and is resolved even
        // when no amount is shown.
        String currencyName = activity.getString(Currency.getCurrencyByAccountNo(item.getAccountNo()).getName());
        if (item.getAmount()!=null&&!item.getAmount().isEmpty()){
            OperationHolder operationHolder = (OperationHolder) holder;
            operationHolder.amountLayout.setVisibility(View.VISIBLE);
            // The amount shows as the grouped amount, a space, then the currency name.
            operationHolder.amountView.setText(StringHelper.formatWithGrouping(item.getAmount()).concat(" ").concat(currencyName));
        }
        if (item.getDescription()!=null&&!item.getDescription().isEmpty()){
            OperationHolder operationHolder = (OperationHolder) holder;
            operationHolder.descriptionLayout.setVisibility(View.VISIBLE);
            operationHolder.descriptionView.setText(item.getDescription());
        }
        if (item.getDestIban()!=null&&!item.getDestIban().isEmpty()){
            OperationHolder operationHolder = (OperationHolder) holder;
            operationHolder.destIbanLayout.setVisibility(View.VISIBLE);
            operationHolder.destIbanView.setText(item.getDestIban());
        }
        if (item.getShebaCode()!=null&&!item.getShebaCode().isEmpty()){
            OperationHolder operationHolder = (OperationHolder) holder;
            operationHolder.shebaCodeLayout.setVisibility(View.VISIBLE);
            operationHolder.shebaCodeView.setText(item.getShebaCode());
        }
        OperationHolder operationHolder = (OperationHolder) holder;
        // Status and service type are always shown. Both values are string resource ids.
        operationHolder.statusView.setText(activity.getString(item.getStatusName()));
        operationHolder.serviceTypeView.setText(activity.getString(item.getServiceType()));
        if (item.getFailDetail()!=null&&!item.getFailDetail().isEmpty()){
            operationHolder.failDetailLayout.setVisibility(View.VISIBLE);
            // The fail detail is translated, then wrapped in double quotes.
            operationHolder.failDetailView.setText("\"" + Translator.translate(item.getFailDetail()) + "\"");
        }
        // Only positive result codes are shown. 0, which is also the value for a null entity,
        // hides the row.
        if (item.getResultCode()>0) {
            operationHolder.resultCodeLayout.setVisibility(View.VISIBLE);
            operationHolder.resultCodeView.setText(String.valueOf(item.getResultCode()));
        }
        // Date and time are always overwritten, with empty text when there is no date.
        operationHolder.dateTimeView.setText(item.getDate() != null && !item.getDate().isEmpty() ?
                StringHelper.formatDateAndTime(item.getDate(), item.getTime()) : "");
        if (item.getReceivers() != null && item.getReceivers().size() > 0) {
            operationHolder.receiversLayout.setVisibility(View.VISIBLE);
            operationHolder.receiversInfoView.setText(MidevexReceiptUtils.buildReceiversText(item.getReceivers(), activity));
        }
        // The action row is shown only for these two statuses. WaitingForSign also relabels it as
        // refresh.
        if (item.getStatusCode() == MidevexServiceStatus.SuccessVisible.getCode()) {
            operationHolder.showCartableLayout.setVisibility(View.VISIBLE);
        } else if (item.getStatusCode() == MidevexServiceStatus.WaitingForSign.getCode()) {
            operationHolder.showCartableLayout.setVisibility(View.VISIBLE);
            operationHolder.waitingLabel.setText(R.string.refresh);
        }
        // The listener is replaced on each bind, so it acts on the current item. WaitingForSign
        // signs the operation; every other status shows it. The adapter's listener must implement
        // WaitingCartableListener.
        operationHolder.showCartableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getStatusCode() == MidevexServiceStatus.WaitingForSign.getCode()) {
                    ((WaitingCartableListener)getListener()).signOperation(item.getTransactionId());
                } else {
                    ((WaitingCartableListener)getListener()).showOperation(item.getTransactionId());
                }
            }
        });
    }

    /**
     * Children can be dragged; groups cannot.
     */
    @Override
    public boolean isChildDraggable() {
        return true;
    }

    @Override
    public boolean isGroupDraggable() {
        return false;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup view, int viewType) {
        // Inflated without attaching. The parent supplies only layout params.
        View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.list_item_midevex_waiting_cartable_operation_draggable, view, false);
        return new OperationHolder(contentView);
    }

    public static class OperationHolder extends ExpandableListAdapter.ChildViewHolder {
        com.valvirix.mobilebank.ui.widget.TextView transactionIdView;
        com.valvirix.mobilebank.ui.widget.TextView statusView;
        com.valvirix.mobilebank.ui.widget.TextView serviceTypeView;
        com.valvirix.mobilebank.ui.widget.TextView amountView;
        com.valvirix.mobilebank.ui.widget.TextView dueDateView;
        com.valvirix.mobilebank.ui.widget.TextView descriptionView;


        com.valvirix.mobilebank.ui.widget.TextView receiversInfoView;
        com.valvirix.mobilebank.ui.widget.TextView belnotixIdView;
        com.valvirix.mobilebank.ui.widget.TextView destIbanView;

        com.valvirix.mobilebank.ui.widget.TextView resultCodeView;

        com.valvirix.mobilebank.ui.widget.TextView shebaCodeView;
        com.valvirix.mobilebank.ui.widget.TextView serialIdView;
        com.valvirix.mobilebank.ui.widget.TextView failDetailView;
        com.valvirix.mobilebank.ui.widget.TextView accountNoView;
        com.valvirix.mobilebank.ui.widget.TextView dateTimeView;
        com.valvirix.mobilebank.ui.widget.TextView waitingLabel;

        RelativeLayout accountNoLayout;
        RelativeLayout failDetailLayout;
        RelativeLayout shebaCodeLayout;
        RelativeLayout serialIdLayout;
        RelativeLayout resultCodeLayout;
        RelativeLayout destIbanLayout;
        RelativeLayout belnotixIdLayout;
        RelativeLayout receiversLayout;
        RelativeLayout descriptionLayout;
        RelativeLayout dueDateLayout;
        RelativeLayout amountLayout;


        RelativeLayout showCartableButton;
        RelativeLayout showCartableLayout;

        /**
         * Every id must exist in the row layout. A missing one leaves a null field, and binding
         * would then fail.
         */
        public OperationHolder(View view) {
            super(view);
            transactionIdView = view.findViewById(R.id.midevex_transaction_id);
            serviceTypeView = view.findViewById(R.id.midevex_service_type);
            statusView = view.findViewById(R.id.midevex_service_status);
            amountView = view.findViewById(R.id.midevex_amount);
            dueDateView = view.findViewById(R.id.midevex_due_date);
            descriptionView = view.findViewById(R.id.midevex_description);
            belnotixIdView = view.findViewById(R.id.midevex_belnotix_id);
            destIbanView = view.findViewById(R.id.midevex_dest_iban);
            resultCodeView = view.findViewById(R.id.cheque_tansfer_result_code);
            serialIdView = view.findViewById(R.id.midevex_serial_id);
            shebaCodeView = view.findViewById(R.id.cheque_responsible_sheba_account_code);
            failDetailView = view.findViewById(R.id.midevex_fail_detail);
            accountNoView = view.findViewById(R.id.midevex_account_no);
            dateTimeView = view.findViewById(R.id.midevex_date_time);
            receiversInfoView = view.findViewById(R.id.midevex_receivers_info);

            accountNoLayout = view.findViewById(R.id.midevex_account_no_layout);
            failDetailLayout = view.findViewById(R.id.midevex_fail_detail_layout);
            shebaCodeLayout = view.findViewById(R.id.sheba_account_code_layout);
            serialIdLayout = view.findViewById(R.id.serial_id_layout);
            resultCodeLayout = view.findViewById(R.id.tansfer_result_code_layout);
            destIbanLayout = view.findViewById(R.id.midevex_dest_iban_layout);
            belnotixIdLayout = view.findViewById(R.id.midevex_belnotix_id_layout);
            receiversLayout = view.findViewById(R.id.midevex_receivers_info_layout);
            descriptionLayout = view.findViewById(R.id.midevex_description_layout);
            dueDateLayout = view.findViewById(R.id.midevex_due_date_layout);
            amountLayout = view.findViewById(R.id.midevex_amount_layout);

            showCartableLayout = view.findViewById(R.id.show_cartable_layout);
            showCartableButton = view.findViewById(R.id.cheque_details_operation_show_cartable);
            waitingLabel  = view.findViewById(R.id.midevex_waiting_cartable_operation_lable);
        }
    }

    public static class HeaderHolder extends ExpandableListAdapter.GroupViewHolder {
        public HeaderHolder(View view) {
            super(view);
        }
    }
}
