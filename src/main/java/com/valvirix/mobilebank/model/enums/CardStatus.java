package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

/**
 * Card statuses with the code and name. The code is the value sent by the server,
 * the name is the string resource the user will see in the application.
 */
public enum CardStatus {

    /**
     * Several statuses share the card_inactive label, so the display name does not identify a
     * status; use the code for that.
     */
    ACTIVE("ACTIVE", R.string.card_active),
    PINNED("PINNED", R.string.card_inactive),
    ISSUED("ISSUED", R.string.card_inactive),
    HOT("HOT", R.string.card_stolen),
    EXPIRED("EXPIRED", R.string.card_expired),
    REORDER("REORDER", R.string.card_inactive),
    WARM("WARM", R.string.card_lost),
    CANCELLED("CANCELLED", R.string.card_inactive),
    BLOCK("BLOCK", R.string.card_blocked),
    EMBOSSING("EMBOSSING", R.string.card_inactive);

    /**
     * Each code equals its constant's name, and getCardStatusByCode matches on these codes.
     */
    private String code;
    private int name;

    CardStatus(String code, int name) {
        this.code = code;
        this.name = name;
    }

    /**
     * This method will get card status by it's code.
     *
     * @param code Card status code.
     * @return card status
     */
    public static CardStatus getCardStatusByCode(String code) {
        if (code.equalsIgnoreCase("ACTIVE")) {
            return ACTIVE;
        } else if (code.equalsIgnoreCase("PINNED")) {
            return PINNED;
        } else if (code.equalsIgnoreCase("ISSUED")) {
            return ISSUED;
        } else if (code.equalsIgnoreCase("HOT")) {
            return HOT;
        } else if (code.equalsIgnoreCase("EXPIRED")) {
            return EXPIRED;
        } else if (code.equalsIgnoreCase("REORDER")) {
            return REORDER;
        } else if (code.equalsIgnoreCase("WARM")) {
            return WARM;
        } else if (code.equalsIgnoreCase("CANCELLED")) {
            return CANCELLED;
        } else if (code.equalsIgnoreCase("BLOCK")) {
            return BLOCK;
        } else if (code.equalsIgnoreCase("EMBOSSING")) {
            return EMBOSSING;
        }

        throw new IllegalStateException("There is no such a type: " + code);
    }

    /**
     * This method will get card status by it's sms code.
     *
     * @param code Card status code.
     * @return card status
     */
    public static CardStatus getSMSCardStatusByCode(String code) {
        if (code.equalsIgnoreCase("0")) {
            return ACTIVE;
        } else if (code.equalsIgnoreCase("1")) {
            return PINNED;
        } else if (code.equalsIgnoreCase("2")) {
            return ISSUED;
        } else if (code.equalsIgnoreCase("3")) {
            return HOT;
        } else if (code.equalsIgnoreCase("4")) {
            return EXPIRED;
        } else if (code.equalsIgnoreCase("5")) {
            return REORDER;
        } else if (code.equalsIgnoreCase("6")) {
            return WARM;
        } else if (code.equalsIgnoreCase("7")) {
            return CANCELLED;
        } else if (code.equalsIgnoreCase("8")) {
            return BLOCK;
        } else if (code.equalsIgnoreCase("9")) {
            return EMBOSSING;
        }

        throw new IllegalStateException("There is no such a type: " + code);
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }
}
