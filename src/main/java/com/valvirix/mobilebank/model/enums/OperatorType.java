/*
 * Maps operator codes to operators, each with a string key and a label resource.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

public enum OperatorType {

    NONE("-1", "noneOperator", R.string.none_operator_label),
    MCI("0", "mciOperator", R.string.mci_label),
    TALIYA("1", "taliyaOperator", R.string.taliya_label),
    MTN("2", "mtnOperator", R.string.mtn_label),
    RTL("3", "rtlOperator", R.string.rtl_label);

    private String code;
    /**
     * Holds a plain string key, whereas label holds the resource ID.
     */
    private String name;
    private int label;

    OperatorType(String code, String name, int label) {

        this.code = code;
        this.name = name;
        this.label = label;
    }

    /**
     * Codes other than "0" to "3", including "-1", return NONE instead of throwing; a null code
     * still throws NullPointerException.
     */
    public static OperatorType getOperatorTypeByCode(String code) {

        if (code.equalsIgnoreCase("0")) {
            return MCI;
        } else if (code.equalsIgnoreCase("1")) {
            return TALIYA;
        } else if (code.equalsIgnoreCase("2")) {
            return MTN;
        } else if (code.equalsIgnoreCase("3")) {
            return RTL;
        } else {
            return NONE;
        }
    }

    public String getCode() {
        return code;
    }

    public int getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }


}
