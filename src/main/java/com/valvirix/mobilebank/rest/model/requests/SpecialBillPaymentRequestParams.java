package com.valvirix.mobilebank.rest.model.requests;

import app.model.SpecialBillPaymentParams;

import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * Special bill inquiry and payment: the paying card, the bill and payment ids, and the card PIN
 * for the payment step.
 */
public class SpecialBillPaymentRequestParams extends AbstractRequest implements IModelConverter<SpecialBillPaymentParams> {

	private String cardNo;
	private String billId;
	private String paymentId;
	private String cardPin;

	public void fromModel(SpecialBillPaymentParams params) {
		cardNo = params.getCardNo();
		billId = params.getBillId();
		paymentId = params.getPaymentId();
		cardPin = params.getCardPin();
	}

	public SpecialBillPaymentParams toModel() {
		SpecialBillPaymentParams params = new SpecialBillPaymentParams();
		params.setPaymentType(PaymentType.CARD);
		params.setCardNo(cardNo);
		params.setBillId(billId);
		params.setPaymentId(paymentId);
		return params;
	}
}
