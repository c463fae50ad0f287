package crypto;

import java.math.BigInteger;

/**
 * our extended key parameter.
 */
public class ExtendedKeyParameters extends BigIntegerKeyParameters {

	private BigInteger secretF;
	private BigInteger secretG;
	private BigInteger secretD;
	private BigInteger secretE;
	private BigInteger secretH;

	/**
	 * @return Returns the secretF.
	 */
	public BigInteger getSecretF() {
		return secretF;
	}

	/**
	 * @return Returns the secretG.
	 */
	public BigInteger getSecretG() {
		return secretG;
	}

	/**
	 * @return Returns the secretD.
	 */
	public BigInteger getSecretD() {
		return secretD;
	}

	/**
	 * @return Returns the secretE.
	 */
	public BigInteger getSecretE() {
		return secretE;
	}

	/**
	 * @return secretH
	 */
	public BigInteger getSecretH() {
		return secretH;
	}

	/**
	 * Default constructor for the key parameters
	 */
	protected ExtendedKeyParameters() {
		// Passes false and two nulls, so getModulus and getGenerator return null and the key is
		// marked not private.
		super(false, null, null);
	}

}
