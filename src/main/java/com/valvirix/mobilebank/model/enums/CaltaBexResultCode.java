/*
 * Maps five integer result codes, 1 to 5, to constants that each carry an Android string resource
 * id for display. getCaltaBexResultCode turns a received integer into its constant, and getName
 * yields the resource id to show.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum CaltaBexResultCode {
    RESULT_CODE_1(1, R.string.cheque_transfer_result_code1),
    RESULT_CODE_2(2, R.string.cheque_transfer_result_code2),
    RESULT_CODE_3(3, R.string.cheque_transfer_result_code3),
    RESULT_CODE_4(4, R.string.cheque_transfer_result_code4),
    RESULT_CODE_5(5, R.string.cheque_transfer_result_code5);

    private final int code;
    private final int name;

    CaltaBexResultCode(int code, int name){
        this.code = code;
        this.name = name;
    }

    /**
     * Builds a fresh fixed-size list over values() in declaration order, so callers can read or
     * sort it but cannot add or remove entries.
     */
    public static List<CaltaBexResultCode> getList(){
        return Arrays.asList(CaltaBexResultCode.values());
    }

    public int getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    public static CaltaBexResultCode getCaltaBexResultCode(int code) {
        switch (code) {
            case 1:
                return RESULT_CODE_1;
            case 2:
                return RESULT_CODE_2;
            case 3:
                return RESULT_CODE_3;
            case 4:
                return RESULT_CODE_4;
            case 5:
                return RESULT_CODE_5;
            default:
                // Any code outside 1 to 5, such as 0 or 6, ends here, because there is no default
                // constant to return.
                throw new IllegalStateException("There is no such a code.");
        }
    }
}
