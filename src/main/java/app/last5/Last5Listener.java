/*
 * Marker listener type for the last-five list that adds nothing to ItemListener.
 */
package app.last5;

import app.expandlist.ItemListener;

public interface Last5Listener extends ItemListener {

}
