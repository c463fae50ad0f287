package com.valvirix.mobilebank.ui.setting;

import static org.junit.Assert.assertTrue;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.messages.AppState;
import app.model.CustomerAccounts;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void accountSettingsListTheAccountsAndShowTheReceiptOfTheSave() throws Exception {
        CustomerAccounts customer = Accounts.signIn();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains(Accounts.CURRENT) && shown.contains(Accounts.SAVING));

        EventBus.getDefault().post(AppState.getConfig().createEvent("changeAccountSetting", customer, customer));
        shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains(activity.getString(R.string.setting_change_account_setting_receipt_successful_title)));
    }

    @Test
    public void defaultAccountCannotBeHiddenNorAHiddenOneMadeDefault() throws Exception {
        Accounts.signIn();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Accounts.idle();
        String refused = activity.getString(R.string.change_default_account_is_ban);

        activity.onItemHiddenChanged(Accounts.CURRENT, false);
        assertTrue(ScreenText.ofDialogs().contains(refused));

        ShadowDialog.reset();
        activity.onItemHiddenChanged(Accounts.SAVING, false);
        activity.onItemSelected(Accounts.SAVING);
        assertTrue(ScreenText.ofDialogs().contains(refused));
    }
}
