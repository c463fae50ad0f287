/*
 * Wraps the trace number returned by a chequebook issue request in a CodeWrapper, as its code.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.CodeWrapper;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class ChequebookIssueRespParams extends AbstractResponse implements IModelConverter<CodeWrapper> {

    private String traceNum;

    public CodeWrapper toModel() {
        CodeWrapper returnModel = new CodeWrapper();
        returnModel.setCode(traceNum);
        return returnModel;
    }
}
