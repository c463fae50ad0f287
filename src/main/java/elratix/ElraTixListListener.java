/*
 * Item listener plus a callback taking the id of a ticket to resend.
 */
package elratix;

import app.expandlist.ItemListener;

public interface ElraTixListListener extends ItemListener {

    void resendTicket(String ticketId);

}
