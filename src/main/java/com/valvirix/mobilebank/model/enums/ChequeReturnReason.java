/*
 * Translates cheque return reason codes, received as strings, into constants that each pair the
 * code with an Android string resource id for its message. The codes fall in two runs, 401 to 437
 * and 701 to 722. getChequeReturnReasonByCode matches the incoming text against each run in turn
 * and falls back to REASON_OTHER for anything else. Callers then use getName to fetch the resource
 * id and getCode to read the stored code string.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

public enum ChequeReturnReason {
    REASON_402("402", R.string.cheque_return_reason_402),
    REASON_403("403", R.string.cheque_return_reason_403),
    REASON_404("404", R.string.cheque_return_reason_404),
    REASON_405("405", R.string.cheque_return_reason_405),
    REASON_406("406", R.string.cheque_return_reason_406),
    REASON_407("407", R.string.cheque_return_reason_407),
    REASON_408("408", R.string.cheque_return_reason_408),
    REASON_409("409", R.string.cheque_return_reason_409),
    REASON_410("410", R.string.cheque_return_reason_410),
    REASON_411("411", R.string.cheque_return_reason_411),
    REASON_412("412", R.string.cheque_return_reason_412),
    /**
     * Listed after REASON_412 rather than first, so values() and ordinal() put 401 in twelfth
     * place (ordinal 11). Anything that relies on declaration order sees this position, not the
     * numeric one.
     */
    REASON_401("401", R.string.cheque_return_reason_401),
    REASON_413("413", R.string.cheque_return_reason_413),
    REASON_414("414", R.string.cheque_return_reason_414),
    REASON_415("415", R.string.cheque_return_reason_415),
    REASON_416("416", R.string.cheque_return_reason_416),
    REASON_417("417", R.string.cheque_return_reason_417),
    REASON_418("418", R.string.cheque_return_reason_418),
    REASON_419("419", R.string.cheque_return_reason_419),
    REASON_420("420", R.string.cheque_return_reason_420),
    REASON_421("421", R.string.cheque_return_reason_421),
    REASON_422("422", R.string.cheque_return_reason_422),
    REASON_423("423", R.string.cheque_return_reason_423),
    REASON_424("424", R.string.cheque_return_reason_424),
    REASON_425("425", R.string.cheque_return_reason_425),
    REASON_426("426", R.string.cheque_return_reason_426),
    REASON_427("427", R.string.cheque_return_reason_427),
    REASON_428("428", R.string.cheque_return_reason_428),
    REASON_429("429", R.string.cheque_return_reason_429),
    REASON_430("430", R.string.cheque_return_reason_430),
    REASON_431("431", R.string.cheque_return_reason_431),
    REASON_432("432", R.string.cheque_return_reason_432),
    REASON_433("433", R.string.cheque_return_reason_433),
    REASON_434("434", R.string.cheque_return_reason_434),
    REASON_435("435", R.string.cheque_return_reason_435),
    REASON_436("436", R.string.cheque_return_reason_436),
    REASON_437("437", R.string.cheque_return_reason_437),
    /**
     * The second run of codes starts here. There are no constants for 438 to 700, so a code such
     * as 500 falls through to REASON_OTHER.
     */
    REASON_701("701", R.string.cheque_return_reason_701),
    REASON_702("702", R.string.cheque_return_reason_702),
    REASON_703("703", R.string.cheque_return_reason_703),
    REASON_704("704", R.string.cheque_return_reason_704),
    REASON_705("705", R.string.cheque_return_reason_705),
    REASON_706("706", R.string.cheque_return_reason_706),
    REASON_707("707", R.string.cheque_return_reason_707),
    REASON_708("708", R.string.cheque_return_reason_708),
    REASON_709("709", R.string.cheque_return_reason_709),
    REASON_710("710", R.string.cheque_return_reason_710),
    REASON_711("711", R.string.cheque_return_reason_711),
    REASON_712("712", R.string.cheque_return_reason_712),
    REASON_713("713", R.string.cheque_return_reason_713),
    REASON_714("714", R.string.cheque_return_reason_714),
    REASON_715("715", R.string.cheque_return_reason_715),
    REASON_716("716", R.string.cheque_return_reason_716),
    REASON_717("717", R.string.cheque_return_reason_717),
    REASON_718("718", R.string.cheque_return_reason_718),
    REASON_719("719", R.string.cheque_return_reason_719),
    REASON_720("720", R.string.cheque_return_reason_720),
    REASON_721("721", R.string.cheque_return_reason_721),
    REASON_722("722", R.string.cheque_return_reason_722),
    /**
     * Catch-all returned by the lookup for any code not listed above, including the empty string,
     * so the lookup never returns null for a non-null argument.
     */
    REASON_OTHER("", R.string.empty_string);

    /**
     * Held as text and compared as text by the lookup, so " 401" or "401.0" do not match "401".
     * Nothing shown reassigns it after construction.
     */
    private String code;
    /**
     * An Android string resource id (an R.string constant), not the display text. It must be
     * resolved through a Context or passed to an API that accepts resource ids.
     */
    private int name;

    ChequeReturnReason(String code, int name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Walks an if-else chain that compares code with each listed literal using equalsIgnoreCase
     * and returns on the first match. For example, "415" fails 14 comparisons and then returns
     * REASON_415, while "999" fails all 59 and returns REASON_OTHER. code must not be null,
     * because equalsIgnoreCase is invoked on it. The literals repeat each constant's code, so
     * adding a reason means adding both a constant and a branch.
     */
    public static ChequeReturnReason getChequeReturnReasonByCode(String code) {
        // Case-insensitive matching makes no difference for these numeric codes. No trimming is
        // done, so surrounding spaces cause a miss.
        if (code.equalsIgnoreCase("401")) {
            return REASON_401;
        } else if (code.equalsIgnoreCase("402")) {
            return REASON_402;
        } else if (code.equalsIgnoreCase("403")) {
            return REASON_403;
        } else if (code.equalsIgnoreCase("404")) {
            return REASON_404;
        } else if (code.equalsIgnoreCase("405")) {
            return REASON_405;
        } else if (code.equalsIgnoreCase("406")) {
            return REASON_406;
        } else if (code.equalsIgnoreCase("407")) {
            return REASON_407;
        } else if (code.equalsIgnoreCase("408")) {
            return REASON_408;
        } else if (code.equalsIgnoreCase("409")) {
            return REASON_409;
        } else if (code.equalsIgnoreCase("410")) {
            return REASON_410;
        } else if (code.equalsIgnoreCase("411")) {
            return REASON_411;
        } else if (code.equalsIgnoreCase("412")) {
            return REASON_412;
        } else if (code.equalsIgnoreCase("413")) {
            return REASON_413;
        } else if (code.equalsIgnoreCase("414")) {
            return REASON_414;
        } else if (code.equalsIgnoreCase("415")) {
            return REASON_415;
        } else if (code.equalsIgnoreCase("416")) {
            return REASON_416;
        } else if (code.equalsIgnoreCase("417")) {
            return REASON_417;
        } else if (code.equalsIgnoreCase("418")) {
            return REASON_418;
        } else if (code.equalsIgnoreCase("419")) {
            return REASON_419;
        } else if (code.equalsIgnoreCase("420")) {
            return REASON_420;
        } else if (code.equalsIgnoreCase("421")) {
            return REASON_421;
        } else if (code.equalsIgnoreCase("422")) {
            return REASON_422;
        } else if (code.equalsIgnoreCase("423")) {
            return REASON_423;
        } else if (code.equalsIgnoreCase("424")) {
            return REASON_424;
        } else if (code.equalsIgnoreCase("425")) {
            return REASON_425;
        } else if (code.equalsIgnoreCase("426")) {
            return REASON_426;
        } else if (code.equalsIgnoreCase("427")) {
            return REASON_427;
        } else if (code.equalsIgnoreCase("428")) {
            return REASON_428;
        } else if (code.equalsIgnoreCase("429")) {
            return REASON_429;
        } else if (code.equalsIgnoreCase("430")) {
            return REASON_430;
        } else if (code.equalsIgnoreCase("431")) {
            return REASON_431;
        } else if (code.equalsIgnoreCase("432")) {
            return REASON_432;
        } else if (code.equalsIgnoreCase("433")) {
            return REASON_433;
        } else if (code.equalsIgnoreCase("434")) {
            return REASON_434;
        } else if (code.equalsIgnoreCase("435")) {
            return REASON_435;
        } else if (code.equalsIgnoreCase("436")) {
            return REASON_436;
        } else if (code.equalsIgnoreCase("437")) {
            return REASON_437;
        } else if (code.equalsIgnoreCase("701")) {
            return REASON_701;
        } else if (code.equalsIgnoreCase("702")) {
            return REASON_702;
        } else if (code.equalsIgnoreCase("703")) {
            return REASON_703;
        } else if (code.equalsIgnoreCase("704")) {
            return REASON_704;
        } else if (code.equalsIgnoreCase("705")) {
            return REASON_705;
        } else if (code.equalsIgnoreCase("706")) {
            return REASON_706;
        } else if (code.equalsIgnoreCase("707")) {
            return REASON_707;
        } else if (code.equalsIgnoreCase("708")) {
            return REASON_708;
        } else if (code.equalsIgnoreCase("709")) {
            return REASON_709;
        } else if (code.equalsIgnoreCase("710")) {
            return REASON_710;
        } else if (code.equalsIgnoreCase("711")) {
            return REASON_711;
        } else if (code.equalsIgnoreCase("712")) {
            return REASON_712;
        } else if (code.equalsIgnoreCase("713")) {
            return REASON_713;
        } else if (code.equalsIgnoreCase("714")) {
            return REASON_714;
        } else if (code.equalsIgnoreCase("715")) {
            return REASON_715;
        } else if (code.equalsIgnoreCase("716")) {
            return REASON_716;
        } else if (code.equalsIgnoreCase("717")) {
            return REASON_717;
        } else if (code.equalsIgnoreCase("718")) {
            return REASON_718;
        } else if (code.equalsIgnoreCase("719")) {
            return REASON_719;
        } else if (code.equalsIgnoreCase("720")) {
            return REASON_720;
        } else if (code.equalsIgnoreCase("721")) {
            return REASON_721;
        } else if (code.equalsIgnoreCase("722")) {
            return REASON_722;
        } else {
            return REASON_OTHER;
        }
    }

    /**
     * Returns the stored string. For REASON_OTHER this is not the code passed to the lookup, so an
     * unknown incoming code cannot be recovered from the constant.
     */
    public String getCode() {
        return code;
    }

    /**
     * Returns the resource id, suitable for TextView.setText(int) or Context.getString(int).
     */
    public int getName() {
        return name;
    }
}
