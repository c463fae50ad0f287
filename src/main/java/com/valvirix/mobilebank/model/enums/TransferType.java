/*
 * Catalogues the transfer kinds. Each one ties a code and name to a source PaymentType and a
 * destination PaymentDestinationType, and each of those types has its own name value. Three
 * lookups turn outside data into a constant: one by code, one by ft type strings taken from
 * SmsServiceType, and one by the chosen source and destination. The last one also checks the
 * user's own accounts held in AppState, and the amount. getTransferTypeDesc then maps some
 * constants to a further description value.
 */
package com.valvirix.mobilebank.model.enums;

import android.text.TextUtils;

import app.messages.AppState;
import app.model.Account;
import com.valvirix.tosenew.R;

public enum TransferType {
    /**
     * SELF and ACCOUNT_TO_ACCOUNT share the same source and destination types, so those fields
     * alone cannot tell them apart.
     */
    SELF("SELF", R.string.account_to_self_account,
            PaymentType.ACCOUNT, R.string.account,
            PaymentDestinationType.ACCOUNT, R.string.account),
    ACCOUNT_TO_ACCOUNT("ACCOUNT_TO_ACCOUNT", R.string.account_to_account,
            PaymentType.ACCOUNT, R.string.account,
            PaymentDestinationType.ACCOUNT, R.string.account),
    ACCOUNT_TO_CARD("ACCOUNT_TO_CARD", R.string.account_to_card,
            PaymentType.ACCOUNT, R.string.account,
            PaymentDestinationType.CARD, R.string.card),
    ACCOUNT_TO_MOBILE("ACCOUNT_TO_MOBILE", R.string.account_to_mobile,
            PaymentType.ACCOUNT, R.string.account,
            PaymentDestinationType.MOBILE, R.string.mobile),
    CARD_TO_CARD("CARD_TO_CARD", R.string.card_to_card,
            PaymentType.CARD, R.string.card,
            PaymentDestinationType.CARD, R.string.card),
    PAYA("PAYA", R.string.PAYA,
            PaymentType.ACCOUNT, R.string.account,
            PaymentDestinationType.IBAN, R.string.IBAN),
    SATNA("SATNA", R.string.SATNA,
            PaymentType.ACCOUNT, R.string.account,
            PaymentDestinationType.IBAN, R.string.IBAN),

    /**
     * BT2 and BP2 share source and destination types with ACCOUNT_TO_ACCOUNT and PAYA, so
     * getTransferTypeBySourceAndDestination never returns them. They are reached only by code or
     * by ft type.
     */
    BT2("BT2", R.string.bt2,
            PaymentType.ACCOUNT, R.string.account,
            PaymentDestinationType.ACCOUNT, R.string.account),
    BP2("BP2", R.string.bp2,
            PaymentType.ACCOUNT, R.string.account,
            PaymentDestinationType.IBAN, R.string.IBAN),

    /**
     * POL has the same types as PAYA and is never picked by getTransferTypeBySourceAndDestination.
     */
    POL("POL", R.string.pol,
            PaymentType.ACCOUNT, R.string.account,
            PaymentDestinationType.IBAN, R.string.IBAN);

    private String code;
    private int name;
    private PaymentType srcType;
    private PaymentDestinationType destType;
    private int srcTypeName;
    private int destTypeName;

    TransferType(String code, int name, PaymentType srcType, int srcTypeName, PaymentDestinationType destType, int destTypeName) {
        this.code = code;
        this.name = name;
        this.srcType = srcType;
        this.destType = destType;
        this.srcTypeName = srcTypeName;
        this.destTypeName = destTypeName;
    }

    public static TransferType getTransferTypeByCode(String code) {
        // TextUtils.isEmpty covers both null and "", so either one gives null rather than an
        // exception, and callers must handle a null result.
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        // Each code equals its constant name, so this chain works like a valueOf that ignores
        // case. "paya" gives PAYA, and an unknown code throws IllegalStateException.
        if (code.equalsIgnoreCase("SELF"))
            return TransferType.SELF;
        else if (code.equalsIgnoreCase("ACCOUNT_TO_ACCOUNT"))
            return TransferType.ACCOUNT_TO_ACCOUNT;
        else if (code.equalsIgnoreCase("ACCOUNT_TO_CARD"))
            return TransferType.ACCOUNT_TO_CARD;
        else if (code.equalsIgnoreCase("ACCOUNT_TO_MOBILE"))
            return TransferType.ACCOUNT_TO_MOBILE;
        else if (code.equalsIgnoreCase("CARD_TO_CARD"))
            return TransferType.CARD_TO_CARD;
        else if (code.equalsIgnoreCase("PAYA"))
            return TransferType.PAYA;
        else if (code.equalsIgnoreCase("SATNA"))
            return TransferType.SATNA;
        else if (code.equalsIgnoreCase("BT2"))
            return TransferType.BT2;
        else if (code.equalsIgnoreCase("BP2"))
            return TransferType.BP2;
        else if (code.equalsIgnoreCase("POL"))
            return TransferType.POL;
        else throw new IllegalStateException("There is no such a type: " + code);
    }

    public static TransferType getTransferTypeByFtType(String ftType) {
        // Compares, ignoring case, against the ft type of SmsServiceType constants. Branches are
        // tested in order, so the first match wins. QR and non-QR step-two variants map to the
        // same constant. A null ftType throws NullPointerException, and an unmatched one throws
        // IllegalStateException.
        if (ftType.equalsIgnoreCase(SmsServiceType.TRANSFER_SELF.getFtType()))
            return TransferType.SELF;
        else if (ftType.equalsIgnoreCase(SmsServiceType.TRANSFER_ACCOUNT_TO_ACCOUNT_QR_STEP_TWO.getFtType())
                || ftType.equalsIgnoreCase(SmsServiceType.TRANSFER_ACCOUNT_TO_ACCOUNT_STEP_TWO.getFtType()))
            return TransferType.ACCOUNT_TO_ACCOUNT;
        else if (ftType.equalsIgnoreCase(SmsServiceType.TRANSFER_ACCOUNT_TO_CARD_QR_STEP_TWO.getFtType())
                || ftType.equalsIgnoreCase(SmsServiceType.TRANSFER_ACCOUNT_TO_CARD_STEP_TWO.getFtType()))
            return TransferType.ACCOUNT_TO_CARD;
        else if (ftType.equalsIgnoreCase("fc2") || ftType.equalsIgnoreCase("tm2"))
            return TransferType.ACCOUNT_TO_MOBILE;
        else if (ftType.equalsIgnoreCase(SmsServiceType.TRANSFER_CARD_TO_CARD_QR_STEP_TWO.getFtType())
                || ftType.equalsIgnoreCase(SmsServiceType.TRANSFER_CARD_TO_CARD_STEP_TWO.getFtType()))
            return TransferType.CARD_TO_CARD;
        else if (ftType.equalsIgnoreCase(SmsServiceType.TRANSFER_PAYA_QR_STEP_TWO.getFtType())
                || ftType.equalsIgnoreCase(SmsServiceType.TRANSFER_PAYA_STEP_TWO.getFtType()))
            return TransferType.PAYA;
        else if (ftType.equalsIgnoreCase(SmsServiceType.TRANSFER_SATNA.getFtType()))
            return TransferType.SATNA;
        else if (ftType.equalsIgnoreCase(SmsServiceType.TRANSFER_ACCOUNT_BATCH.getFtType()))
            return TransferType.BT2;
        else if (ftType.equalsIgnoreCase(SmsServiceType.TRANSFER_IBAN_BATCH.getFtType()))
            return TransferType.BP2;
        else if (ftType.equalsIgnoreCase(SmsServiceType.TRANSFER_POL.getFtType()))
            return TransferType.POL;
        else throw new IllegalStateException("There is no such a type: " + ftType);
    }

    public static TransferType getTransferTypeBySourceAndDestination(PaymentType paymentType, PaymentDestinationType destType, String accountNo, String amount) {

        // A null paymentType or destType throws NullPointerException. Any pairing without a branch
        // below, such as a CARD source with an IBAN destination, falls through to the final
        // exception.
        if (paymentType.equals(PaymentType.ACCOUNT)) {
            if (destType.equals(PaymentDestinationType.ACCOUNT)) {
                // a destination among the user's own accounts is a self transfer
                for (Account account : AppState.getRepository().getAccountsContainer().getAccounts()) {
                    // The comparison ignores case. A null accountNo never matches, so it yields
                    // ACCOUNT_TO_ACCOUNT.
                    if (account.getAccountNo().equalsIgnoreCase(accountNo)) {
                        return TransferType.SELF;
                    }
                }
                return TransferType.ACCOUNT_TO_ACCOUNT;
            } else if (destType.equals(PaymentDestinationType.CARD)) {
                return TransferType.ACCOUNT_TO_CARD;
            } else if (destType.equals(PaymentDestinationType.IBAN)) {
                // amounts above this limit go through SATNA instead of PAYA
                if (Long.parseLong(amount) > 999999999L) {
                    return TransferType.SATNA;
                } else {
                    return TransferType.PAYA;
                }
            } else if (destType.equals(PaymentDestinationType.MOBILE)) {
                return TransferType.ACCOUNT_TO_MOBILE;
            }
        } else if (paymentType.equals(PaymentType.CARD)) {
            if (destType.equals(PaymentDestinationType.CARD)) {
                return TransferType.CARD_TO_CARD;
            }
        }
        throw new IllegalStateException("There is no such a type.");

    }

    public static int getTransferTypeDesc(TransferType transferType) {
        // A null transferType throws NullPointerException here.
        if (TextUtils.isEmpty(transferType.getCode())) {
            return -1;
        }

        // Only five constants have a description. ACCOUNT_TO_CARD, ACCOUNT_TO_MOBILE,
        // CARD_TO_CARD, BT2 and BP2 fall through to -1, which callers must check for before using
        // the value.
        switch (transferType) {
            case SELF:
                return R.string.money_transfer_to_own_account;
            case ACCOUNT_TO_ACCOUNT:
                return R.string.money_transfer_to_other_account;
            case PAYA:
                return R.string.money_transfer_paya;
            case SATNA:
                return R.string.money_transfer_satna;
            case POL:
                return R.string.pol;
        }

        return -1;
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    public PaymentType getSrcType() {
        return srcType;
    }

    public PaymentDestinationType getDestType() {
        return destType;
    }

    /**
     * srcTypeName and destTypeName are set in each constant right beside srcType and destType, as
     * labels for those two sides.
     */
    public int getSrcTypeName() {
        return srcTypeName;
    }

    public int getDestTypeName() {
        return destTypeName;
    }
}
