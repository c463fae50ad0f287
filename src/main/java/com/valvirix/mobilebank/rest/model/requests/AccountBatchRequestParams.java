package com.valvirix.mobilebank.rest.model.requests;

import java.util.List;

/**
 * BEAN object for requesting account information.
 * It would eventually be populated into a Json String and sent to Server.
 */
public class AccountBatchRequestParams extends AbstractRequest {

    private List<AccountRequestParams> list;

    /**
     * The list is kept by reference, so later edits to it change what gets serialized.
     */
    public void setList(List<AccountRequestParams> list) {
        this.list = list;
    }
}
