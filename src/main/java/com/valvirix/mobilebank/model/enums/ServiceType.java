/*
 * Defines three-letter service codes as constants and converts a code string to its constant.
 * Matching is exact and case-sensitive, unlike the equalsIgnoreCase lookups in the other enums.
 */
package com.valvirix.mobilebank.model.enums;

public enum  ServiceType {

    SOD,
    LAC,
    SOE,
    OGI,
    DFS,
    IPO,
    LON,
    VCE,
    VC1,
    CAA,
    SO1,
    BCA,
    IL1;

    public static ServiceType getServiceTypeEnum(String code) {
        // A null code makes the string switch throw NullPointerException, and any unlisted code,
        // for example "sod" in lower case, throws IllegalStateException.
        switch (code) {
            case "SOD":
                return SOD;
            case "LAC":
                return LAC;
            case "SOE":
                return SOE;
            case "OGI":
                return OGI;
            case "DFS":
                return DFS;
            case "IPO":
                return IPO;
            case "LON":
                return LON;
            case "VCE":
                return VCE;
            case "VC1":
                return VC1;
            case "CAA":
                return CAA;
            case "SO1":
                return SO1;
            case "BCA":
                return BCA;
            case "IL1":
                return IL1;
            default:
                throw new IllegalStateException("There is no such a type: " + code);
        }
    }
}
