package app.crypto;

import tc.d_2;
import tc.f_2;

/**
 * Buffers input in array a, whose length is the block size, with b bytes filled. Field c holds the
 * direction.
 */
public class PaddedBufferedBlockCipher extends tc.c_2 {
    PaddingScheme padding;

    public PaddedBufferedBlockCipher(tc.b_2 cipher) {
        this(cipher, new PKCS7Padding());
    }

    public PaddedBufferedBlockCipher(tc.b_2 cipher, PaddingScheme padding2) {
        this.d = cipher;
        this.padding = padding2;
        this.a = new byte[cipher.c()];
        this.b = 0;
    }

    @Override
    public void d(boolean forEncryption, d_2 params) {
        this.c = forEncryption;
        f();
        if (params instanceof xc.d_2) {
            xc.d_2 p = (xc.d_2) params;
            this.padding.init(p.b());
            this.d.a(forEncryption, p.a());
            return;
        }
        this.padding.init(null);
        this.d.a(forEncryption, params);
    }

    /**
     * An aligned total holds back one block for the final call. With block 16 and b=5, len 27
     * gives 16 and len 20 gives 16.
     */
    public int getUpdateOutputSize(int len) {
        int total = len + this.b;
        int leftOver = total % this.a.length;
        if (leftOver == 0) {
            return total - this.a.length;
        }
        return total - leftOver;
    }

    /**
     * Aligned encryption adds a whole padding block, so a total of 32 gives 48, while decryption
     * gives 32. An unaligned 20 rounds up to 32.
     */
    @Override
    public int c(int len) {
        int total = len + this.b;
        int leftOver = total % this.a.length;
        if (leftOver == 0) {
            if (!this.c) {
                return total;
            }
            total += this.a.length;
        } else {
            total = (total - leftOver) + this.a.length;
        }
        return total;
    }

    @Override
    public int e(byte[] in, int inOff, int len, byte[] out, int outOff) {
        int resultLen;
        if (len < 0) {
            throw new IllegalArgumentException("Can't have a negative input length!");
        }
        int blockSize = b();
        int outOff2 = outOff;
        int length = getUpdateOutputSize(len);
        if (length > 0 && length + outOff > out.length) {
            throw new f_2("output buffer too short");
        }
        byte[] buffer = this.a;
        int bufOff = this.b;
        int gapLen = buffer.length - bufOff;
        if (len > gapLen) {
            System.arraycopy(in, inOff, this.a, bufOff, gapLen);
            resultLen = 0 + this.d.b(this.a, 0, out, outOff2);
            this.b = 0;
            len -= gapLen;
            inOff += gapLen;
            // Uses > so the last full block stays buffered; a() needs it to strip padding on
            // decryption.
            while (len > this.a.length) {
                resultLen += this.d.b(in, inOff, out, outOff2 + resultLen);
                len -= blockSize;
                inOff += blockSize;
            }
        } else {
            resultLen = 0;
        }
        System.arraycopy(in, inOff, this.a, this.b, len);
        this.b += len;
        return resultLen;
    }

    @Override
    public int a(byte[] out, int outOff) {
        int blockSize = this.d.c();
        int resultLen;
        if (this.c) {
            int written;
            // A full buffer is emitted first, then a whole padding block, so room for two blocks
            // is required.
            if (this.b == blockSize) {
                if (blockSize * 2 + outOff > out.length) {
                    f();
                    throw new f_2("output buffer too short");
                }
                written = this.d.b(this.a, 0, out, outOff);
                this.b = 0;
            } else {
                written = 0;
            }
            this.padding.addPadding(this.a, this.b);
            resultLen = written + this.d.b(this.a, 0, out, outOff + written);
        } else {
            // Decryption needs exactly one full buffered block, which is decrypted in place before
            // the pad bytes are dropped.
            if (this.b != blockSize) {
                f();
                throw new f_2("last block incomplete in decryption");
            }
            int written = this.d.b(this.a, 0, this.a, 0);
            this.b = 0;
            try {
                resultLen = written - this.padding.getPadCount(this.a);
                System.arraycopy(this.a, 0, out, outOff, resultLen);
            } catch (Throwable e) {
                // f() runs on every exit path, failures included.
                f();
                throw e;
            }
        }
        f();
        return resultLen;
    }
}
