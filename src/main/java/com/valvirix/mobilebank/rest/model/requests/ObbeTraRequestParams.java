/*
 * Reads a charge log's date and its charge type code, parsed as an int, so a code such as "3"
 * becomes 3 and a non-numeric code throws NumberFormatException.
 */
package com.valvirix.mobilebank.rest.model.requests;

import model.ChargeLog;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class ObbeTraRequestParams extends AbstractRequest implements IModelConverter<ChargeLog> {

    private int chargeType;
    private String chargeDate;

    @Override
    public void fromModel(ChargeLog model) {
        this.chargeType = Integer.parseInt(model.getChargeType().getCode());
        this.chargeDate = model.getChargeDate();
    }

}
