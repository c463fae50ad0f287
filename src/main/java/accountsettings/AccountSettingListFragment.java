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
public class AccountSettingListFragment extends BaseListFragment
{
    private AccountSettingListener detailsListener;
    private CustomerAccounts userInfo;

    /**
     * The user info travels in the arguments Bundle as Serializable, so it must implement
     * Serializable. The key must match the one read back in onCreate. The listener is not stored;
     * onCreate takes the host activity.
     */
    public static AccountSettingListFragment newInstance(AccountSettingListener detailsListener, CustomerAccounts userInfo)
    {
        AccountSettingListFragment fragment = new AccountSettingListFragment();
        Bundle args = new Bundle();
        args.putSerializable("AccSettingListUserInfo", userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContainerId()
    {
        return R.id.change_acc_setting_list_container;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_change_account_setting;
    }

    @Override
    public ItemListener getItemListener()
    {
        return detailsListener;
    }

    @Override
    public ExpandableAdapterData createDataProvider()
    {
        // false keeps the account-number label on each row.
        return new AccountSettingItems(requireActivity(), userInfo, false);
    }

    @Override
    public BaseExpandableListFragment createListFragment()
    {
        // The flag picks AccountSettingAdapter and the account settings fragment tag. It must be
        // set before the screen builds its adapter.
        DualModeListScreen screen = new DualModeListScreen();
        screen.mobilePermitMode = false;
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
