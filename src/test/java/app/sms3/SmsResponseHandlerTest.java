package app.sms3;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import app.messages.AppState;
import app.messages.KeyedCipher;
import app.model.Account;
import app.model.SessionKey;
import app.rest.event.AccountEventFactory;
import app.service.ServiceLocator;
import de.greenrobot.event.EventBus;

import com.valvirix.mobilebank.application.ShadowSignedPackageManager;

/**
 * A bank reply: decrypted with the session key, split into its fields, handed to the handler of
 * its service code, and posted as the account it describes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSignedPackageManager.class)
public class SmsResponseHandlerTest {

    private Account received;

    public void onEvent(AccountEventFactory.AccountBalanceSmsEvent event) {
        received = event.getResponse();
    }

    // The reply's digit fields travel as one char per pair of digits, after a char that is dropped.
    private static String packDigits(String digits) {
        StringBuilder packed = new StringBuilder("x");
        for (int i = 0; i < digits.length(); i += 2) {
            packed.append((char) Integer.parseInt(digits.substring(i, i + 2)));
        }
        return packed.toString();
    }

    @Test
    public void accountBalanceReplyIsPostedAsTheAccountItCarries() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String key = "0123456789abcdef";
        ServiceLocator.getSessionKeyStore().save(new SessionKey(false, key));
        AppState.getFlags().setEnabled(true);
        String reply = "bal0ok|" + packDigits("0100200300400" + "00000000" + "140203" + "0")
                + "|+" + packDigits("00000150") + "|-" + packDigits("004060");
        String body = new KeyedCipher().encrypt(reply, key.getBytes(StandardCharsets.ISO_8859_1));
        EventBus.getDefault().register(this);
        try {
            new SmsResponseHandler(false).handle(context, "+983000555030", body);
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertEquals("0100200300400", received.getAccountNo());
        assertEquals("+150", received.getBalance());
        assertEquals("-4060", received.getAvailableBalance());
    }
}
