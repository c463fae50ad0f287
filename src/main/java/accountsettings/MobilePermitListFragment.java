package accountsettings;

import android.os.Bundle;

import com.valvirix.tosenew.R;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;
import app.model.CustomerAccounts;

/**
 * A fragment representing a list of Items.
 * <p>
 */
public class MobilePermitListFragment extends BaseListFragment
{

    private AccountSettingListener detailsListener;
    private CustomerAccounts userInfo;


    /**
     * The user info travels in the arguments Bundle as Serializable, so it must implement
     * Serializable. The key must match the one read back in onCreate. The listener is not stored;
     * onCreate takes the host activity.
     */
    public static MobilePermitListFragment newInstance(AccountSettingListener detailsListener, CustomerAccounts userInfo)
    {

        MobilePermitListFragment fragment = new MobilePermitListFragment();
        Bundle args = new Bundle();
        args.putSerializable("AccSettingListUserInfo", userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContainerId()
    {
        return R.id.acc_mobile_permit_list_container;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_mobile_transfer_permission;
    }

    @Override
    public ItemListener getItemListener()
    {
        return detailsListener;
    }

    @Override
    public ExpandableAdapterData createDataProvider()
    {
        // true selects transfer-permission mode, which leaves the account-number label empty on
        // every row.
        return new AccountSettingItems(requireActivity(), userInfo, true);
    }

    @Override
    public BaseExpandableListFragment createListFragment()
    {
        // The flag picks MobilePermitAdapter and the permission fragment tag. It must be set
        // before the screen builds its adapter.
        DualModeListScreen screen = new DualModeListScreen();
        screen.mobilePermitMode = true;
        return screen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The listener is the host activity. The user info is read back with the key used in
        // newInstance; a missing key yields null.
        detailsListener = (AccountSettingListener) requireActivity();
        userInfo = (CustomerAccounts) getArguments().getSerializable("AccSettingListUserInfo");
    }
}
