package app.fentera;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.expandlist.ListContext;

import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;
import com.valvirix.tosenew.R;

/**
 * The expandable list adapter for showing cheque receivers in the expandable list view.
 */
public class FenteRaAdapter extends ExpandableListAdapter {

    /**
     * Constructs the adapter for the context, data; and also the listener specified.
     *
     * @param listContext the context of list items.
     * @param data        the data source of the adapter.
     * @param listener    the listener to attach to child views.
     */
    public FenteRaAdapter(ListContext listContext, ExpandableAdapterData data, ItemListener listener) {
        super(listContext, data, listener);
    }

    @Override
    protected GroupViewHolder createGroupViewHolder(View groupView) {
        return new FenteRaHolder(groupView);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false, so the view takes its layout params from parent but is not added
        // to it. The holder's parent adds it later.
        View view = inflater.inflate(R.layout.list_item_cheque_receiver_operation_draggable, parent, false);

        return new FenteRaAdapter.FenteRaViewHolder(view);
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
    public void onBindChildViewHolder(ChildViewHolder viewHolder, int groupPosition, int pos,  int flatPos) {
        // These casts assume the data source is a FenteRaDataSource. Any other data fails
        // with ClassCastException.
        final FenteRaDataSource.ReceiverSignerItem receiverSigner = (FenteRaDataSource.ReceiverSignerItem) getAdapterData().getChildItem(groupPosition, pos);
        FenteRaDataSource.ReceiverIdentifierItem identifierItem = (FenteRaDataSource.ReceiverIdentifierItem) getAdapterData().getGroupItem(groupPosition);
        // A new entity is built on every bind, with only its type and identifier set here.
        // Listeners receive this entity, not the signer from the cheque.
        final QuavodexOwnerReceiverSigner receiverSignerEntity = new QuavodexOwnerReceiverSigner();
        receiverSignerEntity.setIdType(receiverSigner.getType());
        receiverSignerEntity.setIdCode(identifierItem.getIdentifier());

        FenteRaViewHolder holder = (FenteRaViewHolder) viewHolder;
        holder.identifierTypeView.setText(receiverSigner.getTypeLabel());
        holder.nameView.setText(receiverSigner.getValue());

        // The adapter's listener must implement FenteRaDetailsListener, or this cast fails.
        final FenteRaDetailsListener listener = (FenteRaDetailsListener) super.getListener();
        // Listeners are replaced on every bind, so a recycled holder never fires for the row it
        // showed before.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEdit(receiverSignerEntity);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(receiverSignerEntity);
            }
        });
    }

    /**
     * The view holder class for cheque receiver list view.
     */
    public static class FenteRaViewHolder extends ExpandableListAdapter.ChildViewHolder {
        public TextView identifierTypeView;
        public TextView nameView;
        public RelativeLayout editButton;
        public RelativeLayout deleteButton;
        public FrameLayout containerLayout;

        /**
         * The layout must contain all of these ids with matching view types, or the casts or later
         * setText calls fail.
         */
        public FenteRaViewHolder(View view) {
            super(view);
            containerLayout = view.findViewById(R.id.general_list_item_container);
            identifierTypeView = view.findViewById(R.id.cheque_receiver_identifier_type);
            nameView = view.findViewById(R.id.cheque_receiver_name);
            editButton = view.findViewById(R.id.cheque_receivers_edit_operation);
            deleteButton = view.findViewById(R.id.cheque_receivers_delete_operation);
        }
    }
}
