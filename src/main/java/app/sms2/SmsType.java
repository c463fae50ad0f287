/*
 * Classifies an incoming SMS into one of five handling types from its destination port and sender
 * number. Each type carries a string name. The checks run in a fixed order: port first, then the
 * configured support numbers, then the stored bill-sender numbers. A sender that matches none of
 * them yields null.
 */
package app.sms2;

import android.content.Context;

import app.model.GalneRoNumber;
import app.messages.AppState;
import app.config.AppConfig;
import app.service.ServiceLocator;

public enum SmsType {
    BILL("BILL"), CONFIRM_CODE("CONFIRM_CODE"), SERVER_RESPONSE("SERVER_RESPONSE"),
    /**
     * Each name matches its constant's identifier except Pin2_Code, whose name is "PIN2_CODE".
     */
    SMS_PIN("SMS_PIN"), Pin2_Code("PIN2_CODE");

    private final String name;

    SmsType(String name) {
        this.name = name;
    }

    public static SmsType getReceivedSmsType(Context context, String phoneNumber, int port) {
        // A port match wins before any sender check, whatever the number is.
        if (port == AppState.getPortFromMetadata()) {
            return SERVER_RESPONSE;
        }
        // The support number is accepted bare (case-insensitively) or with a 0, 0098, 98 or +98
        // prefix. phoneNumber must be non-null, since methods are called on it.
        if (phoneNumber.equalsIgnoreCase(AppConfig.getSupportPhoneLocal()) || phoneNumber.equals("0" + AppConfig.getSupportPhoneLocal()) ||
                phoneNumber.equals("0098" + AppConfig.getSupportPhoneLocal()) || phoneNumber.equals("98" + AppConfig.getSupportPhoneLocal()) ||
                phoneNumber.equals("+98" + AppConfig.getSupportPhoneLocal())) {

            return CONFIRM_CODE;

        } else if (AppConfig.isKnownSupportNumber(phoneNumber)) {
            return Pin2_Code;
        } else if (AppConfig.isTestSupportNumber(phoneNumber)) {
            return SMS_PIN;
        }

        // Bill senders are matched in the same five forms. The first stored number that matches
        // returns BILL, and if none match the method returns null.
        for (GalneRoNumber galneRoNumber : ServiceLocator.getUnpaidBillStore().getGalneRoNumbers()) {
            if (phoneNumber.equals(galneRoNumber.getNumber()) || phoneNumber.equals("0" + galneRoNumber.getNumber()) ||
                    phoneNumber.equals("0098" + galneRoNumber.getNumber()) || phoneNumber.equals("98" + galneRoNumber.getNumber()) ||
                    phoneNumber.equals("+98" + galneRoNumber.getNumber())) {
                return BILL;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }
}
