/*
 * Renders ticket rows for the expandable list: groups use a plain header holder, while each child
 * row is inflated from the ticket layout and bound to its ElraTixItem. Binding formats the phone
 * number and amount through StringHelper, shows the stored expire date, and shows or hides the
 * resend control from the item's resendEnabled flag. A tap on resend passes the ticket id to the
 * ElraTixListListener. Children report as draggable, and isSwipeEnabled returns false.
 */
package elratix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;
import app.messages.StringHelper;

import com.valvirix.tosenew.R;

import app.expandlist.ListContext;

public class ElraTixListRenderer extends ExpandableListAdapter {

    public ElraTixListRenderer(ListContext ctx, ExpandableAdapterData adapterData, ItemListener listener) {
        super(ctx, adapterData, listener);
    }

    public static class ElraTixHeaderHolder extends GroupViewHolder {
        public ElraTixHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public GroupViewHolder createGroupViewHolder(View itemView) {
        return new ElraTixHeaderHolder(itemView);
    }

    public static class ElraTixItemHolder extends ChildViewHolder {
        public RelativeLayout resendLayout;
        public TextView destMobileView;
        public TextView amountView;
        public TextView expireDateView;
        public FrameLayout itemContainer;

        public void hideResendLayout() {
            resendLayout.setVisibility(View.GONE);
        }

        public ElraTixItemHolder(View view) {
            super(view);
            itemContainer = view.findViewById(R.id.general_list_item_container);
            resendLayout = view.findViewById(R.id.ticketlist_resend_layout);
            destMobileView = view.findViewById(R.id.ticketlist_dest_mobile);
            amountView = view.findViewById(R.id.ticketlist_amount);
            expireDateView = view.findViewById(R.id.ticketlist_expire_date);
        }
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder,
                  int groupPosition,
                  int childPosition,
                  int lastChildPosition) {
        // These casts require the adapter data to hold ElraTixItem children and the listener to
        // implement ElraTixListListener; otherwise they throw ClassCastException.
        final ElraTixListAdapter.ElraTixItem item = (ElraTixListAdapter.ElraTixItem) getAdapterData().getChildItem(groupPosition, childPosition);
        final ElraTixListListener listener = (ElraTixListListener) getListener();
        ElraTixItemHolder itemHolder = (ElraTixItemHolder) holder;
        // Set on every bind, so a recycled holder's click handler refers to the current item and
        // not the one it was last bound to.
        itemHolder.resendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request goes out first; the item is then marked so later binds hide the
                // control, and this row's control is hidden now.
                listener.resendTicket(item.getTicketId());
                item.setResendEnabled(false);
                itemHolder.hideResendLayout();
            }
        });
        itemHolder.destMobileView.setText(StringHelper.normalizePhoneNumber(item.getDestMobile()));
        itemHolder.amountView.setText(StringHelper.formatWithGrouping(item.getAmount()));
        itemHolder.expireDateView.setText(item.getExpireDate());
        // Both branches set visibility because holders are recycled: a row hidden for one ticket
        // would otherwise stay hidden for a ticket that can still be resent.
        if(!item.getResendEnabled())
            itemHolder.hideResendLayout();
        else
            itemHolder.resendLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the parent only supplies layout params, and the RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.atm_ticket_list_operation_draggable, parent, false);
        return new ElraTixListRenderer.ElraTixItemHolder(view);
    }

    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isChildDraggable() {
        return true;
    }

}
