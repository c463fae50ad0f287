package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * Result of issuing a cheque. Unlike the transfer response, it does not extend AbstractResponse.
 * Its receivers use QuavodexReceiversForNahab from this package. chequeType is a primitive int, so
 * it reads 0 when never set.
 */
public class MidevexNorviRaResponse implements Serializable {


    private String amount;
    private int chequeType;
    private String date;
    private String destIban;
    private String dueDate;
    private String issueDescription;
    private List<QuavodexReceiversForNahab> receivers;
    private String belnotixId;
    private String serialNo;
    private String srcIban;
    private String time;

    public MidevexNorviRaResponse() {
    }

    public String getSrcIban() {
        return srcIban;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }

    public int getChequeType() {
        return chequeType;
    }

    public String getDate() {
        return date;
    }

    public String getDestIban() {
        return destIban;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getIssueDescription() {
        return issueDescription;
    }

    public List<QuavodexReceiversForNahab> getReceivers() {
        return receivers;
    }

    public String getBelnotixId() {
        return belnotixId;
    }

    public String getSerialNo() {
        return serialNo;
    }
}
