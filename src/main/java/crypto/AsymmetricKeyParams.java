package crypto;

import tc.d_2;

/**
 * Parameters for asymmetric cipher keys.
 */
public class AsymmetricKeyParams implements d_2 {

	/**
	 * Package-private, and set only by the constructor.
	 */
	boolean isPrivate;

	public AsymmetricKeyParams(boolean isPrivate) {
		this.isPrivate = isPrivate;
	}
}
