/*
 * Encrypts and decrypts strings with BouncyCastle AES in CBC mode. Both methods initialise with a
 * bare KeyParameter and no IV, so their output pairs only with each other. The format is a 2-byte
 * big-endian length followed by the ciphertext, converted to a string by
 * StringHelper.decryptToString and back by toCipherBytes. Any failure becomes CryptoException with
 * the message key.corrupt.
 */
package app.messages;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * <p>Encrypts and decrypts strings with a padded block cipher under a given key.</p>
 *
 */

public class KeyedCipher {
    public static boolean enabled = true;


    /**
     * Decrypts a string holding a length-prefixed ciphertext.
     */
    public String decrypt(String request, byte[] key) throws CryptoException {
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(StringHelper.toCipherBytes(request));
            DataInputStream dis = new DataInputStream(bais);
            // A signed short, so the usable length is 0 to 32767; a negative prefix makes the
            // array allocation throw, ending in CryptoException.
            short lengthShort = dis.readShort();
            byte[] encrypted = new byte[lengthShort];
            bais.read(encrypted, 0, encrypted.length);

            BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
                    new CBCBlockCipher(new AESEngine()));
            cipher.init(false, new KeyParameter(key));
            // For decryption this is an upper bound equal to the ciphertext length; the count that
            // doFinal returns is ignored, so the unused tail of out is left to trim.
            int outputSize = cipher.getOutputSize(lengthShort);
            byte[] out = new byte[outputSize];
            int i = cipher.processBytes(encrypted, 0, encrypted.length, out, 0);
            cipher.doFinal(out, i);
            return StringHelper.bytesToString(out).trim();
        } catch (Exception e) {
            Log.e("CryptoException", e.getMessage(), e);
            e.printStackTrace();
            throw new CryptoException("key.corrupt");
        }

    }

    /**
     * Encrypts a string and prefixes the ciphertext with its length.
     */
    public String encrypt(String payLoad, byte[] key) throws CryptoException {
        try {
            byte[] payloadByte = StringHelper.toLatin1Bytes(payLoad);
            BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
                    new CBCBlockCipher(new AESEngine()));
            cipher.init(true, new KeyParameter(key));
            // With block padding, 20 plaintext bytes give 32, and 16 give 32 because a full pad
            // block is added.
            int outputSize = cipher.getOutputSize(payloadByte.length);
            byte[] out = new byte[outputSize];
            int i = cipher.processBytes(
                    payloadByte, 0, payloadByte.length, out, 0);
            cipher.doFinal(out, i);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bytes);
            // Ciphertexts over 32767 bytes would read back as negative in decrypt, so they do not
            // round-trip.
            dos.writeShort(outputSize);
            bytes.write(out);
            byte[] b = bytes.toByteArray();
            return StringHelper.decryptToString(b);
        } catch (Exception e) {
            Log.e("CryptoException", e.getMessage(), e);
            e.printStackTrace();
            throw new CryptoException("key.corrupt");
        }
    }
}
