/*
 * Two OTP settings, code "1" for active and "0" for inactive, each with a display resource id.
 * getList yields both in declaration order, as the List that PinTypeSpinnerAdapter takes.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum PinType {
    ACTIVE_OTP("1", R.string.active_otp),
    DEACTIVE_OTP("0", R.string.deactive_otp);

    private String code;
    private int name;

    PinType(String code, int name){
        this.code = code;
        this.name = name;
    }

    public static List<PinType> getList(){
        return Arrays.asList(PinType.values());
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    /**
     * Anything other than "0", such as "2" or an empty string, resolves to ACTIVE_OTP.
     */
    public static PinType getPinTypeByCode(String code){
        if (code.equalsIgnoreCase("1")) {
            return ACTIVE_OTP;
        } else if (code.equalsIgnoreCase("0")) {
            return DEACTIVE_OTP;
        } else {
            return ACTIVE_OTP;
        }
    }
}
