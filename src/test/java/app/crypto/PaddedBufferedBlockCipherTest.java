package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.junit.Test;

public class PaddedBufferedBlockCipherTest {
    private static final byte[] KEY = "0123456789abcdef0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

    private static byte[] run(boolean encrypt, byte[] in) throws Exception {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()));
        cipher.init(encrypt, new KeyParameter(KEY));
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int length = cipher.processBytes(in, 0, in.length, out, 0);
        length += cipher.doFinal(out, length);
        return Arrays.copyOf(out, length);
    }

    @Test
    public void padsToWholeBlocksAndDecryptsBack() throws Exception {
        byte[] text = "transfer 1000".getBytes(StandardCharsets.US_ASCII);
        byte[] sealed = run(true, text);
        assertEquals(16, sealed.length);
        assertArrayEquals(text, run(false, sealed));

        // An aligned input gets a whole block of padding.
        byte[] block = new byte[16];
        byte[] sealedBlock = run(true, block);
        assertEquals(32, sealedBlock.length);
        assertArrayEquals(block, run(false, sealedBlock));
    }

    @Test
    public void decryptionRejectsBadPaddingAndPartialBlocks() throws Exception {
        // The first block of a sealed zero block decrypts to zeros: a pad count of 0.
        byte[] firstBlock = Arrays.copyOf(run(true, new byte[16]), 16);
        try {
            run(false, firstBlock);
            fail();
        } catch (InvalidCipherTextException e) {
            assertEquals("pad block corrupted", e.getMessage());
        }
        try {
            run(false, new byte[10]);
            fail();
        } catch (DataLengthException e) {
            assertEquals("last block incomplete in decryption", e.getMessage());
        }
    }
}
