/*
 * Three transaction outcomes keyed by codes "0", "1" and "2", each with a label resource.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

public enum TransactionStatus {
    SUCCESS("0", R.string.transaction_status_success),
    UNSUCCESS("1", R.string.transaction_status_unsuccess),
    WAITING("2", R.string.transaction_status_waiting);

    private String code;
    private int name;

    TransactionStatus(String code, int name) {
        this.code = code;
        this.name = name;
    }


    /**
     * Maps "0" to SUCCESS, "1" to UNSUCCESS and "2" to WAITING; any other code throws
     * IllegalStateException with the code in its message, and null throws NullPointerException.
     */
    public static TransactionStatus getTransactionTStatusByCode(String code) {
        if (code.equalsIgnoreCase("0"))
            return SUCCESS;
        else if (code.equalsIgnoreCase("1"))
            return UNSUCCESS;
        else if (code.equalsIgnoreCase("2"))
            return WAITING;
        else
            throw new IllegalStateException("There is no such a type: " + code);

    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }
}
