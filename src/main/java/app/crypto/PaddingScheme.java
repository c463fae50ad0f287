/*
 * The contract PaddedBufferedBlockCipher relies on: seed with init, add padding to a block, and
 * count the pad bytes.
 */
package app.crypto;

import java.security.SecureRandom;

public interface PaddingScheme {
    int addPadding(byte[] in, int inOff);

    int getPadCount(byte[] in);

    void init(SecureRandom random);
}
