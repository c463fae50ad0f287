/*
 * Result of a cheque transfer, exposed through getters only. Beside the fields inherited from
 * AbstractResponse, it carries the date, time, destination IBAN, belnotixId, description, an int
 * result code and the list of receivers.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * Result of transferring a cheque. trasferResultCode is a primitive int, so it reads 0 when never
 * set.
 */
public class MidevexCaltaBexResponse extends AbstractResponse implements Serializable {

    private String date;
    private String destIban;
    private String belnotixId;
    private String time;
    private String transferDescription;
    private int trasferResultCode;
    /**
     * Receivers are QuavodexReceiversForNahab entries. A reply without them leaves the field null
     * rather than empty.
     */
    private List<QuavodexReceiversForNahab> receivers;

    public MidevexCaltaBexResponse() {
    }

    public String getDate() {
        return date;
    }

    public String getDestIban() {
        return destIban;
    }

    /**
     * Returns the field itself, so a null list reaches the caller unchanged and callers should
     * check for null before iterating.
     */
    public List<QuavodexReceiversForNahab> getReceivers() {
        return receivers;
    }

    public String getBelnotixId() {
        return belnotixId;
    }

    public String getTime() {
        return time;
    }

    public String getTransferDescription() {
        return transferDescription;
    }

    public int getTrasferResultCode() {
        return trasferResultCode;
    }
}
