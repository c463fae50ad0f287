/*
 * Posts history events on the default EventBus through AppState's config instead of sending SMS,
 * and is reached through its lazily created shared instance.
 */
package app.sms;

import android.app.Activity;

import de.greenrobot.event.EventBus;
import app.messages.AppState;

import com.valvirix.mobilebank.model.enums.TransactionType;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class SmsHistoryRequests extends SmsSenderBase {

    private static SmsHistoryRequests instance;

    public static SmsHistoryRequests getInstance() {
        if (instance == null) {
            instance = new SmsHistoryRequests();
        }
        return instance;
    }

    /**
     * Posts getHistory with a new empty list as its payload.
     */
    public void requestHistory(Activity activity, TransactionType type, int channel, int page) {

        EventBus.getDefault().post(AppState.getConfig().createEvent("getHistory", null, new ArrayList<>()));
    }

    /**
     * Posts getPagerHistorySMS with no payload.
     */
    public void requestPagerHistory() {
        EventBus.getDefault().post(AppState.getConfig().createEvent("getPagerHistorySMS", null, null));
    }

}
