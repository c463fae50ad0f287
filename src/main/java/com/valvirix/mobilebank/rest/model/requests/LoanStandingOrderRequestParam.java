/*
 * Maps loan standing order fields to and from StandingOrderData, reusing its slots. The count goes
 * in frequency, the title in from date, the destination account in amount, the pin in destination
 * account, and the babat pair in to date and memo.
 */
package com.valvirix.mobilebank.rest.model.requests;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import app.standingorder.StandingOrderData;

public class LoanStandingOrderRequestParam extends AbstractRequest implements IModelConverter<StandingOrderData> {

	private String	srcAccountNo;
	private String	srcAccountPin;
	private int		count;
	private String	title;
	private String	destAccountNo;
	private String	description;
	private String	babat;
	private String	babatDescription;

	public void fromModel(StandingOrderData standingOrderData) {
		count = standingOrderData.getFrequency();
		title = standingOrderData.getFromDate();
		// The destination account number is carried in the amount slot.
		destAccountNo = standingOrderData.getAmount();
		description = standingOrderData.getDescription();
		srcAccountNo = standingOrderData.getSourceAccount();
		// The source account pin is carried in the destination account slot.
		srcAccountPin = standingOrderData.getDestinationAccount();
		babatDescription = standingOrderData.getToDate();
		babat = standingOrderData.getMemo();
	}

	/**
	 * toModel writes each field back to the slot fromModel read it from, so the eight values
	 * survive a round trip.
	 */
	public StandingOrderData toModel() {
		StandingOrderData o = new StandingOrderData();
		o.setFrequency(count);
		o.setFromDate(title);
		o.setAmount(destAccountNo);
		o.setDescription(description);
		o.setSourceAccount(srcAccountNo);
		o.setDestinationAccount(srcAccountPin);
		o.setToDate(babatDescription);
		o.setMemo(babat);
		return o;
	}

}
