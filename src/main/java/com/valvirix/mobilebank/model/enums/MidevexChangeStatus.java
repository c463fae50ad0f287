/*
 * Maps numeric status codes to constants, each of which also carries a string resource id for its
 * label. getChangeStatusbyCode accepts more codes than the constants declare, so several incoming
 * codes collapse onto one constant, and getList returns the constants in declaration order.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum MidevexChangeStatus {

    Registration(10, R.string.midevex_change_status_request_registration), // ثبت درخواست
    Review(21, R.string.midevex_change_status_review_request), // بررسی درخواست
    NoCommunication(22, R.string.midevex_change_status_channel_communicating_error), // خطای ارتباط با کانال
    RejectionStepOne(23, R.string.midevex_change_status_belnotix_request_rejection_step_one), // رد درخواست سایان
    RequestSending(24, R.string.midevex_change_status_request_sending), // ارسال درخواست
    ReferDescription(29, R.string.midevex_change_status_refer_description), // شرح ارجاع
    RejectionStepTwo(32, R.string.midevex_change_status_midevex_change_status_belnotix_request_rejection_step_two), // رد درخواست سایان
    Confirmation(33, R.string.midevex_change_status_request_confirmation), // تایید درخواست
    Issuing(41, R.string.midevex_change_status_cheque_issuing), // صدور چک
    Issuance(42, R.string.midevex_change_status_cheque_issuance), // صدور
    UserCancellation(50, R.string.midevex_change_status_cheque_issue_cancel_by_user), // لغو صدور چک توسط کاربر
    BranchCancellation(51, R.string.midevex_change_status_cheque_issue_cancel_via_branch), // لغو صدور چک از شعبه
    ;

    /**
     * The code a constant reports; parsing does not always give back a constant whose code equals
     * the input, as with 31, 39 and 49.
     */
    private final int code;
    private final int name;

    MidevexChangeStatus(int code, int name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Code 10 returns Registration and 42 returns Issuance; any code without a case, such as 30 or
     * 0, throws IllegalStateException.
     */
    public static MidevexChangeStatus getChangeStatusbyCode(int code) {
        switch (code) {

            case 10:
                return Registration;
            case 21:
                return Review;
            case 22:
                return NoCommunication;
            case 23:
                return RejectionStepOne;
            case 24:
                return RequestSending;
            case 29:
                return ReferDescription;
            // Code 39 also resolves to ReferDescription, so getCode on the result reports 29
            // rather than 39; code 49 below does the same.
            case 39:
                return ReferDescription;
            // Code 31 resolves to NoCommunication, whose own code is 22.
            case 31:
                return NoCommunication;
            case 32:
                return RejectionStepTwo;
            case 33:
                return Confirmation;
            case 41:
                return Issuing;
            case 42:
                return Issuance;
            case 49:
                return ReferDescription;
            case 50:
                return UserCancellation;
            case 51:
                return BranchCancellation;

            default:
                throw new IllegalStateException("There is no such a status.");
        }
    }

    /**
     * Fixed-size list in declaration order, which is also ascending code order from 10 to 51.
     */
    public static List<MidevexChangeStatus> getList() {
        return Arrays.asList(MidevexChangeStatus.values());
    }

    public int getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

}
