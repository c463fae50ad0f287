/*
 * Converts the receivers' name inquiry reply into a ForeignIdentityList, with one ForeignIdentity
 * per receiver in reply order. Id code and id type map directly. The receiver name and inquiry
 * result are stored in the expiryDate and issuePlace slots.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.ForeignIdentity;
import app.model.ForeignIdentityList;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.ArrayList;
import java.util.List;

public class QuavodexReceiversFromNahabRespParams extends AbstractResponse implements
		IModelConverter<ForeignIdentityList> {

	/**
	 * Receivers list
	 */
	private List<QuavodexReceiversForNahab> receiversList;

	@Override
	public ForeignIdentityList toModel() {

		ForeignIdentityList foreignIdentityList = new ForeignIdentityList();
		List<ForeignIdentity> items = new ArrayList<>();
		// receiversList must be non-null. An empty list gives an empty items list.
		for (QuavodexReceiversForNahab item : receiversList) {
			ForeignIdentity identity = new ForeignIdentity();
			identity.setIdCode(item.getIdCode());
			identity.setIdType(item.getIdType());
			// The name goes into expiryDate and the result into issuePlace, so code reading the
			// model must use those getters.
			identity.setExpiryDate(item.getReceiverName());
			identity.setIssuePlace(item.getInquiryResult());
			items.add(identity);
		}
		foreignIdentityList.setItems(items);
		return foreignIdentityList;
	}
}
