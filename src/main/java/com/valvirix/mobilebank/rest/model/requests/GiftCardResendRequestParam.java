/*
 * Copies the old card number and captcha from a GiftCardResendInfo into this request.
 */
package com.valvirix.mobilebank.rest.model.requests;

import model.GiftCardResendInfo;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class GiftCardResendRequestParam extends AbstractRequest implements IModelConverter<GiftCardResendInfo> {

	private String	oldCardNo;
	private String	captcha;

	public void fromModel(GiftCardResendInfo info) {
		oldCardNo = info.getOldCardNo();
		captcha = info.getCaptcha();
	}

}
