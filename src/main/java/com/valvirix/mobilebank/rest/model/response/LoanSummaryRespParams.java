/*
 * Turns a loan summary response into a LoanSummaryItem. The branch code and loan id are copied,
 * and the role code is converted into a CustomerRole.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.LoanSummaryItem;

import com.valvirix.mobilebank.model.enums.CustomerRole;
import com.valvirix.mobilebank.rest.model.IModelConverter;

public class LoanSummaryRespParams extends AbstractResponse implements IModelConverter<LoanSummaryItem> {

    private String branchCode;
    private String customerRole;
    private String loanId;

    public LoanSummaryItem toModel() {
        LoanSummaryItem loanSummaryItem = new LoanSummaryItem();
        loanSummaryItem.setBranchCode(this.branchCode);
        // Whatever the lookup returns for an unknown code is stored as it is.
        loanSummaryItem.setRole(CustomerRole.getCustomerRoleByCode(this.customerRole));
        loanSummaryItem.setLoanId(this.loanId);
        return loanSummaryItem;
    }
}
