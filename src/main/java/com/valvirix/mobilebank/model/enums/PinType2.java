/*
 * Maps the codes "1" and "2" to two PIN types, each with an int name, and lists them.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum PinType2 {
    SECOND_PIN("2", R.string.card_details_pin2_hint),
    FIRST_PIN("1", R.string.first_pin);

    private final String code;
    private final int name;

    PinType2(String code, int name) {
        this.code = code;
        this.name = name;
    }

    public static List<PinType2> getList() {

        // SECOND_PIN is declared first, so it heads the list.
        return Arrays.asList(PinType2.values());
    }

    public static PinType2 getPinTypeByCode(String code) {
        // Code "1" and any unknown code both give FIRST_PIN; only "2" gives SECOND_PIN.
        if (code.equalsIgnoreCase("1"))
            return PinType2.FIRST_PIN;
        else if (code.equalsIgnoreCase("2"))
            return PinType2.SECOND_PIN;
        else
            return PinType2.FIRST_PIN;
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }
}
