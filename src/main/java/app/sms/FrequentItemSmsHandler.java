/*
 * Handles frequent-item add, update and remove requests by posting EventBus events rather than
 * sending SMS. The activity parameter is not used.
 */
package app.sms;

import android.app.Activity;

import de.greenrobot.event.EventBus;
import app.messages.AppState;
import app.model.AccountInfo;

public class FrequentItemSmsHandler extends SmsSenderBase {

    private static FrequentItemSmsHandler instance = null;

    public static FrequentItemSmsHandler getInstance() {
        if (instance == null)
            instance = new FrequentItemSmsHandler();
        return instance;
    }


    public void sendAddFrequentItem(Activity activity, AccountInfo accountInfo) {
        EventBus.getDefault().post(AppState.getConfig().createEvent("addFrequentlyUsedItem", null, accountInfo));
    }

    /**
     * Update and remove pass their value as the second event argument with a null payload, while
     * add passes the item as the payload.
     */
    public void sendUpdateFrequentItem(Activity activity, AccountInfo accountInfo) {
        EventBus.getDefault().post(AppState.getConfig().createEvent("updateFrequentlyUsedItem", accountInfo, null));
    }

    public void sendRemoveFrequentItem(Activity activity, String itemCode) {
        EventBus.getDefault().post(AppState.getConfig().createEvent("removeFrequentlyUsedItem", itemCode, null));
    }
}
