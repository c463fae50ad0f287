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
     * model.getAccount() must not be null; only its accountNo2 is kept.
     */
    @Override
    public void fromModel(ChequeBookParams model) {
        this.chequeBookNo = model.getChequeBookNo();
        this.chequeNumberFrom = model.getChequeNumberFrom();
        this.numberOfCheques = model.getNumberOfCheques();
        this.chequeAccountNo = model.getAccount().getAccountNo2();
    }

    /**
     * The Account is rebuilt from that number alone, so any other account data is lost in a round
     * trip.
     */
    public ChequeBookParams toModel() {
        final ChequeBookParams model = new ChequeBookParams();
        model.setChequeBookNo(chequeBookNo);
        model.setNumberOfCheques(numberOfCheques);
        model.setChequeNumberFrom(chequeNumberFrom);
        model.setAccount(new Account(chequeAccountNo));
        return model;
    }
}
