/*
 * Request body carrying only the account number of a BatchChequeAmount, which populateFrom copies;
 * toModel and fromModel keep the throwing interface defaults.
 */
package com.valvirix.mobilebank.rest.model.requests;

import com.valvirix.mobilebank.rest.model.BatchChequeAmount;
import com.valvirix.mobilebank.rest.model.IModelConverter;

public class AccountChequeBookRequestParams extends AbstractRequest implements IModelConverter<BatchChequeAmount> {

    String accountNo;

    public void populateFrom(BatchChequeAmount value) {
        this.accountNo = value.getAccountNo();
    }


}
