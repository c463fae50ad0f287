/*
 * Classifies a loan by the two-digit prefix of its loan number and supplies a label resource for
 * each kind.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

public enum LoanType {

    INTEREST_FREE("61", R.string.loan_type_interest_free),
    JAALEH("62", R.string.loan_type_jaaleh),
    LEASING("63", R.string.loan_type_leasing),
    HIRE_PURCHASE("64", R.string.loan_type_hire_purchase),
    MORABEHE("68", R.string.loan_type_morabehe),
    CIVIL_PARTNERSHIP("66", R.string.loan_type_civil_partnership),
    /**
     * getLoanTypeByLoanNumber never tests this code as a prefix; this constant is only its
     * fallback result.
     */
    UNKNOWN("", R.string.loan_type_unknown);

    private String code;
    private int name;

    LoanType(String code, int name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    /**
     * Tests the prefixes in declaration order; since no code is a prefix of another, at most one
     * matches, e.g. "6412003" gives HIRE_PURCHASE and "6500" gives UNKNOWN. A null number throws
     * NullPointerException.
     */
    public static LoanType getLoanTypeByLoanNumber(String loanNumber) {
        if (loanNumber.startsWith(INTEREST_FREE.getCode())) return INTEREST_FREE;
        if (loanNumber.startsWith(JAALEH.getCode())) return JAALEH;
        if (loanNumber.startsWith(LEASING.getCode())) return LEASING;
        if (loanNumber.startsWith(HIRE_PURCHASE.getCode())) return HIRE_PURCHASE;
        if (loanNumber.startsWith(MORABEHE.getCode())) return MORABEHE;
        if (loanNumber.startsWith(CIVIL_PARTNERSHIP.getCode())) return CIVIL_PARTNERSHIP;
        else return UNKNOWN;
    }
}
