/*
 * Supplies the notification intents from the application singleton, looking them up on each call:
 * the app-timeout intent as primary and the screen-timeout intent as secondary.
 */
package app.messages;

import android.app.PendingIntent;

import com.valvirix.mobilebank.application.ISCMBApplication;

public class PendingIntentProvider implements NotificationIntents {

    @Override
    public PendingIntent getPrimaryIntent(){
        return ISCMBApplication.getInstance().getAppTimeoutIntent();
    }

    @Override
    public PendingIntent getSecondaryIntent(){
        return ISCMBApplication.getInstance().getScreenTimeoutIntent();
    }

}
