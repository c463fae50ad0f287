/*
 * Serializable holder for one language value, set through setLang.
 */
package com.valvirix.mobilebank.rest.model.requests;

import java.io.Serializable;

public class FTTypeListParam implements Serializable {

	private String	lang;

	public void setLang(String lang) {
		this.lang = lang;
	}
}
