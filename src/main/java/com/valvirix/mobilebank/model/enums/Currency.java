/*
 * Describes each currency by a two-digit numeric code, a three-letter code, label and minor-unit
 * resource ids, the number of minor-unit digits, and whether transfers are allowed.
 * getCurrencyByAccountNo reads the numeric code out of an account number and passes it to
 * getCurrencyByCode, while getCurrencyByCodeName resolves the letter form. IRR is the default
 * whenever an account number gives no currency, and UNKNOWN is returned when a code matches
 * nothing. getCurrencyList offers the remaining currencies for selection.
 */
package com.valvirix.mobilebank.model.enums;

import android.text.TextUtils;

import app.messages.AppState;
import app.config.AppConfig;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public enum Currency {

    /**
     * IRR has 0 fractional digits, so it has no minor unit, and its minor-unit label reuses the
     * rial resource.
     */
    IRR("00", "IRR",R.string.rial, 0, R.string.rial, true),
    USD("01", "USD", R.string.USD, 2, R.string.cent, true),
    EUR("94", "EUR", R.string.EUR, 2, R.string.cent, true),
    GBP("02", "GBP", R.string.GBP, 2, R.string.penny, true),
    CHF("04", "CHF", R.string.CHF, 2, R.string.centine, true),
    AUD("56", "AUD", R.string.AUD, 2, R.string.cent, false),
    CAD("31", "CAD", R.string.CAD, 2, R.string.cent, true),
    NOK("10", "NOK", R.string.NOK, 2, R.string.ore, false),
    DKK("11", "DKK", R.string.DKK, 2, R.string.ore, false),
    SEK("09", "SEK", R.string.SEK, 2, R.string.ore, false),
    JPY("23", "JPY", R.string.JPY, 2, R.string.sen, true),
    AED("14", "AED", R.string.AED, 2, R.string.fils, true),
    KWD("17", "KWD", R.string.KWD, 3, R.string.fils, false),
    BHD("62", "BHD", R.string.BHD, 3, R.string.fils, true),
    QAR("41", "QAR", R.string.QAR, 2, R.string.dirham, true),
    OMR("26", "OMR", R.string.OMR, 3, R.string.baisa, true),
    SAR("59", "SAR", R.string.SAR, 2, R.string.halala, true),
    TRY("38", "TRY", R.string.TRY, 2, R.string.kurush, false),
    CNY("85", "CNY", R.string.CNY, 2, R.string.fen, false),
    RUB("39", "RUB", R.string.RUB, 2, R.string.kopeks, false),
    SGD("63", "SGD", R.string.SGD, 2, R.string.cent, false),
    ACU("96", "ACU", R.string.ACU, 2, R.string.cent, false),
    KRW("90", "KRW", R.string.KRW, 2, R.string.jeon, false),
    IQD("43", "IQD", R.string.IQD, 3, R.string.fils, false),
    /**
     * Code and nameCode are both null here, so getCode and getNameCode can return null for this
     * constant; both label resources point to unknown_account.
     */
    UNKNOWN(null, null, R.string.unknown_account,2,R.string.unknown_account, false);

    private final int name;
    private final String code;
    /**
     * Read through hasTransferPermission(); for example, AUD and KWD are false, while USD and EUR
     * are true.
     */
    private final boolean hasTransferPermission;
    private final int fractionalUnitName;
    /**
     * Count of digits after the decimal point for amounts: 0 for IRR; 3 for KWD, BHD, OMR and IQD;
     * 2 for the rest.
     */
    private final int fractionalUnitDigit;
    /**
     * Not final, unlike the other fields, because setNameCode can overwrite it.
     */
    private String nameCode;

    Currency(String code, String nameCode, int name,int fractionalUnitDigit, int fractionalUnitName, boolean hasTransferPermission) {
        this.code = code;
        this.nameCode = nameCode;
        this.name = name;
        this.fractionalUnitDigit = fractionalUnitDigit;
        this.fractionalUnitName = fractionalUnitName;
        this.hasTransferPermission = hasTransferPermission;
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    public String getNameCode() {
        return nameCode;
    }

    public int getFractionalUnitDigit() { return fractionalUnitDigit; }

    public int getFractionalUnitName() { return fractionalUnitName; }

    public boolean hasTransferPermission() { return hasTransferPermission; }

    /**
     * Returns IRR for null or empty input and for any length other than the
     * R.integer.account_length resource. Only a number of exactly that length is parsed, and only
     * when AppConfig does not disable currency detection.
     */
    public static Currency getCurrencyByAccountNo(String accountNo){

        if (TextUtils.isEmpty(accountNo)){
            return IRR;
        }else if (accountNo.length() == AppState.getContext().getResources().getInteger(R.integer.account_length)){

            if(AppConfig.isCurrencyFromAccountNoDisabled()){
                return IRR;
            }
            else {
                // Reads the characters at indexes 10 and 11, so a number whose eleventh and
                // twelfth characters are "94" gives EUR; an unmatched pair gives UNKNOWN, not IRR.
                return getCurrencyByCode(accountNo.substring(10, 12));
            }
        }else {
            return IRR;
        }
    }

    public static Currency getCurrencyByCode(String code){

        // equalsIgnoreCase is called on the constant's code, so a null argument returns false at
        // every test and ends at UNKNOWN rather than throwing; UNKNOWN itself is never tested
        // because its code is null.
        if (IRR.getCode().equalsIgnoreCase(code)){
            return IRR;
        }else if (USD.getCode().equalsIgnoreCase(code)){
            return USD;
        }else if (EUR.getCode().equalsIgnoreCase(code)){
            return EUR;
        }else if (GBP.getCode().equalsIgnoreCase(code)){
            return GBP;
        }else if (CHF.getCode().equalsIgnoreCase(code)){
            return CHF;
        }else if (AUD.getCode().equalsIgnoreCase(code)){
            return AUD;
        }else if (CAD.getCode().equalsIgnoreCase(code)){
            return CAD;
        }else if (NOK.getCode().equalsIgnoreCase(code)){
            return NOK;
        }else if (DKK.getCode().equalsIgnoreCase(code)){
            return DKK;
        }else if (SEK.getCode().equalsIgnoreCase(code)){
            return SEK;
        } else if (JPY.getCode().equalsIgnoreCase(code)){
            return JPY;
        }else if (AED.getCode().equalsIgnoreCase(code)) {
            return AED;
        }else if (KWD.getCode().equalsIgnoreCase(code)) {
            return KWD;
        }else if (BHD.getCode().equalsIgnoreCase(code)){
            return BHD;
        }else if (QAR.getCode().equalsIgnoreCase(code)){
            return QAR;
        }else if (OMR.getCode().equalsIgnoreCase(code)){
            return OMR;
        }else if (SAR.getCode().equalsIgnoreCase(code)){
            return SAR;
        }else if (TRY.getCode().equalsIgnoreCase(code)){
            return TRY;
        }else if (CNY.getCode().equalsIgnoreCase(code)){
            return CNY;
        }else if (RUB.getCode().equalsIgnoreCase(code)){
            return RUB;
        }else if (SGD.getCode().equalsIgnoreCase(code)){
            return SGD;
        }else if (ACU.getCode().equalsIgnoreCase(code)){
            return ACU;
        }else if (KRW.getCode().equalsIgnoreCase(code)){
            return KRW;
        }else if (IQD.getCode().equalsIgnoreCase(code)){
            return IQD;
        }
        else {
            return UNKNOWN;
        }
    }

    /**
     * Compares against name(), the Java constant name, so "usd" or "USD" gives USD; numeric codes
     * such as "01" do not match and return UNKNOWN, as does null.
     */
    public static Currency getCurrencyByCodeName(String code){

        if (IRR.name().equalsIgnoreCase(code)){
            return IRR;
        }else if (USD.name().equalsIgnoreCase(code)){
            return USD;
        }else if (EUR.name().equalsIgnoreCase(code)){
            return EUR;
        }else if (GBP.name().equalsIgnoreCase(code)){
            return GBP;
        }else if (CHF.name().equalsIgnoreCase(code)){
            return CHF;
        }else if (AUD.name().equalsIgnoreCase(code)){
            return AUD;
        }else if (CAD.name().equalsIgnoreCase(code)){
            return CAD;
        }else if (NOK.name().equalsIgnoreCase(code)){
            return NOK;
        }else if (DKK.name().equalsIgnoreCase(code)){
            return DKK;
        }else if (SEK.name().equalsIgnoreCase(code)){
            return SEK;
        } else if (JPY.name().equalsIgnoreCase(code)){
            return JPY;
        }else if (AED.name().equalsIgnoreCase(code)) {
            return AED;
        }else if (KWD.name().equalsIgnoreCase(code)) {
            return KWD;
        }else if (BHD.name().equalsIgnoreCase(code)){
            return BHD;
        }else if (QAR.name().equalsIgnoreCase(code)){
            return QAR;
        }else if (OMR.name().equalsIgnoreCase(code)){
            return OMR;
        }else if (SAR.name().equalsIgnoreCase(code)){
            return SAR;
        }else if (TRY.name().equalsIgnoreCase(code)){
            return TRY;
        }else if (CNY.name().equalsIgnoreCase(code)){
            return CNY;
        }else if (RUB.name().equalsIgnoreCase(code)){
            return RUB;
        }else if (SGD.name().equalsIgnoreCase(code)){
            return SGD;
        }else if (ACU.name().equalsIgnoreCase(code)){
            return ACU;
        }else if (KRW.name().equalsIgnoreCase(code)){
            return KRW;
        }else if (IQD.name().equalsIgnoreCase(code)){
            return IQD;
        }
        else {
            return UNKNOWN;
        }
    }

    /**
     * Each call builds a new mutable list of the 23 constants other than IRR and UNKNOWN, in
     * declaration order.
     */
    public static List<Currency> getCurrencyList(){

        List<Currency> list = new ArrayList<>();
        for (Currency currency : Currency.values()){
            if(!currency.equals(Currency.IRR) && !currency.equals(Currency.UNKNOWN))
                list.add(currency);
        }
        return list;
    }

    // Reuses the shared UNKNOWN constant and overwrites its name code.
    public static Currency getMockCurrencyEnum(String nameCodeMock){
        Currency currency = UNKNOWN;
        currency.setNameCode(nameCodeMock);
        return currency;
    }

    /**
     * Enum constants are single shared instances, so the new value is seen by every reference to
     * that constant until it is overwritten again.
     */
    public void setNameCode(String nameCode) {
        this.nameCode = nameCode;
    }
}
