/*
 * Receives delete taps from saved-number rows, given the row item's description.
 */
package app.mileza;

import app.expandlist.ItemListener;

public interface GalneRoNumberListener extends ItemListener {

    void onDeleteRequested(String idAsKey);
}
