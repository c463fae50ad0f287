/*
 * Payment destination kinds whose string code equals the constant name, each with a label
 * resource, plus a case-insensitive lookup from code to constant.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

public enum PaymentDestinationType implements CodedItem {

    ACCOUNT("ACCOUNT", R.string.account),
    CARD("CARD", R.string.card),
    IBAN("IBAN", R.string.IBAN),
    MOBILE("MOBILE", R.string.mobile),
    /**
     * Reuses the same label resource as ACCOUNT.
     */
    ALL("ALL", R.string.account);
    private String code;
    int name;

    PaymentDestinationType(String code, int name) {
        this.code = code;
        this.name = name;
    }


    /**
     * Matching ignores case, so "card" gives CARD; any other code throws IllegalStateException
     * naming it, and null throws NullPointerException.
     */
    public static PaymentDestinationType getPaymentDestinationTypeByCode(String code) {
        if (code.equalsIgnoreCase("ACCOUNT"))
            return ACCOUNT;
        else if (code.equalsIgnoreCase("CARD"))
            return CARD;
        else if (code.equalsIgnoreCase("IBAN"))
            return IBAN;
        else if (code.equalsIgnoreCase("MOBILE"))
            return MOBILE;
        else if (code.equalsIgnoreCase("ALL"))
            return ALL;
        else
            throw new IllegalStateException("There is no such a type: " + code);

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
     * Changes the label of the shared constant for the whole process.
     */
    public void setName(int name) {
        this.name = name;
    }
}
