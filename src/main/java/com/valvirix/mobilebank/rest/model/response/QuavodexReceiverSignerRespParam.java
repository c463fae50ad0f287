/*
 * Holds a cheque receiver or signer: name, id code, id type and shahab id. It serves both as a
 * reply entry and as the copied element that QuavodexIssuerInquiryResponse places in its model.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

public class QuavodexReceiverSignerRespParam implements Serializable {

    /**
     * Signer name
     */
    private String name;

    /**
     * Signer id code
     */
    private String idCode;

    /**
     * Signer id type
     */
    private int idType = 1;

    /**
     * Signer shahab id
     */
    private String shahabId = "0000000000000000";

    public String getIdCode() {
        return idCode;
    }

    public int getIdType() {
        return idType;
    }

    public String getName() {
        return name;
    }

    public String getShahabId() {
        return shahabId;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShahabId(String shahabId) {
        this.shahabId = shahabId;
    }
}
