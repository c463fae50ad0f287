/*
 * Holds one cheque holder entry exposed only through getters.
 * PichackCaltaBexInquiryResponse.toModel reads all four of them to build each PersonalIdInfo.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.PersonalIdInfo;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class QuavodexTransferHolderResponse extends AbstractResponse implements
        IModelConverter<PersonalIdInfo> {


	/**
	 * Holder name
	 */
	private String name;

	/**
	 * Holder id code
	 */
	private String idCode;

	/**
	 * Accept transfer
	 */
	private int acceptTransfer;

	/**
	 * Last action date
	 */
	private String lastActionDate;

	/**
	 * Read into PersonalIdInfo's personType. Like any unset int, it defaults to 0.
	 */
	public int getAcceptTransfer() {
		return acceptTransfer;
	}

	public String getIdCode() {
		return idCode;
	}

	public String getLastActionDate() {
		return lastActionDate;
	}

	public String getName() {
		return name;
	}
}
