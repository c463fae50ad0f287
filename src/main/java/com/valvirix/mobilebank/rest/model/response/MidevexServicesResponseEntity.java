/*
 * One service history record: trace number, date and time, account number, service type,
 * receivers, status, belnotixId, amount, due date, serial number, description, transfer result
 * code, source and destination IBANs, and failure detail. Every field has a getter and none has a
 * setter.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;
import java.util.List;

public class MidevexServicesResponseEntity extends AbstractResponse implements Serializable {
    private String traceNo;
    private String date;
    private String time;
    private String accountNo;
    /**
     * serviceType, status and trasferResultCode are ints, so each reads 0 when never set. A stored
     * 0 cannot be told apart from a missing value.
     */
    private int serviceType;
    /**
     * A list of QuavodexReceiversForNahab entries; getReceivers returns this same reference.
     */
    private List<QuavodexReceiversForNahab> receivers;
    private int status;
    private String belnotixId;
    private String amount;
    private String dueDate;
    private String serialNo;
    private String description;
    private int trasferResultCode;
    private String srcIban;
    private String destIban;
    private String failDetail;

    public List<QuavodexReceiversForNahab> getReceivers() {
        return receivers;
    }

    public String getBelnotixId() {
        return belnotixId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getSrcIban() {
        return srcIban;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public int getTrasferResultCode() {
        return trasferResultCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getDestIban() {
        return destIban;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getFailDetail() {
        return failDetail;
    }
}
