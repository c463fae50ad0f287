/*
 * Marks cipher parameters as private or public key material, storing only that flag.
 */
package crypto;

import org.bouncycastle.crypto.CipherParameters;

/**
 * Parameters for asymmetric cipher keys.
 */
public class AsymmetricKeyParams implements CipherParameters {

	boolean isPrivate;

	public AsymmetricKeyParams(boolean isPrivate) {
		this.isPrivate = isPrivate;
	}
}
