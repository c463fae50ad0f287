/*
 * Builds one batch entry from an AccountInfo. It uses account number as id, holder as name, branch
 * name as value and the type code as item type, and sends the primary flag as the delete marker.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.AccountInfo;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class FrequentlyUsedBatchItemRequestParams extends AbstractRequest implements IModelConverter<AccountInfo> {

	private String id;
	private String itemValue;
	private String itemType;
	private String itemName;
	private String delete;

	public FrequentlyUsedBatchItemRequestParams() {
	}

	public void fromModel(AccountInfo itemDetails) {
		id = itemDetails.getAccountNo();
		itemName = itemDetails.getHolder();
		itemValue = itemDetails.getBranchName();
		// A missing account type code becomes an empty string rather than null.
		itemType = itemDetails.getAccountTypeCode() != null ? itemDetails.getAccountTypeCode().getCode() : "";
		// The primary flag is encoded as "1" when true and "0" when false.
		delete = itemDetails.isPrimary() ? "1" : "0";
	}

}
