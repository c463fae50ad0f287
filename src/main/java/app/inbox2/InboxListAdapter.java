/*
 * Renders inbox groups as single rows that show a service name and a date, with no dragging or
 * swiping. onCreateGroupViewHolder inflates the row and builds its holder through
 * createGroupViewHolder. Binding reads each InboxMessageItem from the adapter data and forwards
 * clicks to the list's operation listener.
 */
package app.inbox2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvirix.mobilebank.model.enums.SmsServiceType;
import com.valvirix.tosenew.R;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.expandlist.ListContext;
import app.messages.StringHelper;

public class InboxListAdapter extends ExpandableListAdapter {
    public InboxListAdapter(ListContext listContext, ExpandableAdapterData dataProvider,
                            ItemListener operationsListener) {
        super(listContext, dataProvider, operationsListener);
    }

    @Override
    public boolean isGroupDraggable() {
        return false;
    }

    public boolean isGroupSwipeable() {
        return false;
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.list_item_inbox_group_draggable, parent, false);
        return createGroupViewHolder(v);
    }

    @Override
    protected GroupViewHolder createGroupViewHolder(View v) {
        return new InboxViewHolder(v);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, final int position, int viewType) {
        // The cast holds only when the data provider builds InboxMessageItem groups, as
        // InboxGroupList does.
        final InboxGroupList.InboxMessageItem item =
                (InboxGroupList.InboxMessageItem) getAdapterData().getGroupItem(position);
        InboxViewHolder inboxViewHolder = (InboxViewHolder) holder;
        // The title is not message text: the item's type is mapped to an SMS service type, and
        // that type's name is shown.
        SmsServiceType smsServiceType = SmsServiceType.getSmsServiceTypeEnumByFtType(item.getType());
        inboxViewHolder.titleView.setText(smsServiceType.getName());
        inboxViewHolder.dateView.setText(StringHelper.formatDateSlashes(item.getDate()));
        inboxViewHolder.container.setBackgroundResource(R.drawable.bg_group_item_unclickable_normal_state);
        // A new click listener is set on every bind, so a recycled row reports the item it now
        // shows. The click passes the item's number and message id, and the listener must
        // implement InboxOperationListener for the cast to succeed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InboxOperationListener) getListener()).onMessageClicked(item.getNumber(), item.getMessageId());
            }
        });
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int viewType, int childPosition) {
        return;
    }

    public static class InboxViewHolder extends GroupViewHolder {
        public FrameLayout container;
        public TextView titleView;
        public TextView dateView;

        /**
         * Looks up the container, title and date views once per inflated row, so binding does not
         * search the view tree again.
         */
        public InboxViewHolder(View actionView) {
            super(actionView);
            container = (FrameLayout) actionView.findViewById(R.id.general_list_item_container);
            titleView = actionView.findViewById(R.id.message_title);
            dateView = actionView.findViewById(R.id.message_date);
        }
    }
}
