/*
 * Converts this request to and from a LinkAccountRequest, copying card number, account number,
 * verification code and change-default flag field by field.
 */
package com.valvirix.mobilebank.rest.model.requests;

import model.LinkAccountRequest;

import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * The SMS code goes as smsPin and the change-default answer as the link type.
 */
public class LinkAccountToCardRequestParams extends AbstractRequest implements IModelConverter<LinkAccountRequest> {

	private String	cardNo;
	private String	accountNo;
	private String	smsPin;
	private String	accountToCardLinkType;

	public void fromModel(LinkAccountRequest request) {
		cardNo = request.getCardNumber();
		accountNo = request.getAccountNumber();
		smsPin = request.getVerificationCode();
		accountToCardLinkType = request.getChangeDefault();
	}

	/**
	 * toModel reverses fromModel exactly, so a round trip returns the same four values.
	 */
	public LinkAccountRequest toModel() {
		LinkAccountRequest request = new LinkAccountRequest();
		request.setCardNumber(cardNo);
		request.setAccountNumber(accountNo);
		request.setVerificationCode(smsPin);
		request.setChangeDefault(accountToCardLinkType);
		return request;
	}
}
