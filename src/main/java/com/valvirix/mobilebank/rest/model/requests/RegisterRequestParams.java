package com.valvirix.mobilebank.rest.model.requests;

import app.model.LoginCredentials2;

import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * Registration and login-confirm request built from the login form. The password and PIN leave
 * their char arrays only here, as the JSON body needs strings.
 */
public class RegisterRequestParams extends AbstractRequest implements IModelConverter<LoginCredentials2> {

	private String username;
	private String password;
	private String cardNo;
	private String cardPin;
	private String nationalCode;
	private String branchCode;
	private String captcha;
	private String otp;
	private String sessionId;
	private String deviceId;
	private String lang;

	public void fromModel(LoginCredentials2 credentials) {
		username = credentials.getUserName();
		password = credentials.getPassword() != null ? new String(credentials.getPassword()) : null;
		cardPin = credentials.getPin() != null ? new String(credentials.getPin()) : null;
		cardNo = credentials.getCardNumber();
		nationalCode = credentials.getNationalCode();
		branchCode = credentials.getBranchCode();
		captcha = credentials.getCaptcha();
		otp = credentials.getOtpCode();
		sessionId = credentials.getSessionId();
		deviceId = credentials.getDeviceName();
		lang = credentials.getLoginType() != null ? credentials.getLoginType().getCode() : null;
	}

	/**
	 * The password and PIN are not copied back, so the event carries no secret.
	 */
	public LoginCredentials2 toModel() {
		LoginCredentials2 credentials = new LoginCredentials2();
		credentials.setUserName(username);
		credentials.setCardNumber(cardNo);
		credentials.setNationalCode(nationalCode);
		credentials.setBranchCode(branchCode);
		credentials.setCaptcha(captcha);
		credentials.setOtpCode(otp);
		credentials.setSessionId(sessionId);
		credentials.setDeviceName(deviceId);
		credentials.setLoginType(lang != null ? Language.getLanguageByCode(lang) : null);
		return credentials;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
