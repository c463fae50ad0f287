/*
 * Maps family-card request fields onto a PersonDetails model and back, using its person fields as
 * carriers. The parent account goes in first name, the child card in last name, the unlimited flag
 * in birth date, the period in phone and the amount in national code.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.PersonDetails;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class FamilyCardRequestParams extends AbstractRequest implements IModelConverter<PersonDetails> {

	String	parentAccNo;
	String	childCardNo;
	String	isUnlimited;
	String	periodTime;
	String	amount;

	public void fromModel(PersonDetails fromDate) {
		parentAccNo = fromDate.getFirstName();
		childCardNo = fromDate.getLastName();
		isUnlimited = fromDate.getBirthDate();
		periodTime = fromDate.getPhone();
		amount = fromDate.getNationalCode();

	}

	public String getAmount() {
		return amount;
	}

	public String getIsUnlimited() {
		return isUnlimited;
	}

	public String getPeriodTime() {
		return periodTime;
	}

	public PersonDetails toModel() {

		// toModel writes back to the same five slots that fromModel reads, so a round trip returns
		// each value to its original slot.
		PersonDetails personDetails = new PersonDetails();
		personDetails.setFirstName(parentAccNo);
		personDetails.setLastName(childCardNo);
		personDetails.setBirthDate(isUnlimited);
		personDetails.setPhone(periodTime);
		personDetails.setNationalCode(amount);
		return personDetails;
	}

}
