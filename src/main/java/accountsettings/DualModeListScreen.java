package accountsettings;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ListContext;

/**
 * One list screen for both modes. mobilePermitMode defaults to false, which gives the account
 * settings adapter and tag.
 */
public class DualModeListScreen extends BaseExpandableListFragment
{
    boolean mobilePermitMode;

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
