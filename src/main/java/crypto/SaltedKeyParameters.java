package crypto;

import org.bouncycastle.crypto.CipherParameters;

/**
 * cipher parameters with a salt value associated with them.
 */
public class SaltedKeyParameters implements CipherParameters {

	private byte[] salt;
	private CipherParameters parameters;

	/**
	 * return the salt to use with the associated parameters.
	 *
	 * @return the salt bytes.
	 */
	public byte[] getSalt() {
		// Returns the stored salt array itself, not a copy.
		return salt;
	}

	/**
	 * return the parameters to use with the salt.
	 *
	 * @return the underlying parameters, may return null.
	 */
	public CipherParameters getParameters() {
		return parameters;
	}

}
