package com.valvirix.mobilebank.rest.model.requests;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import app.standingorder.StandingOrderData;

/**
 * description and title start as empty strings rather than null, and count starts at 0.
 */
public class LoanStandingOrderParams extends AbstractRequest implements IModelConverter<StandingOrderData> {

	private String	srcAccountNo;
	private String	srcAccountPin;
	private String	description	= "";
	private String	title		= "";
	private int		count;
	private String	loanNo;

	/**
	 * Same slots as LoanStandingOrderRequestParam: the loan number rides in the amount, the PIN in
	 * the destination account, the title in the from date and the count in the frequency.
	 */
	public void fromModel(StandingOrderData standingOrderData) {
		loanNo = standingOrderData.getAmount();
		srcAccountNo = standingOrderData.getSourceAccount();
		srcAccountPin = standingOrderData.getDestinationAccount();
		description = standingOrderData.getDescription();
		title = standingOrderData.getFromDate();
		count = standingOrderData.getFrequency();
	}

	public StandingOrderData toModel() {
		StandingOrderData o = new StandingOrderData();
		o.setAmount(loanNo);
		o.setSourceAccount(srcAccountNo);
		o.setDestinationAccount(srcAccountPin);
		o.setDescription(description);
		o.setFromDate(title);
		o.setFrequency(count);
		return o;
	}
}
