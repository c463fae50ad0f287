/*
 * Contract for acting on one received SMS, given a context, the sender and the body.
 */
package app.sms2;

import android.content.Context;

public interface SmsHandler {
    void handle(Context context, String sender, String body);
}
