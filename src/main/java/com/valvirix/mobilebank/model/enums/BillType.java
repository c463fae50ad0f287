/*
 * Lists bill categories, each with a three-letter code, an Android string resource id for its
 * label and a drawable resource id for its icon. getBillTypeByCode turns a code string into a
 * constant, with bUD as the catch-all.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

public enum BillType {

    bTC("bTC", R.string.bTC, R.drawable.tell_sabet),

    bTX("bTX", R.string.bTX, R.drawable.tax),

    bEL("bEL", R.string.bEL, R.drawable.bargh),

    bGA("bGA", R.string.bGA, R.drawable.gaaz),

    bWA("bWA", R.string.bWA, R.drawable.abfa),

    bMC("bMC", R.string.bMC, R.drawable.mobile_phone_bill),

    bMN("bMN", R.string.bMN, R.drawable.shahrdari),

    bPL("bPL", R.string.bPL, R.drawable.naja),

    /**
     * bUD and bSP share the other_bill_type drawable, so they differ only in code and label.
     */
    bUD("bUD", R.string.bUD, R.drawable.other_bill_type),

    bSP("bSP", R.string.bSP, R.drawable.other_bill_type);

    private String code;
    private int name;
    /**
     * Drawable resource id for the bill's icon.
     */
    private int image;

    BillType(String code, int name, int image) {
        this.code = code;
        this.name = name;
        this.image = image;
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    /**
     * Matches case-insensitively, so "BTC" gives bTC; a null code throws NullPointerException, and
     * any unmatched code, including "", returns bUD.
     */
    public static BillType getBillTypeByCode(String code){

        if (code.equalsIgnoreCase("bTC")){
            return bTC;
        }else if (code.equalsIgnoreCase("bTX")){
            return bTX;
        }else if (code.equalsIgnoreCase("bEL")){
            return bEL;
        }else if (code.equalsIgnoreCase("bGA")){
            return bGA;
        }else if (code.equalsIgnoreCase("bWA")){
            return bWA;
        }else if (code.equalsIgnoreCase("bMC")){
            return bMC;
        }else if (code.equalsIgnoreCase("bMN")){
            return bMN;
        }else if (code.equalsIgnoreCase("bPL")){
            return bPL;

        }else if (code.equalsIgnoreCase("bSP")){
            return bSP;

        }else if (code.equalsIgnoreCase("bUD")){
            return bUD;

        }else {
            return bUD;
        }
    }
}
