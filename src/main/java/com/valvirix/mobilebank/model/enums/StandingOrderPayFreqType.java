/*
 * Pairs the string codes "1", "2" and "3" with daily, weekly and monthly frequency constants and
 * their label resource ids, and offers a list of all three and a lookup by code.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum StandingOrderPayFreqType {

    DAILY("1", R.string.daily),
    WEEKLY("2", R.string.weekly),
    MONTHLY("3", R.string.mountly);

    private String code;
    private int name;

    StandingOrderPayFreqType(String code, int name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    public static List<StandingOrderPayFreqType> getList() {
        return Arrays.asList(StandingOrderPayFreqType.values());
    }

    /**
     * Returns null, not an exception, for any other code such as "4" or ""; a null code throws
     * NullPointerException. Since the codes are digits, ignoring case changes nothing.
     */
    public static StandingOrderPayFreqType getStandingOrderPayFreqTypeByCode(String code) {
        if (code.equalsIgnoreCase("1"))
            return DAILY;
        else if (code.equalsIgnoreCase("2"))
            return WEEKLY;
        else if (code.equalsIgnoreCase("3"))
            return MONTHLY;
        else
            return null;
    }
}
