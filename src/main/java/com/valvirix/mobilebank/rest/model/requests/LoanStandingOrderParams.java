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

}
