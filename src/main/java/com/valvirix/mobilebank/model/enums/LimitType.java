package com.valvirix.mobilebank.model.enums;

/**
 * Whether a family card's spending is limited. The code is sent as the "is unlimited" value.
 */
public enum LimitType {

    LIMITED("0"),
    UNLIMITED("1");

    private String code;

    LimitType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
