/*
 * Lists kinds of crypto parameter, each carrying a name identical to its constant's name.
 * getExchangeTypeEnumByName turns a string into a constant without regard to case.
 */
package app.model;

public enum CryptoParameterType {


    QR_KEY("QR_KEY"),
    QR_IV("QR_IV"),
    QR_IV_KEY("QR_IV_KEY"),
    LOGIN_NAME("LOGIN_NAME"),
    UNDEFINED("UNDEFINED");


    private String name;

    CryptoParameterType(String name) {
        this.name = name;
    }

    /**
     * Example: "qr_iv" matches QR_IV. Any unmatched string, including "undefined", falls through
     * to UNDEFINED. A null typeName throws NullPointerException at the first equalsIgnoreCase.
     */
    public static CryptoParameterType getExchangeTypeEnumByName(String typeName) {
        if (typeName.equalsIgnoreCase(QR_KEY.getName())) {
            return QR_KEY;
        } else if (typeName.equalsIgnoreCase(QR_IV.getName())) {
            return QR_IV;
        } else if (typeName.equalsIgnoreCase(QR_IV_KEY.getName())) {
            return QR_IV_KEY;
        } else if (typeName.equalsIgnoreCase(LOGIN_NAME.getName())) {
            return LOGIN_NAME;
        }
        return UNDEFINED;
    }

    public String getName() {
        return name;
    }
}
