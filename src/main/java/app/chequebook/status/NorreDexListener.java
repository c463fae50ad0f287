/*
 * Callback that receives the trace number of a tapped request row.
 */
package app.chequebook.status;

import app.expandlist.ItemListener;

public interface NorreDexListener extends ItemListener {
    void onTraceNoSelected(String traceNo);
}
