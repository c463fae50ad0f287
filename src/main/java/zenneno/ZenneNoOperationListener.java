/*
 * Callback that receives the DocumentSummary built for a clicked sheet row.
 */
package zenneno;

import app.expandlist.ItemListener;
import app.model.DocumentSummary;

public interface ZenneNoOperationListener extends ItemListener {
    public void onOperationClick(DocumentSummary summary);
}
