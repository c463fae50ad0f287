package app.inbox2;

import app.expandlist.ItemListener;

import java.io.Serializable;

/**
 * Interface that contains all inbox related operations user may apply to the inbox view
 * Supports all the operations defined in {@code ItemListener} and notifies the caller listener when
 * user clicks on an inbox message
 */
public interface InboxOperationListener extends ItemListener, Serializable {
    /**
     * called when user clicks on an inbox message.
     * @param type number of the clicked inbox message
     * @param number id of the clicked inbox message
     */
    void onMessageClicked(String type, int number);
}
