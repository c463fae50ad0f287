/*
 * A titled number-list dialog over a list of accounts. Its rows are bound by a single
 * AccountItemAdapter per dialog instance.
 */
package accountlist;

import android.app.Activity;

import java.util.List;

import ui.generalnumber.GeneralNumberAdapter;
import ui.generalnumber.TitledGeneralNumberDialog;

public class AccountListAdapter extends TitledGeneralNumberDialog{

    List accounts;
    GeneralNumberAdapter cachedAdapter;

    public AccountListAdapter(Activity activity, String title, List accounts) {
        super(activity, title, accounts);
        this.accounts = accounts;
    }

    /**
     * The adapter is built on the first call with that call's activity. Later calls return the
     * cached one and ignore their activity argument.
     */
    @Override public GeneralNumberAdapter createAdapter(Activity activity) {
        if (cachedAdapter == null) {
            cachedAdapter = new AccountItemAdapter(activity);
        }
        return cachedAdapter;
    }

}
