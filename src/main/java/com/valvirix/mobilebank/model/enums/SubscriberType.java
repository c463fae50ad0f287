/*
 * Pairs integer codes 0 and 1 with two SIM type constants and their label resource ids, with a
 * lookup by code and a list of both.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum SubscriberType {

    PERMANENT_SIM(0, R.string.sim_type_permanet),
    CREDIT_SIM(1, R.string.sim_type_credit);

    private int code;
    private int name;

    SubscriberType(int code, int name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Codes other than 0 and 1, such as 2 or -1, throw IllegalStateException instead of returning
     * null.
     */
    public static SubscriberType getSubscriberTypeEnumByCode(int code) {
        switch (code) {
            case 0:
                return PERMANENT_SIM;
            case 1:
                return CREDIT_SIM;
            default:
                throw new IllegalStateException("There is no such type.");
        }
    }

    public static List<SubscriberType> getSubscriberTypeEnumList() {
        return Arrays.asList(SubscriberType.values());
    }

    public int getCode() {
        return code;
    }

    public int getName() {
        return name;
    }
}
