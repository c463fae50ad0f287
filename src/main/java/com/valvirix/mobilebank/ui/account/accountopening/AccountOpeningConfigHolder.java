/*
 * Indexes the account opening config into lookup maps so the step one form can turn the titles
 * shown in spinners into codes and back. loadConfig fills the per-instance maps for account types,
 * sub types and reasons from one AccOpeningConfig, and the getters hand out those same map objects
 * rather than copies. The two currency maps are static and are set from outside, so every holder
 * shares the last pair assigned.
 */
package com.valvirix.mobilebank.ui.account.accountopening;

import com.valvirix.mobilebank.rest.model.response.AccOpeningConfig;

import java.util.HashMap;
import java.util.List;

public class AccountOpeningConfigHolder {

    private List<AccOpeningConfig.AccTypes> accountTypes;
    private List<AccOpeningConfig.AccOpeningReasons> accountOpeningReasons;
    /**
     * Maps each account type code to the sub type list given for it in the config;
     * setupSubTypeSpinner reaches it by first turning the chosen title into a code.
     */
    private HashMap<String, List<AccOpeningConfig.AccTypes.AccSubTypes>> subTypesByTypeCode = new HashMap<>();
    /**
     * Keyed by title, so if two types share a title the one loaded later wins, because put
     * replaces the earlier value.
     */
    private HashMap<String, String> typeNameToCode = new HashMap<>();
    private HashMap<String, String> typeCodeToName = new HashMap<>();
    private HashMap<String, String> subTypeNameToCode = new HashMap<>();
    private HashMap<String, String> subTypeCodeToName = new HashMap<>();
    private HashMap<String, String> reasonNameToCode = new HashMap<>();
    private HashMap<String, String> reasonCodeToName = new HashMap<>();
    /**
     * Static, so one pair of currency maps serves all holders; the step one fragment replaces both
     * each time it builds its currency spinner.
     */
    private static HashMap<String, String> currencyNameToCode = new HashMap<>();
    private static HashMap<String, String> currencyCodeToName = new HashMap<>();

    public static HashMap<String, String> getCurrencyCodeToName() {
        return currencyCodeToName;
    }

    public static void setCurrencyCodeToName(HashMap<String, String> currencyCodeToName) {
        AccountOpeningConfigHolder.currencyCodeToName = currencyCodeToName;
    }

    public static void setCurrencyNameToCode(HashMap<String, String> currencyNameToCode) {
        AccountOpeningConfigHolder.currencyNameToCode = currencyNameToCode;
    }

    public HashMap<String, String> getSubTypeCodeToName() {
        return subTypeCodeToName;
    }

    public HashMap<String, String> getSubTypeNameToCode() {
        return subTypeNameToCode;
    }

    public HashMap<String, String> getTypeCodeToName() {
        return typeCodeToName;
    }

    public HashMap<String, String> getTypeNameToCode() {
        return typeNameToCode;
    }

    public HashMap<String, List<AccOpeningConfig.AccTypes.AccSubTypes>> getSubTypesByTypeCode() {

        return subTypesByTypeCode;
    }

    public List<AccOpeningConfig.AccTypes> getAccountTypes() {
        return accountTypes;
    }

    public HashMap<String, String> getReasonCodeToName() {
        return reasonCodeToName;
    }

    public HashMap<String, String> getReasonNameToCode() {
        return reasonNameToCode;
    }


    /**
     * Walks the config once: each type adds its title/code pair in both directions and its sub
     * type list, then each of its sub types adds its own pair, then each reason adds its
     * description/code pair. The maps are never cleared, so a second call writes over matching
     * keys and keeps the rest. accountTypes stays null until this runs.
     */
    protected void loadConfig(AccOpeningConfig accOpeningConfig) {

        accountTypes = accOpeningConfig.getAccTypes();
        for (AccOpeningConfig.AccTypes aType : accountTypes) {
            typeNameToCode.put(aType.getTitle(), aType.getCode());
            typeCodeToName.put(aType.getCode(), aType.getTitle());
            subTypesByTypeCode.put(aType.getCode(), aType.getAccSubTypes());

            // The sub type maps are flat across all types, so a sub type title used under two
            // types maps to the code of the one loaded last.
            for (AccOpeningConfig.AccTypes.AccSubTypes subType : aType.getAccSubTypes()) {
                subTypeNameToCode.put(subType.getTitle(), subType.getCode());
                subTypeCodeToName.put(subType.getCode(), subType.getTitle());
            }

        }

        accountOpeningReasons = accOpeningConfig.getAccOpeningReasons();
        for (AccOpeningConfig.AccOpeningReasons reason : accountOpeningReasons) {
            reasonNameToCode.put(reason.getDescription(), reason.getCode());
            reasonCodeToName.put(reason.getCode(), reason.getDescription());
        }

    }

}
