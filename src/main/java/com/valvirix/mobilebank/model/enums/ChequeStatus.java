/*
 * Converts cheque status keys such as "chq.passed" into constants that each hold the key and an
 * Android string resource id for display. getChequeStatusByCode matches a received key
 * case-insensitively and falls back to UNKNOWN. getName supplies the resource id the UI shows.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

public enum ChequeStatus {
    PASSED("chq.passed", R.string.cheque_status_passed),
    REJECTED("chq.rejected", R.string.cheque_status_rejected),
    NOT_PAYABLE("chk.notpayable", R.string.cheque_status_not_payable),
    NOT_PAY_COMPLETELY("chk.notpaycompletely", R.string.cheque_status_not_pay_completely),
    UNDELIVERED("chq.undelivered", R.string.cheque_status_undelivered),
    INVALID("chq.invalid", R.string.cheque_status_invalid),
    REJECTED_SHORT("chq.rejected.short", R.string.cheque_status_rejected_short),
    PASSED_SHORT("chq.passed.short", R.string.cheque_status_passed_short),
    BLOCKED("chq.blocked", R.string.cheque_status_blocked),
    REVOKED("chq.revoked", R.string.cheque_status_revoked),
    REJECTED_REVOKED("chq.rejected.revoked", R.string.cheque_status_rejected_revoked),
    RETURNED_REVOKED("chq.returned.revoked", R.string.cheque_status_returned_revoked),
    BLOCKED_REVOKED("chq.blocked.revoked", R.string.cheque_status_blocked_revoked),
    RETURNED("chq.returned", R.string.cheque_status_returned),
    UNBLOCKED("chq.unblocked", R.string.cheque_status_unblocked),
    UNKNOWN("chq.unknown", R.string.cheque_status_unknown);

    /**
     * Holds the key exactly as the lookup compares it. Two entries use a "chk." prefix, and the
     * lookup literals repeat those same spellings, so a key and its branch must change together.
     */
    private String code;
    private int name;

    ChequeStatus(String code, int name){
        this.code = code;
        this.name = name;
    }

    /**
     * Compares each literal with code via literal.equalsIgnoreCase(code), so a null code matches
     * nothing and yields UNKNOWN instead of throwing, and "CHQ.PASSED" returns PASSED. Because
     * whole strings are compared, "chq.passed" and "chq.passed.short" never collide, whatever the
     * branch order.
     */
    public static ChequeStatus getChequeStatusByCode(String code) {
        if ("chq.passed".equalsIgnoreCase(code)) {
            return PASSED;
        } else if ("chq.rejected".equalsIgnoreCase(code)) {
            return REJECTED;
        } else if ("chk.notpayable".equalsIgnoreCase(code)) {
            return NOT_PAYABLE;
        } else if ("chk.notpaycompletely".equalsIgnoreCase(code)) {
            return NOT_PAY_COMPLETELY;
        } else if ("chq.undelivered".equalsIgnoreCase(code)) {
            return UNDELIVERED;
        } else if ("chq.invalid".equalsIgnoreCase(code)) {
            return INVALID;
        } else if ("chq.rejected.short".equalsIgnoreCase(code)) {
            return REJECTED_SHORT;
        } else if ("chq.passed.short".equalsIgnoreCase(code)) {
            return PASSED_SHORT;
        } else if ("chq.blocked".equalsIgnoreCase(code)) {
            return BLOCKED;
        } else if ("chq.revoked".equalsIgnoreCase(code)) {
            return REVOKED;
        } else if ("chq.rejected.revoked".equalsIgnoreCase(code)) {
            return REJECTED_REVOKED;
        } else if ("chq.returned.revoked".equalsIgnoreCase(code)) {
            return RETURNED_REVOKED;
        } else if ("chq.blocked.revoked".equalsIgnoreCase(code)) {
            return BLOCKED_REVOKED;
        } else if ("chq.returned".equalsIgnoreCase(code)) {
            return RETURNED;
        } else if ("chq.unblocked".equalsIgnoreCase(code)) {
            return UNBLOCKED;
        } else {
            return UNKNOWN;
        }
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }


}
