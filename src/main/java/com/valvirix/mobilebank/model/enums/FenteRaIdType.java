/*
 * Lists the ID types a cheque receiver can have, each with a label resource and an info resource
 * for the matching national-code text.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum FenteRaIdType {
    /**
     * TITLE's info is 0, not a resource. Its code "0" is not mapped by getFenteRaIdTypeByCode, so
     * it is reached only directly or through getList.
     */
    TITLE("0", R.string.cheque_receiver_id_type, 0),
    PERSONAL("1", R.string.cheque_receiver_personal_id, R.string.national_code),
    IMPERSONAL("2", R.string.cheque_receiver_impersonal_id, R.string.national_code_impersonal),
    PERSONAL_FOREIGNERS("3", R.string.cheque_receiver_personal_foreigners_id, R.string.national_code_foreign),
    IMPERSONAL_FOREIGNERS("4", R.string.cheque_receiver_impersonal_foreigners_id, R.string.national_code_foreign);
    private String code;

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    public int getInfo() {
        return info;
    }

    private int name;
    private int info;

    /**
     * Codes "1" to "4" are accepted; "0", any other string and null all throw.
     */
    public static FenteRaIdType getFenteRaIdTypeByCode(String code) {
        if (code.equalsIgnoreCase("1")) {
            return PERSONAL;
        } else if (code.equalsIgnoreCase("2")) {
            return IMPERSONAL;
        } else if (code.equalsIgnoreCase("3")) {
            return PERSONAL_FOREIGNERS;
        } else if (code.equalsIgnoreCase("4")) {
            return IMPERSONAL_FOREIGNERS;
        } else {
            throw new IllegalStateException("There is no such a status.");
        }
    }

    /**
     * Throws in the same cases as getFenteRaIdTypeByCode.
     */
    public static int getInfoByCode(String code) {
        // For example, "3" resolves to PERSONAL_FOREIGNERS and returns its national_code_foreign
        // resource.
        return getFenteRaIdTypeByCode(code).getInfo();
    }

    FenteRaIdType(String code, int name, int info) {
        this.code = code;
        this.name = name;
        this.info = info;
    }

    /**
     * The returned list starts with TITLE, then the four real types in code order.
     */
    public static List<FenteRaIdType> getList() {
        return Arrays.asList(FenteRaIdType.values());
    }

}
