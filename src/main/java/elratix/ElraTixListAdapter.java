/*
 * Turns a list of tickets into groups for the expandable list: one header per ticket, holding
 * exactly one child with that ticket's details. Header and child share the ticket's list index as
 * id, so ids follow list order. The expire date is reformatted here, once, while amount and phone
 * number stay raw for the renderer to format. A null list leaves sections null, which getGroups
 * then returns.
 */
package elratix;

import android.app.Activity;

import androidx.core.util.Pair;

import app.expandlist.ExpandableAdapterData;
import app.messages.StringHelper;
import app.model.ElraTix;

import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ElraTixListAdapter extends ExpandableAdapterData {

    private List<Pair<GroupKey, List<GroupChild>>> sections;

    public ElraTixListAdapter(Activity activity, List<ElraTix> ticketList) {
        if (ticketList == null)
            return;

        sections = new LinkedList<>();
        int i = 0;
        for (ElraTix ticket : ticketList) {
            // The title is the ticket number; the second text is the same resource string for
            // every header.
            GroupKey key = new ElraTixHeader(i, ticket.getTicketNo(), activity.getString(R.string.tickelist_wire_trn));
            List<GroupChild> childList = new ArrayList<>();
            GroupChild child = new ElraTixItem(i,
                    ticket.getId(),
                    ticket.getDestMobileNo(),
                    ticket.getAmount(),
                    StringHelper.convertDateFormat(ticket.getWireTrnExpireDate()),
                    ticket.getTicketNo(),
                    ticket.getResend());
            childList.add(child);
            sections.add(new Pair<>(key, childList));
            i++;
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return sections;
    }

    public class ElraTixHeader extends GroupItem {
        ElraTixHeader(long id, String text1, String text2) {
            super(id, text1, text2);
        }
    }

    /**
     * Child row data read by ElraTixListRenderer; resendEnabled is the only field with a setter,
     * set to false after a resend is tapped so that rebinding keeps the control hidden.
     */
    public class ElraTixItem extends ChildItem {
        private String ticketId;
        private String destMobile;
        private String amount;
        private String expireDate;
        private Boolean resendEnabled;
        private String ticketTitle;

        public ElraTixItem(int id,
                             String ticketId,
                             String destMobile,
                             String amount,
                             String expireDate,
                             String ticketTitle,
                             Boolean resendEnabled) {
            super(id);
            this.ticketId = ticketId;
            this.destMobile = destMobile;
            this.amount = amount;
            this.expireDate = expireDate;
            this.ticketTitle = ticketTitle;
            this.resendEnabled = resendEnabled;
        }

        public String getAmount() {
            return amount;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public String getTicketId() {
            return ticketId;
        }

        public String getDestMobile() {
            return destMobile;
        }

        public Boolean getResendEnabled() {
            return resendEnabled;
        }

        /**
         * Changes only this in-memory item; the ElraTix objects passed to the adapter are not
         * updated.
         */
        public void setResendEnabled(Boolean resendEnabled) {
            this.resendEnabled = resendEnabled;
        }
    }
}
