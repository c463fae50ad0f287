/*
 * Distinguishes account and card payments, exposing a code string and a string resource id through
 * CodedItem.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

public enum PaymentType implements CodedItem {
    ACCOUNT("ACCOUNT", R.string.account),
    CARD("CARD", R.string.card);

    private String code;
    private int name;

    PaymentType(String code, int name){
        this.code = code;
        this.name = name;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public int getName() {
        return name;
    }

    /**
     * Matching is case-insensitive, so "card" returns CARD. Any other text throws
     * IllegalStateException naming the bad code.
     */
    public static PaymentType getPaymentTypeByCode(String code) {
        if (code.equalsIgnoreCase("ACCOUNT")) {
            return ACCOUNT;
        } else if (code.equalsIgnoreCase("CARD")) {
            return CARD;
        }
        throw new IllegalStateException("There is no such a type: " + code);
    }
}
