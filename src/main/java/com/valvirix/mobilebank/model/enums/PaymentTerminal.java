/*
 * Lists the channels a payment can come through, each with a two-digit code string and an Android
 * string resource id, exposed through the CodedItem accessors. getPaymentTerminalEnum resolves a
 * received code to its constant.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

public enum PaymentTerminal implements CodedItem {
    BRANCH("00", R.string.branch),
    ATM("01", R.string.atm),
    TELBANK("02", R.string.tel_bank),
    MOBILEBANK("03", R.string.mobile_bank),
    INTERNETBANK("04", R.string.internet_bank),
    STANDINGORDER("05", R.string.standing_order),
    PAYA("06", R.string.paya),
    GROUPPAYMENT("07", R.string.group_payment);

    private String code;
    private int name;

    PaymentTerminal(String code, int name) {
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
     * Matches the whole code string, so "00" gives BRANCH, while "0" or "08" reach the throw
     * below. There is no fallback constant, so callers must pass a listed code or catch
     * IllegalStateException, whose message includes the rejected code.
     */
    public static PaymentTerminal getPaymentTerminalEnum(String code) {
        if (code.equalsIgnoreCase("00")) {
            return BRANCH;
        } else if (code.equalsIgnoreCase("01")) {
            return ATM;
        } else if (code.equalsIgnoreCase("02")) {
            return TELBANK;
        } else if (code.equalsIgnoreCase("03")) {
            return MOBILEBANK;
        } else if (code.equalsIgnoreCase("04")) {
            return INTERNETBANK;
        } else if (code.equalsIgnoreCase("05")) {
            return STANDINGORDER;
        } else if (code.equalsIgnoreCase("06")) {
            return PAYA;
        } else if (code.equalsIgnoreCase("07")) {
            return GROUPPAYMENT;
        }
        throw new IllegalStateException("There is no such a type: " + code);
    }
}
