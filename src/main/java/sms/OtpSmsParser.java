package sms;

import android.content.Context;

import app.messages.AppState;
import app.messages.StringHelper;
import app.sms2.SmsHandler;

import de.greenrobot.event.EventBus;

public class OtpSmsParser implements SmsHandler{

    /**
     * Eagerly built single instance; the private constructor keeps it the only one.
     */
    private static final OtpSmsParser INSTANCE = new OtpSmsParser();

    public static OtpSmsParser getInstance() {
        return INSTANCE;
    }

    private OtpSmsParser() {}

    @Override
    public void handle(Context context, String senderNum, String message) {
        String outcome = "";
        // Prefer the value after the longer marker (up to the end of its line), else take everything after the short marker
        if(message.indexOf("رمزدوم")!=-1) {
             // The offset 6 is the length of the longer marker. The value runs up to the first
             // newline after the marker, and colons are then stripped.
             outcome = message.substring(message.indexOf("رمزدوم") + 6, message.indexOf("\n", message.indexOf("رمزدوم")));
            outcome = StringHelper.removeColons(outcome);
        }
        // Fallback when the longer marker is absent or gave nothing. This matches the first short
        // marker, which can be the start of the longer one.
        if (outcome.equals(""))
            if(message.indexOf("رمز")!=-1)
                outcome = message.substring(message.indexOf("رمز") + 3);
        // No marker or no value: no event is sent.
        if (outcome.equals(""))
            return;

        // Digits are converted to Latin after trimming, so the filled text holds only ASCII
        // digits.
        EventBus.getDefault().post(AppState.getConfig().createEvent("harimFillText", "", StringHelper.persianToLatinDigits(outcome.trim())));
    }
}
