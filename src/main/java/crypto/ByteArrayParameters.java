package crypto;

import org.bouncycastle.crypto.CipherParameters;

/**
 * cipher key (or other) parameters in the form of a byte array.
 */
public class ByteArrayParameters implements CipherParameters {

	private byte[] bytes;

	/**
	 * Base constructor.
	 *
	 * @param key key bytes to associate with the underlying algorithm.
	 */
	public ByteArrayParameters(byte[] key) {
		// A null key throws NullPointerException, since key.length is read before delegating.
		this(key, 0, key.length);
	}

	/**
	 * Base constructor.
	 *
	 * @param key    key bytes to associate with the underlying algorithm.
	 * @param offset offset in the key byte array to use.
	 * @param length length of key material to use for the algorithm.
	 */
	public ByteArrayParameters(byte[] key, int offset, int length) {
		// The bytes are copied, so later changes to the caller's array do not reach them. An
		// offset and length outside key make arraycopy throw.
		bytes = new byte[length];
		System.arraycopy(key, offset, bytes, 0, length);
	}

	/**
	 * return the bytes for the key.
	 *
	 * @return the key bytes.
	 */
	public byte[] getBytes() {
		// Returns the internal array itself, so changes by the caller alter these parameters.
		return bytes;
	}
}
