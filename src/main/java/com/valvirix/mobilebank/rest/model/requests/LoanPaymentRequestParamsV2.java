/*
 * Extends the loan payment params with an auth type. It reads the auth type from the profile's
 * role code after the parent mapping, and toModel sets the role back from that code through
 * TokenType.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.UserProfile;

import com.valvirix.mobilebank.model.enums.TokenType;

public class LoanPaymentRequestParamsV2 extends LoanPaymentRequestParams {

	private String	authType;

	public LoanPaymentRequestParamsV2(LoanPaymentRequestParams params) {
		super(params);
	}

	@Override
	public void fromModel(UserProfile loanPaymentParam) {
		super.fromModel(loanPaymentParam);
		// getRole() must be non-null.
		authType = loanPaymentParam.getRole().getCode();
	}

	@Override
	public UserProfile toModel() {
		UserProfile userProfile = super.toModel();
		// The role is looked up from authType after the parent has filled the other slots.
		userProfile.setRole(TokenType.getTypeByCode(authType));
		return userProfile;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

}
