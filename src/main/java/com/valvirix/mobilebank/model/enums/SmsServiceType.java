/*
 * Maps the short service codes carried as ftType to constants, each with a string resource id for
 * its display label. getSmsServiceTypeEnumByFtType turns an incoming code into a constant by
 * testing it against a fixed chain of comparisons, returning null for null or empty input and
 * UNKNOWN for any code it does not list. getFtType and getName give back a constant's code and
 * label id. The codes in the constructors and those in the lookup chain are written separately, so
 * going from a constant to its code and back can land on a different constant.
 */
package com.valvirix.mobilebank.model.enums;

import android.text.TextUtils;

import com.valvirix.tosenew.R;

public enum SmsServiceType {
    /**
     * REGISTER and LOGIN share the label resource reg, so both show the same text even though
     * their codes differ.
     */
    REGISTER("reg", R.string.reg),
    LOGIN("lgn", R.string.reg),
    ACCOUNT_SUMMARY("lif", R.string.lif),
    ACCOUNT_INVOICE("trn", R.string.trn),
    GET_ACCOUNT_PIN("gap", R.string.gap),
    CHANGE_ACCOUNT_PIN("pin", R.string.pin),
    CHANGE_DEFAULT_ACCOUNT("def", R.string.def),
    CHANGE_ACCOUNT_SETTING("cas", R.string.cas),
    CHANGE_CARD_SETTING("ccs", R.string.ccs),
    /**
     * Its code is "ctp" while its label resource is tmp; the lookup maps "ctp" to this constant.
     */
    ACCOUNT_MOBILE_TRANSFER_PERMISSION("ctp", R.string.tmp),
    /**
     * GET_ACCOUNT_IBAN and GET_CARD_IBAN both carry "ibn", so ftType alone does not identify one
     * constant.
     */
    GET_ACCOUNT_IBAN("ibn", R.string.ibn),
    /**
     * The lookup returns GET_ACCOUNT_IBAN for "ibn", so this constant is reached only by naming it
     * in code, never by parsing a code.
     */
    GET_CARD_IBAN("ibn", R.string.ibn),
    ACCOUNT_BALANCE("bal", R.string.bal),

    /**
     * The lookup maps "pol" to this constant and has no branch for "IP2", so parsing this
     * constant's own getFtType() value gives UNKNOWN.
     */
    TRANSFER_POL("IP2", R.string.pol),
    TRANSFER_ACCOUNT_TO_MOBILE_STEP_ONE("tm1", R.string.tm1),
    TRANSFER_ACCOUNT_TO_MOBILE_STEP_TWO("tm2", R.string.tm2),
    TRANSFER_ACCOUNT_TO_ACCOUNT_QR_STEP_ONE("tq1", R.string.tq1),
    TRANSFER_ACCOUNT_TO_ACCOUNT_STEP_ONE("tn1", R.string.tn1),
    TRANSFER_ACCOUNT_TO_CARD_QR_STEP_ONE("cq1", R.string.cq1),
    TRANSFER_ACCOUNT_TO_CARD_STEP_ONE("ct1", R.string.ct1),
    TRANSFER_CARD_TO_CARD_STEP_ONE("ct3", R.string.ct3),
    TRANSFER_CARD_TO_CARD_QR_STEP_ONE("cq3", R.string.cq3),
    TRANSFER_PAYA_STEP_ONE("tn6", R.string.tn6),
    TRANSFER_PAYA_QR_STEP_ONE("tq6", R.string.tq6),
    TRANSFER_SELF("tn0", R.string.tn0),

    /**
     * Each step-two constant has its own code separate from its step one, for example tn1 then tn2
     * for account to account, and the lookup maps each code back to its own constant.
     */
    TRANSFER_ACCOUNT_TO_ACCOUNT_STEP_TWO("tn2", R.string.tn2),
    TRANSFER_ACCOUNT_TO_ACCOUNT_QR_STEP_TWO("tq2", R.string.tq2),
    TRANSFER_ACCOUNT_TO_CARD_STEP_TWO("ct2", R.string.ct2),
    TRANSFER_ACCOUNT_TO_CARD_QR_STEP_TWO("cq2", R.string.cq2),
    TRANSFER_MOBILE("tfo", R.string.tfo),
    TRANSFER_CARD_TO_CARD_STEP_TWO("ct4", R.string.ct4),
    TRANSFER_CARD_TO_CARD_QR_STEP_TWO("cq4", R.string.cq4),
    TRANSFER_PAYA_STEP_TWO("tn5", R.string.tn5),
    TRANSFER_PAYA_QR_STEP_TWO("tq5", R.string.tq5),

    /**
     * The lookup has no branch for bt2, bp2 or tn8, so these three codes parse to UNKNOWN.
     */
    TRANSFER_ACCOUNT_BATCH("bt2", R.string.bt2),
    TRANSFER_IBAN_BATCH("bp2", R.string.bp2),
    TRANSFER_SATNA("tn8", R.string.tn8),

    CARD_SUMMARY("ucl", R.string.ucl),
    CARD_BALANCE("blc", R.string.blc),
    GIFT_CARD_BALANCE("gcb", R.string.gcb),
    CARD_INVOICE("cts", R.string.cts),
    CARD_BLOCK("lca", R.string.lca),
    CARD_ATTACHED_ACCOUNTS("cal", R.string.cal),
    ATM_WITHDRAWAL_PERMISSION("wpa", R.string.wpa),
    CARD_ATM_TICKETLIST("wpm", R.string.wpm),
    /**
     * Reuses the wpm label of CARD_ATM_TICKETLIST, so the list variant shows the same text.
     */
    CARD_ATM_TICKETLIST_LIST("list", R.string.wpm),
    CARD_ATM_TICKETLIST_Resend("sms", R.string.wpmResend),

    /**
     * Card and account bill payments use separate code pairs: pg1 then pg2 for card, pg4 then pg5
     * for account.
     */
    BILL_PAYMENT_CARD_STEP_ONE("pg1", R.string.pg1),
    BILL_PAYMENT_ACCOUNT_STEP_ONE("pg4", R.string.pg4),
    BILL_PAYMENT_CARD_STEP_TWO("pg2", R.string.pg2),
    BILL_PAYMENT_ACCOUNT_STEP_TWO("pg5", R.string.pg5),
    SPECIAL_BILL_PAYMENT_STEP_ONE("sp1", R.string.sp1),
    SPECIAL_BILL_PAYMENT_STEP_TWO("sp2", R.string.sp2),
    CHARGE_PURCHASE_TOPUP("tcc", R.string.tcc),
    CHARGE_PURCHASE_CARD("scc", R.string.scc),
    CHARGE_PURCHASE_ACCOUNT("sca", R.string.sca),

    LOAN_SUMMARY("ull", R.string.ull),
    LOAN_DETAILS("il1", R.string.il1),
    LOAN_PAYMENT("il2", R.string.il2),
    /**
     * ln1 and lon are the two interbank loan steps, each parsed back to its own constant.
     */
    INTERBANK_LOAN_PAYMENT_STEP_ONE("ln1", R.string.ln1),
    INTERBANK_LOAN_PAYMENT_STEP_TWO("lon", R.string.lon),

    INSURANCE_LIST("gil", R.string.gil),
    INSURANCE_PAYMENT("ipo", R.string.ipo),

    CURRENCY_RATE("cur", R.string.cur),

    DISABLE_FINANCIAL_SERVICES("dfs", R.string.dfs),
    EXCHANGE("exc", R.string.exc),
    HARIM("cor", R.string.cor),
    FAMILY_CARD_AMOUNTS("fwl", R.string.fwl),
    TRANSFER_LIMIT("gtl", R.string.gtl),
    /**
     * Fallback for any non-empty code without a branch; its own code "0" also reaches it that way,
     * through the final else.
     */
    UNKNOWN("0", R.string.unknown_ftType);

    /**
     * Service code compared against incoming text; it is not unique across constants, as the
     * shared "ibn" shows.
     */
    private String ftType;
    /**
     * String resource id of the label, not the text itself.
     */
    private int name;

    SmsServiceType(String ftType, int name) {
        this.ftType = ftType;
        this.name = name;
    }

    /**
     * Walks the branches top to bottom and returns the first match, so order matters only where
     * two constants share a code, as with "ibn". For example "CT1" returns
     * TRANSFER_ACCOUNT_TO_CARD_STEP_ONE because the comparison ignores case, while "abc" matches
     * nothing and returns UNKNOWN.
     */
    public static SmsServiceType getSmsServiceTypeEnumByFtType(String ftType) {
        // TextUtils.isEmpty is true for both null and "", so such input yields null rather than
        // UNKNOWN and callers must check for null.
        if (TextUtils.isEmpty(ftType))
            return null;
        // Every branch ignores case except the one for "ucl", which uses equals, so "UCL" falls
        // through to UNKNOWN while "ucl" gives CARD_SUMMARY.
        if (ftType.equalsIgnoreCase("reg"))
            return SmsServiceType.REGISTER;
        else if (ftType.equalsIgnoreCase("lgn"))
            return SmsServiceType.LOGIN;
        else if (ftType.equalsIgnoreCase("lif"))
            return SmsServiceType.ACCOUNT_SUMMARY;
        else if (ftType.equalsIgnoreCase("trn"))
            return SmsServiceType.ACCOUNT_INVOICE;
        else if (ftType.equalsIgnoreCase("gap"))
            return SmsServiceType.GET_ACCOUNT_PIN;
        else if (ftType.equalsIgnoreCase("pin"))
            return SmsServiceType.CHANGE_ACCOUNT_PIN;
        else if (ftType.equalsIgnoreCase("def"))
            return SmsServiceType.CHANGE_DEFAULT_ACCOUNT;
        else if (ftType.equalsIgnoreCase("ibn"))
            return SmsServiceType.GET_ACCOUNT_IBAN;
        else if (ftType.equalsIgnoreCase("cas"))
            return SmsServiceType.CHANGE_ACCOUNT_SETTING;
        else if (ftType.equalsIgnoreCase("ccs"))
            return SmsServiceType.CHANGE_CARD_SETTING;
        else if (ftType.equalsIgnoreCase("bal"))
            return SmsServiceType.ACCOUNT_BALANCE;
        else if (ftType.equalsIgnoreCase("pol"))
            return SmsServiceType.TRANSFER_POL;
        else if (ftType.equalsIgnoreCase("tq1"))
            return SmsServiceType.TRANSFER_ACCOUNT_TO_ACCOUNT_QR_STEP_ONE;
        else if (ftType.equalsIgnoreCase("tn1"))
            return SmsServiceType.TRANSFER_ACCOUNT_TO_ACCOUNT_STEP_ONE;
        else if (ftType.equalsIgnoreCase("cq1"))
            return SmsServiceType.TRANSFER_ACCOUNT_TO_CARD_QR_STEP_ONE;
        else if (ftType.equalsIgnoreCase("ct1"))
            return SmsServiceType.TRANSFER_ACCOUNT_TO_CARD_STEP_ONE;
        else if (ftType.equalsIgnoreCase("ct3"))
            return SmsServiceType.TRANSFER_CARD_TO_CARD_STEP_ONE;
        else if (ftType.equalsIgnoreCase("cq3"))
            return SmsServiceType.TRANSFER_CARD_TO_CARD_QR_STEP_ONE;
        else if (ftType.equalsIgnoreCase("tn6"))
            return SmsServiceType.TRANSFER_PAYA_STEP_ONE;
        else if (ftType.equalsIgnoreCase("tq6"))
            return SmsServiceType.TRANSFER_PAYA_QR_STEP_ONE;
        else if (ftType.equalsIgnoreCase("tn0"))
            return SmsServiceType.TRANSFER_SELF;
        else if (ftType.equalsIgnoreCase("tn2"))
            return SmsServiceType.TRANSFER_ACCOUNT_TO_ACCOUNT_STEP_TWO;
        else if (ftType.equalsIgnoreCase("tq2"))
            return SmsServiceType.TRANSFER_ACCOUNT_TO_ACCOUNT_QR_STEP_TWO;
        else if (ftType.equalsIgnoreCase("ct2"))
            return SmsServiceType.TRANSFER_ACCOUNT_TO_CARD_STEP_TWO;
        else if (ftType.equalsIgnoreCase("cq2"))
            return SmsServiceType.TRANSFER_ACCOUNT_TO_CARD_QR_STEP_TWO;
        else if (ftType.equalsIgnoreCase("tfo"))
            return SmsServiceType.TRANSFER_MOBILE;
        else if (ftType.equalsIgnoreCase("ct4"))
            return SmsServiceType.TRANSFER_CARD_TO_CARD_STEP_TWO;
        else if (ftType.equalsIgnoreCase("cq4"))
            return SmsServiceType.TRANSFER_CARD_TO_CARD_QR_STEP_TWO;
        else if (ftType.equalsIgnoreCase("tn5"))
            return SmsServiceType.TRANSFER_PAYA_STEP_TWO;
        else if (ftType.equalsIgnoreCase("tq5"))
            return SmsServiceType.TRANSFER_PAYA_QR_STEP_TWO;
        else if (ftType.equals("ucl"))
            return SmsServiceType.CARD_SUMMARY;
        else if (ftType.equalsIgnoreCase("blc"))
            return SmsServiceType.CARD_BALANCE;
        else if (ftType.equalsIgnoreCase("gcb"))
            return SmsServiceType.GIFT_CARD_BALANCE;
        else if (ftType.equalsIgnoreCase("cts"))
            return SmsServiceType.CARD_INVOICE;
        else if (ftType.equalsIgnoreCase("lca"))
            return SmsServiceType.CARD_BLOCK;
        else if (ftType.equalsIgnoreCase("cal"))
            return SmsServiceType.CARD_ATTACHED_ACCOUNTS;
        else if (ftType.equalsIgnoreCase("wpa"))
            return SmsServiceType.ATM_WITHDRAWAL_PERMISSION;
        else if (ftType.equalsIgnoreCase("wpm"))
            return SmsServiceType.CARD_ATM_TICKETLIST;
        else if (ftType.equalsIgnoreCase("list"))
            return SmsServiceType.CARD_ATM_TICKETLIST_LIST;
        else if (ftType.equalsIgnoreCase("sms"))
            return SmsServiceType.CARD_ATM_TICKETLIST_Resend;
        else if (ftType.equalsIgnoreCase("pg1"))
            return SmsServiceType.BILL_PAYMENT_CARD_STEP_ONE;
        else if (ftType.equalsIgnoreCase("pg4"))
            return SmsServiceType.BILL_PAYMENT_ACCOUNT_STEP_ONE;
        else if (ftType.equalsIgnoreCase("pg2"))
            return SmsServiceType.BILL_PAYMENT_CARD_STEP_TWO;
        else if (ftType.equalsIgnoreCase("pg5"))
            return SmsServiceType.BILL_PAYMENT_ACCOUNT_STEP_TWO;
        else if (ftType.equalsIgnoreCase("sp1"))
            return SmsServiceType.SPECIAL_BILL_PAYMENT_STEP_ONE;
        else if (ftType.equalsIgnoreCase("sp2"))
            return SmsServiceType.SPECIAL_BILL_PAYMENT_STEP_TWO;
        else if (ftType.equalsIgnoreCase("tcc"))
            return SmsServiceType.CHARGE_PURCHASE_TOPUP;
        else if (ftType.equalsIgnoreCase("scc"))
            return SmsServiceType.CHARGE_PURCHASE_CARD;
        else if (ftType.equalsIgnoreCase("sca"))
            return SmsServiceType.CHARGE_PURCHASE_ACCOUNT;
        else if (ftType.equalsIgnoreCase("ull"))
            return SmsServiceType.LOAN_SUMMARY;
        else if (ftType.equalsIgnoreCase("il1"))
            return SmsServiceType.LOAN_DETAILS;
        else if (ftType.equalsIgnoreCase("il2"))
            return SmsServiceType.LOAN_PAYMENT;
        else if (ftType.equalsIgnoreCase("ln1"))
            return SmsServiceType.INTERBANK_LOAN_PAYMENT_STEP_ONE;
        else if (ftType.equalsIgnoreCase("lon"))
            return SmsServiceType.INTERBANK_LOAN_PAYMENT_STEP_TWO;
        else if (ftType.equalsIgnoreCase("gil"))
            return SmsServiceType.INSURANCE_LIST;
        else if (ftType.equalsIgnoreCase("ipo"))
            return SmsServiceType.INSURANCE_PAYMENT;
        else if (ftType.equalsIgnoreCase("cur"))
            return SmsServiceType.CURRENCY_RATE;
        else if (ftType.equalsIgnoreCase("dfs"))
            return SmsServiceType.DISABLE_FINANCIAL_SERVICES;
        else if (ftType.equalsIgnoreCase("ctp"))
            return SmsServiceType.ACCOUNT_MOBILE_TRANSFER_PERMISSION;
        else if (ftType.equalsIgnoreCase("tm1"))
            return SmsServiceType.TRANSFER_ACCOUNT_TO_MOBILE_STEP_ONE;
        else if (ftType.equalsIgnoreCase("tm2"))
            return SmsServiceType.TRANSFER_ACCOUNT_TO_MOBILE_STEP_TWO;
        else if (ftType.equalsIgnoreCase("exc"))
            return SmsServiceType.EXCHANGE;
        else if (ftType.equalsIgnoreCase("cor"))
            return SmsServiceType.HARIM;
        else if (ftType.equalsIgnoreCase("fwl"))
            return SmsServiceType.FAMILY_CARD_AMOUNTS;
        else if (ftType.equalsIgnoreCase("gtl"))
            return SmsServiceType.TRANSFER_LIMIT;
        else
            return SmsServiceType.UNKNOWN;
    }

    public String getFtType() {
        return ftType;
    }

    /**
     * Resource id to resolve with a Context, for example through getString.
     */
    public int getName() {
        return name;
    }
}
