package app.bank.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSmsManager;

import java.nio.charset.StandardCharsets;

import app.config.AppConfig;
import app.messages.AppState;
import app.messages.KeyedCipher;
import app.model.KeyLabelPair;
import app.model.SessionKey;
import app.service.ServiceLocator;

import com.valvirix.mobilebank.application.ShadowSignedPackageManager;

/**
 * The SMS channel: a card balance request goes out as a data SMS to the bank's number and port,
 * encrypted with the session key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSignedPackageManager.class)
public class ActivityRouterTest {

    @Test
    public void cardBalanceGoesOutAsAnEncryptedDataSmsToTheBank() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String key = "0123456789abcdef";
        ServiceLocator.getSessionKeyStore().save(new SessionKey(false, key));
        KeyLabelPair card = new KeyLabelPair();
        card.setKey("6037991234567890");
        card.setLabel("4321");

        new ActivityRouter().requestCardBalance(activity, card);

        ShadowSmsManager.DataMessageParams sms = shadowOf(SmsManager.getDefault()).getLastSentDataMessageParams();
        assertEquals(AppConfig.getSupportPhone(), sms.getDestinationAddress());
        assertEquals(AppState.getPortFromMetadata(), sms.getDestinationPort());
        String body = new String(sms.getData(), StandardCharsets.ISO_8859_1);
        assertTrue(body.endsWith(":#"));
        String command = new KeyedCipher().decrypt(body.substring(0, body.length() - 2), key.getBytes(StandardCharsets.ISO_8859_1));
        assertEquals("blc 6037991234567890 4321|" + AppState.getFormattedVersion(), command);
    }
}
