package crypto;

import java.security.SecureRandom;

import tc.d_2;

/**
 * cipher parameters with a SecureRandom attached.
 */
public class RandomParameters implements d_2 {

	private SecureRandom random;
	private d_2 parameters;

	/**
	 * return the wrapped parameters.
	 *
	 * @return the wrapped parameters.
	 */
	public d_2 getParameters() {
		return parameters;
	}

	/**
	 * return the underlying SecureRandom.
	 *
	 * @return the SecureRandom.
	 */
	public SecureRandom getRandom() {
		// Returns the stored SecureRandom itself, so every caller shares its state.
		return random;
	}
}
