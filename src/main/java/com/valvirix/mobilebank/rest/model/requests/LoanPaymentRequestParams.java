/*
 * Carries a loan payment through a UserProfile whose fields hold the values. fromModel and toModel
 * use matching slots, and a copy constructor lets LoanPaymentRequestParamsV2 start from an
 * existing instance.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.UserProfile;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class LoanPaymentRequestParams extends AbstractRequest implements IModelConverter<UserProfile> {

	private String	loanId;
	private String	accountCode;
	private String	accountPin;
	private String	amount;
	private String	payableAmount;
	private String	isOthersLoan;
	private String	babatDescription;
	private String	babat;

	public LoanPaymentRequestParams() {
	}

	/**
	 * loanId and isOthersLoan have no getters, so they are read directly. The other fields are
	 * read through their getters.
	 */
	public LoanPaymentRequestParams(LoanPaymentRequestParams params) {
		loanId = params.loanId;
		accountCode = params.getAccountCode();
		accountPin = params.getAccountPin();
		amount = params.getAmount();
		payableAmount = params.getPayableAmount();
		isOthersLoan = params.isOthersLoan;
		babatDescription = params.getBabatDescription();
		babat = params.getBabat();

	}

	public void fromModel(UserProfile loanPaymentParam) {
		// The loan id rides in user id, the account code in username, the pin in mobile, the
		// amount in phone and the payable amount in email.
		loanId = loanPaymentParam.getUserId();
		accountCode = loanPaymentParam.getUsername();
		accountPin = loanPaymentParam.getMobile();
		amount = loanPaymentParam.getPhone();
		payableAmount = loanPaymentParam.getEmail();
		// The locked flag becomes "1" for another person's loan and "0" otherwise.
		isOthersLoan = loanPaymentParam.isLocked() ? "1" : "0";
		// babatDescription is carried in the secret slot and babat in the nickname slot.
		babatDescription = loanPaymentParam.getSecret();
		babat = loanPaymentParam.getNickname();
	}

	public String getAccountCode() {
		return accountCode;
	}

	public String getAccountPin() {
		return accountPin;
	}

	public String getAmount() {
		return amount;
	}

	public String getBabat() {
		return babat;
	}

	public String getBabatDescription() {
		return babatDescription;
	}

	public String getPayableAmount() {
		return payableAmount;
	}

	public UserProfile toModel() {
		UserProfile loanPaymentParam = new UserProfile();
		loanPaymentParam.setUserId(loanId);
		loanPaymentParam.setUsername(accountCode);
		loanPaymentParam.setMobile(accountPin);
		loanPaymentParam.setPhone(amount);
		loanPaymentParam.setEmail(payableAmount);
		// isOthersLoan must be set first, through fromModel or the copy constructor. A null value
		// throws NullPointerException, and any value other than "1" (ignoring case) gives false.
		loanPaymentParam.setLocked(isOthersLoan.equalsIgnoreCase("1"));
		loanPaymentParam.setSecret(babatDescription);
		loanPaymentParam.setNickname(babat);
		return loanPaymentParam;
	}

}
