/*
 * Result of fetching an electronic cheque book's sheets: customer name and id, account number,
 * series number, a zenneNoCount, and one EChequeSheetDetails per sheet.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;
import java.util.List;

public class EChequebookSheetsFetchResponse implements Serializable {
    private String customerName;
    private String customerId;
    private String seriesNo;
    private String accountNo;
    /**
     * As an int, it reads 0 when never set.
     */
    private int zenneNoCount;

    /**
     * The getter returns this same list reference, or null if it was never set.
     */
    private List<EChequeSheetDetails> eChequeSheetDetailsList;

    public String getAccountNo() {
        return accountNo;
    }

    public int getZenneNoCount() {
        return zenneNoCount;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public List<EChequeSheetDetails> getEChequeSheetDetailsList() {
        return eChequeSheetDetailsList;
    }
}
