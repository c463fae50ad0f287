package crypto;

import java.security.SecureRandom;

import org.bouncycastle.crypto.CipherParameters;

/**
 * cipher parameters with a SecureRandom attached.
 */
public class RandomParameters implements CipherParameters {

	private SecureRandom random;
	private CipherParameters parameters;

	/**
	 * return the wrapped parameters.
	 *
	 * @return the wrapped parameters.
	 */
	public CipherParameters getParameters() {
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
