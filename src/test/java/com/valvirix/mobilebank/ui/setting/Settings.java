package com.valvirix.mobilebank.ui.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.tosenew.R;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.setting.SettingItem;
import app.start.Customer;

/** The stand-in's customer in the settings: signed in, the settings opened from the navigation menu. */
public final class Settings {

    private Settings() {
    }

    /** Signs in, opens the settings from the dashboard's menu and taps the row of the title. */
    public static SettingActivity open(int title) throws Exception {
        Activity dashboard = Customer.signIn();
        Customer.openMenuItem(dashboard, dashboard.getString(R.string.navigation_title_setting));
        return tap((SettingActivity) Customer.next(), title);
    }

    /** Taps the row of the title in the settings menu that the screen shows. */
    public static SettingActivity tap(SettingActivity activity, int title) {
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

    /** What the page of the settings screen shows. */
    public static String shown(Activity activity) {
        return Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
    }

    /** The shown view of the id under the view (findViewById gives the first, shown or not). */
    public static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses the button, then reads the code of the SMS that the bank sends for it, as the customer does. */
    public static String codeSentFor(Activity activity, int button) {
        int before = smsCount();
        activity.findViewById(button).performClick();
        Customer.await("the bank's SMS", () -> smsCount() > before);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(sent.get(i).getAction())) {
                SmsMessage[] sms = Telephony.Sms.Intents.getMessagesFromIntent(sent.get(i));
                Matcher code = Pattern.compile("\\d{6}").matcher(sms[0].getMessageBody());
                return code.find() ? code.group() : "";
            }
        }
        return "";
    }

    private static int smsCount() {
        int count = 0;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }
}
