package com.valvirix.mobilebank.rest.model.response;

import app.model.AldaToResult;

import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * Loan payment limits, all kept as strings.
 */
public class TashilatLimitResponse extends AbstractResponse implements
        IModelConverter<AldaToResult> {

	/**
	 * Max electronic amount
	 */
	private String maxFtAmountOfCustomer;

	/**
	 * Max other bank loan amount.
	 */
	private String maxTashilatBeyneBankiAmount;

	/**
	 * Max local loan amount.
	 */
	private String maxTashilatLocalAmount;

	/**
	 * Per other bank loan amount
	 */
	private String perTashilatBeyneBankiAmount;

	/**
	 * Per local loan amount
	 */
	private String perTashilatLocalAmount;

	/**
	 * Rem electronic amount
	 */
	private String remFtAmountOfCustomer;

	@Override
	public AldaToResult toModel() {

		AldaToResult aldaToResult = new AldaToResult();
        aldaToResult.setMaxFtAmountOfCustomer(maxFtAmountOfCustomer);
        aldaToResult.setMaxTashilatBeyneBankiAmount(maxTashilatBeyneBankiAmount);
        aldaToResult.setMaxTashilatLocalAmount(maxTashilatLocalAmount);
        aldaToResult.setPerTashilatBeyneBankiAmount(perTashilatBeyneBankiAmount);
        aldaToResult.setPerTashilatLocalAmount(perTashilatLocalAmount);
        aldaToResult.setRemFtAmountOfCustomer(remFtAmountOfCustomer);
		return aldaToResult;
	}
}
