/*
 * Edits per-account mobile transfer permissions on the object returned by clone() of the
 * repository's accounts container, and sends it through BankActions.saveMobilePermissions when the
 * button is tapped. onCreateView inflates the layout, then setupViews loads that object, embeds
 * the permission list fragment and wires the button, so loading must come first.
 * setMobilePermission changes the loaded accounts and stores the permission in each account's
 * joint flag.
 */
package settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.model.Account;
import app.model.CustomerAccounts;

import app.messages.AppState;
import app.bank.dispatch.BankActions;
import app.transfer.ResourceMessageException;
import app.ui2.BaseFragment;
import accountsettings.MobilePermitListFragment;

import com.valvirix.mobilebank.ui.setting.SettingActivity;
import com.valvirix.tosenew.R;

public class MobileTransferPermissionFragment extends BaseFragment {

    private View rootView;
    private CustomerAccounts mobileSettings;


    public static MobileTransferPermissionFragment newInstance() {
        MobileTransferPermissionFragment fragment = new MobileTransferPermissionFragment();

        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;

    }

    private void setupChangeMobileButton() {
        Button changeMobileButton = rootView.findViewById(R.id.mobile_transfer_permission_btn);

        Button.OnClickListener listener = new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    prepareSave();
                    // A ResourceMessageException from the save shows its message resource through
                    // showErrorRes.
                    BankActions.saveMobilePermissions(requireActivity(), mobileSettings);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        };

        changeMobileButton.setOnClickListener(listener);
    }


    private void setupViews(View rv) {
        loadMobileSettings();
        showPermissionList();
        setupChangeMobileButton();
    }

    private void showPermissionList() {
        RelativeLayout mobilePermissionFragmentView = rootView.findViewById(R.id.mobile_permission_root);

        // No accounts means no list fragment, and the container keeps its layout. Otherwise a new
        // MobilePermitListFragment built from mobileSettings replaces its content, which requires
        // a SettingActivity host.
        if (mobileSettings.getAllAccounts().size() > 0) {
            mobilePermissionFragmentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

            MobilePermitListFragment accountSettingListFragment = MobilePermitListFragment.newInstance((SettingActivity) requireActivity(),mobileSettings);

            // make and replace the fragment
            getFragmentManager().beginTransaction()
                    .replace(R.id.mobile_permission_root, accountSettingListFragment, "fragmentMobileTransferPermissionView")
                    .commit();
        }
    }
    private void loadMobileSettings(){
        mobileSettings = AppState.getRepository().getAccountsContainer().clone();
    }

    @Override
    public int getTitleResId() {
        return R.string.mobile_permit;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // rootView must be set before setupViews, which looks up views through it.
        rootView = inflater.inflate(R.layout.fragment_mobile_transfer_permission, container, false);

        setupViews(rootView);

        return rootView;
    }

    public void prepareSave(){

    }

    private void updateMobilePermission(String accountNo, boolean enabled) {
        for (Account acc : mobileSettings.getAllAccounts()) {
            // Matches the account number case-insensitively and sets only the first match's joint
            // flag; an unknown number changes nothing.
            if (acc.getAccountNo().equalsIgnoreCase(accountNo)) {
                acc.setJoint(enabled);
                break;
            }
        }
    }

    /**
     * Performs no checks, so any listed account can be switched. The change is sent only when the
     * save button's handler runs.
     */
    public void setMobilePermission(String accountNo,boolean enabled) {
        updateMobilePermission(accountNo, enabled);
    }

}
