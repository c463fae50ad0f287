/*
 * Maps the two-digit currency codes "01" to "12" to currencies, each carrying a string resource ID
 * for its display name.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum AccountOpeningCurrency {
    IRR("01", R.string.rial),
    USD("02", R.string.USD),
    GBP("03", R.string.GBP),
    CHF("04", R.string.CHF),
    AED("05", R.string.AED),
    JPY("06", R.string.JPY),
    CAD("07", R.string.CAD),
    BHD("08", R.string.BHD),
    QAR("09", R.string.QAR),
    OMR("10", R.string.OMR),
    SAR("11", R.string.SAR),
    EUR("12", R.string.EUR);

    private String code;

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    private int name;

    AccountOpeningCurrency(String code, int name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Codes are compared in declaration order, and an exact two-digit string is needed: "10" gives
     * OMR, while "1" or "13" reach the else branch and throw IllegalStateException. A null code
     * throws NullPointerException at the first comparison.
     */
    public static AccountOpeningCurrency getAccOpeningCurrencyByCode(String code) {
        if (code.equalsIgnoreCase("01")) {
            return IRR;
        } else if (code.equalsIgnoreCase("02")) {
            return USD;
        } else if (code.equalsIgnoreCase("03")) {
            return GBP;
        } else if (code.equalsIgnoreCase("04")) {
            return CHF;
        } else if (code.equalsIgnoreCase("05")) {
            return AED;
        } else if (code.equalsIgnoreCase("06")) {
            return JPY;
        } else if (code.equalsIgnoreCase("07")) {
            return CAD;
        } else if (code.equalsIgnoreCase("08")) {
            return BHD;
        } else if (code.equalsIgnoreCase("09")) {
            return QAR;
        } else if (code.equalsIgnoreCase("10")) {
            return OMR;
        } else if (code.equalsIgnoreCase("11")) {
            return SAR;
        } else if (code.equalsIgnoreCase("12")) {
            return EUR;
        } else {
            throw new IllegalStateException("There is no such an currency code!");
        }
    }

    public static List<AccountOpeningCurrency> getList() {
        // The list is fixed-size and in declaration order, IRR first and EUR last.
        return Arrays.asList(AccountOpeningCurrency.values());
    }

}
