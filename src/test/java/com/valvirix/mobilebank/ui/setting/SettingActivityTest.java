package com.valvirix.mobilebank.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.model.enums.ServiceType;
import com.valvirix.mobilebank.rest.model.response.FinancialSmsOtpParam;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.card.Cards;
import com.valvirix.mobilebank.ui.login.ScreenText;
import com.valvirix.mobilebank.ui.midevex.MidevexChannel;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.messages.AppState;
import app.model.AccountInfo;
import app.model.CustomerAccounts;
import app.model.LabeledValue2;
import app.setting.SettingItem;
import app.ui.SoundType;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** The settings screen as the navigation menu opens it, its menu's row of the given title tapped. */
    private static SettingActivity open(int title) {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView menu = activity.findViewById(R.id.calculation_type_list);
        for (int row = 0; row < menu.getCount(); row++) {
            if (((SettingItem) menu.getItemAtPosition(row)).getTitleResId() == title) {
                menu.setSelection(row);
            }
        }
        Accounts.idle();
        View row = Accounts.withText(menu, activity.getString(title));
        menu.performItemClick(row, menu.getPositionForView(row), 0);
        Accounts.idle();
        return activity;
    }

    private static String shown(SettingActivity activity) {
        return Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
    }

    @Test
    public void accountSettingsListTheAccountsAndShowTheReceiptOfTheSave() throws Exception {
        CustomerAccounts customer = Accounts.signIn();
        SettingActivity activity = open(R.string.setting_change_account_setting);
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains(Accounts.CURRENT) && shown.contains(Accounts.SAVING));

        EventBus.getDefault().post(AppState.getConfig().createEvent("changeAccountSetting", customer, customer));
        shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains(activity.getString(R.string.setting_change_account_setting_receipt_successful_title)));
    }

    @Test
    public void defaultAccountCannotBeHiddenNorAHiddenOneMadeDefault() throws Exception {
        Accounts.signIn();
        SettingActivity activity = open(R.string.setting_change_account_setting);
        String refused = activity.getString(R.string.change_default_account_is_ban);

        activity.onItemHiddenChanged(Accounts.CURRENT, false);
        assertTrue(ScreenText.ofDialogs().contains(refused));

        ShadowDialog.reset();
        activity.onItemHiddenChanged(Accounts.SAVING, false);
        activity.onItemSelected(Accounts.SAVING);
        assertTrue(ScreenText.ofDialogs().contains(refused));
    }

    @Test
    public void theChosenLanguageIsSentAndStoredOnceTheBankAnswers() throws Exception {
        Cards.signIn();
        Language other = AppState.getLanguage() == Language.FA ? Language.EN : Language.FA;
        SettingActivity activity = open(R.string.setting_change_app_language);
        ListView languages = activity.findViewById(R.id.setting_type_list);
        languages.performItemClick(languages.getChildAt(other.ordinal()), other.ordinal(), 0);
        activity.findViewById(R.id.change_setting_type_btn).performClick();
        CustomerAccounts sent = (CustomerAccounts) Cards.sent("showAccountsList");
        assertEquals(other, sent.getCustomerType());
        assertEquals(Cards.ACCOUNT, sent.getDefaultAccount().getAccountNo());
        assertFalse(other == AppState.getLanguage());

        EventBus.getDefault().post(AppState.getConfig().createEvent("changeLanguage", sent, null));
        assertEquals(other, AppState.getLanguage());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(restart.toString(), (restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void frequentlyUsedEntriesAreListedRemovedAndOpenedToBeSavedAgain() throws Exception {
        Cards.signIn();
        AppState.getRepository().setFavorites(Arrays.asList(
                new AccountInfo("7", "Reza", FrequentlyUsedType.ACCOUNT, Accounts.SAVING, true, false),
                new AccountInfo("8", "Mina", FrequentlyUsedType.MOBILE, "09121234567", true, false)));
        SettingActivity activity = open(R.string.navigation_title_frequently_used);
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        assertTrue(Accounts.text(screen), Accounts.text(screen).contains("Reza") && Accounts.text(screen).contains("09121234567"));

        activity.findViewById(R.id.item_delete_layout).performClick();
        String shown = Accounts.text(screen);
        assertTrue(shown, !shown.contains("Reza") && shown.contains("Mina"));
        assertEquals(1, AppState.getRepository().getFavorites().size());

        MidevexChannel.tapText(screen, "Mina");
        EditText number = activity.findViewById(R.id.frequently_used_number);
        assertEquals("09121234567", number.getText().toString());
        number.setText("09351234567");
        activity.findViewById(R.id.frequently_used_add_btn).performClick();
        AccountInfo sent = (AccountInfo) Cards.sent("showAccountInfo");
        assertEquals("Mina", sent.getHolder());
        assertEquals("09351234567", sent.getBranchName());
        assertEquals(FrequentlyUsedType.MOBILE, sent.getAccountTypeCode());

        EventBus.getDefault().post(AppState.getConfig().createEvent("addFrequentlyUsedItem", sent, sent));
        assertTrue(shown(activity).contains(activity.getString(R.string.add_frequently_used_receipt_successful_title)));
    }

    @Test
    public void aMobileTransferPermissionIsSentAndKeptOnceTheBankAnswers() throws Exception {
        Cards.signIn();
        SettingActivity activity = open(R.string.setting_mobile_transfer_permission);
        activity.findViewById(R.id.permit_item_switch).performClick();
        // The page's own save button, below the list (the list's layout repeats it).
        ViewGroup page = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("mobileTransferPermissionFragment").getView();
        page.getChildAt(page.getChildCount() - 1).performClick();
        CustomerAccounts sent = (CustomerAccounts) Cards.sent("showAccountsOverview");
        assertTrue(sent.getAllAccounts().get(0).isJoint());
        assertFalse(AppState.getRepository().getAccountsContainer().getAllAccounts().get(0).isJoint());

        EventBus.getDefault().post(AppState.getConfig().createEvent("mobileTransferPermission", sent, sent));
        assertTrue(AppState.getRepository().getAccountsContainer().getAllAccounts().get(0).isJoint());
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.contains(activity.getString(R.string.mobile_permission_receipt_successful_title)));
    }

    @Test
    public void theCardSettingsListEveryCardInItsOrder() throws Exception {
        Cards.signIn("6037691111111111", "6037692222222222");
        String shown = shown(open(R.string.setting_change_card_setting));
        assertTrue(shown, shown.indexOf("6037691111111111") >= 0 && shown.indexOf("6037691111111111") < shown.indexOf("6037692222222222"));
    }

    /** Font and theme (one page) take the same pick-then-store path. */
    @Test
    public void aChosenNotificationSoundIsStoredOnlyWhenConfirmed() throws Exception {
        Cards.signIn();
        SettingActivity activity = open(R.string.setting_change_sound);
        assertEquals(SoundType.WHISPER, AppState.getSoundMode());
        ListView sounds = activity.findViewById(R.id.setting_type_list);
        sounds.performItemClick(sounds.getChildAt(0), 0, 0);
        assertEquals(SoundType.WHISPER, AppState.getSoundMode());

        activity.findViewById(R.id.change_setting_type_btn).performClick();
        assertEquals(SoundType.NONE, AppState.getSoundMode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disablingFinancialServicesSendsTheAccountAndSmsCodeThenShowsTheReceipt() throws Exception {
        MidevexChannel channel = MidevexChannel.install();
        SettingActivity activity = open(R.string.setting_disable_financial_services);
        activity.findViewById(R.id.refresh_confirm_code).performClick();
        assertEquals(ServiceType.DFS, ((FinancialSmsOtpParam) channel.last("showSmsOtp")[1]).getServiceType());
        MidevexChannel.answer("sentSmsCode", null, null);
        assertTrue(activity.findViewById(R.id.confirm_code_timer).isShown());

        activity.findViewById(R.id.setting_disable_financial_btn).performClick();
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.empty_sms_code_error_message)));

        ((EditText) activity.findViewById(R.id.received_code)).setText("123456");
        activity.findViewById(R.id.setting_disable_financial_btn).performClick();
        LabeledValue2 sent = (LabeledValue2) channel.last("showLabeledValue")[1];
        assertEquals(Accounts.CURRENT, sent.getValue());
        assertEquals("123456", sent.getHint());

        EventBus.getDefault().post(AppState.getConfig().createEvent("disableFinancialServicesSMS", sent, null));
        Intent receipt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SettingActivity receiptScreen = Robolectric.buildActivity(SettingActivity.class, receipt).setup().get();
        String receiptTitle = activity.getString(R.string.setting_disable_financial_services_receipt_successful_title);
        assertTrue(shown(receiptScreen).contains(receiptTitle));

        MidevexChannel.answer("disableFinancialServices", sent, null);
        assertTrue(shown(activity).contains(receiptTitle));
    }

    @Test
    public void aNewMobileNumberIsConfirmedWithTheSmsCodeThenTheReceiptIsShown() throws Exception {
        MidevexChannel channel = MidevexChannel.install();
        SettingActivity activity = open(R.string.setting_change_mobile_number);
        ((EditText) activity.findViewById(R.id.setting_new_mobile_number)).setText("09121234567");
        activity.findViewById(R.id.setting_change_mobile_number_request_btn).performClick();
        assertEquals("09121234567", channel.last("showMessageText")[1]);

        MidevexChannel.answer("changeMobileNumberStepOne", null, null);
        ((EditText) activity.findViewById(R.id.setting_confirm_code)).setText("123456");
        activity.findViewById(R.id.setting_change_mobile_number_confirm_btn).performClick();
        Object[] sent = channel.last("showNamedValue");
        assertEquals("09121234567", sent[1]);
        assertEquals("123456", sent[2]);

        MidevexChannel.answer("changeMobileNumberStepTwo", "09121234567", "77");
        assertTrue(shown(activity).contains(activity.getString(R.string.setting_change_mobile_number_receipt_successful_title)));
    }

    @Test
    public void aNewLoginNameIsConfirmedWithTheSmsCodeThenTheReceiptIsShown() throws Exception {
        MidevexChannel channel = MidevexChannel.install();
        SettingActivity activity = open(R.string.setting_change_loginName_setting);
        ((EditText) activity.findViewById(R.id.setting_change_login_name)).setText("newuser2024");
        activity.findViewById(R.id.setting_change_login_name_btn).performClick();
        assertEquals("newuser2024", channel.last("showAccountAuth")[1]);

        MidevexChannel.answer("changeLoginNameStepOne", null, null);
        ((EditText) activity.findViewById(R.id.setting_confirm_code)).setText("123456");
        activity.findViewById(R.id.setting_change_login_name_confirm_btn).performClick();
        Object[] sent = channel.last("showStringPair");
        assertEquals("newuser2024", sent[1]);
        assertEquals("123456", sent[2]);

        MidevexChannel.answer("changeLoginNameStepTwo", null, null);
        assertTrue(shown(activity).contains(activity.getString(R.string.setting_change_login_name_receipt_successful_title)));
    }

    @Test
    public void aNewEmailIsSentThenTheReceiptIsShown() throws Exception {
        MidevexChannel channel = MidevexChannel.install();
        SettingActivity activity = open(R.string.setting_change_email_address);
        ((EditText) activity.findViewById(R.id.setting_new_email)).setText("sara@example.com");
        activity.findViewById(R.id.setting_change_email_btn).performClick();
        assertEquals("sara@example.com", ((CustomerAccounts) channel.last("showCustomerAccountsList")[1]).getLastLogin());

        MidevexChannel.answer("changeEmail", "sara@example.com", null);
        assertTrue(shown(activity).contains(activity.getString(R.string.setting_change_email_receipt_successful_title)));
    }
}
