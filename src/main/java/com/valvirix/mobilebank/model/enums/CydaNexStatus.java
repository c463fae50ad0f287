/*
 * Maps status codes for assigned cheques to constants that carry an Android string resource id.
 * NO_STATUS is the result for any unrecognised code.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

public enum CydaNexStatus {
    UNKNOWN_CHEQUE("00", R.string.assigned_cheque_status_unknown),
    PASSED_CHEQUE("01", R.string.assigned_cheque_status_passed),
    REJECTED_CHEQUE("02", R.string.assigned_cheque_status_rejected),
    RETURNED_CHEQUE("03", R.string.assigned_cheque_status_returned),
    OTHER_CHEQUE("200", R.string.assigned_cheque_status_other),
    NO_STATUS("", R.string.empty_string);

    private String code;
    private int name;

    CydaNexStatus(String code, int name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Codes are matched as whole strings, so "1" does not equal "01" and returns NO_STATUS, while
     * "200" maps to OTHER_CHEQUE. code must be non-null, since equalsIgnoreCase is invoked on it.
     */
    public static CydaNexStatus getCydaNexStatusByCode(String code){
        if (code.equalsIgnoreCase("00")) {
            return UNKNOWN_CHEQUE;
        } else if (code.equalsIgnoreCase("01")) {
            return PASSED_CHEQUE;
        } else if (code.equalsIgnoreCase("02")) {
            return REJECTED_CHEQUE;
        } else if (code.equalsIgnoreCase("03")) {
            return RETURNED_CHEQUE;
        } else if (code.equalsIgnoreCase("200")) {
            return OTHER_CHEQUE;
        }
        return NO_STATUS;
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }
}
