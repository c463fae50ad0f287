/*
 * Abstract list dialog that passes the activity, the preselected number and the items unchanged to
 * GeneralNumberDialog.
 */
package ui.generalnumber;

import android.app.Activity;

import java.util.List;

public abstract class AccountCardListDialog extends GeneralNumberDialog {

    public AccountCardListDialog(final Activity activity, final String filterText, final List items) {
        super(activity, filterText, items);
    }

}
