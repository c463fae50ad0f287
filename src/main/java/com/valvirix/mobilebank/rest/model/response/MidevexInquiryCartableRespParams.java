/*
 * Cheque cartable reply whose list of Object entries has no accessor in this class.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;
import java.util.List;

public class MidevexInquiryCartableRespParams extends AbstractResponse implements Serializable {

    private List<Object> cartableChequeInfoList;

    public MidevexInquiryCartableRespParams() {
    }
}
