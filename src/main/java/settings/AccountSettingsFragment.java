/*
 * Edits account settings on the object returned by clone() of the repository's accounts container,
 * and sends that object through BankActions.saveAccountSettings when the save button is tapped.
 * onCreateView inflates the layout, then setupViews loads the object, embeds the account list
 * fragment, sets up the balance switch and wires the button, in that order, since every later step
 * reads accountSettings. changeDefaultAccount, setAccountEnabled and moveAccount change it. The
 * first two refuse banned changes with a ResourceMessageException that carries a message resource.
 */
package settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.model.Account;
import app.model.CustomerAccounts;

import app.messages.AppState;
import app.messages.BankAccountUtils;
import app.config.AppConfig;
import app.transfer.ResourceMessageException;
import app.bank.dispatch.BankActions;
import app.ui2.BaseFragment;

import accountsettings.AccountSettingListFragment;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.ui.setting.SettingActivity;
import com.valvirix.tosenew.R;

import java.util.List;
import java.util.Objects;

public class AccountSettingsFragment extends BaseFragment {

    /**
     * @return false if a deselected account has the given account number
     */
    private boolean isSelectable(String pAccountNo) {
        // Only deselected accounts block the number, so an empty list, or a number held only by
        // selected accounts, gives true. Objects.equals lets a null number match an account with
        // no number.
        for(Account acc : accountSettings.getAllAccounts()) {

            if(! acc.isSelected() && Objects.equals(acc.getAccountNo(), pAccountNo)) {
                return false;
            }
        }

        return true;
    }


    private View rootView;
    private CustomerAccounts accountSettings;


    public static AccountSettingsFragment newInstance() {
        AccountSettingsFragment fragment = new AccountSettingsFragment();

        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;

    }

    private void setupChangeAccountButton() {
        Button changeAccButton = rootView.findViewById(R.id.change_account_setting_btn);

        Button.OnClickListener listener = new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If either call throws ResourceMessageException, its message resource is
                    // shown through showErrorRes.
                    prepareSave();
                    BankActions.saveAccountSettings(requireActivity(), accountSettings);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        };

        changeAccButton.setOnClickListener(listener);
    }


    private void setupViews(View rv) {
        loadAccountSettings();
        showAccountList();
        setupBalanceSwitch();
        setupChangeAccountButton();
    }

    //region ChangeAccount Fragment

    private void showAccountList() {
        RelativeLayout changeAccFragmentView = rootView.findViewById(R.id.change_acc_setting_root);

        TextView changeAccountDesc = null;
        // Both branches fill the same help text view and differ only in the message, which is the
        // reorder hint when AppConfig enables reordering.
        if(!AppConfig.isAccountReorderEnabled()) {
            changeAccountDesc  = rootView.findViewById(R.id.account_setting_help_text); //switch disabled
            changeAccountDesc.setText(R.string.account_setting_help_noorder);
        }else{
            changeAccountDesc  = rootView.findViewById(R.id.account_setting_help_text); //switch enabled
            changeAccountDesc.setText(R.string.account_setting_help_reorder);
        }

        // With no accounts, the container keeps its layout and no list fragment is added.
        // Otherwise a new list fragment built from accountSettings replaces whatever the container
        // held, so a repeat call, as from changeDefaultAccount, redraws the list.
        if(accountSettings.getAllAccounts().size() > 0) {
            changeAccFragmentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

            AccountSettingListFragment accountSettingListFragment = AccountSettingListFragment.newInstance((SettingActivity) requireActivity(),accountSettings);

            // make and replace the fragment
            getFragmentManager().beginTransaction()
                    .replace(R.id.change_acc_setting_root, accountSettingListFragment, "fragmentAccountSettingsListView")
                    .commit();
        }
    }

    private void setupBalanceSwitch() {
        TextView balanceSwitchText = rootView.findViewById(R.id.setting_show_account_balance_text);
        Switch balanceSwitch = rootView.findViewById(R.id.setting_show_account_balance_switch);
        if(AppState.isSmsMode()){
            balanceSwitchText.setVisibility(View.GONE);
            balanceSwitch.setVisibility(View.GONE);
        }else {
            balanceSwitchText.setVisibility(View.VISIBLE);
            balanceSwitch.setVisibility(View.VISIBLE);
            // The shown balance is the repository's IRR total, not read from accountSettings. The
            // switch starts at accountSettings' active flag, and toggling it changes only that
            // flag until save.
            String remainBalance = AppState.getRepository().getGroup(Currency.IRR).getTotalBalance(true);
            balanceSwitchText.setText(requireActivity().getString(R.string.setting_show_account_balance_text, BankAccountUtils.formatAmountNoSign(requireActivity(), remainBalance, true, false)));
            balanceSwitch.setChecked(accountSettings.isActive());
            balanceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    accountSettings.setActive(b);
                }
            });
        }
    }

    private void loadAccountSettings(){
        accountSettings = AppState.getRepository().getAccountsContainer().clone();
    }

    //endregion


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // rootView must be set before setupViews, whose steps look up views through it.
        rootView = inflater.inflate(R.layout.fragment_change_account_setting, container, false);

        setupViews(rootView);

        return rootView;
    }


    private void updateAccountEnabled(String accountNo, boolean enabled) {
        for(Account acc : accountSettings.getAllAccounts()) {
            // Matches case-insensitively and changes only the first matching account; an unknown
            // number changes nothing.
            if (acc.getAccountNo().equalsIgnoreCase(accountNo)) {
                acc.setSelected(enabled);
                break;
            }
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_account_list;
    }
    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    public void prepareSave(){

    }

    public void changeDefaultAccount(String mNo ) throws ResourceMessageException {


        // A deselected account cannot become the default. The account object comes from the
        // repository's lookup, not from accountSettings' list, and the list is then rebuilt to
        // show the new default.
        if(!isSelectable(mNo)){
            throw new ResourceMessageException(R.string.change_default_account_is_ban);
        }

        Account anAccount = AppState.getRepository().findAccountByName(mNo);
        accountSettings.setDefaultAccount(anAccount);
        showAccountList();
    }

    public void setAccountEnabled(String accountNo, boolean enabled) throws ResourceMessageException
    {
        // The default account can be neither enabled nor disabled, and the check throws before any
        // change is made. This comparison is case-sensitive.
        if(accountSettings.getDefaultAccount().getAccountNo().equals(accountNo)){
            throw new ResourceMessageException(R.string.change_default_account_is_ban);
        }
        updateAccountEnabled(accountNo, enabled);
    }


    public void moveAccount(int fromPosition, int toPosition) {
        // Removing then inserting moves one entry. In [A, B, C, D], moving 0 to 2 removes A to
        // give [B, C, D], then inserts it at 2 for [B, C, A, D]. Equal positions change nothing,
        // and positions outside the list throw IndexOutOfBoundsException.
        if (fromPosition != toPosition) {
            List<Account> data = accountSettings.getAllAccounts();

            Account selectedAccount = data.remove(fromPosition);
            data.add(toPosition, selectedAccount);
            accountSettings.setAccounts(data);
        }
    }
}
