package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;

/**
 * Receiver identity with its inquiry result. QuavodexReceiversFromNahabRespParams reads it and
 * stores receiverName and inquiryResult in ForeignIdentity's expiryDate and issuePlace.
 */
public class QuavodexReceiversForNahab implements Serializable {


    /**
     * Receiver id code
     */
    private String idCode;

    /**
     * Receiver id type
     */
    private int idType;

    /**
     * Receiver inquiry result
     */
    private String inquiryResult;

    /**
     * Receiver name
     */
    private String receiverName;

    public String getIdCode() {
        return idCode;
    }

    public int getIdType() {
        return idType;
    }

    public String getInquiryResult() {
        return inquiryResult;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setIdCode(String idcode1) {
        idCode = idcode1;
    }

    public void setIdType(int idtype1) {
        idType = idtype1;
    }

    public void setInquiryResult(String inquiryResult1) {
        inquiryResult = inquiryResult1;
    }

    /**
     * Writes receiverName, although the setter takes a parameter named name.
     */
    public void setReceiverName(String name) {
        receiverName = name;
    }


}
