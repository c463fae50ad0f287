/*
 * Maps the string codes "0" to "3" to four cheque accept transfer statuses, each with an int name,
 * and lists them all in declaration order.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum ChequeAcceptTransferStatus {
    NOACTION("0", R.string.cheque_accept_no_action_for_transfer),
    NOTCONFIRMED("1", R.string.cheque_accept_transfer_not_confirmed),
    CONFIRMED("2", R.string.cheque_accept_transfer_confirmed),
    INPROGRESS("3", R.string.cheque_accept_transfer_confirmation_in_progress);

    private String code;
    private int name;

    ChequeAcceptTransferStatus(String code, int name) {
        this.code = code;
        this.name = name;
    }

    public static ChequeAcceptTransferStatus getChequeAcceptTransferByCode(String code) {
        // Codes are digits, so equalsIgnoreCase acts as plain equality. Any other code, such as
        // "4" or "", throws IllegalStateException, and null throws NullPointerException.
        if (code.equalsIgnoreCase("0"))
            return ChequeAcceptTransferStatus.NOACTION;
        else if (code.equalsIgnoreCase("1"))
            return ChequeAcceptTransferStatus.NOTCONFIRMED;
        else if (code.equalsIgnoreCase("2"))
            return ChequeAcceptTransferStatus.CONFIRMED;
        else if (code.equalsIgnoreCase("3"))
            return ChequeAcceptTransferStatus.INPROGRESS;
        else
            throw new IllegalStateException("There is no such a status.");
    }

    public static List<ChequeAcceptTransferStatus> getList() {
        // Returns a fixed-size list from Arrays.asList, so add or remove on it throws.
        return Arrays.asList(ChequeAcceptTransferStatus.values());
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }
}
