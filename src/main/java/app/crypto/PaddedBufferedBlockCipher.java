/*
 * Wraps a block cipher so that it accepts input of any length and pads the final block, using
 * PKCS#7 unless another scheme is given. Callers call init, then processBytes any number of times,
 * then doFinal. processBytes runs only whole blocks through the cipher and keeps the last 1 to
 * blockSize bytes of any non-empty input in buf. doFinal adds padding and emits the last block on
 * encryption, or strips padding on decryption, and then resets.
 */
package app.crypto;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.params.ParametersWithRandom;

/**
 * Buffers input in array buf, whose length is the block size, with bufOff bytes filled. Field
 * forEncryption holds the direction.
 */
public class PaddedBufferedBlockCipher extends BufferedBlockCipher {
    PaddingScheme padding;

    public PaddedBufferedBlockCipher(BlockCipher cipher) {
        this(cipher, new PKCS7Padding());
    }

    public PaddedBufferedBlockCipher(BlockCipher cipher, PaddingScheme padding2) {
        super(cipher);
        this.cipher = cipher;
        this.padding = padding2;
        // buf holds exactly one block, so bufOff ranges from 0 to the block size.
        this.buf = new byte[cipher.getBlockSize()];
        this.bufOff = 0;
    }

    @Override
    public void init(boolean forEncryption, CipherParameters params) {
        this.forEncryption = forEncryption;
        reset();
        // A random source is handed to the padding scheme, and only the inner parameters reach the
        // cipher. Otherwise the padding gets null.
        if (params instanceof ParametersWithRandom) {
            ParametersWithRandom p = (ParametersWithRandom) params;
            this.padding.init(p.getRandom());
            this.cipher.init(forEncryption, p.getParameters());
            return;
        }
        this.padding.init(null);
        this.cipher.init(forEncryption, params);
    }

    /**
     * Returns the bytes processBytes can write now: whole blocks of buffered plus new data. When
     * the total is an exact multiple, one block less is counted, since that block stays buffered.
     * With a 16-byte block, bufOff 4 and len 28, the total is 32 and the result is 16.
     */
    public int getUpdateOutputSize(int len) {
        int total = len + this.bufOff;
        int leftOver = total % this.buf.length;
        if (leftOver == 0) {
            return total - this.buf.length;
        }
        return total - leftOver;
    }

    /**
     * Gives an upper bound for the rest of the output. With a 16-byte block and a total of 32,
     * encryption gives 48 (room for a whole pad block) and decryption gives 32. A total of 20
     * rounds up to 32 in either direction.
     */
    @Override
    public int getOutputSize(int len) {
        int total = len + this.bufOff;
        int leftOver = total % this.buf.length;
        if (leftOver == 0) {
            if (!this.forEncryption) {
                return total;
            }
            total += this.buf.length;
        } else {
            total = (total - leftOver) + this.buf.length;
        }
        return total;
    }

    @Override
    public int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff) {
        int resultLen;
        if (len < 0) {
            throw new IllegalArgumentException("Can't have a negative input length!");
        }
        int blockSize = getBlockSize();
        int outOff2 = outOff;
        int length = getUpdateOutputSize(len);
        // The size check applies only when something will be written, so calls that only buffer
        // accept any out array.
        if (length > 0 && length + outOff > out.length) {
            throw new DataLengthException("output buffer too short");
        }
        byte[] buffer = this.buf;
        int bufOff = this.bufOff;
        int gapLen = buffer.length - bufOff;
        // Only input that overflows the free space completes and processes buf. Otherwise
        // everything is appended below.
        if (len > gapLen) {
            System.arraycopy(in, inOff, this.buf, bufOff, gapLen);
            resultLen = 0 + this.cipher.processBlock(this.buf, 0, out, outOff2);
            this.bufOff = 0;
            len -= gapLen;
            inOff += gapLen;
            // Uses > so the last full block stays buffered; doFinal() needs it to strip padding on
            // decryption.
            while (len > this.buf.length) {
                resultLen += this.cipher.processBlock(in, inOff, out, outOff2 + resultLen);
                len -= blockSize;
                inOff += blockSize;
            }
        } else {
            resultLen = 0;
        }
        // The leftover, at most one block, is appended after whatever buf already holds.
        System.arraycopy(in, inOff, this.buf, this.bufOff, len);
        this.bufOff += len;
        return resultLen;
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        int blockSize = this.cipher.getBlockSize();
        int resultLen;
        if (this.forEncryption) {
            int written;
            // A full buffer is encrypted as a block of its own, so the padding then fills a whole
            // extra block. This is why the check needs room for two blocks.
            if (this.bufOff == blockSize) {
                if (blockSize * 2 + outOff > out.length) {
                    reset();
                    throw new DataLengthException("output buffer too short");
                }
                written = this.cipher.processBlock(this.buf, 0, out, outOff);
                this.bufOff = 0;
            } else {
                written = 0;
            }
            // After a full block was flushed, bufOff is 0, so the padding covers the entire buffer
            // with a count equal to the block size.
            this.padding.addPadding(this.buf, this.bufOff);
            resultLen = written + this.cipher.processBlock(this.buf, 0, out, outOff + written);
        } else {
            // Decryption needs exactly the one full block that processBytes held back.
            if (this.bufOff != blockSize) {
                reset();
                throw new DataLengthException("last block incomplete in decryption");
            }
            int written = this.cipher.processBlock(this.buf, 0, this.buf, 0);
            this.bufOff = 0;
            try {
                // The plaintext length is the decrypted block minus the pad count. For example, 16
                // minus 5 copies 11 bytes.
                resultLen = written - this.padding.getPadCount(this.buf);
                System.arraycopy(this.buf, 0, out, outOff, resultLen);
            } catch (Throwable e) {
                // reset() runs on every exit path, failures included.
                reset();
                throw e;
            }
        }
        reset();
        return resultLen;
    }
}
