/*
 * Copies a special bill payment reply into SpecialBillPaymentParams. Unlike most replies here, it
 * does not extend AbstractResponse. Every value except the payment type is copied unchanged as a
 * string.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.SpecialBillPaymentParams;

import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.rest.model.IModelConverter;

public class SpecialBillPaymentRespParams implements
		IModelConverter<SpecialBillPaymentParams> {

	/**
	 * Bill Id
	 */
	private String billId;

	/**
	 * Payment Id
	 */
	private String paymentId;

	/**
	 * Amount
	 */
	private String amount;

	/**
	 * Date
	 */
	private String date;

	/**
	 * Time
	 */
	private String time;

	/**
	 * Trace No
	 */
	private String traceNo;

	/**
	 * Source
	 */
	private String src;

	/**
	 * Service Name
	 */
	private String serviceName;

	/**
	 * Organization Name
	 */
	private String organizationName;

	/**
	 * Payment Token
	 */
	private String paymentToken;

	/**
	 * Customer Description
	 */
	private String customerDescription;

	@Override
	public SpecialBillPaymentParams toModel() {

		SpecialBillPaymentParams specialBillPaymentParams = new SpecialBillPaymentParams();
        specialBillPaymentParams.setBillId(billId);
        specialBillPaymentParams.setPaymentId(paymentId);
        specialBillPaymentParams.setAmount(amount);
        specialBillPaymentParams.setDate(date);
        specialBillPaymentParams.setTime(time);
        specialBillPaymentParams.setTraceNo(traceNo);
        specialBillPaymentParams.setSrc(src);
        // The payment type does not come from the reply. It is always set to PaymentType.CARD,
        // whatever source was used.
        specialBillPaymentParams.setPaymentType(PaymentType.CARD);
        specialBillPaymentParams.setServiceName(serviceName);
        specialBillPaymentParams.setOrganizationName(organizationName);
        // customerDescription is not part of the values passed to the model.
        specialBillPaymentParams.setPaymentToken(paymentToken);
		return specialBillPaymentParams;
	}
}
