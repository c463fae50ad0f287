/*
 * Maps the codes "0" and "1" to two payment types, and supplies getCode and getName as overrides
 * of CodedItem.
 */
package com.valvirix.mobilebank.model.enums;

public enum PaymentType3 implements CodedItem {

    TOPUP("0"), PINCHARGE("1");

    private String code;

    PaymentType3(String code) {
        this.code = code;
    }

    public static PaymentType3 getPaymentTypeByCode(String code) {
        // An unknown code throws IllegalStateException with the code in its message, and null
        // throws NullPointerException.
        if (code.equalsIgnoreCase("0"))
            return PaymentType3.TOPUP;
        else if (code.equalsIgnoreCase("1"))
            return PaymentType3.PINCHARGE;
        else throw new IllegalStateException("There is no such a type: " + code);
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public int getName() {
        return 0;
    }
}
