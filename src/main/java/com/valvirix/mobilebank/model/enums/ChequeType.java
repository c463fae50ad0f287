/*
 * Maps integer cheque type codes 1 to 3 to the Normal, Bank and Encrypted constants, each carrying
 * a string resource id for its label.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum ChequeType {

    Normal(1, R.string.normal_cheque_type),
    Bank(2, R.string.bank_cheque_type),
    Encrypted(3, R.string.encrypted_cheque_type);

    private final int code;
    private final int name;

    ChequeType(int code, int name){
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
     * Any code other than 1, 2 or 3 throws IllegalStateException; there is no fallback constant.
     */
    public static ChequeType getChequeTypebyCode(int code){
        if (code==1){
            return Normal;
        }else if (code==2){
            return Bank;
        }else if (code==3){
            return Encrypted;
        }else {
            throw new IllegalStateException("There is no such a status.");
        }
    }

    /**
     * Fixed-size list in declaration order, which is also code order.
     */
    public static List<ChequeType> getList(){
        return Arrays.asList(ChequeType.values());
    }
}
