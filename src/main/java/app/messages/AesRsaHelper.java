/*
 * Converts strings to and from ciphertext. Two static methods run AES in CBC mode with PKCS5
 * padding, taking the key and IV as strings. An instance method applies a raw RSA public-key
 * operation with a built-in modulus and exponent 65537. Ciphertext is read with
 * StringHelper.toCipherBytes and written with StringHelper.decryptToString. The AES methods return
 * null on any failure, while encryptRsa throws CryptoException.
 */
package app.messages;

import android.util.Log;

import java.math.BigInteger;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.params.RSAKeyParameters;

public class AesRsaHelper {
    /**
     * Replaced on every encryptRsa call; being static, it is shared by all instances.
     */
    private static AsymmetricBlockCipher cipher;
    private static BigInteger modulus = new BigInteger("5000768316072707488148972913347951495850929777341362016276291828642472093079892454782116430962971069659789373643663906404764957923474863942913829772437812651744596417952657827887517225026495054994345539547535051727062961343914568699127395786989911433778641141383334619131041862829", 10);
    private static BigInteger publicExponent = new BigInteger("65537", 10);
    /**
     * Nothing shown here changes it; if it were false, encryptRsa would return its input
     * unchanged.
     */
    private static boolean enabled = true;


    public static String decryptAes(String s1, String s2, String s3) {
        try {
            // The key's Latin-1 bytes must be 16, 24 or 32 long and the IV's exactly 16, or init
            // throws and the method returns null.
            byte[] test1 = StringHelper.toLatin1Bytes(s2);
            byte[] test3 = StringHelper.toLatin1Bytes(s3);
            IvParameterSpec iv = new IvParameterSpec(test3);
            SecretKeySpec skeySpec = new SecretKeySpec(test1, "AES");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, skeySpec, iv);

            // doFinal strips the padding, so a wrong key or IV usually fails here with a padding
            // error that ends as null.
            byte[] original = cipher.doFinal(StringHelper.toCipherBytes(s1));


            // Decodes as Latin-1.
            return new String(original, "ISO-8859-1");

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public static String encryptAes(String s1, String s2, String s3) {
        try {
            byte[] test1 = StringHelper.toLatin1Bytes(s2);
            byte[] test3 = StringHelper.toLatin1Bytes(s3);
            IvParameterSpec iv = new IvParameterSpec(test3);
            SecretKeySpec skeySpec = new SecretKeySpec(test1, "AES");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, skeySpec, iv);

            // Ciphertext length is the input rounded up to the next 16-byte multiple, plus a full
            // block when already aligned: 20 bytes give 32, and 16 give 32.
            byte[] original = cipher.doFinal(StringHelper.toLatin1Bytes(s1));

            return StringHelper.decryptToString(original);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }


    public String encryptRsa(String payLoad) throws CryptoException {
        if (enabled) {
            try {
                RSAKeyParameters publicKey = new RSAKeyParameters(false, modulus, publicExponent);
                cipher = new RSAEngine();
                cipher.init(true, publicKey);
                byte[] payloadByte = StringHelper.toLatin1Bytes(payLoad);

                // Input longer than the engine's input block size for this modulus throws, and the
                // catch turns that into CryptoException.
                byte[] out = cipher.processBlock(payloadByte, 0, payloadByte.length);
                return StringHelper.decryptToString(out);
            } catch (Exception e) {
                Log.e("CryptoException", e.getMessage(), e);
                e.printStackTrace();
                // Any exception becomes CryptoException with the message key.corrupt.
                throw new CryptoException("key.corrupt");
            }
        }
        return payLoad;
    }
}
