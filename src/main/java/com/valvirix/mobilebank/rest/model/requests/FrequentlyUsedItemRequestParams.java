/*
 * Carries one frequently used item to and from an AccountInfo. fromModel reads id, name, value and
 * type code, and toModel rebuilds an AccountInfo, resolving the type code through
 * FrequentlyUsedType.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.AccountInfo;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.rest.model.IModelConverter;

public class FrequentlyUsedItemRequestParams extends AbstractRequest implements IModelConverter<AccountInfo> {

	private String	id;
	private String	itemValue;
	private String	itemType;
	private String	itemName;

	public FrequentlyUsedItemRequestParams() {
	}

	public void fromModel(AccountInfo itemDetails) {
		id = itemDetails.getAccountNo();
		itemName = itemDetails.getHolder();
		itemValue = itemDetails.getBranchName();
		// With no account type code, itemType becomes an empty string, and toModel later passes
		// that string to the code lookup.
		itemType = itemDetails.getAccountTypeCode() != null ? itemDetails.getAccountTypeCode().getCode() : "";
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Both trailing boolean arguments of the rebuilt AccountInfo are always false.
	 */
	public AccountInfo toModel() {
		return new AccountInfo(id, itemName, FrequentlyUsedType.getFrequentlyUsedTypeByCode(itemType), itemValue, false,
				false);

	}
}
