/*
 * Declares a report-file download response whose single fileName field is typed as Object.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.ServerRequest;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class DownloadReportFileRespParams extends AbstractResponse implements IModelConverter<ServerRequest> {
    private Object fileName;
}
