/*
 * Holds parameters for downloading a report file: account number, total count, report type and
 * format, each with a getter and a setter, plus fromDate and toDate fields. The class itself
 * declares no accessors for fromDate and toDate, and all values are kept as strings without
 * checks.
 */
package com.valvirix.mobilebank.rest.model.requests;

import app.model.ServerRequest;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class DownloadReportFileRequestParams extends AbstractRequest implements IModelConverter<ServerRequest> {

    private String accountNo;
    private String totalCount;
    private String toDate;
    private String fromDate;
    private String type;
    private String reportFormat;

    public DownloadReportFileRequestParams() {
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getReportFormat() {
        return reportFormat;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getType() {
        return type;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setReportFormat(String reportFormat) {
        this.reportFormat = reportFormat;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setType(String type) {
        this.type = type;
    }
}
