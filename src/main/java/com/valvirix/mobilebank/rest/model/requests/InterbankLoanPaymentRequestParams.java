/*
 * Maps interbank loan payment fields to and from an AccountDetails model, with each value carried
 * in an unrelated slot. fromModel and toModel use the same slots, and authType converts through
 * TokenType codes.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.AccountDetails;

import com.valvirix.mobilebank.model.enums.TokenType;
import com.valvirix.mobilebank.rest.model.IModelConverter;

public class InterbankLoanPaymentRequestParams extends AbstractRequest implements IModelConverter<AccountDetails> {

	private String	srcAccountCode;
	private String	accountPin;
	private String	amount;
	private String	babat;
	private String	babatDescription;
	private String	destIBAN;
	/**
	 * Starts as "-", which stays only when fromModel never runs. fromModel replaces it with the
	 * model's status, even when that status is null.
	 */
	private String	settlementId	= "-";
	private String	authType;

	public void fromModel(AccountDetails accountDetails) {
		srcAccountCode = accountDetails.getName();
		accountPin = accountDetails.getCode();
		amount = accountDetails.getOpenDate();
		destIBAN = accountDetails.getBranch();
		settlementId = accountDetails.getStatus();
		// A null kind yields a null authType instead of throwing.
		authType = accountDetails.getKind() != null ? accountDetails.getKind().getCode() : null;
		babat = accountDetails.getSecondaryCode();
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public AccountDetails toModel() {
		AccountDetails accountDetails = new AccountDetails();
		accountDetails.setName(srcAccountCode);
		accountDetails.setCode(accountPin);
		accountDetails.setOpenDate(amount);
		accountDetails.setBranch(destIBAN);
		accountDetails.setStatus(settlementId);
		// A null authType stays null rather than being looked up.
		accountDetails.setKind(authType != null ? TokenType.getTypeByCode(authType) : null);
		// toModel also writes babatDescription into the limit slot, which fromModel does not read.
		accountDetails.setLimit(babatDescription);
		accountDetails.setSecondaryCode(babat);
		return accountDetails;
	}

}
