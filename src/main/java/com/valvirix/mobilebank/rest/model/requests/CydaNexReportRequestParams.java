/*
 * Report request body filled from CydaNexReportParams. The minimum and maximum amounts become
 * fromAmount and toAmount, and the report type is stored as its code.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.CydaNexReportParams;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class CydaNexReportRequestParams extends AbstractRequest implements IModelConverter<CydaNexReportParams> {

    private String reportType;
    private String fromAmount;
    private String toAmount;
    private String fromDate;
    private String toDate;
    private String accountNo;



    public void populateFrom(CydaNexReportParams value) {

        this.accountNo = value.getAccountNo();
        this.fromAmount = value.getMinAmount();
        this.toAmount = value.getMaxAmount();
        this.fromDate = value.getFromDate();
        this.toDate = value.getToDate();
        // Needs a non-null report type. A null one throws NullPointerException here, after the
        // other five fields are already set.
        this.reportType = value.getReportType().getCode();
    }

    public String getReportType() {
        return reportType;
    }


}
