package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

/**
 *
 * This enum class contains the types of frequently used items with their code and name.
 * For example the code will be ACCOUNT and the name is the string resource the user will see.
 *
 */
public enum FrequentlyUsedType implements CodedItem {

    ACCOUNT("ACCOUNT", R.string.account),
    MOBILE("MOBILE", R.string.mobile),
    CARD("CARD", R.string.card),
    BILL("BILL", R.string.bill),
    LOAN("LOAN", R.string.loan),
    LOAN_IBAN("LOAN_IBAN", R.string.loan_iban),
    IBAN("IBAN", R.string.IBAN),
    ALL("ALL", R.string.all);

    private String code;
    private int name;

    FrequentlyUsedType(String code, int name) {
        this.code = code;
        this.name = name;
    }

    /**
     * This method will return FrequentlyUsed Type with the code
     *
     * @param code FrequentlyUsed type code
     * @return FrequentlyUsed type
     */
    public static FrequentlyUsedType getFrequentlyUsedTypeByCode(String code) {
        if (code.equalsIgnoreCase("ACCOUNT")) {
            return ACCOUNT;
        } else if (code.equalsIgnoreCase("CARD")) {
            return CARD;
        } else if (code.equalsIgnoreCase("MOBILE")) {
            return MOBILE;
        } else if (code.equalsIgnoreCase("BILL")) {
            return BILL;
        } else if (code.equalsIgnoreCase("LOAN")) {
            return LOAN;
        } else if (code.equalsIgnoreCase("LOAN_IBAN")) {
            return LOAN_IBAN;
        } else if (code.equalsIgnoreCase("IBAN")) {
            return IBAN;
        } else if (code.equalsIgnoreCase("ALL")) {
            return ALL;
        }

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
}
