package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

/**
 * Read-only signer entry. The cheque inquiry passes these to QuavodexInfo without converting them.
 */
public class QuavodexInquirySigner  implements Serializable {

	/**
	 * Legal stamp
	 */
	private int legalStamp;

	/**
	 * Signer name
	 */
	private String name;

	public int getLegalStamp() {
		return legalStamp;
	}

	public String getName() {
		return name;
	}
}
