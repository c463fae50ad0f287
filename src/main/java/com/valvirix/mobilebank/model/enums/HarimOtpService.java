/*
 * Lists the operations that can be confirmed with a Harim OTP, each with a service name, a support
 * flag and up to two transaction type codes. Most constants read their flag from AppConfig when
 * the enum class is first initialized, so later config changes are not seen unless a setter
 * overwrites them. Every constant is a single shared instance, so the setters change the value for
 * all code in the process.
 */
package com.valvirix.mobilebank.model.enums;

import app.config.AppConfig;

public enum HarimOtpService {
    HARIM_OTP_TRANSFER("HARIM_OTP_TRANSFER",AppConfig.isTransferHarimOtpEnabled(),"CT4","CQ4"),
    HARIM_OTP_BILL("HARIM_OTP_BILL",AppConfig.isBillHarimOtpEnabled(),"PG2",""),
    HARIM_OTP_CHARGE("HARIM_OTP_CHARGE",AppConfig.isChargeHarimOtpEnabled(),"SCC","TCC"),
    HARIM_OTP_SPECIAL_BILL("HARIM_OTP_SPECIAL_BILL",AppConfig.getSwitch3(),"SP2",""),
    HARIM_OTP_DEACTIVE_FINANCIAL("HARIM_OTP_DEACTIVE_FINANCIAL",AppConfig.isFinancialDeactivationHarimOtpEnabled(),"DFS",""),
    HARIM_OTP_CARD_BLOCK("HARIM_OTP_CARD_BLOCK",AppConfig.isCardBlockHarimOtpEnabled(),"LCA",""),
    HARIM_OTP_CARD_HISTORY("HARIM_OTP_CARD_HISTORY",AppConfig.isCardHistoryHarimOtpEnabled(),"CTS",""),
    HARIM_OTP_CARD_BALANCE("HARIM_OTP_CARD_BALANCE",AppConfig.isCardBalanceHarimOtpEnabled(),"BLC",""),
    HARIM_OTP_CARD_ACCOUNTS("HARIM_OTP_CARD_ACCOUNTS",AppConfig.isCardAccountsHarimOtpEnabled(),"CAL",""),
    HARIM_OTP_CARD_ELRATIX("HARIM_OTP_CARD_ELRATIX",AppConfig.isCardElratixHarimOtpEnabled(),"WPA",""),
    HARIM_OTP_CARDGIFT("HARIM_OTP_CARDGIFT",AppConfig.isGiftCardHarimOtpEnabled(),"GCB",""),
    HARIM_OTP_CARDPIN2DEACTIVE("HARIM_OTP_CARDPIN2DEACTIVE",AppConfig.isCardPin2DeactivationHarimOtpEnabled(),"PD2",""),
    HARIM_OTP_FORGETPASSCODE("HARIM_OTP_FORGETPASSCODE",AppConfig.isForgetPasswordHarimOtpEnabled(),"RST",""),
    /**
     * Shares transaction type REG with HARIM_OTP_REGISTER_SMS; only the service name and the flag
     * source tell them apart.
     */
    HARIM_OTP_REGISTER("HARIM_OTP_REGISTER",AppConfig.getSwitch1(),"REG",""),
    HARIM_OTP_REGISTER_SMS("HARIM_OTP_REGISTER_SMS",AppConfig.isRegisterSmsHarimOtpEnabled(),"REG",""),
    HARIM_OTP_LOGIN("HARIM_OTP_LOGIN",AppConfig.isLoginHarimOtpEnabled(),"LGN",""),
    /**
     * The service name here differs from the constant name, so name() and getServiceName() return
     * different strings.
     */
    HARIM_OTP_GET_ACCPIN("HARIM_OTP_ACCPIN",AppConfig.getSwitch12(),"GAP",""),
    /**
     * Support is hard-coded off for this and the next constant instead of coming from AppConfig.
     */
    HARIM_OTP_NOCARDPIN2_SERVICE("HARIM_OTP_NOCARDPIN2_SERVICE",false,"",""),
    HARIM_OTP_INTERNET_PACKAGE_SERVICE("HARIM_OTP_INTERNET_PACKAGE_SERVICE",false,"PIP","");

    private String serviceName;
    private boolean cardpin2WithHarimOTPsupport;
    String transactionType1;
    String transactionType2;

    /**
     * Runs once per constant during class initialization; the flag argument is the AppConfig value
     * at that moment.
     */
    HarimOtpService(String serviceName, boolean cardpin2WithHarimOTPsupport, String transactionType1, String transactionType2){
        this.serviceName = serviceName;
        this.cardpin2WithHarimOTPsupport = cardpin2WithHarimOTPsupport;
        this.transactionType1 = transactionType1;
        this.transactionType2 = transactionType2;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTransactionType1() {
        return transactionType1;
    }

    public String getTransactionType2() {
        return transactionType2;
    }

    public boolean isCardpin2WithHarimOTPsupport() {
        return cardpin2WithHarimOTPsupport;
    }

    /**
     * Overwrites the flag on the shared constant, affecting every later reader in the process.
     */
    public void setCardpin2WithHarimOTPsupport(boolean cardpin2WithHarimOTPsupport) {
        this.cardpin2WithHarimOTPsupport = cardpin2WithHarimOTPsupport;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setTransactionType1(String transactionType1) {
        this.transactionType1 = transactionType1;
    }

    public void setTransactionType2(String transactionType2) {
        this.transactionType2 = transactionType2;
    }
}
