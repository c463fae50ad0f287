/*
 * Marker type for standing order item listeners that adds no methods of its own.
 */
package standingorder2;

import app.expandlist.ItemListener;

public interface StandingOrderListener extends ItemListener {
}
