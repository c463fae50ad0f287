/*
 * Gives each cheque status string a bundle of display values: an int name, a color and a drawable,
 * so one constant drives both a label and its styling. A lookup turns a status string into a
 * constant, and any string it does not know becomes other.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum GarsaRel {

    passed("passed", R.string.cheque_passed, R.color.clickable_background_green, R.drawable.cheque_passed_circle_edit_text),
    rejected("rejected", R.string.cheque_rejected, R.color.isc_theme_red, R.drawable.cheque_rejected_circle_edit_text),
    revoked("revoked", R.string.cheque_revoked, R.color.list_item_header_background_color, R.drawable.cheque_revoked_circle_edit_text),
    acceptedDate("acceptedDate", R.string.cheque_accepted_date, R.color.blue_circle, R.drawable.cheque_accepted_date_circle_edit_text),
    acceptedAmount("acceptedAmount", R.string.cheque_accepted_amount, R.color.btn_yellow_normal, R.drawable.cheque_accepted_amount_circle_edit_text),
    /**
     * The code string here is "acceptedDataAmount", which differs from the constant's name.
     * getGarsaRelByCode matches only this spelling, so an input of "acceptedDateAmount" falls
     * through to other.
     */
    acceptedDateAmount("acceptedDataAmount", R.string.cheque_accepted_date_amount, R.color.isc_theme_violet_light, R.drawable.cheque_accepted_date_amount_circle_edit_text),
    other("other", R.string.cheque_other, R.color.isc_white, R.drawable.cheque_other_circle_edit_text);

    private int drawable;
    private int color;
    private String code;
    private int name;

    GarsaRel(String code, int name, int color, int drawable) {
        this.code = code;
        this.name = name;
        this.color = color;
        this.drawable = drawable;
    }

    public static GarsaRel getGarsaRelByCode(String code) {
        // Matching ignores case, so "PASSED" gives passed. The string "other" and any unknown
        // string both reach the final else, while a null code throws NullPointerException.
        if (code.equalsIgnoreCase("passed"))
            return GarsaRel.passed;
        else if (code.equalsIgnoreCase("rejected"))
            return GarsaRel.rejected;
        else if (code.equalsIgnoreCase("revoked"))
            return GarsaRel.revoked;
        else if (code.equalsIgnoreCase("acceptedDate"))
            return GarsaRel.acceptedDate;
        else if (code.equalsIgnoreCase("acceptedAmount"))
            return GarsaRel.acceptedAmount;
        else if (code.equalsIgnoreCase("acceptedDataAmount"))
            return GarsaRel.acceptedDateAmount;
        else
            return GarsaRel.other;
    }

    public static final List<GarsaRel> getGarsaRelList() {
        // Returns a fixed-size list in declaration order, with other last.
        return Arrays.asList(GarsaRel.values());
    }

    public String getCode() {
        return code;
    }

    public int getColor() {
        return color;
    }

    public int getName() {
        return name;
    }

    public int getDrawable() {
        return drawable;
    }
}
