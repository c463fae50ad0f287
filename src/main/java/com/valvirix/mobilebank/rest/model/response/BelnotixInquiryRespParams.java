/*
 * Converts a Belnotix inquiry reply into a ChequeBelnotixInquiryResponse. The IBAN is copied
 * directly and the Sayyad id goes into the model's serial. Each owner entry is turned into a
 * KeyValue by its own toModel, and the list keeps the reply's order.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.ChequeBelnotixInquiryResponse;
import app.model.KeyValue;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Belnotix inquiry reply: IBAN, Belnotix id and the owners of the cheque.
 */
public class BelnotixInquiryRespParams extends AbstractResponse implements
		IModelConverter<ChequeBelnotixInquiryResponse> {

	/**
	 * IBAN
	 */
	private String iban;

	/**
	 * Sayyad ID
	 */
	private String sayyadId;

	/**
	 * Owner info
	 */
	private List<BelnotixChequeOwnerInfoRespParams> chequeOwnerInfo;

	@Override
	public ChequeBelnotixInquiryResponse toModel() {

		ChequeBelnotixInquiryResponse chequeBelnotixInquiryResponse = new ChequeBelnotixInquiryResponse();

		chequeBelnotixInquiryResponse.setIban(iban);
		chequeBelnotixInquiryResponse.setSerial(sayyadId);

		List<KeyValue> owners = new ArrayList<>();

		// No null check guards this loop, so chequeOwnerInfo must be present whenever toModel
		// runs. An empty list gives an empty items list.
		for (BelnotixChequeOwnerInfoRespParams owner : this.chequeOwnerInfo) {
			owners.add(owner.toModel());
		}

		chequeBelnotixInquiryResponse.setItems(owners);
		return chequeBelnotixInquiryResponse;
	}
}
