/*
 * Pairs the numeric cheque media codes 1 and 2 with their label resources.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum ChequeMediaType {
    Paper(1, R.string.paper_cheque_type),
    Digital(2, R.string.digital_cheque_type);
    private final int code;
    private final int name;
    ChequeMediaType(int code, int name){
        this.code =code;
        this.name =name;
    }

    public int getCode() {
        return code;
    }

    public int getName() {
        return name;
    }
    /**
     * Only 1 and 2 return from the switch; every other code falls through to the
     * IllegalStateException.
     */
    public static ChequeMediaType getChequeMediabyCode(int code) {
        switch (code) {
            case (1):
                return Paper;
            case (2):
                return Digital;

        }
        throw new IllegalStateException("There is no such a media.");
    }
    public static List<ChequeMediaType> getList() {
        return Arrays.asList(ChequeMediaType.values());
    }
}
