package app.messages;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import errors.ServiceException;

/**
 * Encrypts the values that the app stores (database columns, preferences, SMS keys), as Base64.
 * The same value always gives the same text, because the stores look rows up by encrypted value.
 * The AES key is made once and kept in the app's private preferences. Null stays null.
 */
public class StringCrypto {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static SecretKeySpec key;

    private static synchronized SecretKeySpec key() throws Exception {
        if (key == null) {
            SharedPreferences preferences = AppState.getContext().getSharedPreferences("storage_key", Context.MODE_PRIVATE);
            String stored = preferences.getString("key", null);
            if (stored == null) {
                stored = Base64.encodeToString(AesCipher.newKey().getEncoded(), Base64.NO_WRAP);
                preferences.edit().putString("key", stored).commit();
            }
            key = new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        }
        return key;
    }

    public static String encrypt(String plain) throws ServiceException {
        if (plain == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key());
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new ServiceException("encrypt.failed", e);
        }
    }

    public static String decrypt(String stored) throws ServiceException {
        if (stored == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(Base64.decode(stored, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ServiceException("decrypt.failed", e);
        }
    }
}
