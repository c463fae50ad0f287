/*
 * Binds the groups built by BatchChequeAmountGroups into group rows and child rows for the batch
 * cheque amount list. Each group row shows a cheque with an optional delete control and red text
 * when the entry has an error. Each child row shows the account, cheque number, amount, error text
 * and an edit control. What is visible in both kinds of row depends on the static mode field of
 * BatchChequeAmountTransferFragment, read each time a row is bound. Edit and delete clicks go to
 * the base adapter's listener, cast to BatchChequeAmountListener.
 */
package batch.cheque;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.messages.StringHelper;

import app.expandlist.ListContext;

public class BatchChequeAmountDraggableAdapter extends ExpandableListAdapter {

    public BatchChequeAmountDraggableAdapter(ListContext listContext, ExpandableAdapterData data, ItemListener listener) {
        super(listContext, data, listener);
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.list_item_batch_cheque_amount_group_draggable, parent, false);

        // Creation goes through createGroupViewHolder, so every group holder is a
        // ChequeGroupViewHolder; the cast in onBindGroupViewHolder depends on this.
        return createGroupViewHolder(v);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.list_item_batch_cheque_amount_operation_draggable, parent, false);

        // Child rows always get an OperationViewHolder, the type onBindChildViewHolder casts to.
        return new OperationViewHolder(v);
    }

    @Override
    protected GroupViewHolder createGroupViewHolder(final View v) {
        return new ChequeGroupViewHolder(v);
    }

    /**
     * Groups cannot be dragged, while isGroupSwipeable below returns true.
     */
    @Override
    public boolean isGroupDraggable() {
        return false;
    }

    public boolean isGroupSwipeable() {
        return true;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, final int childPosition, int viewType) {
        // BatchChequeAmountGroups creates a BatchChequeAmountItem for every child, which is what
        // makes this cast hold.
        final BatchChequeAmountGroups.BatchChequeAmountItem item = (BatchChequeAmountGroups.BatchChequeAmountItem) getAdapterData().getChildItem(groupPosition, childPosition);
        final OperationViewHolder operationHolder = (OperationViewHolder) holder;
        operationHolder.accountText.setText(item.getAmount().getAccountNo());
        operationHolder.chequeNumberText.setText(item.getAmount().getChequeNo());

        // On KITKAT and later the amount is wrapped in the rial_with_param string with its
        // thousands grouped; on older versions the raw amount string is shown unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ((OperationViewHolder) holder).amountText.setText(holder.itemView.getContext().getString(R.string.rial_with_param, StringHelper.groupThousands(item.getAmount().getAmount())));
        } else {
            operationHolder.amountText.setText(item.getAmount().getAmount());
        }
        // The mode comes from the static field at bind time, so rows rebound after a mode change
        // follow the new mode; it must not be null.
        String mode = BatchChequeAmountTransferFragment.mode;
        // The description is the translated response code, or empty when there is none. It is
        // shown in modes "1", "2" and "3" and hidden in "0" or any other mode.
        operationHolder.errorText.setText(item.getDescription());
        if (mode.equals("1") || mode.equals("2") || mode.equals("3"))
            operationHolder.errorText.setVisibility(View.VISIBLE);
        else
            operationHolder.errorText.setVisibility(View.GONE);

        // The listener held by the base adapter must implement BatchChequeAmountListener or this
        // cast throws ClassCastException; the edit click below captures it.
        final BatchChequeAmountListener listener = (BatchChequeAmountListener) super.getListener();

        // Edit is offered only outside modes "2" and "3". The else branch shows editLayout and
        // attaches a click listener, since OperationViewHolder starts editLayout as
        // GONE.
        if (mode.equals("2") || mode.equals("3"))
            operationHolder.editLayout.setVisibility(View.GONE);
        else {
            operationHolder.editLayout.setVisibility(View.VISIBLE);
            operationHolder.editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole BatchChequeAmount is passed, not just its cheque number, so the
                    // listener has every field of the entry to edit.
                    listener.onEditItem(item.getAmount());
                }
            });
        }

        // Receipt details appear only in mode "3".
        if (mode.equals("3"))
            operationHolder.receiptDetailLayout.setVisibility(View.VISIBLE);
        else
            operationHolder.receiptDetailLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition, int viewType) {
        // The base class binds the title and description first; the colours set below then
        // override what it applied.
        super.onBindGroupViewHolder(holder, groupPosition, viewType);
        final BatchChequeAmountGroups.BatchChequeAmountGroup group = (BatchChequeAmountGroups.BatchChequeAmountGroup) getAdapterData().getGroupItem(groupPosition);
        final ChequeGroupViewHolder groupHolder = (ChequeGroupViewHolder) holder;

        // delete layout
        groupHolder.deleteLayout.setVisibility(group.isDeleteVisible() ? View.VISIBLE : View.GONE);
        // The click listener is attached even while the layout is hidden. The listener is looked
        // up when the click happens, and the group is identified to it by its cheque number.
        groupHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                BatchChequeAmountListener listener = (BatchChequeAmountListener) getListener();

                listener.onDeleteItem(group.getChequeNumber());
            }
        });

        // item type image
        groupHolder.itemTypeImage.setVisibility(View.GONE);

        // group layout
        if (group.isError()) {
            holder.title.setTextColor(Color.parseColor("#cc2900"));
            holder.description.setTextColor(Color.parseColor("#cc2900"));
        } else {
            // Restoring is needed because a holder rebound to a group without an error would
            // otherwise keep the red colour from an earlier error group.
            groupHolder.restoreTextColors();
        }
    }

    /**
     * Adds the type image and delete layout on top of the title and description views of the base
     * group holder.
     */
    public static class ChequeGroupViewHolder extends ExpandableListAdapter.GroupViewHolder {
        public ImageView itemTypeImage;
        public RelativeLayout deleteLayout;

        public ChequeGroupViewHolder(View v) {
            super(v);
            itemTypeImage = v.findViewById(R.id.item_type_img);
            deleteLayout = v.findViewById(R.id.item_delete_layout);
        }
    }

    /**
     * Holds the views of one cheque amount row. Views are looked up once, when the holder is
     * built.
     */
    public static class OperationViewHolder extends ExpandableListAdapter.ChildViewHolder {
        public TextView accountText;
        public TextView chequeNumberText;
        public TextView amountText;
        public RelativeLayout editLayout;
        public TextView errorText;
        public LinearLayout receiptDetailLayout;

        public OperationViewHolder(View v) {
            super(v);
            accountText = v.findViewById(R.id.batch_cheque_account);
            chequeNumberText = v.findViewById(R.id.batch_cheque_number);
            amountText = v.findViewById(R.id.batch_cheque_amount);
            editLayout = v.findViewById(R.id.batch_edit_item_layout);
            editLayout.setVisibility(View.GONE);
            errorText = v.findViewById(R.id.batch_transfer_error_msg);
            receiptDetailLayout = v.findViewById(R.id.batch_receipt_detail);
        }
    }
}
