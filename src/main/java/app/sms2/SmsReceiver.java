package app.sms2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.nio.charset.StandardCharsets;

/**
 * Hands each received SMS to the handler that SmsHandlerFactory picks for its sender and port.
 * A text message's parts are joined into one body; a data message on the bank's port is read as
 * Latin-1, the way SmsSender writes it, part by part.
 */
public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0) {
            return;
        }
        String sender = messages[0].getOriginatingAddress();
        if (intent.getData() != null && intent.getData().getPort() != -1) {
            for (SmsMessage message : messages) {
                dispatch(context, sender, intent.getData().getPort(), new String(message.getUserData(), StandardCharsets.ISO_8859_1));
            }
        } else {
            StringBuilder body = new StringBuilder();
            for (SmsMessage message : messages) {
                body.append(message.getMessageBody());
            }
            dispatch(context, sender, -1, body.toString());
        }
    }

    private static void dispatch(Context context, String sender, int port, String body) {
        SmsType type = SmsType.getReceivedSmsType(context, sender, port);
        if (type != null) {
            SmsHandlerFactory.createHandler(type, body).handle(context, sender, body);
        }
    }
}
