/*
 * Binds receiver rows from ZenbeNixDataSource into an expandable list. Each group is a receiver
 * header, and its one child shows the id type, name and inquiry error. What a child shows depends
 * on the static ReceiveCartableActivity.requestType: error text appears only for "1", and the edit
 * control for "0" or for a "1" row with an error. Edit and remove taps go to the list's
 * ItemListener, which must be a ReceiverActionListener. Children can be dragged, groups cannot.
 */
package zenbenix;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.expandlist.ListContext;

import com.valvirix.mobilebank.ui.asynMidevex.cartable.ReceiveCartableActivity;
import com.valvirix.tosenew.R;

public class ReceiverOperationAdapter  extends ExpandableListAdapter {

    public ReceiverOperationAdapter(ListContext listContext, ExpandableAdapterData source, ItemListener listener) {
        super(listContext, source, listener);
    }

    /**
     * Routed through createGroupViewHolder so the holder is a ReceiverGroupViewHolder, which
     * onBindGroupViewHolder casts to.
     */
    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_batch_transfer_group_draggable, parent, false);

        return createGroupViewHolder(view);
    }


    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int viewType) {


        // The casts require the data source to be a ZenbeNixDataSource.
        final ZenbeNixDataSource.ReceiverItem item = (ZenbeNixDataSource.ReceiverItem) getAdapterData().getChildItem(groupPosition, childPosition);

        ReceiverViewHolder h = (ReceiverViewHolder) holder;

        h.idTypeView.setText(item.getType().getName());

        // The name is the value the data source passed as matchName; an empty one shows a
        // waiting-for-inquiry placeholder.
        if(TextUtils.isEmpty(item.getName()))
            h.receiverNameView.setText(R.string.waiting_cheque_receiver_name_inquiry);
        else
            h.receiverNameView.setText(item.getName());

        // An error counts only when the message is non-empty and not "ok" in any case. With
        // requestType "1", a message of "OK" hides the view and "not found" shows it.
        if(ReceiveCartableActivity.requestType.equals("1") && !TextUtils.isEmpty(item.getErrorMessage()) && !item.getErrorMessage().equalsIgnoreCase("ok")) {
            h.errorView.setText(item.getErrorMessage());
            h.errorView.setVisibility(View.VISIBLE);
        }
        else
            h.errorView.setVisibility(View.GONE);


        final ReceiverActionListener listener = (ReceiverActionListener) getListener();


        // This uses the same error rule as above, so with requestType "1" only failed rows can be
        // edited, and any value other than "0" or "1" hides the control.
        if(ReceiveCartableActivity.requestType.equals("0") ||
                (ReceiveCartableActivity.requestType.equals("1") && !TextUtils.isEmpty(item.getErrorMessage()) && !item.getErrorMessage().equalsIgnoreCase("ok")))
        { h.editLayout.setVisibility(View.VISIBLE);
            h.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // groupPosition is sent as the row number. It equals the list index because the
                // data source makes one group per receiver in list order. The type code is parsed
                // as an int.
                listener.onEdit("" + groupPosition, Integer.parseInt(item.getType().getCode()), item.getNationalId());


            }
        });}
        else
        {
            h.editLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_batch_receiver_operation_draggable, parent, false);
        return new ReceiverViewHolder(view);
    }

    /**
     * Must return a ReceiverGroupViewHolder, since onBindGroupViewHolder casts the holder to it.
     */
    @Override
    protected GroupViewHolder createGroupViewHolder(View view) {
        return new ReceiverGroupViewHolder(view);
    }

    @Override
    public boolean isGroupDraggable() {
        return false;
    }

    @Override
    public boolean isChildDraggable() {
        return true;
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition, int viewType) {
        // super runs first, then the delete control and the error styling are set here.
        super.onBindGroupViewHolder(holder, groupPosition, viewType);

        final ZenbeNixDataSource.ReceiverHeader header = (ZenbeNixDataSource.ReceiverHeader) getAdapterData().getGroupItem(groupPosition);
        ReceiverGroupViewHolder h = (ReceiverGroupViewHolder) holder;

        // On remove, the header's row number is sent rather than groupPosition; the data source
        // builds both from the same list index.
        h.deleteLayout.setVisibility(header.isDeletable() ? View.VISIBLE : View.GONE);
        h.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ReceiverActionListener) getListener()).onRemove(header.getRowNumber());


            }
        });
        h.typeImage.setVisibility(View.GONE);

        // The else branch resets the colours so a holder bound earlier to an error row does not
        // stay red.
        if(header.hasError())
        {
            h.title.setTextColor(Color.parseColor("#cc2900"));
            h.description.setTextColor(Color.parseColor("#cc2900"));
        }
        else
        {
            h.restoreTextColors();
        }
    }

    /**
     * Holds the child row views, looked up once when the view is created.
     */
    public static class ReceiverViewHolder extends ExpandableListAdapter.ChildViewHolder {

        public TextView idTypeView;
        public TextView receiverNameView;
        public TextView errorView;
        public RelativeLayout editLayout;


        public ReceiverViewHolder(View itemView) {
            super(itemView);

            idTypeView = itemView.findViewById(R.id.receiver_id_type);
            receiverNameView = itemView.findViewById(R.id.cheque_receiver_name);
            errorView = itemView.findViewById(R.id.batch_receiver_error_msg);
            editLayout = itemView.findViewById(R.id.batch_receiver_edit_item_layout);


        }
    }

    public static class ReceiverGroupViewHolder extends ExpandableListAdapter.GroupViewHolder {

        public ImageView typeImage;
        public RelativeLayout deleteLayout;


        public ReceiverGroupViewHolder(View itemView) {
            super(itemView);

            typeImage = itemView.findViewById(R.id.item_type_img);
            deleteLayout = itemView.findViewById(R.id.item_delete_layout);


        }
    }
}
