/*
 * Maps the login and recovery fields of this request onto CustomerProfile slots and back.
 * fromModel and toModel use the same pairing, so a round trip keeps every value.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.CustomerProfile;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class LanteRiaRequestParams extends AbstractRequest implements IModelConverter<CustomerProfile> {

	private String	loginName;
	private String	mobileNo;
	private String	accountNo;
	private String	cardLast4;
	private String	cardPin2;
	private String	captcha;
	private String	confirmCode;
	private String	deviceInfo;
	private String	newPassword;

	public void fromModel(CustomerProfile customerProfile) {
		loginName = customerProfile.getBranchCode();
		mobileNo = customerProfile.getReferenceNo();
		deviceInfo = customerProfile.getIban();
		// The captcha is carried in the profile's account number slot, while accountNo below comes
		// from the card number slot.
		captcha = customerProfile.getAccountNo();
		accountNo = customerProfile.getCardNo();
		cardLast4 = customerProfile.getDepositNo();
		// The PIN is carried in the customer number slot and the card's last four in the deposit
		// number slot.
		cardPin2 = customerProfile.getCustomerNo();
		confirmCode = customerProfile.getFullName();
		// The new password is carried in the profile's mobile slot.
		newPassword = customerProfile.getMobile();

	}

	/**
	 * Each field is written back to the slot it was read from, so the account and card values do
	 * not trade places.
	 */
	public CustomerProfile toModel() {
		CustomerProfile customerProfile = new CustomerProfile();
		customerProfile.setBranchCode(loginName);
		customerProfile.setReferenceNo(mobileNo);
		customerProfile.setIban(deviceInfo);
		customerProfile.setAccountNo(captcha);
		customerProfile.setCardNo(accountNo);
		customerProfile.setCustomerNo(cardPin2);
		customerProfile.setDepositNo(cardLast4);
		customerProfile.setFullName(confirmCode);
		customerProfile.setMobile(newPassword);

		return customerProfile;
	}
}
