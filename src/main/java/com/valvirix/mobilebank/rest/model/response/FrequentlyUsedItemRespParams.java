/*
 * Turns one frequently-used item from a response into an AccountInfo, converting the item's type
 * code into a FrequentlyUsedType by lookup.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.AccountInfo;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.rest.model.IModelConverter;

public class FrequentlyUsedItemRespParams extends AbstractResponse implements IModelConverter<AccountInfo> {

    private String id;
    private String itemName;
    private String itemType;
    private String itemValue;

    public AccountInfo toModel() {
        // The id, name and value are copied as strings, and the two trailing booleans are always
        // passed as false.
        return new AccountInfo(this.id, this.itemName, FrequentlyUsedType.getFrequentlyUsedTypeByCode(this.itemType), this.itemValue, false, false);
    }
}
