package app.config;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.model.enums.NavigationMenuItem;
import com.valvirix.tosenew.R;

import app.ui.FontStyle;
import app.ui.ThemeType;

import app.messages.AppState;
import app.messages.StringHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AppConfig {

    /**
     * The literal is on the left, so null gives false. It must match getBankCode.
     */
    public static boolean matchesBankCode(String s) {
        return "627648".equals(s);
    }

    public static boolean isSmsRegisterWithRememberMe() {
        return false;
    }

    public static Boolean getSwitch1() {
        return true;
    }

    public static boolean isFlag2() {
        return false;
    }

    public static Boolean isRegisterSmsHarimOtpEnabled() {
        return true;
    }

    public static boolean isFlag3() {
        return false;
    }

    public static Boolean getSwitch3() {
        return true;
    }

    public static boolean isBank062() {
        return false;
    }

    public static Boolean isTransferHarimOtpEnabled() {
        return true;
    }

    public static boolean isSmsBabatGpacOnly() {
        return true;
    }

    public static boolean isFlag6() {
        return false;
    }

    public static Boolean isCardPin2LongClickEnabled() {
        return true;
    }

    public static boolean isBank010() {
        return false;
    }

    public static boolean isAmountFractionEnabled() {
        return false;
    }

    public static boolean isFlag9() {
        return true;
    }

    /**
     * null and "" return false before startsWith is reached.
     */
    public static boolean startsWithBankPrefix(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        } else {
            return s.startsWith("62764835");
        }
    }

    public static boolean isHarimOtpExtendedFieldsEnabled() {
        return false;
    }

    public static boolean isMtnTopUpFeeConfirmEnabled() {
        return false;
    }

    public static boolean isTwoStepLoginEnabled() {
        return true;
    }

    public static boolean isFlag13() {
        return true;
    }

    public static boolean isRtlTopUpOnly() {
        return false;
    }

    public static boolean isFlag15() {
        return false;
    }

    public static boolean isBank080() {
        return false;
    }

    public static boolean isFlag17() {
        return true;
    }

    /**
     * phone must not be null, since replace is called on it. Each replace removes every
     * occurrence, not just a leading one. For example, "98700555" becomes "700555" via
     * replace("98","") and matches. "09" to "0" turns "09123" into "0123".
     */
    public static boolean isKnownSupportNumber(String phone) {
        String[] supportNumbers = getSupportNumbers();
        return Arrays.asList(supportNumbers).contains(phone)
                || Arrays.asList(supportNumbers).contains(phone.replace("+98", ""))
                || Arrays.asList(supportNumbers).contains(phone.replace("98", ""))
                || Arrays.asList(supportNumbers).contains(phone.replace("0098", ""))
                || Arrays.asList(supportNumbers).contains(phone.replace("09", "0"));
    }

    /**
     * Same matching rules as isKnownSupportNumber with one fixed number; null phone throws.
     */
    public static boolean isTestSupportNumber(String phone) {
        String[] supportNumbers = new String[]{
                "983000555019"
        };
        return Arrays.asList(supportNumbers).contains(phone)
                || Arrays.asList(supportNumbers).contains(phone.replace("+98", ""))
                || Arrays.asList(supportNumbers).contains(phone.replace("98", ""))
                || Arrays.asList(supportNumbers).contains(phone.replace("0098", ""))
                || Arrays.asList(supportNumbers).contains(phone.replace("09", "0"));
    }

    public static boolean isBank019() {
        return false;
    }

    public static boolean isBank011() {
        return false;
    }

    public static boolean isSmsCodeAuthEnabled() {
        return true;
    }

    public static boolean isFingerprintLoginEnabled() {
        return true;
    }

    public static Boolean isAccountReorderEnabled() {
        return true;
    }

    public static boolean isBank020() {
        return true;
    }

    public static Boolean isPin2SmsAutoFillEnabled() {
        return true;
    }

    public static boolean isMoneyTransferV2Enabled() {
        return true;
    }

    /**
     * Uses the one-item Persian list when the language is FA, otherwise an empty array.
     * getLanguage() must not be null, since equals is called on it.
     */
    public static String getSecurityNoticeText() {
        String[] persianSecurityNoticeItems = new String[]{
                "\t\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0645\u0644\u0627\u062d\u0638\u0627\u062a \u0627\u0645\u0646\u06cc\u062a\u06cc\n"
        };
        String[] otherSecurityNoticeItems = new String[0];
        if (AppState.getLanguage().equals(Language.FA)) {
            return StringHelper.joinWithSeparator(persianSecurityNoticeItems, "\n", "- ");
        } else {
            return StringHelper.joinWithSeparator(otherSecurityNoticeItems, "\n", "- ");
        }
    }

    public static boolean isFlag24() {
        return false;
    }

    public static boolean isSmsResponseDecryptionDisabled() {
        return false;
    }

    public static Boolean getSwitch8() {
        return true;
    }

    /**
     * Same literal that matchesBankCode tests against.
     */
    public static String getBankCode() {
        return "627648";
    }

    public static Boolean isLoanAndRequestBabatEnabled() {
        return true;
    }

    public static String getBranchFileName() {
        return "branches-bts.txt";
    }

    public static boolean isFlag26() {
        return true;
    }

    public static String getBankName(Context context) {
        return context.getString(R.string.tsaderatbank);
    }

    public static Boolean isStatementChartEnabled() {
        return true;
    }

    public static String[] getSupportNumbers() {
        // Lists each number with and without "+" because isKnownSupportNumber compares exact
        // strings. A new array is returned on each call.
        return new String[]{
                "+983000555",
                "983000555",
                "7005550",
                "+7005550",
                "700555",
                "+700555",
        };
    }

    public static boolean isExtendedLoanDetailsSmsEnabled() {
        return false;
    }

    public static String getServerHost() {
        if (getBaseUrl().startsWith("https://mobile.bank.example/mbackend")) return "mobile.bank.example";
        else if (getBaseUrl().contains("65")) return "localhost";
        else if (getBaseUrl().contains("87") || getBaseUrl().contains("133")) return "gateway.example";
        else if (getBaseUrl().startsWith("https://192.168.161")) return "localhost";
        else if (getBaseUrl().startsWith("https://192.168")) return "SMSServer";
        else return "mobile.bank.example";
    }

    public static boolean isFlag28() {
        return false;
    }

    public static String getBaseUrl() {
        return "https://mobile.bank.example/mbackend/";
    }

    public static boolean isSeparatePayaSatnaEnabled() {
        return true;
    }

    public static String getSupportPhone() {
        return "+983000555030";
    }


    public static boolean isPolTransferEnabled() {
        return true;
    }

    public static String getWebsite() {
        return "www.bank.example";
    }

    public static boolean isShetabiPaymentEnabled() {
        return false;
    }

    /**
     * Each entry has the form "sha256/" plus base64. A new array is built per call.
     */
    public static String[] getCertificatePins() {
        String[] pins = new String[]{
            "sha256/tObVAdN6Yq0XtOK1bnI62miTfpgQTZIf+FJOJCpO7CI=",
            "sha256/qiYwp7YXsE0KKUureoyqpQFubb5gSDeoOoVxn6tmfrU=",
            "sha256/S4AbJNGvyS57nzJwv8sPMUML8VHSqH1vbiBftdPcErI="
        };
        return pins;
    }

    public static Boolean isStatementExportEnabled() {
        return true;
    }

    /**
     * If the phone contains "+9830005556" it is cut down to exactly that, then "+98" is stripped.
     * The current "+983000555030" does not contain it, so the result is "3000555030".
     */
    public static String getSupportPhoneLocal() {
        String supportPhone = getSupportPhone();
        if (supportPhone.contains("+9830005556")) {
            supportPhone = "+9830005556";
        }
        return supportPhone.replace("+98", "");
    }

    public static Boolean getSwitch12() {
        return true;
    }

    public static FontStyle getDefaultFont() {
        return FontStyle.BHoma;
    }

    public static Boolean isBillHarimOtpEnabled() {
        return true;
    }

    public static ThemeType getDefaultColorTheme() {
        return ThemeType.Default;
    }

    public static Boolean isGiftCardHarimOtpEnabled() {
        return false;
    }

    /**
     * Items appear in this order, with no trailing comma.
     */
    public static String getMenuItemNamesAll() {
        // comma-separated menu item names
        return NavigationMenuItem.TRANSFER_ROOT.getName() + ","
                + NavigationMenuItem.BILL.getName() + ","
                + NavigationMenuItem.CHARGE.getName() + ","
                + NavigationMenuItem.CHEQUE.getName() + ","
                + NavigationMenuItem.QUAVODEX.getName() + ","
                + NavigationMenuItem.ASYNC_MIDEVEX.getName() + ","
                + NavigationMenuItem.CARD.getName() + ","
                + NavigationMenuItem.LOAN.getName() + ","
                + NavigationMenuItem.BRANCH.getName() + ","
                + NavigationMenuItem.ACCOUNT.getName() + ","
                + NavigationMenuItem.HISTORY.getName() + ","
                + NavigationMenuItem.INBOX.getName() + ","
                + NavigationMenuItem.SETTING.getName() + ","
                + NavigationMenuItem.LOG_OFF.getName();
    }

    public static Boolean isCardPin2DeactivationHarimOtpEnabled() {
        return true;
    }

    /**
     * Returns a fresh mutable list; its first entry matches getDefaultFont.
     */
    public static List<FontStyle> getFontList() {
        List<FontStyle> fontStyleList = new ArrayList<>();
        fontStyleList.add(FontStyle.BHoma);
        fontStyleList.add(FontStyle.Yekan);
        fontStyleList.add(FontStyle.BNazanin);

        return fontStyleList;
    }

    public static Boolean isCardAccountsHarimOtpEnabled() {
        return true;
    }

    public static List<NavigationMenuItem> getServiceList() {
        List<NavigationMenuItem> menuItemList = new ArrayList<>();
        menuItemList.add(NavigationMenuItem.CHEQUE_INQUIRY_NO_AUTH);
        menuItemList.add(NavigationMenuItem.IBAN);
        menuItemList.add(NavigationMenuItem.BRANCH);
        menuItemList.add(NavigationMenuItem.ABOUT);

        return menuItemList;
    }

    public static Boolean isCardElratixHarimOtpEnabled() {
        return true;
    }

    public static String getMenuItemNamesPartial() {
        // comma-separated menu item names
        return NavigationMenuItem.MONEY_TRANSFER.getName() + ","
                + NavigationMenuItem.BILL_PAYMENT.getName() + ","
                + NavigationMenuItem.CHARGE.getName() + ","
                + NavigationMenuItem.IBAN.getName() + ","
                + NavigationMenuItem.CARD_OPERATION.getName() + ","
                + NavigationMenuItem.BRANCH.getName();
    }

    public static Boolean isCardBalanceHarimOtpEnabled() {
        return true;
    }

    /**
     * Parsed with the default time zone, giving local midnight. On ParseException the fallback is
     * built from milliseconds since boot.
     */
    public static Date getDefaultDate() {
        DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return timeFormat.parse("2029-09-25");
        } catch (ParseException e) {
            return new Date(SystemClock.uptimeMillis());
        }
    }

    public static Boolean isCardBlockHarimOtpEnabled() {
        return true;
    }

    /**
     * Returns a fresh mutable list; its first entry matches getDefaultColorTheme.
     */
    public static List<ThemeType> getColorThemeList() {
        List<ThemeType> colorThemeList = new ArrayList<>();
        colorThemeList.add(ThemeType.Default);
        colorThemeList.add(ThemeType.Green);
        colorThemeList.add(ThemeType.Red);
        colorThemeList.add(ThemeType.Violet);
        colorThemeList.add(ThemeType.Yellow);

        return colorThemeList;
    }

    public static Boolean isCardHistoryHarimOtpEnabled() {
        return true;
    }

    public static boolean isFlag32() {
        return true;
    }

    public static Boolean isChargeHarimOtpEnabled() {
        return true;
    }

    public static Boolean isChequeStatusColorEnabled() {
        return false;
    }

    public static Boolean isFinancialDeactivationHarimOtpEnabled() {
        return true;
    }

    public static Boolean isPasswordResetStepTwoV1Enabled() {
        return false;
    }

    public static Boolean isForgetPasswordHarimOtpEnabled() {
        return true;
    }

    public static Boolean getSwitch26() {
        return true;
    }

    public static Boolean isLoginHarimOtpEnabled() {
        return true;
    }

    public static boolean isSpecialPaymentEnabled() {
        return true;
    }

    /**
     * True: account transfer limits come from the customized endpoint and open the PriroLix
     * screens.
     */
    public static boolean isPriroLixEnabled() {
        return true;
    }

    /**
     * The signing-certificate check at start stops the app on a mismatch.
     */
    public static boolean isSignatureCheckEnabled() {
        return true;
    }

    /**
     * False: an account number of the configured length carries its currency in digits 10-11.
     */
    public static boolean isCurrencyFromAccountNoDisabled() {
        return false;
    }

    /**
     * False: transfer replies carry the list of allowed authentication types and an active flag,
     * not a single token type.
     */
    public static boolean isTokenAuthEnabled() {
        return false;
    }

    public static boolean isBankFlavor() {
        return false;
    }

    public static boolean isPartnerFlavor() {
        return false;
    }

    public static boolean isSingleCurrency() {
        return false;
    }

    public static boolean isDataSmsEnabled() {
        return true;
    }

    public static boolean isCharCodeEncodingDisabled() {
        return false;
    }

    public static boolean isBank017() {
        return false;
    }

    public static boolean acceptsAnyCard() {
        return false;
    }

    public static boolean isInternetOnly() {
        return false;
    }

    public static boolean isSmsDisabled() {
        return false;
    }

    /**
     * True: PIN fields take long presses (the paste menu), as isCardPin2LongClickEnabled lets the log-in PIN.
     */
    public static boolean isPinLongClickEnabled() {
        return true;
    }

    /** True, as isPinLongClickEnabled: the recovery form's PIN field takes pasting. */
    public static boolean isPastingAllowed() {
        return true;
    }

    /** False: screens keep the up button and their own titles. */
    public static boolean isMinimalToolbar() {
        return false;
    }

    /** False: registration screens show their own titles. */
    public static boolean usesDefaultTitle() {
        return false;
    }

    public static boolean isTitleHidden() {
        return false;
    }

    /** False: receipts decide on the bank logo themselves. */
    public static boolean isBankLogoAlwaysShown() {
        return false;
    }

    public static boolean isBankLogoForced() {
        return false;
    }

    public static boolean isCallCenterHidden() {
        return false;
    }

    /** False: registration asks for the national code only. */
    public static boolean isForeignerRegistrationSupported() {
        return false;
    }

    /** True: the recovery screen's log-in button leads back to log-in. */
    public static boolean isForgetPageLoginEnabled() {
        return true;
    }

    /** False: recovery asks for the new password on its second step. */
    public static boolean isShortRecoveryForm() {
        return false;
    }

    /** True: registration asks for a strong password. */
    public static boolean isStrongPasswordEnabled() {
        return true;
    }

    /** False: the about page shows the call center and the feedback address. */
    public static boolean isContactInfoHidden() {
        return false;
    }

    /** False: requests are not refused on a device with a VPN up. */
    public static boolean isVpnCheckEnabled() {
        return false;
    }

    /** False: recovering the log-in asks for the new password. */
    public static boolean isPasswordNotRequired() {
        return false;
    }

    /** True: the drawer's menu items can be dragged into a new order. */
    public static boolean isDragAndDropEnabled() {
        return true;
    }

    /** True: a card shows its IBAN, ATM withdrawal, ticket, PIN and transfer operations. */
    public static boolean isExtendedCardOperationsEnabled() {
        return true;
    }

    public static boolean isCardIbanEnabled() {
        return true;
    }

    public static boolean isPinDeactivationEnabled() {
        return true;
    }

    /** True: cheque registration offers to read the cheque's QR code. */
    public static boolean isQrCodeLayoutEnabled() {
        return true;
    }

    /** False: purchases may be paid from an account as well as a card. */
    public static boolean isCardOnlyPurchase() {
        return false;
    }

    /** True: loan screens offer the source account's loan limit. */
    public static boolean isLoanLimitSupported() {
        return true;
    }

    /** True: the standing order screen shows the standing order limit. */
    public static boolean isStandingOrderLimitEnabled() {
        return true;
    }

    /** False: a loan row offers its transactions as well as its details. */
    public static boolean hidesLoanTransactions() {
        return false;
    }

    /** False: a loan payment is sent without the installment check, and its receipt has the header. */
    public static boolean isDetailedLoanPaymentEnabled() {
        return false;
    }

    /** False: a standing order is confirmed with the account PIN against the step one answer. */
    public static boolean isStandingOrderV2Enabled() {
        return false;
    }

    /** False: the PoL receipt keeps the transfer layout. */
    public static boolean isLoanReceiptStyle() {
        return false;
    }

    /** True: transfers carry a transfer reason (babat) and its description. */
    public static boolean isBabatEnabled() {
        return true;
    }

    /** True: batch and step-one transfers offer the transfer reason list. */
    public static boolean isTransferDescriptionEnabled() {
        return true;
    }

    /** True: the settlement id is entered as free text, labelled as a description. */
    public static boolean isSettlementDescriptionEnabled() {
        return true;
    }

    public static boolean isSettlementIdDescriptionEnabled() {
        return true;
    }

    /** True: step one offers the network (PAYA, SATNA, POL) of an IBAN transfer. */
    public static boolean isIbanTransferTypeEnabled() {
        return true;
    }

    public static boolean isTransferTypeSelectionEnabled() {
        return true;
    }

    public static boolean isIbanTransferTypeSelectionEnabled() {
        return true;
    }

    /** True: SATNA is offered only for amounts above 999,999,999. */
    public static boolean isLargeAmountTransferTypeEnabled() {
        return true;
    }

    /** False, like isTokenAuthEnabled: the reply of step one gives the authentication types. */
    public static boolean isTokenTypeSelectionEnabled() {
        return false;
    }

    public static boolean isSourceSelectionFeatureEnabled() {
        return false;
    }

    /** False: a standing order is paid from an account, not from any transfer source. */
    public static Boolean getStandingOrderSourceType() {
        return false;
    }

    /** True: the POL receipt shows the bank's logo and slogan. */
    public static boolean isBankLogoEnabled() {
        return true;
    }

    public static boolean isTestBuild() {
        return false;
    }

    /** True: cheque lists show the accepted amount and date of each cheque, and its colour code. */
    public static boolean isChequeAcceptEnabled() {
        return true;
    }

    /** False: the cheque amount is confirmed without ticking a confirmation box first. */
    public static boolean isConfirmationCheckboxEnabled() {
        return false;
    }

    /** True: the OTP request of a bill payment carries the bill id and payment id. */
    public static boolean isHarimOtpWithBillInfo() {
        return true;
    }

    /** False, as isBonCardOtpSupported: a bon card's PIN screen has no OTP button of its own. */
    public static boolean isBonCardOtpEnabled() {
        return false;
    }

    public static boolean isBonCardOtpSupported() {
        return false;
    }

    /** False: the OTP activation receipt of the SMS channel tells how to use the SMS codes. */
    public static boolean isSmsOtpMessageDisabled() {
        return false;
    }

    /** False: the nearby branches are marked with the bank's own marker, not the plain one. */
    public static boolean isDefaultMarkerFlavor() {
        return false;
    }

    /** False: a transfer's settlement id takes digits, not Farsi letters. */
    public static boolean isFaLetterInputEnabled() {
        return false;
    }

    /** False: a card payment asks for the card's CVV2. */
    public static boolean isCvv2Hidden() {
        return false;
    }

    /** True, as isExpireDateRequired: a card transfer asks for the card's expiry date. */
    public static boolean isExpireDateEnabled() {
        return true;
    }

    public static boolean isExpireDateRequired() {
        return true;
    }

    /** False: the expiry date is asked for under the two flags above alone. */
    public static boolean isExpireDateRequiredEx() {
        return false;
    }

    /** False: account transfers offer the settlement id field. */
    public static boolean isSettlementDisabled() {
        return false;
    }

    /** False: the settlement id takes any text the input filter lets through. */
    public static boolean isDigitOnlySettlement() {
        return false;
    }

    /** True: a card payment needs the card's second PIN. */
    public static boolean isCardPinRequired() {
        return true;
    }

    /** True, as isPinLongClickEnabled: the second PIN field takes long presses. */
    public static boolean isPin2LongClickable() {
        return true;
    }

    /** False: the account PIN field follows the authentication types, not a single PIN type. */
    public static boolean isPinTypeEnabled() {
        return false;
    }

    /** False: a card from another bank needs no extra CVV2 and expiry check. */
    public static boolean isShetabiCardCheckEnabled() {
        return false;
    }

    /** True: the branch finder is offered in the menu, not marked as coming soon. */
    public static boolean isLorreRenEnabled() {
        return true;
    }
}
