/*
 * Marker type for item listeners of the cheque-owner inquiry list; it adds no methods to
 * ItemListener.
 */
package belnotix;

import app.expandlist.ItemListener;

public interface BelnotixInquiryListener extends ItemListener {

}
