/*
 * Names the kinds of confirmation code flows, such as login or batch transfer. It maps a received
 * name back to its constant and returns null when the name is absent or not recognised.
 */
package com.valvirix.mobilebank.model.enums;

import android.text.TextUtils;

public enum ConfirmCodeType {
    LOGIN_CONFIRM("LOGIN_CONFIRM"),
    REGISTER_CONFIRM("REGISTER_CONFIRM"),
    FORGET_USER_PASS("FORGET_USER_PASS"),
    CHANGE_MOBILE_NUMBER("CHANGE_MOBILE_NUMBER"),
    BATCH_TRANSFER_PASS("BATCH_TRANSFER_PASS"),
    SMS_PIN_FILL_TEXT("SMS_PIN_FILL_TEXT"),
    BATCH_IBAN_TRANSFER_PASS("BATCH_IBAN_TRANSFER_PASS");

    private String name;

    ConfirmCodeType (String name) {
        this.name = name;
    }

    /**
     * Null or empty input returns null before any comparison, because TextUtils.isEmpty covers
     * both cases. Otherwise each name is compared case-insensitively, so "login_confirm" yields
     * LOGIN_CONFIRM and "LOGIN" yields null. Callers must handle null.
     */
    public static ConfirmCodeType getConfirmCodeTypeByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        } else if (name.equalsIgnoreCase("LOGIN_CONFIRM")) {
            return LOGIN_CONFIRM;
        } else if (name.equalsIgnoreCase("REGISTER_CONFIRM")) {
            return REGISTER_CONFIRM;
        } else if (name.equalsIgnoreCase("FORGET_USER_PASS")) {
            return FORGET_USER_PASS;
        } else if (name.equalsIgnoreCase("CHANGE_MOBILE_NUMBER")) {
            return CHANGE_MOBILE_NUMBER;
        } else if (name.equalsIgnoreCase("BATCH_TRANSFER_PASS")) {
            return BATCH_TRANSFER_PASS;
        } else if (name.equalsIgnoreCase("BATCH_IBAN_TRANSFER_PASS")) {
            return BATCH_IBAN_TRANSFER_PASS;
        } else if (name.equalsIgnoreCase("SMS_PIN_FILL_TEXT")) {
            return SMS_PIN_FILL_TEXT;
        }
        return null;
    }
}
