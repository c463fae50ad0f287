/*
 * Implements PKCS#7 block padding, where every pad byte holds the pad length. addPadding fills a
 * block from inOff to its end. getPadCount reads the last byte and checks that that many trailing
 * bytes all equal it.
 */
package app.crypto;

import java.security.SecureRandom;

import org.bouncycastle.crypto.InvalidCipherTextException;

public class PKCS7Padding implements PaddingScheme {
    @Override
    public void init(SecureRandom random) {
    }

    @Override
    public int addPadding(byte[] in, int inOff) {
        // For example, in a 16-byte block with 11 data bytes, code is 5 and bytes 11 to 15 each
        // become 5.
        int code = (byte) (in.length - inOff);
        while (inOff < in.length) {
            in[inOff] = (byte) code;
            inOff++;
        }
        return code;
    }

    @Override
    public int getPadCount(byte[] in) {
        try {
            // The byte is masked to 0..255. A count of zero, or one larger than the block, is
            // rejected.
            int count = in[in.length - 1] & 255;
            if (count > in.length || count == 0) {
                throw new InvalidCipherTextException("pad block corrupted");
            }
            for (int i = 1; i <= count; i++) {
                if (in[in.length - i] != count) {
                    throw new InvalidCipherTextException("pad block corrupted");
                }
            }
            return count;
        } catch (Throwable e) {
            // The checked InvalidCipherTextException, or any other failure such as an empty array,
            // escapes undeclared through rethrowUnchecked.
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
