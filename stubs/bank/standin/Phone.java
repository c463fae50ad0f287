/*
 * The phone network of the bank stand-in (BankStandIn): an SMS that the bank sends reaches the
 * phone as the network would bring it, an android.provider.Telephony.SMS_RECEIVED broadcast with
 * the message's PDU, which Robolectric (the host here) delivers to the app's receiver on the main
 * thread. As on a phone, it arrives a moment after the bank has answered the request that sent
 * it, and only to the phone that was in use when the bank sent it (a test's phone is gone when
 * the next test begins). The text is printed too.
 */
package standin;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class Phone {

    private static final ScheduledExecutorService network = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "phone-network");
        thread.setDaemon(true);
        return thread;
    });

    private Phone() {
    }

    /** Sends the text from one of the bank's numbers to the customer's phone. */
    static void sms(String from, String text) {
        System.out.println("Bank stand-in: SMS from " + from + ": " + text);
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        intent.putExtra("pdus", new Object[] {pdu(from, text)});
        intent.putExtra("format", "3gpp");
        Application phone = RuntimeEnvironment.getApplication();
        network.schedule(() -> new Handler(Looper.getMainLooper()).post(() -> {
            if (RuntimeEnvironment.getApplication() == phone) {
                phone.sendBroadcast(intent);
            }
        }), 1, TimeUnit.SECONDS);
    }

    /** A GSM SMS-DELIVER PDU (3GPP TS 23.040) with no service centre and the text in UCS-2. */
    private static byte[] pdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0);        // no service centre address
        pdu.write(0x04);     // SMS-DELIVER, no more messages to send
        String digits = from.replace("+", "");
        pdu.write(digits.length());
        pdu.write(from.startsWith("+") ? 0x91 : 0x81);
        semiOctets(pdu, digits);
        pdu.write(0);        // protocol identifier
        pdu.write(0x08);     // data coding: UCS-2
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        semiOctets(pdu, String.format(Locale.ROOT, "%02d%02d%02d%02d%02d%02d00", now.getYear() % 100, now.getMonthValue(),
                now.getDayOfMonth(), now.getHour(), now.getMinute(), now.getSecond()));
        byte[] userData = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(userData.length);
        pdu.write(userData, 0, userData.length);
        return pdu.toByteArray();
    }

    /** Digits two to a byte, the first in the low half; an odd count ends with F. */
    private static void semiOctets(ByteArrayOutputStream out, String digits) {
        for (int i = 0; i < digits.length(); i += 2) {
            int low = digits.charAt(i) - '0';
            int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
            out.write(high << 4 | low);
        }
    }
}
