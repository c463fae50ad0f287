/*
 * Maps the integer codes 0 to 3 to four cheque block statuses, each with an int name, and offers a
 * lookup and a list of all values.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum ChequeBlockStatus {
    Issued(0, R.string.cheque_is_not_blocked),
    Cashed(1, R.string.cheque_temporarily_blocked_status),
    Invalid(2, R.string.cheque_permanently_blocked_status),
    Returned(3, R.string.cheque_unblocked_status);

    private final int code;
    private final int name;

    private ChequeBlockStatus(int code, int name) {
        this.code = code;
        this.name = name;
    }

    public static ChequeBlockStatus getChequeBlockStatusbyCode(int code) {
        // Only 0, 1, 2 and 3 are accepted. Any other int, such as -1 or 4, throws
        // IllegalStateException instead of falling back to a default.
        if (code == 0)
            return ChequeBlockStatus.Issued;
        else if (code == 1)
            return ChequeBlockStatus.Cashed;
        else if (code == 2)
            return ChequeBlockStatus.Invalid;
        else if (code == 3)
            return ChequeBlockStatus.Returned;
        else
            throw new IllegalStateException("There is no such a status.");
    }

    public static List<ChequeBlockStatus> getList() {
        // Values come in declaration order, which is also code order 0 to 3.
        return Arrays.asList(ChequeBlockStatus.values());
    }

    public int getCode() {
        return code;
    }

    public int getName() {
        return name;
    }
}
