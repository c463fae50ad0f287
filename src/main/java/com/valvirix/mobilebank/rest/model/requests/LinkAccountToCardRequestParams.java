package com.valvirix.mobilebank.rest.model.requests;

import app.model.PostalAddress;

import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * Card-link fields travel in PostalAddress slots: card number in city, account in street, SMS PIN
 * in country, link type in zip code.
 */
public class LinkAccountToCardRequestParams extends AbstractRequest implements IModelConverter<PostalAddress> {

	private String	cardNo;
	private String	accountNo;
	private String	smsPin;
	private String	accountToCardLinkType;

	public void fromModel(PostalAddress fromDate) {
		cardNo = fromDate.getCity();
		accountNo = fromDate.getStreet();
		smsPin = fromDate.getCountry();
		accountToCardLinkType = fromDate.getZipCode();

	}

	public PostalAddress toModel() {
		PostalAddress postalAddress = new PostalAddress();
		postalAddress.setCity(cardNo);
		postalAddress.setStreet(accountNo);
		postalAddress.setCountry(smsPin);
		postalAddress.setZipCode(accountToCardLinkType);
		return postalAddress;
	}

}
