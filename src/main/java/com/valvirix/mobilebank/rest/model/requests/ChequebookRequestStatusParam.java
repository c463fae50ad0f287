/*
 * Fills a cheque book request status query with the account number and trace number taken from a
 * ChequebookRequest; values are only read from the model and never written back.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.ChequebookRequest;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class ChequebookRequestStatusParam
        extends AbstractRequest implements IModelConverter<ChequebookRequest> {

    private String accountNo;
    private String chequebookRequestTraceNo;

    public ChequebookRequestStatusParam() {
    }

    @Override
    public void fromModel(ChequebookRequest model) {
        this.accountNo = model.getAccountNo();
        this.chequebookRequestTraceNo = model.getChequebookRequestTraceNo();
    }
}
