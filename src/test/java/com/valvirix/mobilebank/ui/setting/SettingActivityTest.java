package com.valvirix.mobilebank.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valvirix.mobilebank.model.enums.CardStatus;
import com.valvirix.mobilebank.model.enums.CardType;
import com.valvirix.mobilebank.model.enums.ConnectionType;
import com.valvirix.mobilebank.model.enums.Language;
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
import app.model.Account;
import app.model.TransferSource;
import app.service.ServiceLocator;
import app.start.Customer;
import app.ui.FontSize;
import app.ui.SoundType;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** The settings screen as the navigation menu opens it, its menu's row of the given title tapped. */
    private static SettingActivity open(int title) {
        return Settings.tap(Robolectric.buildActivity(SettingActivity.class).setup().get(), title);
    }

    @Test
    public void anAccountHiddenInTheAccountSettingsIsSavedAtTheBankThenTheReceiptIsShown() throws Exception {
        SettingActivity activity = Settings.open(R.string.setting_change_account_setting);
        String shown = Settings.shown(activity);
        assertTrue(shown, shown.contains(Accounts.CURRENT) && shown.contains(Accounts.SAVING));
        // The default account's row hides its switch: the one shown is the saving account's.
        Settings.shown(activity.findViewById(R.id.master_fragment_placeholder), R.id.hide_item_switch).performClick();
        // The page's own save button, below the list (the list's layout repeats it).
        ViewGroup page = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("accountSettingsFragment").getView();
        page.getChildAt(page.getChildCount() - 1).performClick();
        String receipt = activity.getString(R.string.setting_change_account_setting_receipt_successful_title);
        Customer.await("the receipt", () -> Settings.shown(activity).contains(receipt));
        assertFalse(AppState.getRepository().findAccountByName(Accounts.SAVING).isSelected());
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

    /** The language stays on the phone: it is stored and the program starts again in it. */
    @Test
    public void theChosenLanguageIsStoredAndTheProgramStartsAgain() throws Exception {
        SettingActivity activity = Settings.open(R.string.setting_change_app_language);
        Language other = AppState.getLanguage() == Language.FA ? Language.EN : Language.FA;
        ListView languages = activity.findViewById(R.id.setting_type_list);
        languages.performItemClick(languages.getChildAt(other.ordinal()), other.ordinal(), 0);
        activity.findViewById(R.id.change_setting_type_btn).performClick();
        assertEquals(other, AppState.getLanguage());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(restart.toString(), (restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** The entries that the bank keeps, on the phone after the log-in: one removed, one renamed alone and saved at the bank. */
    @Test
    public void frequentlyUsedEntriesAreListedRemovedAndEditedAtTheBank() throws Exception {
        SettingActivity activity = Settings.open(R.string.navigation_title_frequently_used);
        View screen = activity.findViewById(R.id.master_fragment_placeholder);
        assertTrue(Accounts.text(screen), Accounts.text(screen).contains("Reza") && Accounts.text(screen).contains("09121234567"));

        activity.findViewById(R.id.item_delete_layout).performClick();
        Customer.await("the list without the entry the bank removed", () -> !Accounts.text(screen).contains("Reza"));
        assertTrue(Accounts.text(screen).contains("Mina"));

        MidevexChannel.tapText(screen, "Mina");
        EditText number = activity.findViewById(R.id.frequently_used_number);
        assertEquals("09121234567", number.getText().toString());
        Customer.type(activity, R.id.frequently_used_name, "Mina home");
        activity.findViewById(R.id.frequently_used_add_btn).performClick();
        Customer.await("the list with the entry the bank changed", () -> activity.findViewById(R.id.frequently_used_add_btn) == null
                && Settings.shown(activity).contains("Mina home"));
    }

    @Test
    public void anEntryEditedOverSmsIsSentToTheBankAtTheNextLogIn() throws Exception {
        Customer.signIn();
        AppState.setConnectionType(ConnectionType.SMS);
        SettingActivity sms = open(R.string.navigation_title_frequently_used);
        MidevexChannel.tapText(sms.findViewById(R.id.master_fragment_placeholder), "Mina");
        Customer.type(sms, R.id.frequently_used_number, "09351234567");
        sms.findViewById(R.id.frequently_used_add_btn).performClick();
        Accounts.idle();
        assertEquals(1, ServiceLocator.getFavoriteStore().findAll().size());
        // The customer leaves the program (the screen, with no session, had sent them to log in) and starts it again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(sms);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        AppState.setConnectionType(ConnectionType.INTERNET);
        Customer.signIn();
        Customer.await("the entry kept on the phone only till the bank has it", () -> {
            try {
                return ServiceLocator.getFavoriteStore().findAll().isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void aMobileTransferPermissionIsSavedAtTheBankAndKept() throws Exception {
        SettingActivity activity = Settings.open(R.string.setting_mobile_transfer_permission);
        activity.findViewById(R.id.permit_item_switch).performClick();
        // The page's own save button, below the list (the list's layout repeats it).
        ViewGroup page = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("mobileTransferPermissionFragment").getView();
        page.getChildAt(page.getChildCount() - 1).performClick();
        String receipt = activity.getString(R.string.mobile_permission_receipt_successful_title);
        Customer.await("the receipt", () -> Settings.shown(activity).contains(receipt));
        assertTrue(AppState.getRepository().getAccountsContainer().getAllAccounts().get(0).isJoint());
    }

    /** The cards that the phone keeps (from the bank's card list), listed in their order, which is saved at the bank. */
    @Test
    public void theCardSettingsListEveryCardInItsOrderAndSaveItAtTheBank() throws Exception {
        Activity dashboard = Customer.signIn();
        Customer.await("the bank's cards", () -> !AppState.getRepository().getSourceList().isEmpty());
        Account account = new Account(Accounts.CURRENT);
        AppState.getRepository().setSourcesAndSave(Arrays.asList(
                new TransferSource(account, CardStatus.ACTIVE, CardType.DEBIT, "6037691111111111"),
                new TransferSource(account, CardStatus.ACTIVE, CardType.DEBIT, "6037692222222222")));
        Customer.openMenuItem(dashboard, dashboard.getString(R.string.navigation_title_setting));
        SettingActivity activity = Settings.tap((SettingActivity) Customer.next(), R.string.setting_change_card_setting);
        String shown = Settings.shown(activity);
        assertTrue(shown, shown.indexOf("6037691111111111") >= 0 && shown.indexOf("6037691111111111") < shown.indexOf("6037692222222222"));
        // The page's own save button, below the list (the list's layout repeats it).
        ViewGroup page = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("cardSettingsFragment").getView();
        page.getChildAt(page.getChildCount() - 1).performClick();
        String receipt = activity.getString(R.string.setting_change_card_setting_receipt_successful_title);
        Customer.await("the receipt", () -> Settings.shown(activity).contains(receipt));
    }

    /** The chosen sound is stored only when the choice is confirmed. */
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

    /** The text size and font chosen in the settings hold on the next screens. */
    @Test
    public void aLargerTextSizeAndAnotherFontHoldOnTheNextScreens() throws Exception {
        SettingActivity activity = Settings.open(R.string.setting_change_font);
        ListView sizes = activity.findViewById(R.id.font_size_list);
        sizes.performItemClick(sizes.getChildAt(FontSize.Large.ordinal()), FontSize.Large.ordinal(), 0);
        ListView fonts = activity.findViewById(R.id.font_style_list);
        fonts.performItemClick(fonts.getChildAt(1), 1, 0);
        activity.findViewById(R.id.change_setting_font_btn).performClick();
        Activity dashboard = Customer.awaitNext("the dashboard in the new size");
        Accounts.idle();
        // The refresh button's text takes the size of the screen's theme: Large's 18sp.
        float large = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, dashboard.getResources().getDisplayMetrics());
        assertEquals(large, ((TextView) dashboard.findViewById(R.id.refresh_btn)).getTextSize(), 0.01f);
    }

    @Test
    public void financialServicesAreDisabledWithTheBanksSmsCodeThenTheReceiptIsShown() throws Exception {
        SettingActivity activity = Settings.open(R.string.setting_disable_financial_services);
        String code = Settings.codeSentFor(activity, R.id.refresh_confirm_code);
        assertTrue(activity.findViewById(R.id.confirm_code_timer).isShown());

        activity.findViewById(R.id.setting_disable_financial_btn).performClick();
        assertTrue(ScreenText.ofDialogs().contains(activity.getString(R.string.empty_sms_code_error_message)));

        Customer.type(activity, R.id.received_code, code);
        activity.findViewById(R.id.setting_disable_financial_btn).performClick();
        String receipt = activity.getString(R.string.setting_disable_financial_services_receipt_successful_title);
        Customer.await("the receipt", () -> Settings.shown(activity).contains(receipt));
    }

    @Test
    public void aNewMobileNumberIsConfirmedWithTheBanksSmsCodeThenTheReceiptIsShown() throws Exception {
        SettingActivity activity = Settings.open(R.string.setting_change_mobile_number);
        Customer.type(activity, R.id.setting_new_mobile_number, "09351234567");
        String code = Settings.codeSentFor(activity, R.id.setting_change_mobile_number_request_btn);
        Customer.await("the code step", () -> activity.findViewById(R.id.setting_change_mobile_number_confirm_btn) != null);
        Customer.type(activity, R.id.setting_confirm_code, code);
        activity.findViewById(R.id.setting_change_mobile_number_confirm_btn).performClick();
        String receipt = activity.getString(R.string.setting_change_mobile_number_receipt_successful_title);
        Customer.await("the receipt", () -> Settings.shown(activity).contains(receipt));
    }

    @Test
    public void aNewLoginNameIsConfirmedWithTheBanksSmsCodeThenTheReceiptIsShown() throws Exception {
        SettingActivity activity = Settings.open(R.string.setting_change_loginName_setting);
        Customer.type(activity, R.id.setting_change_login_name, "sara.rahimi2");
        String code = Settings.codeSentFor(activity, R.id.setting_change_login_name_btn);
        Customer.await("the code step", () -> activity.findViewById(R.id.setting_confirm_code) != null);
        Customer.type(activity, R.id.setting_confirm_code, code);
        activity.findViewById(R.id.setting_change_login_name_confirm_btn).performClick();
        String receipt = activity.getString(R.string.setting_change_login_name_receipt_successful_title);
        Customer.await("the receipt", () -> Settings.shown(activity).contains(receipt));
    }

    @Test
    public void aWrongCodeForTheNewLoginNameShowsTheBanksRefusal() throws Exception {
        SettingActivity activity = Settings.open(R.string.setting_change_loginName_setting);
        Customer.type(activity, R.id.setting_change_login_name, "sara.rahimi2");
        String code = Settings.codeSentFor(activity, R.id.setting_change_login_name_btn);
        Customer.await("the code step", () -> activity.findViewById(R.id.setting_confirm_code) != null);
        Customer.type(activity, R.id.setting_confirm_code, code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.setting_change_login_name_confirm_btn).performClick();
        Customer.await("the refusal", () -> ScreenText.ofDialogs().contains("Confirm code is mismatched."));
    }

    @Test
    public void aNewEmailIsSentThenTheReceiptIsShown() throws Exception {
        SettingActivity activity = Settings.open(R.string.setting_change_email_address);
        assertTrue(Settings.shown(activity).contains("sara.rahimi@mail.example"));
        Customer.type(activity, R.id.setting_new_email, "sara@example.com");
        activity.findViewById(R.id.setting_change_email_btn).performClick();
        String receipt = activity.getString(R.string.setting_change_email_receipt_successful_title);
        Customer.await("the receipt", () -> Settings.shown(activity).contains(receipt));
    }
}
