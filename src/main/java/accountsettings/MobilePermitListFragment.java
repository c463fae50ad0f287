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
     * Both arguments travel in the arguments Bundle as Serializable, so each must implement
     * Serializable. The keys must match the ones read back in onCreate.
     */
    public static MobilePermitListFragment newInstance(AccountSettingListener detailsListener, CustomerAccounts userInfo)
    {

        MobilePermitListFragment fragment = new MobilePermitListFragment();
        Bundle args = new Bundle();
        args.putSerializable("AccSettingListDetailsOperationListener", detailsListener);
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
        // Read back with the keys used in newInstance; a missing key yields null.
        detailsListener = (AccountSettingListener) getArguments().getSerializable("AccSettingListDetailsOperationListener");
        userInfo = (CustomerAccounts) getArguments().getSerializable("AccSettingListUserInfo");
    }
}
