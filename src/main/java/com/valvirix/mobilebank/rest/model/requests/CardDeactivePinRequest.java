/*
 * Request body built from a BankAccountInfo whose alias, holder, bank, branch and sheet carry the
 * card token, card number, second PIN, CVV2 and expiry date. Only the card number can be read
 * back.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.BankAccountInfo;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class CardDeactivePinRequest extends AbstractRequest implements IModelConverter<BankAccountInfo> {

	private String srcCardToken;
	private String srcCardNo;
	private String cardPin2;
	private String cvv2;
	private String expDate;

	public void populateFrom(BankAccountInfo value) {
		this.srcCardToken = value.getAlias();
		this.srcCardNo = value.getHolder();
		this.cardPin2 = value.getBank();
		this.cvv2 = value.getBranch();
		this.expDate = value.getSheet();
	}

	/**
	 * @return the srcCardNo
	 */
	public String getSrcCardNo() {
		return srcCardNo;
	}
}
