/*
 * Maps the two-digit codes of authentication methods to enum constants, each carrying an Android
 * string resource id for its label. getAuthTypeListByCodeList converts a whole code list by
 * calling getAuthenticationTypeByCode once per entry.
 */
package com.valvirix.mobilebank.model.enums;

import android.text.TextUtils;

import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public enum AuthenticationType {

    VASCO("01", R.string.VASCO),

    USSD("05", R.string.USSD),

    SMS("08", R.string.SMS),

    SIGN_VERIFICATION("09", R.string.SIGN_VERIFICATION),

    FEITIAN("10", R.string.FEITIAN),

    UNDEFINED("UNDEFINED", R.string.UNDEFINED);

    String code;
    int name;

    AuthenticationType(String code, int name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    /**
     * Keeps input order and size, but an empty or null entry becomes a null element, so callers
     * must expect nulls in the result; a null list throws NullPointerException in the loop.
     */
    public static List<AuthenticationType> getAuthTypeListByCodeList(List<String> codeList){
        List<AuthenticationType> authTypeList=new ArrayList<>();
        for (String code : codeList){
            authTypeList.add(getAuthenticationTypeByCode(code));
        }
        return authTypeList;
    }

    public static AuthenticationType getAuthenticationTypeByCode(String code){
        // TextUtils.isEmpty is true for both null and "", so both yield null rather than
        // UNDEFINED; any other unmatched text, such as "02", falls through to UNDEFINED.
        if (TextUtils.isEmpty(code)){
            return null;
        }else if (code.equalsIgnoreCase(VASCO.getCode())){
            return VASCO;
        }else if (code.equalsIgnoreCase(USSD.getCode())){
            return USSD;
        }else if (code.equalsIgnoreCase(SMS.getCode())){
            return SMS;
        }else if (code.equalsIgnoreCase(SIGN_VERIFICATION.getCode())){
            return SIGN_VERIFICATION;
        }else if (code.equalsIgnoreCase(FEITIAN.getCode())){
            return FEITIAN;
        }else {
            return UNDEFINED;
        }

    }
}
