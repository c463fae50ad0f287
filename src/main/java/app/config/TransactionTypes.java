/*
 * Holds one static lookup table that turns bank transaction type codes into display labels in
 * either Persian or English. One of the two loader methods must run first. Each builds a fresh
 * Hashtable and swaps it into the shared field, so the most recent call decides the language of
 * every later lookup. getTransactionType adds the "31t" prefix to a bare code, looks it up, and
 * falls back to a generic deposit or removal label chosen by the amount's sign when the code is
 * unknown or maps to an empty string. lookupByKey reads the same table through a dotted
 * "prefix.key" string, which reaches those generic labels.
 */
package app.config;

import android.text.TextUtils;

import java.util.Hashtable;

/**
 * Every member is static, so the class works as a process-wide registry rather than something to
 * instantiate. Any caller that switches language affects every other caller reading labels
 * afterwards.
 */
public class TransactionTypes {

    /**
     * Stays null until loadPersianTypes or loadEnglishTypes runs. Any lookup before then fails on
     * a null reference, so a loader must be called at startup or before the first label is shown.
     * Hashtable accepts no null keys or values, and each of its get and put calls is synchronized.
     */
    private static Hashtable<String,String> typeNames;

    /**
     * Builds the Persian label table and makes it the active one. Calling it again, or calling
     * loadEnglishTypes afterwards, discards the current table entirely instead of merging. Lookups
     * then return labels only from whichever loader ran last.
     */
    public static void loadPersianTypes(){
        // A new table is created rather than clearing the old one, so no labels from a previously
        // loaded language can survive into this one. Callers still holding a reference to the old
        // table keep seeing it unchanged.
        typeNames = new Hashtable<String,String>();
        // These two dotted keys are the fallback labels that getTransactionType uses when a code
        // is unknown. lookupByKey reaches them with prefix "transaction.type" and key "removal" or
        // "deposit". Both loaders define them, so after either load the fallback lookup finds a
        // value.
        typeNames.put("transaction.type.removal","برداشت");
        typeNames.put("transaction.type.deposit","واريز");

        // Type codes are stored with the "31t" prefix already attached. getTransactionType adds
        // that prefix itself, so its callers pass only the suffix, for example "001" rather than
        // "31t001". Many different codes share the same label, so a label cannot be mapped back to
        // a single code.
        typeNames.put("31t001","نقدي");
        typeNames.put("31t002","چك");
        typeNames.put("31t004","حقوق");
        typeNames.put("31t005","سود");
        typeNames.put("31t006","ماليات");
        typeNames.put("31t007","چك");
        typeNames.put("31t008","انتقال");
        typeNames.put("31t009","عوارض");
        typeNames.put("31t010","چك");
        typeNames.put("31t012","ماليات");
        typeNames.put("31t014","انتقال");
        typeNames.put("31t015","انتقال");
        typeNames.put("31t016","قسط");
        typeNames.put("31t017","انتقال");
        typeNames.put("31t020","كارمزد");
        typeNames.put("31t022","حقوق");
        typeNames.put("31t025","قبض");
        typeNames.put("31t026","وام");
        typeNames.put("31t027","وام");
        typeNames.put("31t028","سود");
        typeNames.put("31t029","سود");
        typeNames.put("31t030","وام");
        typeNames.put("31t032","كارت");
        typeNames.put("31t033","مسدودي");
        typeNames.put("31t034","مسدودي");
        typeNames.put("31t049","انتقال");
        typeNames.put("31t051","خودپرداز");
        typeNames.put("31t052","انتقال");
        typeNames.put("31t053","انتقال");
        typeNames.put("31t055","كارمزد");
        typeNames.put("31t056","چك");
        typeNames.put("31t057","سود");
        typeNames.put("31t059","جايزه");
        typeNames.put("31t060","برات");
        typeNames.put("31t061","حواله");
        typeNames.put("31t062","حواله");
        typeNames.put("31t063","سود");
        typeNames.put("31t064","حواله");
        typeNames.put("31t065","اوراق");
        typeNames.put("31t066","پايانه فروش");
        typeNames.put("31t067","پايانه فروش");
        typeNames.put("31t068","پايانه فروش");
        typeNames.put("31t069","پايانه فروش");
        typeNames.put("31t070","كارمزد");
        typeNames.put("31t072","كارمزد");
        typeNames.put("31t073","سود");
        typeNames.put("31t074","انتقال");
        typeNames.put("31t075","انتقال");
        typeNames.put("31t077","وام");
        typeNames.put("31t080","سود");
        typeNames.put("31t085","چك");
        typeNames.put("31t086","ارز");
        typeNames.put("31t087","كارمزد");
        typeNames.put("31t088","انتقال");
        typeNames.put("31t089","انتقال");
        typeNames.put("31t090","اصلاحي");
        typeNames.put("31t099","حقوق");
        typeNames.put("31t103","سود");
        typeNames.put("31t104","سود");
        typeNames.put("31t105","سود");
        typeNames.put("31t106","سود");
        typeNames.put("31t107","سود");
        typeNames.put("31t108","سود");
        typeNames.put("31t113","كلر");
        typeNames.put("31t114","پاداش");
        typeNames.put("31t116","كمك هزينه");
        typeNames.put("31t117","مساعده");
        typeNames.put("31t120","قبض");
        typeNames.put("31t121","انتقال");
        typeNames.put("31t123","قسط");
        typeNames.put("31t124","كارانه");
        typeNames.put("31t125","كارانه");
        typeNames.put("31t126","كارانه");
        typeNames.put("31t127","كارانه");
        typeNames.put("31t128","كارانه");
        typeNames.put("31t129","پاداش");
        typeNames.put("31t130","سود");
        typeNames.put("31t131","پاداش");
        typeNames.put("31t132","پاداش");
        typeNames.put("31t133","پاداش");
        typeNames.put("31t134","پاداش");
        typeNames.put("31t135","پاداش");
        typeNames.put("31t136","پاداش");
        typeNames.put("31t137","پاداش");
        typeNames.put("31t138","پاداش");
        typeNames.put("31t139","خودپرداز");
        typeNames.put("31t140","پايانه شعبه");
        typeNames.put("31t141","خودپرداز");
        typeNames.put("31t142","پايانه شعبه");
        typeNames.put("31t143","خريد");
        typeNames.put("31t144","بيمه");
        typeNames.put("31t145","انتقال");
        typeNames.put("31t146","چك");
        typeNames.put("31t151","سود");
        typeNames.put("31t152","سود");
        typeNames.put("31t153","كارمزد");
        typeNames.put("31t156","چك");
        typeNames.put("31t161","انتقال");
        typeNames.put("31t162","انتقال");
        typeNames.put("31t163","انتقال");
        typeNames.put("31t165","حقوق");
        typeNames.put("31t176","خريد");
        typeNames.put("31t177","انتقال");
        typeNames.put("31t178","انتقال");
        typeNames.put("31t179","كارمزد");
        typeNames.put("31t180","كارت");
        typeNames.put("31t181","كارت");
        typeNames.put("31t182","بيمه");
        typeNames.put("31t185","صورت حساب");
        typeNames.put("31t186","رزرو");
        typeNames.put("31t187","قبض");
        typeNames.put("31t188","خريد شارژ");
        typeNames.put("31t189","پرداخت");
        typeNames.put("31t190","برات");
        typeNames.put("31t191","عيدي");
        typeNames.put("31t192","پاداش");
        typeNames.put("31t193","لباس");
        typeNames.put("31t194","اضافه كار");
        typeNames.put("31t195","پاداش");
        typeNames.put("31t196","سود");
        typeNames.put("31t207","كارمزد تلفن بانك");
        typeNames.put("31t208","كارمزد همراه بانك");
        typeNames.put("31t230","صدوركارت");
        typeNames.put("31t231","عضويت");
        typeNames.put("31t232","صدوركارت");
        typeNames.put("31t233","جريمه");
        typeNames.put("31t234","جريمه");
        typeNames.put("31t235","سود");
        typeNames.put("31t237","اصلاحي");
        typeNames.put("31t238","سود");
        typeNames.put("31t239","سود");
        typeNames.put("31t240","سود");
        typeNames.put("31t241","حقوق");
        typeNames.put("31t242","قبض گاز");
        typeNames.put("31t243","قبض موبايل");
        typeNames.put("31t252","انتقال");
        typeNames.put("31t253","انتقال");
        typeNames.put("31t254","سود");
        typeNames.put("31t255","سود");
        typeNames.put("31t256","سود");
        typeNames.put("31t291","قبض خاص");
        typeNames.put("31t400","كارمزد");
        typeNames.put("31t401","كارمزد");
        typeNames.put("31t402","كارمزد");
        typeNames.put("31t404","انتقال");
        typeNames.put("31t405","انتقال");
        typeNames.put("31t406","حواله");
        typeNames.put("31t407","كارمزد");
        typeNames.put("31t421","كارمزد");
        typeNames.put("31t422","صدورچك");
        typeNames.put("31t428","كارت");
        typeNames.put("31t429","صدورچك");
        typeNames.put("31t431","عضويت");
        typeNames.put("31t432","سود");
        typeNames.put("31t433","جريمه");
        typeNames.put("31t436","كارت");
        typeNames.put("31t437","كارت");
        typeNames.put("31t438","قبض");
        typeNames.put("31t439","قبض برق");
        typeNames.put("31t440","قبض تلفن");
        typeNames.put("31t441","قبض آب");
        typeNames.put("31t442","قبض گاز");
        typeNames.put("31t443","قبض موبايل");
        typeNames.put("31t444","پايانه فروش");
        typeNames.put("31t445","پايانه فروش");
        typeNames.put("31t446","پايانه شعبه");
        typeNames.put("31t447","پايانه شعبه");
        typeNames.put("31t448","اينترنت");
        typeNames.put("31t449","اصلاحي");
        typeNames.put("31t459","كارت پارسيان");
        typeNames.put("31t460","پيش خريد تاليا");
        typeNames.put("31t500","سود");
        typeNames.put("31t509","انتقال همراه بانك" );
        typeNames.put("31t510","انتقال تلفن بانك" );

        // From here on the codes are not in numeric order. Order does not matter, because
        // Hashtable lookup depends only on the key string and not on insertion order.
        typeNames.put("31t599","تفاوت وام");
        typeNames.put("31t600","جبران خدمت");
        typeNames.put("31t603","کمکهای رفاهی");
        typeNames.put("31t700","انتقال");
        typeNames.put("31t701","قبض برق");
        typeNames.put("31t703","قبض تلفن");
        typeNames.put("31t704","بازگشت قبض تلفن");
        typeNames.put("31t705","قبض آب");
        typeNames.put("31t706","بازگشت قبض آب");
        typeNames.put("31t707","قبض گاز");
        typeNames.put("31t708","بازگشت قبض گاز");
        typeNames.put("31t709","قبض موبايل");
        typeNames.put("31t710","بازگشت قبض موبايل");
        typeNames.put("31t711","قبض شهرداري");
        typeNames.put("31t712","بازگشت قبض شهرداري");
        typeNames.put("31t713","قبض خاص");
        typeNames.put("31t714","بازگشت قبض خاص");
        typeNames.put("31t737","انتقال پايا - همراه بانك");
        typeNames.put("31t739","انتقال پايا - تلفن بانك");
        typeNames.put("31t770","تمام وقت جغرافیایی");
        typeNames.put("31t225","برداشت بدون کارت");
        typeNames.put("31t226","برگشت مجوز برداشت");
        typeNames.put("31t344","پرداخت اقساط تسهیلات همراه بانک");
        typeNames.put("31t345","پرداخت اقساط تسهیلات تلفن بانک");

        typeNames.put("31t800","برات");
        typeNames.put("31t817","بسته معیشتی");
        // Hashtable keys are compared case-sensitively. The suffixes F38 and F39 are therefore
        // registered in both upper and lower case, so either spelling of the code resolves to the
        // same label.
        typeNames.put("31tF38","ارز");
        typeNames.put("31tF39","ارز");
        typeNames.put("31tf38","ارز");
        typeNames.put("31tf39","ارز");
        //برگشت چک
        typeNames.put("31tCHQ","چك برگشتي");
        typeNames.put("31t942","ش واریز از اینفوکیوسک ");
        typeNames.put("31t264","واریز امتیاز خرید");
        typeNames.put("31t399","وصول چک از طریق چکاوک");
        typeNames.put("31t286","حق الزحمه شورا");
        typeNames.put("31t283","پاداش رئیس دیوانعالی کشور");
        typeNames.put("31t284","عیدی رئیس دیوان عالی کشور");
        typeNames.put("31t285","بهره وری مواد مخدر");
        typeNames.put("31t914","سود سهام عدالت");
        typeNames.put("31t227","جامعه آل البیت العالمیه");
        typeNames.put("31t372","خارج از شمول");
        typeNames.put("31t373","فوق العاده مدیریت");
        typeNames.put("31t367","نسخ درمانی");
        typeNames.put("31t368","خسارت بیمه");
        typeNames.put("31t369","عصا، عینک و سمعک");
        typeNames.put("31t213","پاداش عید غدیر");
        typeNames.put("31t214","پاداش عید قربان");
        typeNames.put("31t287","پاداش عید فطر");
        typeNames.put("31t915","کارمزد POS");
        typeNames.put("31t325","کارمزد پیامک");



    }

    /**
     * Builds the English label table and makes it the active one, with the same replace-not-merge
     * behaviour and the same "31t" key scheme as the Persian loader. Switching the display
     * language therefore means calling the other loader, after which every lookup returns English
     * labels.
     */
    public static void loadEnglishTypes(){
        // A fresh table again, so Persian labels from an earlier load cannot leak through for
        // codes that this method does not register. Such codes instead fall back to the generic
        // Deposit or Removal label.
        typeNames = new Hashtable<String,String>();
        // The generic fallback labels in English. getTransactionType returns one of these whenever
        // a code has no entry, so they must stay defined for the sign-based fallback to yield a
        // non-null result.
        typeNames.put("transaction.type.removal","Removal");
        typeNames.put("transaction.type.deposit","Deposit");

        // The English labels are short category words, and many codes map to the same word, such
        // as "transfer", "fee" or "interest". A screen that groups by label will merge these codes
        // together.
        typeNames.put("31t001","cash");
        typeNames.put("31t002","cheque");
        typeNames.put("31t004","salary");
        typeNames.put("31t005","interest");
        typeNames.put("31t006","tax");
        typeNames.put("31t007","cheque");
        typeNames.put("31t008","transfer");
        typeNames.put("31t009","fee");
        typeNames.put("31t010","cheque");
        typeNames.put("31t012","tax");
        typeNames.put("31t014","transfer");
        typeNames.put("31t015","transfer");
        typeNames.put("31t016","payment");
        typeNames.put("31t017","transfer");
        typeNames.put("31t020","fee");
        typeNames.put("31t022","salary");
        typeNames.put("31t025","bill");
        typeNames.put("31t026","loan");
        typeNames.put("31t027","loan");
        typeNames.put("31t028","interest");
        typeNames.put("31t029","interest");
        typeNames.put("31t030","loan");
        typeNames.put("31t032","card");
        typeNames.put("31t033","inactive");
        typeNames.put("31t034","inactive");
        typeNames.put("31t049","transfer");
        typeNames.put("31t051","atm");
        typeNames.put("31t052","transfer");
        typeNames.put("31t053","transfer");
        typeNames.put("31t055","fee");
        typeNames.put("31t056","cheque");
        typeNames.put("31t057","interest");
        typeNames.put("31t059","bonus");
        typeNames.put("31t060","bill");
        typeNames.put("31t061","transfer");
        typeNames.put("31t062","transfer");
        typeNames.put("31t063","interest");
        typeNames.put("31t064","transfer");
        typeNames.put("31t065","share");
        typeNames.put("31t066","pos");
        typeNames.put("31t067","pos");
        typeNames.put("31t068","pos");
        typeNames.put("31t069","pos");
        typeNames.put("31t070","fee");
        typeNames.put("31t072","fee");
        typeNames.put("31t073","interest");
        typeNames.put("31t074","transfer");
        typeNames.put("31t075","transfer");
        typeNames.put("31t077","loan");
        typeNames.put("31t080","interest");
        typeNames.put("31t085","cheque");
        typeNames.put("31t086","fcurency");
        typeNames.put("31t087","fee");
        typeNames.put("31t088","transfer");
        typeNames.put("31t089","transfer");
        typeNames.put("31t090","revisory");
        typeNames.put("31t099","salary");
        typeNames.put("31t103","interest");
        typeNames.put("31t104","interest");
        typeNames.put("31t105","interest");
        typeNames.put("31t106","interest");
        typeNames.put("31t107","interest");
        typeNames.put("31t108","interest");
        typeNames.put("31t113","keler");
        typeNames.put("31t114","bonus");
        typeNames.put("31t116","bonus");
        typeNames.put("31t117","advancement");
        typeNames.put("31t120","bill");
        typeNames.put("31t121","transfer");
        typeNames.put("31t123","payment");
        typeNames.put("31t124","bonus");
        typeNames.put("31t125","bonus");
        typeNames.put("31t126","bonus");
        typeNames.put("31t127","bonus");
        typeNames.put("31t128","bonus");
        typeNames.put("31t129","bonus");
        typeNames.put("31t130","interest");
        typeNames.put("31t131","bonus");
        typeNames.put("31t132","bonus");
        typeNames.put("31t133","bonus");
        typeNames.put("31t134","bonus");
        typeNames.put("31t135","bonus");
        typeNames.put("31t136","bonus");
        typeNames.put("31t137","bonus");
        typeNames.put("31t138","bonus");
        typeNames.put("31t139","atm");
        typeNames.put("31t140","pinpad");
        typeNames.put("31t141","atm");
        typeNames.put("31t142","pinpad");
        typeNames.put("31t143","purchase");
        typeNames.put("31t144","insurance");
        typeNames.put("31t145","transfer");
        typeNames.put("31t146","cheque");
        typeNames.put("31t151","interest");
        typeNames.put("31t152","interest");
        typeNames.put("31t153","fee");
        typeNames.put("31t156","cheque");
        typeNames.put("31t161","transfer");
        typeNames.put("31t162","transfer");
        typeNames.put("31t163","transfer");
        typeNames.put("31t165","salary");
        typeNames.put("31t176","purchase");
        typeNames.put("31t177","transfer");
        typeNames.put("31t178","transfer");
        typeNames.put("31t179","fee");
        typeNames.put("31t180","card");
        typeNames.put("31t181","card");
        typeNames.put("31t182","insurance");
        typeNames.put("31t185","mini statement");
        typeNames.put("31t186","reserve");
        typeNames.put("31t187","bill");
        typeNames.put("31t188","buy charge");
        typeNames.put("31t189","payment");
        typeNames.put("31t190","bill");
        typeNames.put("31t191","bonus");
        typeNames.put("31t192","bonus");
        typeNames.put("31t193","bonus");
        typeNames.put("31t194","overtime");
        typeNames.put("31t195","bonus");
        typeNames.put("31t196","interest");
        typeNames.put("31t207","telbank fee");
        typeNames.put("31t208","mobile bank fee");
        typeNames.put("31t230","card");
        typeNames.put("31t231","membership");
        typeNames.put("31t232","card");
        typeNames.put("31t233","fine");
        typeNames.put("31t234","fine");
        typeNames.put("31t235","interest");
        typeNames.put("31t237","revisory");
        typeNames.put("31t238","interest");
        typeNames.put("31t239","interest");
        typeNames.put("31t240","interest");
        typeNames.put("31t241","salary");
        typeNames.put("31t242","gasbill");
        typeNames.put("31t243","mobile bill");
        typeNames.put("31t252","transfer");
        typeNames.put("31t253","transfer");
        typeNames.put("31t254","interest");
        typeNames.put("31t255","interest");
        typeNames.put("31t256","interest");
        typeNames.put("31t291","bill");
        typeNames.put("31t400","fee");
        typeNames.put("31t401","fee");
        typeNames.put("31t402","fee");
        typeNames.put("31t404","transfer");
        typeNames.put("31t405","transfer");
        typeNames.put("31t406","transfer");
        typeNames.put("31t407","fee");
        typeNames.put("31t421","fee");
        typeNames.put("31t422","cheque");
        typeNames.put("31t428","card");
        typeNames.put("31t429","cheque");
        typeNames.put("31t431","membership");
        typeNames.put("31t432","interest");
        typeNames.put("31t433","fine");
        typeNames.put("31t436","card");
        typeNames.put("31t437","card");
        typeNames.put("31t438","bill");
        typeNames.put("31t439","power bill");
        typeNames.put("31t440","tell bill");
        typeNames.put("31t441","water bill");
        typeNames.put("31t442","gas bill");
        typeNames.put("31t443","mobile bill");
        typeNames.put("31t444","pos");
        typeNames.put("31t445","pos");
        typeNames.put("31t446","pinpad");
        typeNames.put("31t447","pinpad");
        typeNames.put("31t448","internet");
        typeNames.put("31t449","revisory");
        typeNames.put("31t459","parsian card");
        typeNames.put("31t460","talia");
        typeNames.put("31t500","interest");
        typeNames.put("31t509","mobile bank transfer" );
        typeNames.put("31t510","telbank transfer" );
        typeNames.put("31t599","Difference in loan");
        typeNames.put("31t600","Compensation for service");
        typeNames.put("31t603","Welfare Assistance");
        typeNames.put("31t700","transfer");
        typeNames.put("31t701","power bill");
        typeNames.put("31t702","power bill return");
        typeNames.put("31t703","telbill");
        typeNames.put("31t704","telbill return");
        typeNames.put("31t705","water bill");
        typeNames.put("31t706","water bill return");
        typeNames.put("31t707","gas bill");
        typeNames.put("31t708","gas bill return");
        typeNames.put("31t709","mobile bill");
        typeNames.put("31t710","mobile bill return");
        typeNames.put("31t711","bill");
        typeNames.put("31t712","bill return");
        typeNames.put("31t713","bill");
        typeNames.put("31t714","bill return");
        typeNames.put("31t737","PAYA transfer - mobile bank");
        typeNames.put("31t739","PAYA transfer - telbank");
        typeNames.put("31t770","Geographical full time");
        typeNames.put("31t225","Cardless Withdrawal");
        typeNames.put("31t226","Return Unused Ticket");
        typeNames.put("31t344","Hamrah bank facility payment");
        typeNames.put("31t345","Telbank facility payment");
        typeNames.put("31t800","bill");
        typeNames.put("31t817","Livelihood package");
        // Upper and lower case variants of the same suffix are both registered, mirroring the
        // Persian table, because the key comparison is case-sensitive.
        typeNames.put("31tF38","fcurency");
        typeNames.put("31tF39","fcurency");
        typeNames.put("31tf38","fcurency");
        typeNames.put("31tf39","fcurency");
        // This suffix is alphabetic, so callers may pass non-numeric codes. The lookup simply
        // concatenates it onto the "31t" prefix.
        typeNames.put("31tCHQ","bounced cheque");
        typeNames.put("31t942","kiosk");
        typeNames.put("31t264","deposit purchase voucher ");
        typeNames.put("31t399","cheque through Chakavak");
        typeNames.put("31t286","council fees");
        typeNames.put("31t283","head of the supreme court reward");
        typeNames.put("31t284","head of the supreme court new-year reward");
        typeNames.put("31t285","drug productivity bonus");
        typeNames.put("31t914","justice dividend");
        typeNames.put("31t227","Al albeit al alamieh society");
        typeNames.put("31t372","Out of inclusion");
        typeNames.put("31t373","Manager extra bonus");
        typeNames.put("31t367","Medical prescription");
        typeNames.put("31t368","Insurance indemnity");
        typeNames.put("31t369","Stick, glasses and hearing aids");
        typeNames.put("31t213","Ghadir Reward");
        typeNames.put("31t214","Ghorban Reward");
        typeNames.put("31t287","Fetr Reward");
        typeNames.put("31t915","POS Wage");
        typeNames.put("31t325","Text Messaging Wage");



    }

    /**
     * Looks up the name of a transaction type by its code in the
     * loaded table. If the search fails, returns the generic deposit
     * or removal name depending on whether @sign contains "+".
     * @param code transaction type code, without the "31t" prefix
     * @param sign sign of the transaction amount
     * @return the transaction type name
     */
    public static String getTransactionType(String code, String sign){
        // The stored keys carry the "31t" prefix, so it is added here. For example, code "008"
        // becomes the key "31t008" and yields the transfer label of the loaded language. A null
        // code becomes the string "31tnull" by Java concatenation, which matches no entry and goes
        // to the fallback.
        String s = typeNames.get("31t" + code);
        // TextUtils.isEmpty is true both for null, which is what Hashtable.get returns for a
        // missing key, and for an empty string. Either case takes the fallback, so a code
        // registered with an empty label is treated the same as an unknown code.
        if (TextUtils.isEmpty(s)) {
            // if @sign contains "+" this means deposit
            s = (sign.contains("+")) ? typeNames.get("transaction.type.deposit") : typeNames.get("transaction.type.removal");

        }

        // Once either loader has run, the result is never null. A known code returns its own
        // label, and otherwise one of the two generic labels that both loaders register.
        return s;
    }



    /**
     * Looks up an arbitrary dotted key in the active table, for example prefix "transaction.type"
     * and key "deposit", joined as "transaction.type.deposit". The type codes are stored without
     * any dot, so the "31t" entries cannot be reached through this method.
     */
    public static String lookupByKey(String prefix, String key){

        // A null or empty prefix or key returns an empty string without touching the table. A
        // well-formed key that has no entry instead returns null from Hashtable.get, so callers
        // must handle both "" and null.
        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(key))
            return "";

        // look up "prefix.key" and return result
        return typeNames.get(prefix.concat(".").concat(key));

    }

}
