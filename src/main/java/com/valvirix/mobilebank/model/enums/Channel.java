/*
 * Defines the three delivery channels. Each channel pairs a one-letter code with an int name that
 * ChannelAdapter passes to TextView.setText. getList picks which channels a screen may offer, and
 * it builds its smaller lists through getPinTypeByCode.
 */
package com.valvirix.mobilebank.model.enums;

import app.config.AppConfig;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum Channel {
    SMS_CHANNEL("S", R.string.sms),
    RIMA_CHANNEL("A", R.string.rima),
    USSD_CHANNEL("U", R.string.USSD);

    private String code;
    private int name;

    Channel(String code, int name) {
        this.code = code;
        this.name = name;
    }

    /**
     * A null includeSms throws NullPointerException when it is unboxed. USSD is offered only when
     * SMS is included and AppConfig.isBank019() is true. Without SMS, the list holds only RIMA.
     */
    public static List<Channel> getList(Boolean includeSms) {
        // The bank-019 branch returns a fixed-size list from Arrays.asList, so add or remove on it
        // throws UnsupportedOperationException. The other two branches return a mutable ArrayList.
        if (includeSms) {
            if (AppConfig.isBank019()) {
                return Arrays.asList(Channel.values());
            } else {
                List<Channel> list = new ArrayList<>();

                list.add(getPinTypeByCode("S"));
                list.add(getPinTypeByCode("A"));

                return list;
            }
        } else {
            List<Channel> list = new ArrayList<>();

            list.add(getPinTypeByCode("A"));

            return list;
        }
    }

    /**
     * Matching ignores case, so "s" gives SMS_CHANNEL. Any unknown code also falls back to
     * SMS_CHANNEL, and a null code throws NullPointerException.
     */
    public static Channel getPinTypeByCode(String code) {
        if (code.equalsIgnoreCase("S"))
            return Channel.SMS_CHANNEL;
        else if (code.equalsIgnoreCase("A"))
            return Channel.RIMA_CHANNEL;
        else if (code.equalsIgnoreCase("U"))
            return Channel.USSD_CHANNEL;
        else
            return Channel.SMS_CHANNEL;
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }
}
