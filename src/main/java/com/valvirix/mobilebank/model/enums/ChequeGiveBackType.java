/*
 * Maps the string codes "0" and "1" to the two cheque give-back types, each with an int name, and
 * lists both.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum ChequeGiveBackType {
    TRANSFER("0", R.string.cheque_transfer_desc),
    RETURN("1", R.string.cheque_giveback_desc);

    private String code;
    private int name;

    ChequeGiveBackType(String code, int name) {
        this.code = code;
        this.name = name;
    }

    public static ChequeGiveBackType getChequeGiveBackTypeByCode(String code) {
        // Only "0" and "1" are accepted. Other codes throw IllegalStateException, and null throws
        // NullPointerException.
        if (code.equalsIgnoreCase("0"))
            return ChequeGiveBackType.TRANSFER;
        else if (code.equalsIgnoreCase("1"))
            return ChequeGiveBackType.RETURN;
        else
            throw new IllegalStateException("There is no such a status.");
    }

    public static List<ChequeGiveBackType> getList() {
        // Returns a fixed-size list with TRANSFER first.
        return Arrays.asList(ChequeGiveBackType.values());
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }
}
