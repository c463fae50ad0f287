/*
 * Marker interface that extends ItemListener and adds no methods.
 */
package app.transferlimit;

import app.expandlist.ItemListener;

public interface AccountTransferLimitOperationListener extends ItemListener {
}
