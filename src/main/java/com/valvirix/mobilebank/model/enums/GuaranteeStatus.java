/*
 * Pairs guarantee status codes 1 to 5 with string resource ids for their labels, and maps an
 * incoming integer code back to its constant.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

public enum GuaranteeStatus {

    NOGUARANTEE(1, R.string.cheque_status_no_guarantee),
    GUARANTEE_IN_FLOW(2, R.string.cheque_status_guarantee_in_flow),
    END_UNFINISH_GUARANTEE(3, R.string.cheque_status_end_unfinish_guarantee),
    END_GURANTEE_ALL_ACCEPT(4, R.string.cheque_status_end_guarantee_all_accept),
    END_GURANTEE_SOME_REJECT(5, R.string.cheque_status_end_guarantee_some_reject)
    ;

    private int code;
    private int name;

    GuaranteeStatus(int code, int name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Any code outside 1 to 5, such as 0 or 6, throws IllegalStateException rather than returning
     * null. The cases repeat the codes passed to the constructors, so adding a constant needs a
     * matching case here.
     */
    public static GuaranteeStatus getGuaranteeStatusEnumByCode(int code) {
        switch (code) {
            case 1:
                return NOGUARANTEE;
            case 2:
                return GUARANTEE_IN_FLOW;
            case 3:
                return END_UNFINISH_GUARANTEE;
            case 4:
                return END_GURANTEE_ALL_ACCEPT;
            case 5:
                return END_GURANTEE_SOME_REJECT;
            default:
                throw new IllegalStateException("There is no such a status.");
        }
    }

    public int getCode() {
        return code;
    }

    public int getName() {
        return name;
    }
}
