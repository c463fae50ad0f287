package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

/**
 * The period of a family card's spending limit. The code is sent with the limit; the receipt
 * reads "D" as daily and any other code as monthly.
 */
public enum LimitPeriod {

    DAILY("D", R.string.daily),
    MONTHLY("M", R.string.mountly);

    private String code;
    private int name;

    LimitPeriod(String code, int name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }
}
