/*
 * Identifies payment screen variants by name and turns a received name back into its constant.
 */
package com.valvirix.mobilebank.model.enums;

import android.text.TextUtils;

public enum PaymentFragmentType {
    MONEY_TRANSFER("MONEY_TRANSFER"),
    INTERBANK_LOAN("INTERBANK_LOAN"),
    STANDING_ORDER("STANDING_ORDER"),
    LOAN_STANDING_ORDER("LOAN_STANDING_ORDER");

    private String name;

    PaymentFragmentType (String name) {
        this.name = name;
    }

    /**
     * Returns null for a null or empty name and for any unlisted one. So "loan_standing_order"
     * gives LOAN_STANDING_ORDER, but "LOAN" gives null, and callers must check for null.
     */
    public static PaymentFragmentType getPaymentFragmentTypeByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        } else if (name.equalsIgnoreCase("MONEY_TRANSFER")) {
            return MONEY_TRANSFER;
        } else if (name.equalsIgnoreCase("INTERBANK_LOAN")) {
            return INTERBANK_LOAN;
        } else if (name.equalsIgnoreCase("STANDING_ORDER")) {
            return STANDING_ORDER;
        } else if (name.equalsIgnoreCase("LOAN_STANDING_ORDER")) {
            return LOAN_STANDING_ORDER;
        }
        return null;
    }
}
