/*
 * Maps the POL status codes to statuses with label resources, falling back to UNDEF.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum PolStatus {
    ACCP("ACCP", R.string.accp),
    RJCT("RJCT", R.string.rjct),
    WAIT_POL("WAIT_POL", R.string.wait_pol),
    UNDEF("UNDEF", R.string.undef);

    private final String code;
    private final int name;

    PolStatus(String code, int name) {
        this.code = code;
        this.name = name;
    }

    public static List<PolStatus> getList() {
        return Arrays.asList(PolStatus.values());
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    /**
     * Matching ignores case, so "accp" gives ACCP. Any unmatched string gives UNDEF, and a null
     * code throws NullPointerException.
     */
    public static PolStatus getPOLStatusByCode(String code) {
        if (code.equalsIgnoreCase("ACCP")) {
            return ACCP;
        } else if (code.equalsIgnoreCase("RJCT")) {
            return RJCT;
        } else if (code.equalsIgnoreCase("WAIT_POL")) {
            return WAIT_POL;
        } else {
            return UNDEF;
        }
    }
}
