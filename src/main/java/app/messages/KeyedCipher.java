package app.messages;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * <p>Encrypts and decrypts strings with a padded block cipher under a given key.</p>
 *
 */

public class KeyedCipher {
    public static boolean enabled = true;


    /**
     * Decrypts a string holding a length-prefixed ciphertext.
     */
    public String decrypt(String request, byte[] key) throws tc.e_2 {
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(StringUtil.toCipherBytes(request));
            DataInputStream dis = new DataInputStream(bais);
            // The input starts with a signed big-endian 16-bit length, which caps the ciphertext
            // at 32767 bytes. A negative length fails at the array allocation and ends in the
            // key.corrupt exception.
            short lengthShort = dis.readShort();
            byte[] encrypted = new byte[lengthShort];
            bais.read(encrypted, 0, encrypted.length);

            tc.c_2 cipher = new wc.c_2(
                    new vc.a_2(new uc.a_2()));
            cipher.d(false, new xc.b_2(key));
            int outputSize = cipher.c(lengthShort);
            byte[] out = new byte[outputSize];
            int i = cipher.e(encrypted, 0, encrypted.length, out, 0);
            cipher.a(out, i);
            // trim() drops leading and trailing characters at or below U+0020, so such characters
            // in a payload do not survive a round trip.
            return StringUtil.bytesToString(out).trim();
        } catch (Exception e) {
            Log.e("CryptoException", e.getMessage(), e);
            e.printStackTrace();
            // Every exception in the block surfaces as this one, and the original is kept only in
            // the log.
            throw new tc.e_2("key.corrupt");
        }

    }

    /**
     * Encrypts a string and prefixes the ciphertext with its length.
     */
    public String encrypt(String payLoad, byte[] key) throws tc.e_2 {
        try {
            byte[] payloadByte = StringUtil.toLatin1Bytes(payLoad);
            tc.c_2 cipher = new wc.c_2(
                    new vc.a_2(new uc.a_2()));
            cipher.d(true, new xc.b_2(key));
            int outputSize = cipher.c(payloadByte.length);
            byte[] out = new byte[outputSize];
            int i = cipher.e(
                    payloadByte, 0, payloadByte.length, out, 0);
            cipher.a(out, i);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bytes);
            // The prefix is outputSize, the buffer size. For example, 48 bytes give 0x00 0x30
            // followed by the 48 bytes, 50 in total.
            dos.writeShort(outputSize);
            bytes.write(out);
            byte[] b = bytes.toByteArray();
            return StringUtil.decryptToStringA(b);
        } catch (Exception e) {
            Log.e("CryptoException", e.getMessage(), e);
            e.printStackTrace();
            throw new tc.e_2("key.corrupt");
        }
    }
}
