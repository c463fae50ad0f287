/*
 * Holds one row of the assigned-cheque report and turns it into a CydaNexReportItem. Two codes are
 * resolved through enum lookups, and all other strings are copied as they arrive. The class has no
 * accessors, so toModel is the only way to read the row.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.CydaNexReportItem;

import com.valvirix.mobilebank.model.enums.CydaNexStatus;
import com.valvirix.mobilebank.model.enums.ChequeReturnReason;
import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * Row of the assigned-cheque report. toModel builds a new CydaNexReportItem on each call
 * and turns the status and return-reason codes into enums. The other strings pass through
 * unparsed.
 */
public class CydaNexReportRespParams extends AbstractResponse implements IModelConverter<CydaNexReportItem> {

    private String status;

    private String srcBankCode;

    private String amount;

    private String serialNo;

    private String seri;

    private String dueDate;

    private String destBranchCode;

    private String accountNo;

    private String destBranchCodeNumber;

    private String chequeBackCode;

    private String chequeType;


    public CydaNexReportItem toModel() {
        CydaNexReportItem item = new CydaNexReportItem();
        // The raw status string is not kept on the item; only the enum that CydaNexStatus returns
        // for it is stored.
        item.setStatus(CydaNexStatus.getCydaNexStatusByCode(status));
        item.setSrcBankCode(srcBankCode);
        item.setAmount(amount);
        // serialNo is stored as the item's cheque number, while seri is kept as a separate field.
        item.setChequeNo(serialNo);
        item.setSeri(seri);
        item.setDueDate(dueDate);
        item.setDestBranchCode(destBranchCode);
        item.setAccountNo(accountNo);
        item.setDestBranchCodeNumber(destBranchCodeNumber);
        item.setChequeType(chequeType);
        // chequeBackCode is resolved last and stored as the return reason, so the raw code is not
        // kept on the item either.
        item.setReturnReason(ChequeReturnReason.getChequeReturnReasonByCode(chequeBackCode));
        return item;
    }
}
