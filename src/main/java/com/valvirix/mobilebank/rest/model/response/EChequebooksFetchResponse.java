/*
 * Result of fetching one account's electronic cheque books: customer id and name, a count of
 * books, and one EChequebookDetails per book.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;
import java.util.List;

public class EChequebooksFetchResponse implements Serializable {
    private String accountNo;
    /**
     * Kept apart from the list and not derived from the list's size here.
     */
    private int chequebooksCount;
    private String customerId;
    private String customerName;

    private List<EChequebookDetails> eChequebookDetailsList;

    public String getAccountNo() {
        return accountNo;
    }

    public int getChequebooksCount() {
        return chequebooksCount;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public List<EChequebookDetails> getEChequebookDetailsList() {
        return eChequebookDetailsList;
    }
}
