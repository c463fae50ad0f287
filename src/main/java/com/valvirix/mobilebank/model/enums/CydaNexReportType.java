/*
 * Two cheque report choices, each pairing a code string with a string resource id. getList returns
 * them in declaration order, and the lookup maps codes back to constants.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum CydaNexReportType {
    MATURED_CHEQUE("2", R.string.matured_cheques),
    WAITING_FOR_MATURITY_CHEQUE("1", R.string.waiting_for_maturity_cheques);

    private String code;
    private int name;

    CydaNexReportType(String code, int name) {
        this.code = code;
        this.name = name;
    }

    public static List<CydaNexReportType> getList() {
        return Arrays.asList(CydaNexReportType.values());
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    /**
     * Any code other than "1" or "2" falls back to MATURED_CHEQUE, so "3" selects matured cheques.
     * A null code throws, because equalsIgnoreCase is called on it.
     */
    public static CydaNexReportType getCydaNexReportTypeByCode(String code){
        if (code.equalsIgnoreCase("2")) {
            return MATURED_CHEQUE;
        } else if (code.equalsIgnoreCase("1")) {
            return WAITING_FOR_MATURITY_CHEQUE;
        } else {
            return MATURED_CHEQUE;
        }
    }
}
