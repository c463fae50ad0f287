package com.valvirix.mobilebank.rest.model.requests;

import com.valvirix.mobilebank.model.enums.FenteRaIdType;

import java.io.Serializable;

/**
 * An owner, receiver or signer of a cheque: name, id type (the FenteRaIdType codes 1 to 4) and id
 * code, with the expiry date of a foreigner's id.
 */
public class QuavodexOwnerReceiverSigner implements Serializable {
    private String name;
    private String idCode;
    private int idType;
    private String expiryDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * The string resource naming an id type, or 0 for 0 (none chosen) and unknown types.
     */
    public int getIdTypeLabel(int idType) {
        return idType >= 1 && idType <= 4
                ? FenteRaIdType.getFenteRaIdTypeByCode(String.valueOf(idType)).getName() : 0;
    }
}
