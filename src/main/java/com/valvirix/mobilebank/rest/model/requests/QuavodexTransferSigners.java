package com.valvirix.mobilebank.rest.model.requests;

import java.io.Serializable;

/**
 * A signer of a cheque transfer, by its position in the cheque's signer list.
 */
public class QuavodexTransferSigners implements Serializable {

    private int index;

    public void setIndex(int index) {
        this.index = index;
    }
}
