/*
 * Hosts the account list in one of two modes chosen by mobilePermitMode, which the creating
 * fragment sets on the new instance. The flag picks both the fragment tag and the adapter class,
 * and it is saved and restored, so a recreated screen keeps its mode.
 */
package accountsettings;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ListContext;

public class DualModeListScreen extends BaseExpandableListFragment
{
    private static final String KEY_MOBILE_PERMIT_MODE = "mobilePermitMode";

    boolean mobilePermitMode;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The flag is restored before super.onCreate, so any base-class setup already sees the
        // saved mode; without saved state, the value set by the creator stays.
        if (savedInstanceState != null)
            mobilePermitMode = savedInstanceState.getBoolean(KEY_MOBILE_PERMIT_MODE, mobilePermitMode);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_MOBILE_PERMIT_MODE, mobilePermitMode);
    }

    @Override
    public String getFragmentTag()
    {
        if (mobilePermitMode)
            return "fragmentMobileTransferPermissionView";
        return "fragmentAccountSettingsListView";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext context)
    {
        if (mobilePermitMode)
            return new MobilePermitAdapter(context, getDataProvider(), getOperationListener());
        else
            return new AccountSettingAdapter(context, getDataProvider(), getOperationListener());
    }
}
