/*
 * Carries a cheque book issue request through the generic SearchCriteria model. The account number
 * travels as keyword, the sheets per book as offset and the number of books as pageSize. fromModel
 * and toModel use the same pairing, so the three values round-trip unchanged.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.SearchCriteria;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class ChequebookIssueParams extends AbstractRequest implements IModelConverter<SearchCriteria> {

    private String chequeAccountNo;
    private int numberOfChequebookPaper;
    private int numberOfChequebook;

    public ChequebookIssueParams() {
    }

    @Override
    public void fromModel(SearchCriteria model) {
        this.chequeAccountNo = model.getKeyword();
        this.numberOfChequebookPaper = model.getOffset();
        this.numberOfChequebook = model.getPageSize();
    }

    public SearchCriteria toModel() {
        final SearchCriteria model = new SearchCriteria();
        model.setKeyword(chequeAccountNo);
        model.setOffset(numberOfChequebookPaper);
        model.setPageSize(numberOfChequebook);
        return model;
    }
}
