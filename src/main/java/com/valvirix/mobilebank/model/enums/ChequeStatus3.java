/*
 * Maps eleven one-letter cheque status codes to constants, each of which also carries an Android
 * string resource id for its label. getChequeStatusByCode parses a code received as text, getCode
 * gives the letter back, and getList offers every status, for example to fill a choice list.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum ChequeStatus3 {
    REVOKED("A", R.string.cheque_status_revoked),
    RETURNED_REVOKED("C", R.string.cheque_status_returned_revoked),
    BLOCKED_REVOKED("E", R.string.cheque_status_blocked_revoked),
    NOT_PAY_COMPLETELY("I", R.string.cheque_status_not_pay_completely),
    BLOCKED("S", R.string.cheque_status_blocked),
    REJECTED_REVOKED("B", R.string.cheque_status_rejected_revoked),
    RETURNED("D", R.string.cheque_status_returned),
    NOT_RECEIVED("O", R.string.cheque_status_not_received),
    REJECTED("R", R.string.cheque_status_rejected),
    PASSED("P", R.string.cheque_status_passed),
    USED("U", R.string.cheque_status_used)
    ;

    private final String code;
    /**
     * Holds an R.string resource id, not text, so callers turn it into a label through a Context.
     */
    private final int name;

    ChequeStatus3(String code, int name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Tests the code against each letter in turn, ignoring case, so "p" and "P" both return
     * PASSED. Any other value, including an empty string, throws IllegalStateException, and a null
     * code throws NullPointerException. The letters repeat those given to the constants, so a new
     * constant also needs a branch here.
     */
    public static ChequeStatus3 getChequeStatusByCode(String code) {
        if (code.equalsIgnoreCase("A"))
            return REVOKED;
        else if (code.equalsIgnoreCase("C"))
            return RETURNED_REVOKED;
        else if (code.equalsIgnoreCase("E"))
            return BLOCKED_REVOKED;
        else if (code.equalsIgnoreCase("I"))
            return NOT_PAY_COMPLETELY;
        else if (code.equalsIgnoreCase("S"))
            return BLOCKED;
        else if (code.equalsIgnoreCase("B"))
            return REJECTED_REVOKED;
        else if (code.equalsIgnoreCase("D"))
            return RETURNED;
        else if (code.equalsIgnoreCase("O"))
            return NOT_RECEIVED;
        else if (code.equalsIgnoreCase("R"))
            return REJECTED;
        else if (code.equalsIgnoreCase("P"))
            return PASSED;
        else if (code.equalsIgnoreCase("U"))
            return USED;
        else
            throw new IllegalStateException("There is no such a status.");

    }

    /**
     * Arrays.asList over a fresh values() array gives a fixed-size list in declaration order, so
     * adding or removing items throws UnsupportedOperationException.
     */
    public static List<ChequeStatus3> getList() {
        return Arrays.asList(ChequeStatus3.values());
    }

    public String getCode() {
        return code;
    }


    public int getName() {
        return name;
    }
}
