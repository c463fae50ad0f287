/*
 * Transaction categories with their string codes and label resources, and a case-insensitive
 * lookup from a received code to a category.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

public enum TransactionType {

    ALL("ALL", R.string.transaction_type_all),
    TRANSFER("TRANSFER", R.string.transaction_type_transfer),
    BILL("BILL", R.string.transaction_type_bill),
    CHARGE("CHARGE", R.string.transaction_type_charge),
    /**
     * Its code is FACILITY, not the constant name, so getCode() and name() differ and lookups by
     * code must use FACILITY.
     */
    LOAN("FACILITY", R.string.transaction_type_loan),
    INSURANCE("INSURANCE", R.string.transaction_type_insurance),
    SPBILL("SPBILL", R.string.transaction_type_spbill);

    private String code;
    private int name;

    TransactionType(String code, int name) {
        this.code = code;
        this.name = name;
    }


    /**
     * Compares the code with each constant's code ignoring case, e.g. "facility" gives LOAN; an
     * unmatched code throws IllegalStateException naming it.
     */
    public static TransactionType getTransactionTypeByCode(String code, String cardNumber) {
        if (code.equalsIgnoreCase("TRANSFER"))
            return TRANSFER;
        else if (code.equalsIgnoreCase("BILL"))
            return BILL;
        else if (code.equalsIgnoreCase("CHARGE"))
            return CHARGE;
        else if (code.equalsIgnoreCase("FACILITY"))
            return LOAN;
        else if (code.equalsIgnoreCase("INSURANCE"))
            return INSURANCE;
        else if (code.equalsIgnoreCase("ALL"))
            return ALL;
        else if (code.equalsIgnoreCase("SPBILL"))
            return SPBILL;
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
