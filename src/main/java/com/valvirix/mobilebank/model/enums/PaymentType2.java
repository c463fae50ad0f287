/*
 * Two charge report request kinds keyed by codes "1" and "2", with a lookup that throws
 * IllegalStateException for any other code.
 */
package com.valvirix.mobilebank.model.enums;

public enum PaymentType2 implements CodedItem {


    LAST5CHARGE("1"),
    CHARGEREPORTBYDATE("2");

    private String code;

    PaymentType2(String code) {
        this.code = code;
    }

    public static PaymentType2 getPaymentTypeByCode(String code) {
        if (code.equalsIgnoreCase("1"))
            return LAST5CHARGE;
        else if (code.equalsIgnoreCase("2"))
            return CHARGEREPORTBYDATE;
        else
            throw new IllegalStateException("There is no such a type: " + code);

    }

    @Override
    public String getCode() {
        return code;
    }

    /**
     * Always 0, since these constants carry no label resource.
     */
    @Override
    public int getName() {
        return 0;
    }
}
