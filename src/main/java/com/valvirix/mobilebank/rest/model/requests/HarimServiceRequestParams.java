/*
 * Maps an ActivationRequest, whose fields carry service data, to and from this request. fromModel
 * cleans card numbers and amounts and picks which mobile field gets the serial by comparing the
 * command code with HarimOtpService transaction types. toModel puts each value back into its
 * carrier slot.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.ActivationRequest;

import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.mobilebank.rest.model.IModelConverter;

public class HarimServiceRequestParams extends AbstractRequest implements IModelConverter<ActivationRequest> {
	private String	commandCode;

	private String	billType;
	private String	amount;
	private String	mobileNo;
	private String	destinationMobileNo;
	private String	billId;
	private String	destinationCardNo;
	private String	paymentID;
	private String	operatorCode;
	private String	loginName;
	private String	cardNo;

	public String getCommandCode() {
		return commandCode;
	}

	public void fromModel(ActivationRequest activationRequest) {
		// Hyphens are removed, so "1234-5678" becomes "12345678". getUserId() must be non-null,
		// since no null check guards this call.
		cardNo = activationRequest.getUserId().replaceAll("-", "");
		// The model's mobile slot carries the command code, and the comparisons below test that
		// same value.
		commandCode = activationRequest.getMobile();
		loginName = activationRequest.getBranch();
		// The serial goes to mobileNo only when the command code matches, ignoring case, the first
		// transaction type of the forget-passcode or register service. Otherwise mobileNo is null.
		mobileNo = activationRequest.getMobile().equalsIgnoreCase(HarimOtpService.HARIM_OTP_FORGETPASSCODE.getTransactionType1())
				|| activationRequest.getMobile().equalsIgnoreCase(HarimOtpService.HARIM_OTP_REGISTER.getTransactionType1()) ? activationRequest.getSerial()
						: null;
		// The serial goes to destinationMobileNo only when the command code matches the second
		// transaction type of the charge service, ignoring case. Otherwise it is null.
		destinationMobileNo = activationRequest.getMobile().equalsIgnoreCase(HarimOtpService.HARIM_OTP_CHARGE.getTransactionType2())
				|| activationRequest.getMobile().equalsIgnoreCase(HarimOtpService.HARIM_OTP_CHARGE.getTransactionType2())
						? activationRequest.getSerial() : null;
		billType = activationRequest.getOtp();
		// Thousands separators are removed, so "1,250,000" becomes "1250000". A null code stays
		// null.
		amount = activationRequest.getCode() != null ? activationRequest.getCode().replaceAll(",", "") : null;
		// Hyphens are removed from the destination card number. A null pin stays null.
		destinationCardNo = activationRequest.getPin() != null ? activationRequest.getPin().replaceAll("-", "") : null;
		billId = activationRequest.getDeviceId();
		paymentID = activationRequest.getDeviceName();
		operatorCode = activationRequest.getActivationKey();
	}

	public ActivationRequest toModel() {
		ActivationRequest activationRequest = new ActivationRequest();
		activationRequest.setUserId(cardNo);
		activationRequest.setMobile(commandCode);
		activationRequest.setBranch(loginName);
		// The serial is first set from destinationMobileNo.
		activationRequest.setSerial(destinationMobileNo);
		activationRequest.setCode(amount);
		activationRequest.setPin(destinationCardNo);
		activationRequest.setOtp(billType);
		// A non-null mobileNo overwrites the serial set above, so mobileNo wins when both are
		// present.
		if (mobileNo != null) {
			activationRequest.setSerial(mobileNo);
		}
		activationRequest.setDeviceId(billId);
		activationRequest.setDeviceName(paymentID);
		activationRequest.setActivationKey(operatorCode);
		return activationRequest;
	}

}
