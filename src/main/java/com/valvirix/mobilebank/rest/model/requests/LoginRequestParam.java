/*
 * Carries a user name and password for login, each read and written through plain getters and
 * setters.
 */
package com.valvirix.mobilebank.rest.model.requests;

public class LoginRequestParam extends AbstractRequest {
	private String	pass;
	private String	userName;

	public String getPass() {
		return pass;
	}

	public String getUserName() {
		return userName;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
