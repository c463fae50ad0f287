package crypto;

import tc.d_2;

/**
 * cipher parameters with a salt value associated with them.
 */
public class SaltedKeyParameters implements d_2 {

	private byte[] salt;
	private d_2 parameters;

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
	public d_2 getParameters() {
		return parameters;
	}

}
