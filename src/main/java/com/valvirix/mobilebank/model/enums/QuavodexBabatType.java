/*
 * Holds the same four-letter codes as BabatType, each with a string resource id for its label, but
 * getQuavodexBabatByCode rejects unknown codes instead of defaulting. getList returns every
 * constant in declaration order.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum QuavodexBabatType {

    POSA("POSA", R.string.babat_posa),

    IOSP("IOSP", R.string.babat_iosp),

    HIPA("HIPA", R.string.babat_hipa),

    ISAP("ISAP", R.string.babat_isap),

    FXAP("FXAP", R.string.babat_fxap),

    /**
     * The quavodex_babat_drpa label belongs to this enum alone; every other entry reuses a babat_
     * resource.
     */
    DRPA("DRPA", R.string.quavodex_babat_drpa),

    RTAP("RTAP", R.string.babat_rtap),

    MPTP("MPTP", R.string.babat_mptp),

    IMPT("IMPT", R.string.babat_impt),

    LMAP("LMAP", R.string.babat_lmap),

    CDAP("CDAP", R.string.babat_cdap),

    TCAP("TCAP", R.string.babat_tcap),

    GEAC("GEAC", R.string.babat_geac),

    LRPA("LRPA", R.string.babat_lrpa),

    CCPA("CCPA", R.string.babat_ccpa),

    GPAC("GPAC", R.string.babat_gpac),

    CPAC("CPAC", R.string.babat_cpac),

    /**
     * GPPC and SPAC point to babat_gasp and babat_frtx, so label keys do not follow the code.
     */
    GPPC("GPPC", R.string.babat_gasp),

    SPAC("SPAC", R.string.babat_frtx);

    private final String code;
    /**
     * Android string resource id of the label, resolved through a Context.
     */
    private final int name;

    QuavodexBabatType(String code, int name) {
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
     * Matching ignores case, so "spac" gives SPAC. A null code throws NullPointerException, and an
     * empty or unmatched string such as "ABCD" throws IllegalStateException, so callers must
     * validate the code or catch the exception; BabatType.getBabatByCode gives the SPAC fallback
     * instead.
     */
    public static QuavodexBabatType getQuavodexBabatByCode(String code){

        if (code.equalsIgnoreCase("DRPA")){
            return DRPA;
        }else if (code.equalsIgnoreCase("POSA")){
            return POSA;
        }else if (code.equalsIgnoreCase("IOSP")){
            return IOSP;
        }else if (code.equalsIgnoreCase("HIPA")){
            return HIPA;
        }else if (code.equalsIgnoreCase("ISAP")){
            return ISAP;
        }else if (code.equalsIgnoreCase("FXAP")){
            return FXAP;
        }else if (code.equalsIgnoreCase("RTAP")){
            return RTAP;
        }else if (code.equalsIgnoreCase("MPTP")){
            return MPTP;
        }else if (code.equalsIgnoreCase("IMPT")){
            return IMPT;
        }else if (code.equalsIgnoreCase("LMAP")){
            return LMAP;
        }else if (code.equalsIgnoreCase("CDAP")){
            return CDAP;
        }else if (code.equalsIgnoreCase("TCAP")){
            return TCAP;
        }else if (code.equalsIgnoreCase("GEAC")){
            return GEAC;
        }else if (code.equalsIgnoreCase("LRPA")){
            return LRPA;
        }else if (code.equalsIgnoreCase("CCPA")){
            return CCPA;
        }else if (code.equalsIgnoreCase("GPAC")){
            return GPAC;
        }else if (code.equalsIgnoreCase("CPAC")){
            return CPAC;
        }else if (code.equalsIgnoreCase("GPPC")){
            return GPPC;
        }else if (code.equalsIgnoreCase("SPAC")){
            return SPAC;
        }
        else{
            throw new IllegalStateException("There is no such a status.");
        }
    }

    /**
     * Fixed-size view over a fresh values() array; add and remove throw
     * UnsupportedOperationException.
     */
    public static List<QuavodexBabatType> getList(){
        return Arrays.asList(QuavodexBabatType.values());
    }
}
