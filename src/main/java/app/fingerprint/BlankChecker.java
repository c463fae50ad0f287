/*
 * Reports whether the preference value from AppPreferences.getRandom() is null or empty.
 */
package app.fingerprint;

import app.messages.AppPreferences;

public class BlankChecker {
    public static boolean isValueEmpty(){
        String random=AppPreferences.getRandom();
        return (random==null || "".equalsIgnoreCase(random));
    }

}
