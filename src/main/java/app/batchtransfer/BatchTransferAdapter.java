/*
 * Binds batch-transfer rows for an expandable list. Each group row is a header with an optional
 * delete button and a highlight colour for IBAN headers, and each child row shows one transfer's
 * fields. Child binding reads a static mode string from one of two list fragments, picked by the
 * billPaymentMode flag; that string decides which extra rows appear and whether editing is
 * offered. Edit and delete clicks go to the listener given at construction, cast to
 * BatchTransferPresenter, so that listener must implement it. Children can be dragged and groups
 * cannot.
 */
package app.batchtransfer;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.AppConfig;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.messages.AppState;
import app.transfer.ui.BatchIbanTransferListFragment;
import app.transfer.ui.BatchTransferListFragment;

import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.tosenew.R;

import java.util.List;

import app.expandlist.ListContext;

public class BatchTransferAdapter extends ExpandableListAdapter {
    /**
     * Fixed at construction. When true, binding uses the bill-payment label, reads
     * BatchIbanTransferListFragment.mode and may show the trace and date rows; when false, it
     * reads BatchTransferListFragment.mode.
     */
    private final boolean billPaymentMode;

    public BatchTransferAdapter(ListContext ctx, ExpandableAdapterData data, ItemListener listener, boolean billPaymentMode) {
        super(ctx, data, listener);
        this.billPaymentMode = billPaymentMode;
    }

    @Override
    public ExpandableListAdapter.GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Group rows use their own layout but go through createGroupViewHolder, so the holder is
        // this file's GroupViewHolder, which onBindGroupViewHolder later casts to.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_batch_transfer_group_draggable, parent, false);
        return createGroupViewHolder(v);
    }

    @Override
    public void onBindChildViewHolder(ExpandableListAdapter.ChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // Child items must be BatchTransferItem and holders must come from
        // onCreateChildViewHolder; either cast throws ClassCastException otherwise.
        final BatchTransferDataProvider.BatchTransferItem item = (BatchTransferDataProvider.BatchTransferItem) getAdapterData().getChildItem(groupPosition, childPosition);
        ChildViewHolder componentHolder = (BatchTransferAdapter.ChildViewHolder) holder;
        componentHolder.sourceText.setText(item.getSource());
        componentHolder.destinationText.setText(item.getNumber());
        // The status value fills the settlement-id field.
        componentHolder.settlementIdText.setText(item.getStatus());
        // Null and empty extra both hide the batch-id row. Each branch sets the visibility because
        // holders are recycled and would otherwise keep the previous row's state.
        if ((item.getExtra() != null) && (!item.getExtra().equals(""))) {
            componentHolder.batchIdText.setText(item.getExtra());
            componentHolder.batchIdLayout.setVisibility(View.VISIBLE);
        } else
            componentHolder.batchIdLayout.setVisibility(View.GONE);

        String mode;
        if(billPaymentMode) {
            componentHolder.settlementIdLabel.setText(R.string.bill_payment_id_hint);
            // The mode is a static field read at bind time, so rows rebound after it changes
            // follow the new value. It must not be null, since equals is called on it.
            mode =BatchIbanTransferListFragment.mode;
            if(mode.equals("3")){
                componentHolder.traceNoLayout.setVisibility(View.VISIBLE);
                componentHolder.dateTimeLayout.setVisibility(View.VISIBLE);
                // In mode "3" the description fills the trace-number row and the display amount
                // fills the date-time row.
                componentHolder.traceNoText.setText(item.getDescription());
                componentHolder.dateTimeText.setText(item.getDisplayAmount());
            }
            else {
                componentHolder.traceNoLayout.setVisibility(View.GONE);
                componentHolder.dateTimeLayout.setVisibility(View.GONE);
            }
        }
        else {
            mode = BatchTransferListFragment.mode;
            componentHolder.traceNoLayout.setVisibility(View.GONE);
            componentHolder.dateTimeLayout.setVisibility(View.GONE);
        }
        // The bank value is used as the error-message text, which is visible only in modes "1",
        // "2" and "3".
        componentHolder.errorMsgText.setText(item.getBank());
        if (mode.equals("1") || mode.equals("2") || mode.equals("3"))
            componentHolder.errorMsgText.setVisibility(View.VISIBLE);
        else componentHolder.errorMsgText.setVisibility(View.GONE);
        // Casts the listener passed to the constructor; this throws if that listener does not
        // implement BatchTransferPresenter.
        final BatchTransferPresenter presenter = (BatchTransferPresenter) getListener();
        // Modes "3" and "2" hide the edit button; any other mode attaches the edit click handler.
        if (mode.equals("3") || mode.equals("2"))
            componentHolder.editItemLayout.setVisibility(View.GONE);
        else
            componentHolder.editItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The source account is the item's own. Item getters map onto presenter
                    // parameters: date as amount, status as cmnt, branch as bankCode, name as
                    // babatCode, owner as babatLogo.
                    presenter.onEditItem(item.getSource(), item.getNumber(), item.getDate(), item.getStatus(), item.getBranch(), item.getName(), item.getOwner());
                }
            });

        // Builds the purpose text from the owner value, prefixed with the title of the first
        // description whose code matches the item's name, ignoring case. For example, owner "rent"
        // with a matching title "Housing" gives "Housing-rent". A null owner gives just "Housing",
        // and no match gives just "rent".
        String description = "";
        if (AppConfig.isTransferDescriptionEnabled()) {
            if (item.getOwner() != null) {
                description = item.getOwner();
            }
            // The repository's description list is scanned on every bind, and the break stops at
            // the first match.
            List<TransferDescriptionResponse> transferDescriptionList = AppState.getRepository().getDescriptions();
            for (TransferDescriptionResponse transferDescription : transferDescriptionList) {
                if (transferDescription.getCode().equalsIgnoreCase(item.getName())) {
                    if (description.equalsIgnoreCase(""))
                        description = transferDescription.getTitle();
                    else
                        description = transferDescription.getTitle() + "-" + description;
                    break;
                }
            }
            // The purpose row appears only when some text was found.
            if (!description.isEmpty()) {
                componentHolder.babatText.setText(description);
                componentHolder.babatLayout.setVisibility(View.VISIBLE);
            } else {
                componentHolder.babatLayout.setVisibility(View.GONE);
            }
        } else {
            componentHolder.babatLayout.setVisibility(View.GONE);
        }

    }


    @Override
    public ExpandableListAdapter.ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Child rows use the draggable operation layout and this file's ChildViewHolder, which
        // onBindChildViewHolder casts to.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_batch_transfer_operation_draggable, parent, false);
        return new ChildViewHolder(v);
    }

    @Override
    protected ExpandableListAdapter.GroupViewHolder createGroupViewHolder(View v) {
        return new GroupViewHolder(v);
    }


    @Override
    public boolean isGroupDraggable() {
        return false;
    }

    @Override
    public boolean isChildDraggable() {
        return true;
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets text and visibility.
     */
    public static class ChildViewHolder extends ExpandableListAdapter.ChildViewHolder {

        public TextView sourceText;
        public TextView destinationText;
        public TextView settlementIdText;
        public TextView traceNoText;
        public TextView dateTimeText;
        public TextView errorMsgText;
        public TextView settlementIdLabel;
        public RelativeLayout editItemLayout;
        public RelativeLayout traceNoLayout;
        public RelativeLayout dateTimeLayout;
        public RelativeLayout babatLayout;
        public TextView batchIdText;
        public RelativeLayout batchIdLayout;
        public TextView babatText;

        public ChildViewHolder(View v) {
            super(v);
            sourceText = v.findViewById(R.id.batch_transfer_source);
            destinationText = v.findViewById(R.id.batch_transfer_destination);
            settlementIdText = v.findViewById(R.id.batch_transfer_settlementId);
            errorMsgText = v.findViewById(R.id.batch_transfer_error_msg);
            editItemLayout = v.findViewById(R.id.batch_transfer_edit_item_layout);
            traceNoLayout = v.findViewById(R.id.batch_transfer_traceno_layout);
            dateTimeLayout = v.findViewById(R.id.batch_transfer_date_time_layout);
            traceNoText = v.findViewById(R.id.batch_transfer_traceno);
            dateTimeText = v.findViewById(R.id.batch_transfer_date_time);
            settlementIdLabel = v.findViewById(R.id.batch_transfer_settlementId_label);
            // When settlement descriptions are enabled, the label text is replaced once here. In
            // bill-payment mode, onBindChildViewHolder sets this same label again, and that text
            // wins.
            if (AppConfig.isSettlementDescriptionEnabled())
                ((TextView) v.findViewById(R.id.batch_transfer_settlementId_label))
                        .setText(R.string.payments_settlementId_description_hint);
            babatLayout = v.findViewById(R.id.batch_transfer_babat_layout);
            babatText = v.findViewById(R.id.batch_transfer_babat);
            batchIdText = v.findViewById(R.id.batch_transfer_batchId);
            batchIdLayout = v.findViewById(R.id.batch_transfer_batchId_layout);
        }
    }

    /**
     * Adds the type icon and the delete button to the base group holder.
     */
    public static class GroupViewHolder extends ExpandableListAdapter.GroupViewHolder {

        public ImageView itemTypeImage;
        public RelativeLayout deleteLayout;

        public GroupViewHolder(View v) {
            super(v);
            itemTypeImage = v.findViewById(R.id.item_type_img);
            deleteLayout = v.findViewById(R.id.item_delete_layout);

        }
    }

    @Override
    public void onBindGroupViewHolder(ExpandableListAdapter.GroupViewHolder holder, int pos, int group) {
        // Base binding runs first; this method then adjusts the delete button, the icon and the
        // text colours.
        super.onBindGroupViewHolder(holder, pos, group);
        BatchTransferDataProvider.BatchTransferHeader header = (BatchTransferDataProvider.BatchTransferHeader) getAdapterData().getGroupItem(pos);
        // Final copy so the click listener can read the header.
        final BatchTransferDataProvider.BatchTransferHeader bp = header;
        GroupViewHolder componentHolder = (GroupViewHolder) holder;
        componentHolder.deleteLayout.setVisibility(header.isDeleteVisible() ? View.VISIBLE : View.GONE);
        // Delete reports the header's title, not its position, through the pos parameter of
        // onDeleteItem.
        componentHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BatchTransferPresenter) getListener()).onDeleteItem(bp.getTitle());
            }
        });
        // The type icon is hidden for every group.
        componentHolder.itemTypeImage.setVisibility(View.GONE);
        // IBAN headers get a fixed colour on the title and description. Other headers call
        // restoreTextColors, so a recycled holder loses that colour.
        if (header.isIban()) {
            ((GroupViewHolder) holder).title.setTextColor(Color.parseColor("#cc2900"));
            ((GroupViewHolder) holder).description.setTextColor(Color.parseColor("#cc2900"));
        } else {
            componentHolder.restoreTextColors();
        }
    }
}
