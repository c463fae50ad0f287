/*
 * Converts the server's account status codes into statuses with display-label resource IDs.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

public enum AccountStatus {

    OPEN("02", R.string.open_account),
    CLOSE("03", R.string.close_account),
    STAGNANT4("04", R.string.stagnant_account),
    STAGNANT5("05", R.string.stagnant_account);

    private String code;
    private int name;

    AccountStatus(String code, int name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Only "02" to "05" are accepted; any other code, such as "01", throws. STAGNANT4 and
     * STAGNANT5 share one label resource, so they look identical on screen but keep separate
     * codes.
     */
    public static AccountStatus getAccountStatusByCode(String code) {
        if (code.equalsIgnoreCase("02")) {
            return OPEN;
        } else if (code.equalsIgnoreCase("03")) {
            return CLOSE;
        } else if (code.equalsIgnoreCase("04")) {
            return STAGNANT4;
        } else if (code.equalsIgnoreCase("05")) {
            return STAGNANT5;
        } else {
            throw new IllegalStateException("There is no such a status.");
        }
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }
}
