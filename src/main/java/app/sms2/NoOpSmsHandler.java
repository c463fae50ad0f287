/*
 * SmsHandler whose handle ignores the context, sender and body entirely.
 */
package app.sms2;

import android.content.Context;

public class NoOpSmsHandler implements SmsHandler {
    @Override
    public void handle(Context context, String sender, String body) {
        // do nothing
    }
}
