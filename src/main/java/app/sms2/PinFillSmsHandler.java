/*
 * Pulls the first run of digits out of an SMS body and posts it on the default EventBus as an
 * smsPinFillText event. One shared instance serves every call, and it keeps no state between
 * messages. The context and sender are not used.
 */
package app.sms2;

import android.content.Context;

import de.greenrobot.event.EventBus;
import app.messages.AppState;
import app.messages.StringHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PinFillSmsHandler implements SmsHandler {

    private static final PinFillSmsHandler instance = new PinFillSmsHandler();

    private PinFillSmsHandler() {
    }

    public static PinFillSmsHandler getInstance() {
        return instance;
    }

    @Override
    public void handle(Context context, String sender, String body) {
        String smsMessage = body;
        String smsNumberFilter = "";
        String smsNumber;

        // Without flags, \d matches only ASCII 0 to 9, and find stops at the first run, so a body
        // "code 4821 ok 77" yields "4821".
        Pattern pts = Pattern.compile("\\d+");
        Matcher matcher = pts.matcher(smsMessage);
        if (matcher.find()) {
            smsNumberFilter = matcher.group();
        }
        smsNumber = smsNumberFilter;
        // A body with no digits leaves the empty string, and then no event is posted.
        if (!smsNumber.equals("")) {
            EventBus.getDefault().post(AppState.getConfig().createEvent("smsPinFillText", "",
                    StringHelper.persianToLatinDigits(smsNumber.trim())));
        }

    }
}
