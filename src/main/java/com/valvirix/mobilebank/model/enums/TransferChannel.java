/*
 * How a transfer was entered, with a case-insensitive lookup from code to channel.
 */
package com.valvirix.mobilebank.model.enums;

public enum TransferChannel {

    MANUAL("MANUAL"),
    QR("QR"),
    NFC("NFC");

    private String code;

    TransferChannel(String code) {
        this.code = code;
    }


    /**
     * Codes other than MANUAL, QR or NFC in any case throw IllegalStateException naming the code.
     */
    public static TransferChannel getTransferChannelByCode(String code) {
        if (code.equalsIgnoreCase("MANUAL"))
            return MANUAL;
        else if (code.equalsIgnoreCase("QR"))
            return QR;
        else if (code.equalsIgnoreCase("NFC"))
            return NFC;
        else
            throw new IllegalStateException("There is no such a type: " + code);

    }

    public String getCode() {
        return code;
    }

}
