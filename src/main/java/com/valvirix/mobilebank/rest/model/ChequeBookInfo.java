/*
 * Record of one cheque book: its number, account code and number, branch, registration date, first
 * and last cheque numbers, and cheque count. Getters exist for only four of these values, there
 * are no setters, and the class is Serializable.
 */
package com.valvirix.mobilebank.rest.model;

import java.io.Serializable;

/**
 * Data model for ChequeBookInfo.
 */

public class ChequeBookInfo implements Serializable {

    private String chequeBookNo;
    private String accountCode;
    private String accountNo;
    private String branchCode;
    private String registerDate;
    private String firstChequeNo;
    private String lastChequeNo;
    private Integer  noOfCheques;

    public String getAccountNo() {
        return accountNo;
    }

    public String getFirstChequeNo() {
        return firstChequeNo;
    }

    public String getLastChequeNo() {
        return lastChequeNo;
    }

    public Integer getNoOfCheques() {
        return noOfCheques;
    }
}
