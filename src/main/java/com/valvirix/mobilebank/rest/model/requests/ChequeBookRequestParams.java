/*
 * Converts a cheque book request to and from ChequeBookParams. Book id, first cheque number and
 * page count map directly, and the owning account is reduced to its account number. toModel
 * returns a model whose Account is built new from that number alone, so other properties of the
 * original account are not carried back.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.Account;
import app.model.ChequeBookParams;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class ChequeBookRequestParams extends AbstractRequest implements IModelConverter<ChequeBookParams> {

    private String chequeBookNo;
    private String numberOfCheques;
    private String chequeNumberFrom;
    private String chequeAccountNo;

    /**
     * model.getAccount() must not be null; only its accountNo is kept.
     */
    @Override
    public void fromModel(ChequeBookParams model) {
        this.chequeBookNo = model.getBookId();
        this.chequeNumberFrom = model.getFirstChequeNo();
        this.numberOfCheques = model.getPageCount();
        this.chequeAccountNo = model.getAccount().getAccountNo();
    }

    public ChequeBookParams toModel() {
        final ChequeBookParams model = new ChequeBookParams();
        model.setBookId(chequeBookNo);
        model.setPageCount(numberOfCheques);
        model.setFirstChequeNo(chequeNumberFrom);
        model.setAccount(new Account(chequeAccountNo));
        return model;
    }
}
