/*
 * Copies account code, destination, amount, destination name, service type and cheque number from
 * a FinancialSmsOtpParam into this request's fields.
 */
package com.valvirix.mobilebank.rest.model.requests;

import com.valvirix.mobilebank.rest.model.IModelConverter;
import com.valvirix.mobilebank.rest.model.response.FinancialSmsOtpParam;

public class FinancialSMSOtpRequestParams extends AbstractRequest implements IModelConverter<FinancialSmsOtpParam> {

	private String	accountCode;
	private String	destination;
	private String	amount;
	private String	serviceType;
	private String	destinationName;
	private String	chequeNo;

	public void fromModel(FinancialSmsOtpParam param) {
		accountCode = param.getAccountCode();
		destination = param.getDestination();
		amount = param.getAmount();
		destinationName = param.getDestinationName();
		// The service type is stored as toString() text and must not be null.
		serviceType = param.getServiceType().toString();
		chequeNo = param.getChequeNo();
	}

}
