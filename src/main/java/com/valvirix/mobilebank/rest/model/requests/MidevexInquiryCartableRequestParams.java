/*
 * Request pairing a TransferLimit inquiry payload with its signature data.
 */
package com.valvirix.mobilebank.rest.model.requests;

import model.SignatureData;
import app.model.TransferLimit;

public class MidevexInquiryCartableRequestParams
    extends AbstractRequest {
    private TransferLimit inquiryCartable;
    private SignatureData sign;
}
