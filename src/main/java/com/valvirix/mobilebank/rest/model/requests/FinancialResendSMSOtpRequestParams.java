/*
 * Copies account code, destination, destination name, amount, captcha and service type from a
 * FinancialSmsOtpParam into this resend request.
 */
package com.valvirix.mobilebank.rest.model.requests;

import com.valvirix.mobilebank.rest.model.IModelConverter;
import com.valvirix.mobilebank.rest.model.response.FinancialSmsOtpParam;

public class FinancialResendSMSOtpRequestParams extends AbstractRequest implements IModelConverter<FinancialSmsOtpParam> {

	private String	accountCode;
	private String	destination;
	private String	amount;
	private String	serviceType;
	private String	destinationName;
	private String	captcha;

	public void fromModel(FinancialSmsOtpParam param) {
		accountCode = param.getAccountCode();
		destination = param.getDestination();
		destinationName = param.getDestinationName();
		amount = param.getAmount();
		captcha = param.getCaptcha();
		// The service type is kept as its toString() text, so a null service type throws
		// NullPointerException at this line.
		serviceType = param.getServiceType().toString();
	}

}
