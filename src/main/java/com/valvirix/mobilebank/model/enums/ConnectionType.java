/*
 * Maps connection codes 1 and 2 to SMS and INTERNET, each with a string resource id for its label.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

public enum ConnectionType {

    SMS(1, R.string.connection_type_sms),
    INTERNET(2, R.string.connection_type_internet);

    private int code;
    private int name;

    ConnectionType(int code, int name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    /**
     * Any other code throws IllegalStateException with the code in its message, for example "There
     * is no such a type: 3".
     */
    public static ConnectionType getConnectionTypeByCode(int code){

        if (code ==1){
            return SMS;
        }else if (code ==2){
            return INTERNET;
        }else {
            throw new IllegalStateException("There is no such a type: "+code);
        }

    }
}
