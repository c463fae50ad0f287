package app.messages;

import android.app.PendingIntent;

/**
 * The two session-timeout broadcasts: primary for the application timeout, secondary for the
 * screen timeout.
 */
public interface NotificationIntents {

    PendingIntent getPrimaryIntent();

    PendingIntent getSecondaryIntent();
}
