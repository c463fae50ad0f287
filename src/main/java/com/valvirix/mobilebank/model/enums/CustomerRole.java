/*
 * Maps the three-digit customer role codes "001" and "002" to OWNER and SPONSOR, with UNKNOWN for
 * anything else; each constant holds a string resource id for its label.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

public enum CustomerRole {

    OWNER("001", R.string.customer_role_owner),

    SPONSOR("002", R.string.customer_role_sponsor),

    UNKNOWN("-", R.string.customer_role_unknown);

    private String code;
    private int name;

    CustomerRole(String code, int name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    /**
     * A null code throws NullPointerException; "-", the code of UNKNOWN, reaches UNKNOWN only
     * through the else branch.
     */
    public static CustomerRole getCustomerRoleByCode(String code){

        if (code.equalsIgnoreCase("001")){
            return OWNER;
        }else if (code.equalsIgnoreCase("002")){
            return SPONSOR;

        }else {
            return UNKNOWN;
        }
    }
}
