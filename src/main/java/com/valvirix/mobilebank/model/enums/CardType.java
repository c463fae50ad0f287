/*
 * Maps card type codes received as strings onto constants that carry a display string resource,
 * three capability flags and a group from CardType2. Lookup runs through getCardTypeByCode, which
 * the SMS variant reuses, and it never throws for an unknown code but falls back to DEBIT. The
 * group helpers isBonCard and isCreditCard answer from the constant's group rather than from its
 * code.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

/**
 * This enum class contains different types of card with the code and name.
 * For example code: 100, name: debit card (the name is what the user will see).
 */
public enum CardType {

    /**
     * Debit constants can act as both payment source and payment destination, and codes 100 to 113
     * all share the DEBIT group.
     */
    DEBIT("100", R.string.debit_card, true, true, false, CardType2.DEBIT),
    DEBIT_AMADE_SHOBE("101", R.string.amade_shobe, true, true, false, CardType2.DEBIT),
    DEBIT_EDALAT("105", R.string.edalat, true, true, false, CardType2.DEBIT),
    DEBIT_HOGHOGHI("110", R.string.debit_hoghoghi, true, true, false, CardType2.DEBIT),
    DEBIT_HOGHOGHI_MOSHTARAK("111", R.string.debit_hoghoghi_moshtarak, true, true, false, CardType2.DEBIT),
    DEBIT_FAMILY("112", R.string.family_card, true, true, false, CardType2.DEBIT),
    DEBIT_ANI("113", R.string.debit_ani, true, true, false, CardType2.DEBIT),

    /**
     * Bon cards may only receive payments and not pay out, so isPaymentSource is false across the
     * whole BON group.
     */
    BON("200", R.string.bon_card, false, true, false, CardType2.BON),
    BON_ANI("201", R.string.bon_card_ani, false, true, false, CardType2.BON),
    BON_TAAVONI("202", R.string.bon_card_taavoni, false, true, false, CardType2.BON),
    BON_KHARID("203", R.string.bon_card_kharid, false, true, false, CardType2.BON),
    BON_NAHAR("204", R.string.bon_card_nahar, false, true, false, CardType2.BON),

    /**
     * GIFT is neither a payment source nor a payment destination.
     */
    GIFT("300", R.string.gift_card, false, false, false, CardType2.GIFT);


    private String code;
    private int name;
    private boolean isPaymentSource;
    private boolean isPaymentDestination;
    private boolean isWithdrawal;
    private CardType2 group;

    CardType(String code, int name, boolean isPaymentSource, boolean isPaymentDestination, boolean isWithdrawal,
             CardType2 group) {
        this.code = code;
        this.name = name;
        this.isPaymentSource = isPaymentSource;
        this.isPaymentDestination = isPaymentDestination;
        this.isWithdrawal = isWithdrawal;
        this.group = group;
    }

    /**
     * This method will get CardType with the code
     *
     * @param code CardType code
     * @return CardType, DEBIT when the code is unknown
     */
    public static CardType getCardTypeByCode(String code) {
        // Codes are compared as strings, ignoring case, so "200" matches but " 200" or "200.0"
        // does not and falls through to DEBIT; a null code throws NullPointerException here.
        if (code.equalsIgnoreCase("200")) {
            return BON;
        } else if (code.equalsIgnoreCase("201")) {
            return BON_ANI;
        } else if (code.equalsIgnoreCase("202")) {
            return BON_TAAVONI;
        } else if (code.equalsIgnoreCase("203")) {
            return BON_KHARID;
        } else if (code.equalsIgnoreCase("204")) {
            return BON_NAHAR;
        }

        if (code.equalsIgnoreCase("100")) {
            return DEBIT;
        } else if (code.equalsIgnoreCase("101")) {
            return DEBIT_AMADE_SHOBE;
        } else if (code.equalsIgnoreCase("105")) {
            return DEBIT_EDALAT;
        } else if (code.equalsIgnoreCase("110")) {
            return DEBIT_HOGHOGHI;
        } else if (code.equalsIgnoreCase("111")) {
            return DEBIT_HOGHOGHI_MOSHTARAK;
        } else if (code.equalsIgnoreCase("112")) {
            return DEBIT_FAMILY;
        } else if (code.equalsIgnoreCase("113")) {
            return DEBIT_ANI;
        }

        if (code.equalsIgnoreCase("300")) {
            return GIFT;
        }


        // Any code not matched above, such as "999", yields DEBIT instead of an exception, unlike
        // the CardStatus lookups that throw.
        return DEBIT;
    }

    /**
     * This method will get CardType with the sms code
     *
     * @param code CardType code
     * @return CardType, DEBIT when the code is unknown
     */
    public static CardType getSMSCardTypeByCode(String code) {
        // SMS messages use the same codes, so this only delegates and inherits the DEBIT fallback.
        return getCardTypeByCode(code);
    }

    public String getCode() {
        return code;
    }

    public CardType2 getGroup() {
        return group;
    }

    public boolean isBonCard() {
        return getGroup() == CardType2.BON;
    }

    /**
     * True only for constants whose group is CREDIT_NEW or CREDIT_OLD.
     */
    public boolean isCreditCard() {
        return getGroup() == CardType2.CREDIT_NEW || getGroup() == CardType2.CREDIT_OLD;
    }

    public int getName() {
        return name;
    }

    public boolean isPaymentSource() {
        return isPaymentSource;
    }

    public boolean isPaymentDestination() {
        return isPaymentDestination;
    }

    public boolean isWithdrawal() {
        return isWithdrawal;
    }
}
