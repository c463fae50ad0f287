package com.valvirix.mobilebank.rest.model.requests;

import app.model.PersonName;

import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * Card PIN2 set or change. PersonName carries it: first name the card number, last name the new
 * PIN2, middle name the confirm code and nick name the captcha.
 */
public class SetOrChangePin2Param extends AbstractRequest implements IModelConverter<PersonName> {

	private String cardNo;
	private String pin2;
	private String otp;
	private String captcha;

	public void fromModel(PersonName personName) {
		cardNo = personName.getFirstName();
		pin2 = personName.getLastName();
		otp = personName.getMiddleName();
		captcha = personName.getNickName();
	}

	public PersonName toModel() {
		PersonName personName = new PersonName();
		personName.setFirstName(cardNo);
		personName.setLastName(pin2);
		personName.setMiddleName(otp);
		personName.setNickName(captcha);
		return personName;
	}
}
