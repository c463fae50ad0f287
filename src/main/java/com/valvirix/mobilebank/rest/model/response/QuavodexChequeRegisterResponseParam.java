/*
 * Packs a cheque register reply into a CodeLabel. The host action code goes into category, the
 * transaction date into code, and the transaction time into description.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.CodeLabel;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class QuavodexChequeRegisterResponseParam extends AbstractResponse implements
		IModelConverter<CodeLabel> {

	/**
	 * Host action code
	 */
	private String HostActionCode;

	/**
	 * Transaction date
	 */
	private String transactionDate;

	/**
	 * Transaction time
	 */
	private String transactionTime;

	@Override
	public CodeLabel toModel() {

		CodeLabel codeLabel = new CodeLabel();
		codeLabel.setCategory(HostActionCode);
		codeLabel.setDescription(transactionTime);
		codeLabel.setCode(transactionDate);
		return codeLabel;
	}
}
