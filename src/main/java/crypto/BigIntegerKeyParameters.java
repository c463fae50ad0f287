package crypto;

import java.math.BigInteger;

/**
 * Parameters that use BigIntegers.
 */
public class BigIntegerKeyParameters extends AsymmetricKeyParams {

	private BigInteger modulus;
	private BigInteger generator;

	/**
	 * Stores both values as given; null is accepted, as ExtendedKeyParameters passes null for
	 * both.
	 */
	public BigIntegerKeyParameters(boolean isPrivate,
			BigInteger modulus,
			BigInteger generator) {
		super(isPrivate);
		this.modulus = modulus;
		this.generator = generator;
	}

	/**
	 * @return Returns the generator.
	 */
	public BigInteger getGenerator() {
		return generator;
	}

	/**
	 * @return Returns the modulus.
	 */
	public BigInteger getModulus() {
		return modulus;
	}
}
