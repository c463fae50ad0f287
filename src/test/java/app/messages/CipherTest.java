package app.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class CipherTest {

    @Test
    public void keepsThePinEncryptedAndGivesItBack() {
        byte[] encrypted = AesCipher.encryptSafely("12۳4");
        assertFalse(Arrays.equals("12۳4".getBytes(StandardCharsets.UTF_8), encrypted));
        assertEquals("12۳4", AesCipher.decryptSafely(encrypted));
        assertFalse(Arrays.equals(encrypted, AesCipher.encryptSafely("12۳4")));
    }

    @Test
    public void smsTextRoundTripsUnderTheSessionKey() throws Exception {
        byte[] key = StringHelper.toLatin1Bytes("0123456789abcdef");
        KeyedCipher cipher = new KeyedCipher();
        String sent = cipher.encrypt("100;6037691234567890;5000", key);
        assertNotEquals("100;6037691234567890;5000", sent);
        assertEquals("100;6037691234567890;5000", cipher.decrypt(sent, key));
    }
}
