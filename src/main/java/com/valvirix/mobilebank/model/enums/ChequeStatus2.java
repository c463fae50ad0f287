/*
 * Maps integer cheque status codes 1 to 8 to constants, each holding an Android string resource id
 * for the status label. getChequeStatusbyCode is the reverse lookup, and getList returns all
 * statuses in code order.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum ChequeStatus2 {

    Issued(1, R.string.cheque_issued_status),
    Cashed(2, R.string.cheque_cashed_status),
    Invalid(3, R.string.cheque_invalid_status),
    Returned(4, R.string.cheque_returned_status),
    PartiallyReturned(5, R.string.cheque_partially_returned_status),
    WaitingForSign(6, R.string.cheque_waiting_for_sign_status),
    WaitingForِConfirmationInDraw(7, R.string.cheque_waiting_for_confirm_draw_status),
    WaitingForِConfirmationInTransfer(8, R.string.cheque_waiting_for_confirm_transfer_status);

    /**
     * Equals ordinal() + 1 for every constant as declared, but the lookup compares literal numbers
     * rather than the ordinal, so reordering constants keeps lookups correct.
     */
    private final int code;
    private final int name;

    ChequeStatus2(int code, int name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    /**
     * Codes outside 1 to 8, such as 0 or 9, throw IllegalStateException instead of returning a
     * default, so callers must validate the code first or catch the exception.
     */
    public static ChequeStatus2 getChequeStatusbyCode(int code){

        if (code == 1){
            return Issued;
        }else if (code == 2){
            return Cashed;
        }else if (code == 3){
            return Invalid;
        }else if (code == 4){
            return Returned;
        }else if (code == 5){
            return PartiallyReturned;
        }else if (code == 6){
            return WaitingForSign;
        }else if (code == 7){
            return WaitingForِConfirmationInDraw;
        }else if (code == 8){
            return WaitingForِConfirmationInTransfer;
        }
        else{
            throw new IllegalStateException("There is no such a status.");
        }
    }

    public static List<ChequeStatus2> getList(){
        return Arrays.asList(ChequeStatus2.values());
    }
}
