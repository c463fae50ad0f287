/*
 * Holds two lists of fund-transfer types, en and fa, each entry carrying an id and a title.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;
import java.util.List;

public class FundtransferTypesRespParams implements Serializable {

    private List<FundTransferType> en;
    private List<FundTransferType> fa;

    public class FundTransferType {

        private String id;
        private String title;
    }
}
