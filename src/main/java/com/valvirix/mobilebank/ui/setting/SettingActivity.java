package com.valvirix.mobilebank.ui.setting;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.cardsetting.CardSettingDetailsListener;
import app.changelogin.ChangeLoginNameReceiptFragment;
import app.changelogin.ChangeLoginNameStepTwoFragment;
import app.emailchange.EmailChangeReceiptFragment;
import app.financial.DisableFinancialFragment;
import app.financial.DisableFinancialReceiptFragment;
import app.rest.event.AccountEventFactory2;
import app.rest.event.AccountEventHandler;
import app.rest.event.CardEventFactory;
import app.rest.event.FinancialServicesEventFactory;
import app.rest.event.FrequentlyUsedEventFactory;
import app.setting.SettingFragment;
import app.transfer.ResourceMessageException;
import app.ui.frequent.FrequentlyUsedFragment;
import app.ui.frequent.FrequentlyUsedReceiptFragment;
import app.ui2.ToolbarActivity;
import accountsettings.AccountSettingListener;
import changemobilenumber.ChangeMobileNumberReceiptFragment;
import changemobilenumber.ChangeMobileNumberStepTwoFragment;
import settings.AccountSettingsFragment;
import settings.CardSettingsFragment;
import settings.MobileTransferPermissionFragment;
import settings.SettingReceiptFragment;

/**
 * The settings: the accounts (shown, default, order), the cards' order and the mobile transfer
 * permissions, each saved at once and answered with a receipt. "viewToShow" in the intent picks
 * a receipt after an SMS answer; the settings menu otherwise. The lists' rows report here, and
 * this hands them to the page shown; the answers of the pages' requests open their next step or
 * receipt.
 */
public class SettingActivity extends ToolbarActivity implements AccountSettingListener, CardSettingDetailsListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String viewToShow = getIntent().getStringExtra("viewToShow");
        if ("changeUserAccSetting".equals(viewToShow)) {
            showReceipt(SettingReceiptFragment.ReceiptType.Account);
        } else if ("changeCardSettingSms".equals(viewToShow)) {
            showReceipt(SettingReceiptFragment.ReceiptType.Card);
        } else if ("mobilePermitSetting".equals(viewToShow)) {
            showReceipt(SettingReceiptFragment.ReceiptType.MobilePermision);
        } else if ("disableFinancialServicesReceipt".equals(viewToShow)) {
            replaceFragment(DisableFinancialReceiptFragment.newInstance(), "disableFinancialReceiptFragment");
        } else {
            replaceFragment(SettingFragment.newInstance(), "settingFragment");
        }
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    private void showReceipt(SettingReceiptFragment.ReceiptType type) {
        SettingReceiptFragment receipt = SettingReceiptFragment.newInstance();
        receipt.setReceiptType(type);
        replaceFragment(receipt, "settingReceiptFragment");
    }

    private Fragment page(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void onItemHiddenChanged(String itemId, boolean state) {
        try {
            ((AccountSettingsFragment) page("accountSettingsFragment")).setAccountEnabled(itemId, state);
        } catch (ResourceMessageException e) {
            showMessageRes(e.getMessageResId());
        }
    }

    @Override
    public void onItemMoved(int fromPos, int toPos) {
        if (page("cardSettingsFragment") != null) {
            ((CardSettingsFragment) page("cardSettingsFragment")).moveCard(fromPos, toPos);
        } else {
            ((AccountSettingsFragment) page("accountSettingsFragment")).moveAccount(fromPos, toPos);
        }
    }

    @Override
    public void onItemSelected(String itemId) {
        try {
            ((AccountSettingsFragment) page("accountSettingsFragment")).changeDefaultAccount(itemId);
        } catch (ResourceMessageException e) {
            showMessageRes(e.getMessageResId());
        }
    }

    @Override
    public void onPermitToggled(String accountNo, boolean permitState) {
        ((MobileTransferPermissionFragment) page("mobileTransferPermissionFragment")).setMobilePermission(accountNo, permitState);
    }

    public void onEventMainThread(AccountEventHandler.ChangeAccountSettingEvent event) {
        dismissDialog();
        showReceipt(SettingReceiptFragment.ReceiptType.Account);
    }

    public void onEventMainThread(CardEventFactory.ChangeCardSettingEvent event) {
        dismissDialog();
        showReceipt(SettingReceiptFragment.ReceiptType.Card);
    }

    public void onEventMainThread(AccountEventHandler.MobileTransferPermissionEvent event) {
        dismissDialog();
        showReceipt(SettingReceiptFragment.ReceiptType.MobilePermision);
    }

    public void onEventMainThread(FrequentlyUsedEventFactory.AddFrequentlyUsedItemEvent event) {
        dismissDialog();
        replaceFragment(FrequentlyUsedReceiptFragment.newInstance(), "addFrequentlyUsedReceiptFragment");
    }

    public void onEventMainThread(FrequentlyUsedEventFactory.UpdateFrequentlyUsedItemEvent event) {
        dismissDialog();
        replaceFragment(FrequentlyUsedFragment.newInstance(), "frequentlyUsedListFragment");
    }

    public void onEventMainThread(FrequentlyUsedEventFactory.RemoveFrequentlyUsedItemEvent event) {
        dismissDialog();
        replaceFragment(FrequentlyUsedFragment.newInstance(), "frequentlyUsedListFragment");
    }

    public void onEventMainThread(AccountEventFactory2.ChangeLoginNameStepOneEvent event) {
        dismissDialog();
        showFragment(ChangeLoginNameStepTwoFragment.newInstance(), "changeLoginNameStepTwoFragment", true);
    }

    public void onEventMainThread(AccountEventFactory2.ChangeLoginNameStepTwoEvent event) {
        dismissDialog();
        replaceFragment(ChangeLoginNameReceiptFragment.newInstance(), "changeLoginNameReceiptFragment");
    }

    public void onEventMainThread(AccountEventHandler.ChangeMobileNumberStepOneEvent event) {
        dismissDialog();
        showFragment(ChangeMobileNumberStepTwoFragment.newInstance(), "changeMobileNumberStepTwoFragment", true);
    }

    public void onEventMainThread(AccountEventHandler.ChangeMobileNumberStepTwoEvent event) {
        dismissDialog();
        replaceFragment(ChangeMobileNumberReceiptFragment.newInstance(), "changeMobileNumberReceiptFragment");
    }

    public void onEventMainThread(AccountEventHandler.ChangeEmailEvent event) {
        dismissDialog();
        replaceFragment(EmailChangeReceiptFragment.newInstance(), "emailChangeReceiptFragment");
    }

    /** The code asked for on the disable financial services page is on its way: its timer starts. */
    public void onEventMainThread(FinancialServicesEventFactory.SentSmsCodeEvent event) {
        dismissDialog();
        if (page("disableFinancialServicesFragment") != null) {
            ((DisableFinancialFragment) page("disableFinancialServicesFragment")).resetPinDetail();
        }
    }

    public void onEventMainThread(FinancialServicesEventFactory.DisableFinancialServicesEvent event) {
        dismissDialog();
        replaceFragment(DisableFinancialReceiptFragment.newInstance(), "disableFinancialReceiptFragment");
    }
}
