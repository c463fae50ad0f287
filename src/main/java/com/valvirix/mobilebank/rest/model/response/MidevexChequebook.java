/*
 * Holds an account number for a chequebook request, with a setter and no getter.
 */
package com.valvirix.mobilebank.rest.model.response;

public class MidevexChequebook {

    private String accountNo;


    public MidevexChequebook() {
    }


    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
}
