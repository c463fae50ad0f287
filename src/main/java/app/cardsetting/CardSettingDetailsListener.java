package app.cardsetting;

import app.expandlist.ItemListener;

/**
 * This interface provides methods to react to list's events.
 **/

public interface CardSettingDetailsListener extends ItemListener {

    /**
     * Called after a group row is dragged, with the same from and to indices the adapter received.
     */
    void onItemMoved(int fromPosition, int toPosition);
}
