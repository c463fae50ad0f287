/*
 * Maps message keys to display text through one process-wide Hashtable and fills positional
 * markers in those texts. loadMessages must run before any lookup. It reads the language from
 * AppState, rebuilds the table through a loader, and loads the matching TransactionTypes set.
 * translate returns the key itself when there is no usable entry. translateWithPlaceHolder builds
 * on translate: it fills {n} markers with raw values and [n] markers with translated values, and
 * the one- and two-argument helpers wrap it. getTransactionLabel and buildActivationMessage sit on
 * the same table, the latter composing a dynamic pin notice from an ActivationRequest and the
 * harim_ templates.
 */
package app.messages;

import android.content.Context;
import android.text.TextUtils;

import app.model.ActivationRequest;

import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.rest.model.response.ActivationMethods;
import com.valvirix.tosenew.R;

import app.config.AppConfig;
import app.config.TransactionTypes;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * All members are static and share the single messages table, so every caller in the process sees
 * the same language at once. Switching language means calling loadMessages again. That replaces
 * the whole table with a new one rather than editing entries in place, so stale keys from the
 * previous load cannot linger.
 */
public class Translator {

    /**
     * Flat key-to-text table shared by every lookup method here. It stays null until loadMessages
     * runs, so translate, getTransactionLabel or any placeholder call made earlier throws a
     * NullPointerException. Error codes, currency codes, card prefixes and single-letter account
     * types share this one namespace, so a key added for one purpose answers every lookup that
     * passes the same string. Hashtable rejects null keys and null values, so every entry needs a
     * real string on both sides.
     */
    private static Hashtable<String, String> messages;

    /**
     * Returns the table text for key when that text is non-empty; otherwise it picks a generic
     * label from the sign written in amount. Only a literal '+' chooses the deposit text: "+5,000"
     * gives transaction.type.deposit, while "5,000" or "-5,000" gives transaction.type.removal.
     * amount is read only on that fallback path, but there it must be non-null. Unlike translate,
     * this method never echoes the key back. If the fallback entry were missing, the result would
     * be null.
     */
    public static String getTransactionLabel(String key, String amount) {
        String label = null;
        // Hashtable.get throws on a null key, so key must be non-null. TextUtils.isEmpty treats a
        // missing entry and an entry stored as an empty string the same way. For example, c.603 is
        // stored empty, so it falls through to the sign test and becomes Deposit or Removal
        // depending on amount.
        String value = messages.get(key);
        if (TextUtils.isEmpty(value)) {
            // contains looks for '+' anywhere in the string, not only at its start, so "1+2" also
            // counts as a deposit here.
            if (amount.contains("+")) {
                label = messages.get("transaction.type.deposit");
            } else {
                label = messages.get("transaction.type.removal");
            }
            return label;
        } else {
            return value;
        }
    }

    /**
     * Returns the stored text, or the key itself when there is no entry or the entry is the empty
     * string, so a non-null key always yields a non-null string to show. For example,
     * translate("rial") gives "IRRS", and translate("c.603") gives "c.603" because its entry is
     * empty. An unrecognised server code comes back exactly as sent. translateWithPlaceHolder
     * relies on this echo to detect a missing template, and the [n] markers rely on it so that a
     * plain word passed as a value shows as itself.
     */
    public static String translate(String key) {
        String value = messages.get(key);
        return value == null || value.equals("") ? key : value;
    }

    /**
     * One-value wrapper around translateWithPlaceHolder: the value fills every {0} and also every
     * [0] marker in the template. Example: translateWithArg("acc.a", "1234") turns "Account {0} \n
     * registered successfully" into "Account 1234 \n registered successfully", keeping the
     * newline. Markers numbered 1 and up stay in the output as literal text.
     */
    public static String translateWithArg(String key, String value) {
        return translateWithPlaceHolder(key, new String[]{value});
    }

    /**
     * Two-value wrapper, covering {0}/{1} and [0]/[1]. Example: translateWithTwoArgs("min.length",
     * "Password", "8") turns "{0} is minimum {1} characters" into "Password is minimum 8
     * characters". Templates with more markers, such as bill.payed with six, need
     * translateWithPlaceHolder with a full array instead.
     */
    public static String translateWithTwoArgs(String key, String value1, String value2) {
        return translateWithPlaceHolder(key, new String[]{value1, value2});
    }

    /**
     * Fills positional markers in the template stored under key. For each index i in ascending
     * order, it first replaces every {i} with values[i] exactly as given, then every [i] with
     * translate(values[i]), so a bracketed value is itself treated as a key. Markers whose index
     * has no matching value stay in the returned text unchanged. The whole template is returned
     * without scanning when values is null or empty, or when the lookup only echoed the key back.
     */
    public static String translateWithPlaceHolder(String key, String[] values) {
        String text = translate(key);
        // A missing template is detected by comparing the result of translate with the key,
        // ignoring case, because translate returns the key in that case. The caller then gets the
        // bare key with none of the values added. The test also fires for stored texts equal to
        // their key ignoring case, such as deposit and withdrawal. Those texts contain no markers,
        // so skipping the scan changes nothing for them.
        if (text.equalsIgnoreCase(key) || values == null || values.length == 0)
            return text;
        int index;
        // Each index gets its own pass, and every pass rescans the current text from position 0. A
        // value inserted earlier that itself contains a later marker is therefore replaced again.
        // For example, values[0] = "{1}" is swapped for values[1] once i reaches 1.
        for (int i = 0; i < values.length; i++) {
            int from = 0;
            // A {i} marker is 2 characters plus the digits of i: "{0}" is 3 long and "{10}" is 4.
            // That is the length the substring call skips with index + 2 +
            // String.valueOf(i).length().
            while ((index = text.indexOf("{" + i + "}", from)) != -1) {
                // String concatenation writes a null values[i] as "null". String.valueOf on the
                // next line yields the same 4-character length, so the search cursor still lands
                // right after the inserted text.
                text = text.substring(0, index) + values[i] + text.substring(index + 2 + String.valueOf(i).length());
                // Moving from past the inserted value keeps the search from matching text that
                // came from the value itself, so a value containing "{0}" cannot cause an endless
                // loop at i = 0. Trace with "{0}-{0}" and "ab": the match at 0 gives "ab-{0}" with
                // from = 2. The next match is at 3, giving "ab-ab" with from = 5. After that the
                // loop stops.
                from = index + String.valueOf(values[i]).length();
            }

            // The cursor resets so the [i] pass scans the text as it stands after all {i}
            // replacements for the same index.
            from = 0;
            // A square-bracket marker takes the translation of the value instead of the raw value.
            // For example, srv.as with values {"st.trn", "1234", "30 days"} turns "[0] one-way
            // service ..." into "Last Three Transactions one-way service ...". translate is only
            // called when such a marker is found. Since Hashtable.get throws on a null key, any
            // value referenced by a [i] marker must be non-null.
            while ((index = text.indexOf("[" + i + "]", from)) != -1) {
                // For a value that is not a key, translate returns the value unchanged. A literal
                // name or number can therefore be passed for a [i] marker and it will show as
                // itself.
                String translated = translate(values[i]);
                text = text.substring(0, index) + translated + text.substring(index + 2 + String.valueOf(i).length());
                // The cursor advances by the length of the translated text, not the original
                // value, because the translated text is what now occupies the string at that
                // position.
                from = index + translated.length();
            }
        }
        return text;
    }

    /**
     * Chooses the loaders from AppState.getLanguage(): only Language.EN takes the English branch,
     * and every other value takes the Persian one. Each branch rebuilds messages first and then
     * loads the matching TransactionTypes set. Callers must run this before any lookup and again
     * after the language changes. getLanguage() must not return null here, because equals is
     * called on its result.
     */
    public static void loadMessages() {
        if (AppState.getLanguage().equals(Language.EN)) {
            loadEnglishMessages();
            TransactionTypes.loadEnglishTypes();
        } else {
            loadPersianMessages();
            TransactionTypes.loadPersianTypes();
        }
    }

    /**
     * Composes the dynamic pin notice for the card in activationRequest from its list of
     * activation methods. It first normalises the user id on the request object itself. It then
     * rejects ids that neither start with AppConfig.getBankCode() nor are exactly four digits
     * long. Next it collects one contact value per known method type. Finally it picks one of
     * three layouts by list size: none, exactly one, or several. The request's userId is modified
     * in place, so the caller sees the stripped and padded id afterwards.
     */
    public static String buildActivationMessage(Context context, ActivationRequest activationRequest) {
        ArrayList<ActivationMethods> activationMethods = activationRequest.getActivationMethods();
        String sms = "";
        String email = "";
        String call = "";
        String app = "";
        String web = "";
        String useStaticPin = "";
        // Removes every '*' so a masked id collapses to its visible characters. For example,
        // "****1234" becomes "1234" and "1111******2222" becomes "11112222". getUserId() must be
        // non-null here, or replace throws.
        activationRequest.setUserId(activationRequest.getUserId().replace("*", ""));

        // neither a card of this bank nor a four-digit suffix
        if (!activationRequest.getUserId().startsWith(AppConfig.getBankCode()) && activationRequest.getUserId().length() != 4)
            return translateWithArg("harim_shetabi", activationRequest.getUserId());

        // A bare four-character id is padded with twelve '*' to a 16-character masked form: "1234"
        // becomes "1234************". This runs after the bank-code test, so a four-character id
        // is accepted even when it does not start with the bank code. Ids that passed through the
        // bank-code prefix are left exactly as they were stripped.
        if (activationRequest.getUserId().length() == 4)
            activationRequest.setUserId(activationRequest.getUserId() + "************");

        // A null list skips collection entirely and ends in harim_no_activation below. Inside the
        // loop, each entry's type must be non-null, because equalsIgnoreCase is called on it.
        if (activationMethods != null) {
            // When the same type appears more than once, the later entry's value replaces the
            // earlier one, so only one contact per method reaches the message. Types outside the
            // six tested here are ignored, but they still count toward size() in the layout choice
            // below.
            for (int i = 0; i < activationMethods.size(); i++) {
                String type = activationMethods.get(i).getType();
                // The value is stored as received. For sms, email, call, app and web it is later
                // tested with isEmpty, so those entries need a non-null value. An empty value
                // counts as the method being absent.
                String value = activationMethods.get(i).getValue();
                // Type names are compared ignoring case, so "SMS" and "sms" select the same
                // method.
                if (type.equalsIgnoreCase("sms")) {
                    sms = value;
                } else if (type.equalsIgnoreCase("email")) {
                    email = value;
                } else if (type.equalsIgnoreCase("call")) {
                    call = value;
                } else if (type.equalsIgnoreCase("app")) {
                    app = value;
                } else if (type.equalsIgnoreCase("web")) {
                    web = value;
                } else if (type.equalsIgnoreCase("use.static.pin")) {
                    // For use.static.pin only the presence of the entry matters. Its value is
                    // ignored, and the flag is set to "1" so the isEmpty checks below see it as
                    // present.
                    useStaticPin = "1";
                }
            }
        }

        // The layout is chosen by the raw list size, not by how many recognised types were found.
        // A list holding one entry of an unknown type takes the single-method branch, where no
        // block appends anything, so the result is an empty string. The id test above runs before
        // this one, so an id that fails it gets harim_shetabi even when no methods exist.
        if (activationMethods == null || activationMethods.size() == 0) {
            return translate("harim_no_activation");
        } else if (activationMethods.size() == 1) {
            StringBuilder activationMessage = new StringBuilder();
            if (!sms.isEmpty()) {
                // Reordering applies only when the current language code equals FA's code,
                // compared ignoring case, and the number contains a mask. With English selected,
                // the number keeps the form in which it arrived.
                if (AppState.getLanguage().getCode().equalsIgnoreCase(Language.FA.getCode()) && sms.contains("*")) {
                    // put the part after the mask first, then the part before it
                    int a = sms.indexOf("*");
                    // Any run of '*' from the first star to the last collapses to exactly three.
                    // Example: "0912****567" gives a = 4 and b = 7, so s = "0912" and e = "567",
                    // and the result is "567***0912".
                    int b = sms.lastIndexOf("*");
                    String s = sms.substring(0, a);
                    String e = sms.substring(b + 1);
                    sms = e + "***" + s;
                }
                // The sms and call notices end with the platform line separator; the email, app
                // and web notices do not. With one method only, this just decides whether the
                // result ends with a line break.
                activationMessage.append(Translator.translateWithTwoArgs("harim_sms", activationRequest.getUserId(), sms));
                activationMessage.append(System.getProperty("line.separator"));
            }
            // Email addresses are never reordered; they appear as received in either language.
            if (!email.isEmpty()) {
                activationMessage.append(Translator.translateWithTwoArgs("harim_email", activationRequest.getUserId(), email));
            }
            if (!call.isEmpty()) {
                // Same mask reordering as for sms, applied to the call number when the FA language
                // code is active.
                if (AppState.getLanguage().getCode().equalsIgnoreCase(Language.FA.getCode()) && call.contains("*")) {
                    int a = call.indexOf("*");
                    int b = call.lastIndexOf("*");
                    String s = call.substring(0, a);
                    String e = call.substring(b + 1);
                    call = e + "***" + s;
                }
                activationMessage.append(Translator.translateWithTwoArgs("harim_call", activationRequest.getUserId(), call));
                activationMessage.append(System.getProperty("line.separator"));
            }
            // The app notice depends on AppConfig flags. isBank019 is checked first and selects a
            // fixed text. Otherwise, if isBank017 is not set, the template carries the user id and
            // the app value. Otherwise, when only isBank017 holds, a second fixed text is used.
            // Both fixed texts have no markers and ignore the app value.
            if (!app.isEmpty()) {
                if (AppConfig.isBank019())
                    activationMessage.append(Translator.translate("harim_app_bsi"));
                else if (!AppConfig.isBank017())
                    activationMessage.append(Translator.translateWithTwoArgs("harim_app", activationRequest.getUserId(), app));
                else
                    activationMessage.append(Translator.translate("harim_app_bmi"));
            }
            // The web template shows the address value as {1} with the user id as {0}, and no
            // separator follows.
            if (!web.isEmpty()) {
                activationMessage.append(Translator.translateWithTwoArgs("harim_web", activationRequest.getUserId(), web));
            }
            // The static pin notice passes only the user id. The harim_staticpin text in the table
            // has no {0} marker, so translateWithArg scans it, finds nothing and returns it
            // unchanged.
            if (!useStaticPin.isEmpty()) {
                activationMessage.append(Translator.translateWithArg("harim_staticpin", activationRequest.getUserId()));
            }
            return activationMessage.toString();
        } else {
            // Several entries produce a header naming the card, a blank line, and then one line
            // per collected method. The _part templates take the contact value as {0}, so the card
            // number appears only in the header.
            StringBuilder activationMessage = new StringBuilder();
            // Two line separators follow the header, producing an empty line between the header
            // and the first method line.
            activationMessage.append(Translator.translateWithArg("harim_activations", activationRequest.getUserId()));
            activationMessage.append(System.getProperty("line.separator"));
            activationMessage.append(System.getProperty("line.separator"));

            if (!sms.isEmpty()) {
                // Same mask reordering as in the single-method branch, so sms numbers read the
                // same in both layouts.
                if (AppState.getLanguage().getCode().equalsIgnoreCase(Language.FA.getCode()) && sms.contains("*")) {
                    int a = sms.indexOf("*");
                    int b = sms.lastIndexOf("*");
                    String s = sms.substring(0, a);
                    String e = sms.substring(b + 1);
                    sms = e + "***" + s;
                }
                // The part template receives the possibly reordered number as its only value.
                activationMessage.append(Translator.translateWithArg("harim_sms_part", sms));
                activationMessage.append(System.getProperty("line.separator"));
            }
            if (!email.isEmpty()) {
                activationMessage.append(Translator.translateWithArg("harim_email_part", email));
                activationMessage.append(System.getProperty("line.separator"));
            }
            // Call numbers get the same mask reordering under the FA language code before the part
            // line is built.
            if (!call.isEmpty()) {
                if (AppState.getLanguage().getCode().equalsIgnoreCase(Language.FA.getCode()) && call.contains("*")) {
                    int a = call.indexOf("*");
                    int b = call.lastIndexOf("*");
                    String s = call.substring(0, a);
                    String e = call.substring(b + 1);
                    call = e + "***" + s;
                }
                activationMessage.append(Translator.translateWithArg("harim_call_part", call));
                activationMessage.append(System.getProperty("line.separator"));
            }
            // Here the app line names an application from string resources instead of using the
            // app value. The first resource is used when isBank019 holds or isBank017 does not.
            // The second is used only when isBank017 holds without isBank019, which matches the
            // flag order of the single-method branch. The resource text is read through
            // AppState.getContext().
            if (!app.isEmpty()) {
                if (AppConfig.isBank019() || !AppConfig.isBank017())
                    activationMessage.append(Translator.translateWithArg("harim_app_part", AppState.getContext().getResources().getString(R.string.rima)));
                else
                    activationMessage.append(Translator.translateWithArg("harim_app_part", AppState.getContext().getResources().getString(R.string.ramzban)));
                activationMessage.append(System.getProperty("line.separator"));
            }
            if (!web.isEmpty()) {
                activationMessage.append(Translator.translateWithArg("harim_web_part", web));
                activationMessage.append(System.getProperty("line.separator"));
            }
            // The static pin part closes the message without a trailing separator, unlike the
            // other part lines.
            if (!useStaticPin.isEmpty()) {
                activationMessage.append(Translator.translate("harim_staticpin_part"));
            }
            return activationMessage.toString();
        }
    }

    /**
     * Creates a fresh table and fills it in the order the entries are written. Hashtable.put
     * replaces any existing value for the same key, so a key entered more than once keeps only the
     * text from its last put. Several keys below are entered twice, and they resolve this way.
     * Lookups need the exact key string, since keys are case-sensitive.
     */
    private static void loadEnglishMessages() {

        // Assigning a new Hashtable drops every entry from a previous load, so no text from an
        // earlier language or mode survives a reload.
        messages = new Hashtable<String, String>();

        //authentication
        messages.put("login.failed.icas", "Invalid System Username or Password.Please call sepehr call center");
        // Several distinct session and timeout codes resolve to the same prompt to log in again:
        // invalid.state differs only by a prefix, and session.invalid, session.expired,
        // applicationTimeOut and serverTimeOut share one text. The server can therefore report any
        // of them and the user sees the same request.
        messages.put("password.simple", "Password is so simple or contains username.");
        messages.put("noservice.s.down", "Server is now fixing!Please try later!");
        messages.put("http.error", "Error in service. Please try later!");
        messages.put("invalid.state", "please login again! Access denied! ");
        messages.put("session.invalid", "please login again!");
        messages.put("session.expired", "please login again!");
        messages.put("applicationTimeOut", "please login again!");
        messages.put("serverTimeOut", "please login again!");
        // Two-digit currency codes map to currency names. These keys are bare digit strings in the
        // shared table, so any other lookup that passes the same two characters also gets a
        // currency name. Codes 72 and 38 both map to the same name.
        messages.put("00", "Rial");
        messages.put("01", "United States dollar");
        messages.put("94", "Euro");
        messages.put("02", "British pound");
        messages.put("23", "Japanese yen");
        messages.put("04", "Swiss franc");
        messages.put("56", "Australian dollar");
        messages.put("31", "Canadian dollar");
        messages.put("10", "Norwegian krone");
        messages.put("11", "Danish krone");
        messages.put("09", "Swedish krona");
        messages.put("14", "United Arab Emirates dirham");
        messages.put("17", "Kuwaiti dinar");
        messages.put("62", "Bahraini dinar");
        messages.put("41", "Qatari riyal");
        messages.put("26", "Omani rial");
        messages.put("59", "Saudi riyal");
        messages.put("72", "Turkish lira");
        messages.put("38", "Turkish lira");
        messages.put("13", "Indian rupee");
        messages.put("45", "Syrian pound");
        messages.put("98", "Kazakhstani tenge");
        messages.put("85", "Chinese yuan");
        messages.put("84", "Libyan dinar");
        messages.put("95", "Armenian dram");
        messages.put("70", "Algerian dinar");
        messages.put("93", "Venezuelan bolivar fuerte");
        messages.put("39", "Russian rouble");
        messages.put("63", "Singapore dollar");
        messages.put("96", "ACU dollar");
        messages.put("90", "South Korea won");
        messages.put("43", "Iraqi Dinar");


        // Bill types keyed by bill plus a number from 1 to 8, with undefined_bill as a separate
        // key for unknown types. A caller building "bill" + n for n outside 1 to 8 gets that built
        // key back from translate, not the undefined text.
        messages.put("bill1", "Water");
        messages.put("bill2", "Electricity");
        messages.put("bill3", "GAS");
        messages.put("bill4", "Tell");
        messages.put("bill5", "CELL");
        messages.put("bill6", "Municipality");
        messages.put("bill7", "tax");
        messages.put("bill8", "other");
        messages.put("undefined_bill", "Undefined");

        // Two-letter bill codes with a b prefix. The same codes without the prefix appear further
        // down under Bill Types, mostly with the same texts. PL is the exception: it reads
        // differently in the two sets.
        messages.put("bWA", "Water");
        messages.put("bEL", "Electricity");
        messages.put("bGA", "GAS");
        messages.put("bTC", "Tell");
        messages.put("bMC", "CELL");
        messages.put("bMN", "Municipality");
        messages.put("bPL", "Traffic Police");
        messages.put("bTX", "Maliat");
        messages.put("bUD", "Other Bills");


        // Account type
        messages.put("j", "Current");
        // Account types keyed by the single letters j, k, p and g. The table also holds unrelated
        // single-letter keys: l, s, a and b. A separate acc.type.* set further down uses different
        // wording for the same letters, so the two sets are not interchangeable.
        messages.put("k", "Savings");
        messages.put("p", "Trust");
        messages.put("g", "Ganjine Sepehr");

        //New Bin
        messages.put("627412", "Bank Eqhtesad e Novin");
        // Six-digit card prefixes mapped to issuer names, so translating the first six digits of a
        // card number yields its issuer. Most of this block is entered again further down, and
        // where the two differ the later text is what stays. Prefixes found only here, such as
        // 504706, 186214 and 505801, keep these texts.
        messages.put("622106", "Bank Parsian");
        messages.put("627760", "Bank Post");
        messages.put("627353", "Bank Tejarat");
        messages.put("585983", "Bank Tejarat");
        messages.put("627648", "Bank Bank Toseh & Saderat");
        messages.put("589463", "Bank Refah");
        messages.put("621986", "Bank Saman");
        messages.put("589210", "Bank Sepah");
        messages.put("603769", "Bank Saderat Iran");
        messages.put("627961", "Bank SanatMadan");
        messages.put("627488", "Bank Karafarin");
        messages.put("502910", "Bank Karafarin");
        messages.put("603770", "Bank Keshavarzi");
        messages.put("639217", "Bank Keshavarzi");
        messages.put("628023", "Bank Maskan");
        messages.put("610433", "Bank Melat");
        messages.put("603799", "Bank Meli Iran");
        messages.put("639347", "Bank Pasargad");
        messages.put("502229", "Bank Pasargad");
        messages.put("639607", "Bank Sarmayeh");
        messages.put("639346", "Bank Sina");
        messages.put("628157", "Bank Etebari e Tose");
        messages.put("502806", "Bank Shahr");
        messages.put("504706", "Bank Shahr");
        messages.put("606373", "Bank Mehr e Iran");
        messages.put("502908", "Bank Tose e Tavaon");
        messages.put("502938", "Bank Day");
        messages.put("636214", "Bank Ayandeh");
        messages.put("186214", "Bank Ayandeh");
        messages.put("627381", "Bank Ansar");
        messages.put("505801", "Bank Sepah(Old kosar)");
        messages.put("606256", "Bank Askarieh");
        messages.put("639599", "Bank Ghavamin");
        messages.put("581874", "Bank Iran Venezuela");
        messages.put("507677", "Noor Credit Institution");
        messages.put("504172", "Bank Resalat");

        //validation
        messages.put("undefined", "Undefined");
        // Generic validation templates: the caller supplies the field label as {0} and, for
        // min.length, the minimum length as {1}. A label stored in the table, such as the account
        // password entry below, has to be translated by the caller first, because {n} markers
        // insert values raw.
        messages.put("mandatory.field", "{0} is Required.");
        messages.put("min.length", "{0} is minimum {1} characters");
        messages.put("feild.account.password", "Account Password");
        // rial maps to a currency abbreviation. Passing "rial" as the value of a [n] marker, as
        // ft.limit.reached expects for [2], inserts this text.
        messages.put("rial", "IRRS");
        // The and entry carries a space on each side, so it can be placed between two names with
        // no extra spacing.
        messages.put("and", " and ");

        messages.put("welcomeFee", "Using mobile banking services are subject to paying relevant fees.");
        messages.put("l", "Your accounts info updated on your mobile Phone.");
        messages.put("lng.current", "The language was set before");
        messages.put("trn.no.txn", "Your account has no transaction");
        // Masked balance template: {0} sits between six and three asterisks, and {1} is the
        // balance. The text ends with \n\n, so outputs appended one after another are separated by
        // a blank line.
        messages.put("trn.success.balance", "Account No: ******{0}***\nBalance: {1} \n\n");
        messages.put("invalid.batch.id", "Batch id is not valid.");
        messages.put("trn.no.step.one", "Your fund transfer\u2019s status is undefined. Please make sure that the amount is not deducted from your bank account\u2019s balance before issuing the transfer once again in a few minutes.");
        messages.put("trn.expired.step.one", "The step one of transaction has been expired, please repeat your request again.");
        messages.put("trn.invalid.step.one", "The transaction is not valid, please repeat your request again.");
        messages.put("service.no.shetab.enable", "The shetab operation is not allowed for this service.");
        messages.put("service.no.shetab.enable.sms", "The shetab operation is not allowed for this service from SMS gateway." +
                "same.bank.paya.disable=The PAYA service for the IBAN belongs to the same bank is disabled. " +
                "Please refer to transfer money to others service.");
        // Card balance and credit templates print twelve asterisks before {0}, so the caller
        // passes only the trailing digits of the card. The credit form adds one more asterisk
        // after {0}.
        messages.put("cts.success.balance", "Card No: ************{0}\nBalance: {1} IRRs \n\n");
        messages.put("cts.success.credit", "Card No: ************{0}*\n\n");
        messages.put("acc.incorrect", "Invalid card or Account number");
        messages.put("acc.repetitious", "This account has been registered before by your mobile no. In order to get the account information, apply the \"Update Accounts Info.\" option from the \"Account Management\" menu.");
        // Account register, remove and default templates take the account number as {0}.
        // acc.remove also takes the newly chosen default account as {1}.
        messages.put("acc.delete", "Your account {0}\n removed successfully");
        messages.put("acc.typeerror", "Invalid account type");
        messages.put("acc.notexists", "Your account information does not exist");
        messages.put("acc.notexists.reg", "Your account information does not exist please register your account");
        messages.put("acc.a", "Account {0} \n registered successfully");
        messages.put("acc.notchacking", "This account is not a current account");
        messages.put("acc.remove", "Your Account {0}\n removed successfully and account \n{1} set as default");
        // acc.regbyanother puts the other mobile number in {0} on its own line. The escaped quotes
        // place the option and menu names in double quotes in the output.
        messages.put("acc.regbyanother", "This account has been registered before by mobile no. \n{0}. In order to get the account information, apply the \"Transfer To Current Sim Card\" option from the \"Accounts\" menu.");

        messages.put("acc.pass", "Your account password is \n{0}");
        messages.put("acc.pin.locked", "Since entering the wrong password consecutively your bank account in mobile banking is locked." +
                "In order to active it please reset the password from get account pin service from accounts menu.");
        messages.put("acc.isdefault", "Your default account is \n{0}");
        messages.put("acc.invalid", "Invalid account number");
        messages.put("acc.invalid.pin", "Invalid account password");
        messages.put("acc.not.open", "Your account is either closed, inactive, or shows no activity");
        messages.put("acc.undefined.pin", "Your account password is not defined in the system");
        messages.put("acc.not.personal", "This service is only available for personal and not shared accounts");
        messages.put("acc.shared", "This service is only available for personal and not shared accounts");
        messages.put("acc.legal", "This service is only available for non-personal accounts");
        messages.put("acc.insufficient.funds", "Your account does not have sufficient funds");
        // acc.not.belong and acc.no.info each take one value, an account and a mobile number
        // respectively, placed after a newline.
        messages.put("acc.not.belong", "The account\n {0} does not belong to the customer ID for which the Mobile Bank has been activated for");
        messages.put("acc.no.info", "No account belonging to the specified customer id has been registered by mobile no.\n {0} in the system");
        messages.put("acc.non.withdrawable", "Account is non-withdrawable");
        // Source-account errors share the acc.src. prefix and destination errors share the
        // acc.dest. prefix. The server can return either side's code and get a matching sentence.
        messages.put("acc.src.invalid", "Invalid source account number");
        messages.put("same.bank.paya.disable", "The PAYA service is disabled for internal bank transfer. Please use \\\"transfer to another account\\\" service.");
        messages.put("acc.src.not.belong", "The source account does not belong to you");
        messages.put("acc.src.blocked.inactive", "Source account is blocked or shows no activity");
        messages.put("acc.src.notexists", "Source account does not exist");
        messages.put("acc.src.opt.notAllowed", "The operation is not allowed on the foreign account");
        messages.put("acc.src.blocked", "Source account is blocked");
        messages.put("acc.src.inactive", "Source account shows no activity");
        messages.put("acc.src.longterm", "Source account is long term");
        messages.put("acc.src.no.customer.id", "Customer ID for source account does not exist");
        messages.put("acc.src.insufficient.funds", "Source account does not have sufficient funds");
        messages.put("acc.src.not.rial", "Source account currency is not RLS");
        messages.put("acc.src.bon.card", "Source account is connected to bon-card");
        messages.put("acc.src.has.comment", "Source account has comment");
        messages.put("acc.dest.notexists", "Destination account does not exist");
        messages.put("acc.dest.blocked", "Destination account is blocked");
        messages.put("acc.dest.has.comment", "Destination account has comment");
        messages.put("acc.src.name.invalid", "Recipient First Name or Recipient Last Name is null");
        messages.put("acc.dest.inactive", "Destination account shows no activity");
        messages.put("acc.dest.longterm", "Destination account is long term");
        messages.put("acc.dest.no.customer.id", "Customer ID for destination account does not exist");
        messages.put("acc.dest.opt.notAllowed", "The Operation is not allowed for an international account");
        messages.put("acc.dest.not.belong", "The destination account belongs to another person");
        messages.put("acc.dest.not.rial", "Destination account currency is not RLS");
        messages.put("acc.dest.bon.card", "Destination account is connected to bon-card");
        messages.put("acc.dest.bank.satna", "Destination bank is not the member of PAYA");
        messages.put("acc.dest.bank.invalid", "Destination bank is not valid");
        messages.put("acc.dest.iran.card", "Destination account is connected to iran-card");
        messages.put("pin.a", "Account password changed successfully");
        messages.put("pass.notequal", "New account password and its repetition are not the same");
        messages.put("bill.pay", "Your bill paid and its reference no. is \n{0}");
        messages.put("bill.info.notfound", "The bill information does not exist");
        // bill.i and bill.i.ayande hold identical text: the bill type name as {0}, then the amount
        // as {1}. The caller passes the type name itself, not its key, since these markers are {n}
        // and not [n].
        messages.put("bill.i", "The {0} \nbill with amount of {1} RLS. To complete bill payment select the Bill Payment option from Bill Services menu");
        messages.put("bill.i.ayande", "The {0} \nbill with amount of {1} RLS. To complete bill payment select the Bill Payment option from Bill Services menu");
        // bill.payed uses six markers, {0} to {5}, separated by \r\n, so it needs
        // translateWithPlaceHolder with six values. The one- and two-value helpers would leave {2}
        // onward as literal text. bill.payed.card adds the masked card tail as {6} and the issuer
        // as {7}.
        messages.put("bill.payed", "The {0} bill with the amount of {1} RLS is paid.\r\nDate: {2}\r\nReference no.: {3}\r\nBill ID: {4}\r\nPayment ID: {5}");
        messages.put("bill.payed.card", "The {0} bill with the amount of {1} RLS is paid.\r\nDate: {2}\r\nReference no.: {3}\r\nBill ID: {4}\r\nPayment ID: {5} \r\nCard No: ************{6}\r\nIssuer Bank: {7}");
        messages.put("bill.not.supported", "The bill payment service is not currently supported");
        messages.put("bill.nohost.response", "No response from the host. To check the payment status of your bill, please select the Bill Payment option again");
        messages.put("sim.not.supported", "The sim card charge purchase service is not currently supported");
        // sim.limit.reached takes a count, while the topup variant takes an amount followed by a
        // currency abbreviation.
        messages.put("sim.limit.reached", "The maximum daily number of sim charges that can be purchased via the mobile banking system is {0}");
        messages.put("sim.limit.toppup.amount.reached", "The maximum daily amount of topup sim charges that can be purchased via the mobile banking system is {0} IRRs");
        messages.put("sim.no.info", "No sim card charge has been purchased via this system by mobile no. {0}");
        // sim.no.info.date extends sim.no.info with the date as a second value, {1}.
        messages.put("sim.no.info.date", "No sim card charge has been purchased via this system by mobile no. {0} in date {1}");
        messages.put("amount.invalid", "Invalid amount");
        messages.put("iban.invalid", "The IBAN code is invalid");
        messages.put("invalid.service", "This service is not available for Fund Transfer between banks service");
        messages.put("not.numeric", "The amount field is not numeric");
        messages.put("amount.zero", "Zero amount is not allowed");
        // Cheque status templates share one layout, with lines joined by \r\n: the cheque number
        // as {0} and the account as {1}. chq.passed and chq.rejected add the amount as {2} and a
        // date as {3}.
        messages.put("chq.passed", "Cheque has been paid\r\nCheque no.: {0}\r\nAccount no.: {1}\r\nCheque amount: {2} RLS\r\nPayment date: {3}");
        messages.put("chq.rejected", "Cheque has been rejected\r\nCheque no.: {0}\r\nAccount no.: {1}\r\nCheque amount: {2} RLS\r\nRejection date: {3}");
        messages.put("chk.notpayable", "Cheque is not payable\r\nCheque no.: {0}\r\nAccount no.: {1}");
        messages.put("chk.notpaycompletely", "Cheque has been partially paid\r\nCheque no.: {0}\r\nAccount no.: {1}");
        messages.put("chq.undelivered", "Cheque has not been alleged to the bank\r\nCheque no.: {0}\r\nAccount no.: {1}");
        messages.put("chq.invalid", "The cheque number {0} is invalid or does not belong to the {1} account");
        messages.put("chq.rejected.short", "Cheque has been rejected\r\nCheque no.: {0}\r\nAccount no.: {1}");
        messages.put("chq.passed.short", "Cheque has been paid\r\nCheque no.: {0}\r\nAccount no.: {1}");
        messages.put("chq.blocked", "Cheque has been blocked\r\nCheque no.: {0}\r\nAccount no.: {1}");
        messages.put("chq.revoked", "Cheque has been revoked\r\nCheque no.: {0}\r\nAccount no.: {1}");
        messages.put("chq.rejected.revoked", "Cheque has been rejected revoked\r\nCheque no.: {0}\r\nAccount no.: {1}");
        messages.put("chq.returned.revoked", "Cheque has been returned revoked\r\nCheque no.: {0}\r\nAccount no.: {1}");
        messages.put("chq.returned", "Cheque has been returned\r\nCheque no.: {0}\r\nAccount no.: {1}");
        messages.put("chq.blocked.revoked", "Cheque has been blocked revoked\r\nCheque no.: {0}\r\nAccount no.: {1}");
        messages.put("chq.unblocked", "Cheque has been unblocked\r\nCheque no.: {0}\r\nAccount no.: {1}");

        messages.put("cheque.unpaid.fee", "It is not possible to display information because of the impossibility of deducting the fee.");
        // aci carries only the customer id as {0}.
        messages.put("aci", "Your Customer ID is {0}");
        messages.put("caa.a", "Cheque amount announced successfully\r\nCheque no.: {0}\r\nAccount no.: {1}\r\nCheque amount: {2} RLS");
        messages.put("s", "Your one-way services info updated on your mobile phone");
        // srv.as, srv.rs and srv.nr open with a [0] marker, so values[0] must be a key. Passing
        // st.trn, st.spl or st.max inserts the one-way service name from the entries further down.
        // Values {1} onward are inserted raw, for example the account and the expiry period.
        messages.put("srv.as", "[0] one-way service registered successfully for account {1}. The service will expire in {2}");
        messages.put("srv.rs", "[0] one-way service removed successfully from account {1}");
        messages.put("srv.maxamount", "The minimum amount for one-way service registeration is {0} RLS");
        messages.put("srv.regbefore", "The requested one-way service has been registered by you before");
        messages.put("srv.regbefore.bsi", "The requested Automatic Alarm for Last Three transactions has been registered by account no {0} before");
        messages.put("srv.repbyanother", "The requested one-way service for this account has been registered by another mobile before");
        messages.put("srv.nr", "[0] one-way service has not been registered for account {1} by mobile no. {2}. If your mobile no. has been changed, select the Transfer To Current SIM Card option from the One-Way Services menu");
        messages.put("srv.no.info", "No one-way service on account(s) belonging to the specified customer id has been registered by mobile no. {0} in the system");
        messages.put("srv.no.info2", "No one-way service on account(s) belonging to the specified customer id has been registered by mobile no. {0} in the system.Please register the one-way service");
        // tnf.a.bal and tnf.a differ only in the trailing balance, {2}.
        messages.put("tnf.a.bal", "Transfer from account {0} to {1} completed successfully. Balance: {2} RLS");
        messages.put("tnf.a", "Transfer from account {0} to {1} completed successfully");
        messages.put("tnf.duplicate.accounts", "The fund transfer could not be accomplished due to source and destination accounts are the same");
        messages.put("tnf.duplicate.pans", "The fund transfer could not be accomplished due to source and destination card are the same");
        messages.put("tn1.invalid.dest.account", "Destination account does not exist or fund can not be transferred to it");
        // tn1.approved, pl1.approved and tq1.approved share the same text, so the three server
        // codes produce identical output. ct1.approved adds "rials" after the amount.
        messages.put("tn1.approved", "The first step of the fund transfer operation with amount {0} to account Mr/Mrs {1} accomplished successfully. For final approval of the fund transfer select the Fund Transfer To Others Accounts option again.");
        messages.put("pl1.approved", "The first step of the fund transfer operation with amount {0} to account Mr/Mrs {1} accomplished successfully. For final approval of the fund transfer select the Fund Transfer To Others Accounts option again.");
        messages.put("tq1.approved", "The first step of the fund transfer operation with amount {0} to account Mr/Mrs {1} accomplished successfully. For final approval of the fund transfer select the Fund Transfer To Others Accounts option again.");
        messages.put("ct1.approved", "The first step of the fund transfer operation with amount {0} rials to account Mr/Mrs {1} accomplished successfully. For final approval of the fund transfer select the Fund Transfer To Card option again.");
        messages.put("ct3.message", "In order to accomplish fund transfer operation with amount {0} to card Mr/Mrs {1} with card no **************{2} belongs to {3} fill the fields below");
        messages.put("cq3.message", "In order to accomplish fund transfer operation with amount {0} to card Mr/Mrs {1} with card no **************{2} belongs to {3} and peyment ID {4} fill the fields below");
        // tn6.message prints the letters IR before {3}, so the caller passes the IBAN without its
        // leading country letters. The tq6 variant adds the payment id as {4}.
        messages.put("tn6.message", "In order to accomplish fund transfer operation with amount {0} RLS from account {1} to Mr/Mrs {2} with IBAN IR{3} fill the fields below");
        messages.put("tq6.message.with.paymentID", "In order to accomplish fund transfer operation with amount {0} RLS from account {1} to Mr/Mrs {2} with IBAN IR{3} and Peyment ID {4} fill the fields below");
        messages.put("ln1.message", "In order to accomplish fund transfer with amount {0} RLS from account {1} to Facility {2} with IBAN {3} fill the fields below");
        messages.put("ct3.a", "The first step of the fund transfer operation with amount {0} to card Mr/Mrs {1} accomplished successfully, for final approval of the fund transfer select the Card To Card Money Transfer option from the Services menu");
        messages.put("cq3.a", "The first step of the fund transfer operation with amount {0} to card Mr/Mrs {1} accomplished successfully, for final approval of the fund transfer select the Card To Card Money Transfer option from the Services menu");
        // Card transfer results use twelve asterisks before each card tail. The lines are
        // separated by \r\n, and the balance variant has six markers, {0} to {5}.
        messages.put("ct4.a.bal", "Transfer from card ************{0} to card ************{1} completed successfully.\r\nDate: {2}\r\nAmount: {3} RLS\r\nReference no: {4}\r\nBalance: {5} RLS");
        messages.put("ct4.a", "Transfer from card ************{0} to card ************{1} belongs to {2} completed successfully.\r\nDate: {3}\r\nAmount: {4} RLS\r\nReference no: {5}");
        messages.put("cq4.a.with.paymentId", "Transfer from card ************{0} to card ************{1} belongs to {2} completed successfully.\r\nDate: {3}\r\nAmount: {4} RLS\r\nPaymentId: {5}\r\nReference no: {6}");
        // Loan installment templates list five values, {0} to {4}, on \n-separated lines. The
        // civil partnership variants swap installment wording for stage wording, and the with.type
        // variant grows to seven markers, {0} to {6}.
        messages.put("il1.approved", "Loan ID: {0}\nCurrent Installment amount: {1} rials\nCurrent Installment Due Date : {2}\nNo. of Delayed Installments : {3}\nLoan Total Debt Amount : {4} rials\nFor final loan payment, select facility installment inside bank option again.");
        messages.put("il1.civil.partnership.approved", "Loan ID: {0}\nCurrent Stage Amount: {1} rials\nCurrent Stage Due Date : {2}\nNo. of Delayed Stages : {3}\nTotal Delayed Debt Amount : {4} rials\nFor final loan payment, select facility installment inside bank option again.");
        messages.put("il1.civil.partnership.approved.with.type", "Loan Type: {0}\nCustomer Name: {1}\nLoan ID: {2}\nCurrent Stage Amount: {3} rials\nCurrent Stage Due Date : {4}\nNo. of Delayed Stages : {5}\nTotal Delayed Debt Amount : {6} rials\nFor final loan payment, select facility installment inside bank option again.");
        messages.put("il1.approved.saderat", "Loan Type: {0}\nCustomer Name: {1}\nLoan ID: {2}\nCurrent Installment amount: {3} rials\nCurrent Installment Due Date : {4}\nNo. of Delayed Installments : {5}\nLoan Total Debt Amount : {6} rials\nFor final loan payment, select facility installment inside bank option again.");
        // tm1 templates: the confirmation text takes amount and mobile number. tm1.a and
        // tm1.a.manyAcc end with a "To Account" heading, and tm1.a.destination, one line per
        // destination, follows it.
        messages.put("tm1.approved", "The first step of the fund transfer operation with amount {0} IRRs to mobile number {1} accomplished successfully. For final approval of the fund transfer select OK button and for cancelling the fund transfer, select Cancel button");
        messages.put("tm1.a", "Amount: {0} IRRs\nFrom Account: {1}\nTo Account\n");
        messages.put("tm1.a.manyAcc", "Amount: {0} IRRs\nFrom Account: {1}\nTo Account (Please select from below list)\n");
        messages.put("tm1.a.destination", " {0}   {1}\n");
        messages.put("card.switch.no.response", "No response from the host. The\u00a0amount will be returned, after 24 hours if your account deposit be decreased.");
        // tn1.a, pl1.a and ct1.a are confirmation screens with four markers, {0} to {3}, ending
        // with the owner's name on its own line. cq1.a.with.paymentId adds the payment id as {4}.
        messages.put("tn1.a", "If you verify below information and you want to continue to pay, fill below fields then press Continue button.\nAmount: {0}\nFrom Account: {1}\nTo Account: {2}\nBelongs to Mr/Mrs:\n {3}");
        messages.put("pl1.a", "If you verify below information and you want to continue paying, please press Continue button.\nAmount: {0}\nFrom Account: {1}\nTo Account: {2}\nBelongs to Mr/Mrs:\n {3}");
        messages.put("ct1.a", "If you verify below information and you want to continue to pay, fill below fields and press Continue button. \nAmount: {0} IRRs\nFrom Account: {1}\nTo Card Number: {2}\nBelongs to Mr/Mrs: \n{3}\n");
        messages.put("cq1.a.with.paymentId", "If you verify below information and you want to continue to pay, fill below fields and press Continue button. \nAmount: {0} IRRs\nFrom Account: {1}\nTo Card Number: {2}\nBelongs to Mr/Mrs: \n{3}\nPaymentId: {4}");
        messages.put("ft.minimum.amount", "The amount is less than the maximum limit");
        messages.put("ft.maximum.amount", "The amount is more than the maximum limit");
        // {0} (hours) and {1} (amount) are inserted raw, while [2] is translated. Passing {"24",
        // "500,000,000", "rial"} yields "...in 24 hours is 500,000,000 IRRS, so ...". The
        // ft0.limit.reached entry further down follows the same pattern.
        messages.put("ft.limit.reached", "The maximum transferable amount from each customer in {0} hours is {1} [2], so the requested fund transfer can not be accomplished now");
        messages.put("ft.limit.reached.paya", "The maximum paya transferable amount from each customer in {0} hours is {1} RLS, so the requested fund transfer can not be accomplished now");
        // ft.duplicate and ft.duplicate.sms differ only in "hour" versus "hours" after {1}.
        messages.put("ft.duplicate", "This transfer has been done before with trace no. {0}. It is not possible to accomplish two fund transfers with the same amounts and source and destination accounts within {1} hour.");
        messages.put("ft.duplicate.sms", "This transfer has been done before with trace no. {0}. It is not possible to accomplish two fund transfers with the same amounts and source and destination accounts within {1} hours.");
        messages.put("tn2.a.bal", "Fund transfer from account no. {0} to account no. {1} has been accomplished successfully.\nDate: {2}\nAmount: {3}\nTrace No: {4}");
        messages.put("pl2.a", "Fund transfer from account no. {0} to account no. {1} has been accomplished successfully.\nDate: {2}\nAmount: {3}\nTrace No: {4}");
        messages.put("tq2.a.with.paymentId", "Fund transfer from account no. {0} to account no. {1} has been accomplished successfully.\nDate: {2}\nAmount: {3}\nPaymentID: {4}\nTrace No: {5}");
        // In the balance lines here, {5} and {6} sit next to each other with no space, so whatever
        // the caller passes as {5} is joined directly to {6}.
        messages.put("tn20b", "Fund transfer from account no. {0} to account no. {1} has been accomplished successfully.\nDate: {2}\nAmount: {3} \nTrace No: {4}\nBalance: {5}{6} \n");
        messages.put("pl2.a.bal", "Fund transfer from account no. {0} to account no. {1} has been accomplished successfully.\nDate: {2}\nAmount: {3} \nTrace No: {4}\nBalance: {5}{6} \n");
        messages.put("tq20b.with.paymentId", "Fund transfer from account no. {0} to account no. {1} has been accomplished successfully.\nDate: {2}\nAmount: {3} \nPaymentID: {4}\nTrace No: {5}\nBalance: {6} \n");
        messages.put("tm2.a", "Fund transfer from account no. {0} to {1} with account no. *********{2} belonging to Mr/Mrs {3} has been accomplished successfully.\nDestination mobile no. {4}\nDate: {5}\nAmount: {6} IRRs \nTrace No: {7}\n");
        messages.put("tm2.a.bal", "Fund transfer from account no. {0} to {1} with account no. *********{2} belonging to Mr/Mrs {3} has been accomplished successfully.\nDestination mobile no. {4}\nDate: {5}\nAmount: {6} IRRs \nTrace No: {7}\nBalance: {8} IRRs\n");
        // pg50a and sca join fields with \n. Each takes five or six values, ending with tracking
        // and id fields.
        messages.put("pg50a", "Bill {0} with amount {1} Rial paid\nAt {2}\nTracking No : {3}\nBill Id : {4}\nBill payment {5}\n");
        messages.put("sca", "{0} Sim Charge, Amount {1} Rial\nHas buy.\nSerial : {2}\nPassword :{3}\nTracking No : {4}\n");
        messages.put("lca", "The missing card was successful.");
        messages.put("gap0", "You new Password is {0}");
        messages.put("tn2.a", "Transfer from account {0} to {1} completed successfully with referenceNo: {2}");
        messages.put("ft.notAllowed", "Operation is not allowed for this account type");

        // ct2.a and ct2.a.bal print twelve asterisks before the card tail {1}. In the balance
        // form, {5}{6} are adjacent markers followed by the currency abbreviation.
        messages.put("ct2.a", "Transfer from account {0} to card ************{1} accomplished.\r\nDate: {2}\r\nAmount: {3} IRRs\r\nReference no.: {4}");
        messages.put("ct2.a.bal", "Fund transfer from account no. {0} to card no. ************{1} has been accomplished successfully.\n Date: {2}\nAmount: {3} IRRs\nTrace No: {4}\nBalance: {5}{6} IRRs");
        messages.put("cq2.a.bal.with.paymentId", "Fund transfer from account no. {0} to card no. ************{1} has been accomplished successfully.\n Date: {2}\nAmount: {3} IRRs\nPaymentID: {4}\nTrace No: {5}\nBalance: {6}{7} IRRs");
        messages.put("cq2.a.with.paymentId", "Fund transfer from account no. {0} to card no. ************{1} has been accomplished successfully.\n Date: {2}\nAmount: {3} IRRs\nTrace No: {4}\nPaymentID: {5}");

        // tn4.a.bal repeats tn4.a and then adds a blank line and the balance as adjacent markers
        // {5}{6}.
        messages.put("tn4.a", "Transfer from account {0} to {1} accomplished.\r\nDate: {2}\r\nAmount: {3} \r\nReference no.: {4}");
        messages.put("tn4.a.bal", "Transfer from account {0} to {1} accomplished.\r\nDate: {2}\r\nAmount: {3} \r\nReference no.: {4}\r\n\r\nBalance: {5}{6} ");


        messages.put("tn5.a.bal", "Fund transfer to account with IBAN: {0} \r\nand amount {1} IRRs \r\nwith trace no. {2} sent to the destination bank");

        // The two literals are joined at compile time, so the template is one string. \r\n line
        // breaks separate the amount, the account, the recipient and the IBAN tail {3}.
        messages.put("tn6.a", "You are about to fund transfer with amount {0} RLS \r\n from account number {1} \r\n to Mr/Mrs {2}\r\n" +
                "with IBAN IR{3}.\r\nFor final approval of the fund transfer select the Between Banks Via Paya option from the Money Transfer menu.");

        messages.put("ln1.a", "You are about to fund transfer with amount {0} RLS  \r\n from account number {1} \r\n to Facility {2}\r\n" +
                "with IBAN IR{3}.\r\nFor final approval of the fund transfer select the Between Banks Via Paya option from the Installment Payment menu.");

        messages.put("tq5.a.with.paymentId", "Fund transfer to account with IBAN: {0} \r\nand amount {1} IRRs \r\nwith payment ID {2}\r\nand trace no. {3} sent to the destination bank");
        // lon.a.bal and lon.a.bal.inter differ only in the IBAN versus account label for {0}.
        messages.put("lon.a.bal", "Loan payment to IBAN: {0} \r\nand amount {1} Rials \r\nwith trace no. {2} sent to the destination bank");
        messages.put("lon.a.bal.inter", "Loan payment to account: {0} \r\nand amount {1} Rials \r\nwith trace no. {2} sent to the destination bank");
        messages.put("lon.info", "Loan ID: {0}\r\nCurrent Installment amount: {1} rials\r\nCurrent Installment Due Date : {2}\r\nNo. of Delayed Installments : {3}\r\nLoan Total Debt Amount : {4} rials");
        // The loan info templates mirror the il1 approval texts but without the closing
        // instruction, and their lines mix \n and \r\n separators.
        messages.put("lon.info.saderat", "Loan Type: {0}\nInstallment owner Name: {1}\nLoan ID: {2}\r\nCurrent Installment amount: {3} rials\r\nCurrent Installment Due Date : {4}\r\nNo. of Delayed Installments : {5}\r\nLoan Total Debt Amount : {6} rials");
        messages.put("lon.civil.partnership.info", "Loan ID: {0}\r\nCurrent Stage amount: {1} rials\r\nCurrent Stage Due Date : {2}\r\nNo. of Delayed Stages : {3}\r\nTotal Delayed Debt Amount : {4} rials");
        messages.put("lon.civil.partnership.info.with.type", "Loan Type: {0}\nInstallment owner Name: {1}\nLoan ID: {2}\r\nCurrent Stage amount: {3} rials\r\nCurrent Stage Due Date : {4}\r\nNo. of Delayed Stages : {5}\r\nTotal Delayed Debt Amount : {6} rials");

        messages.put("lon.invalid.id", "The loan ID is inavlid");
        messages.put("lon.settlement.step", "The loan is in settlement step");
        messages.put("lon.abnormal", "The loan state is abnormal, Please go to branch");
        messages.put("lon.not.completed", "The loan is not completetd");
        messages.put("lon.amount", "The amount paid must be smaller than payable amount");
        messages.put("lon.invalid.cusID", "The loan ID does not belong to this customer ID");
        // tn5.mq takes start and end times as {0} and {1}.
        messages.put("tn5.mq", "The PAYA service is only available between {0} and {1} in working days");
        messages.put("tn5.invalid.pID", "The payment ID entered is invalid");

        messages.put("rep.duplicate.mobile.nos", "Transferring accounts information did not accomplished since source & destination mobile numbers are the same");
        messages.put("srp.duplicate.mobile.nos", "Transferring one-way services information did not accomplished since source & destination mobile numbers are the same");
        // gap.ic and lca.ic use [0], so values[0] may be a key whose text is inserted, such as a
        // .title entry. A plain bank name passed directly also works, because translate echoes
        // unknown keys.
        messages.put("gap.ic", "To obtain the account password, the card number must belong to [0]");
        messages.put("lca.ic", "This service is only available for the card number belong to [0]");
        // The charge templates open with [0], so the operator key goes first. A value such as
        // "st.2" or the bare digit "2" resolves to an operator name from the entries further down.
        // The .card variant adds the masked card tail {5} and the issuer {6}.
        messages.put("scc.a", "[0] sim card charge with amount of {1} rials has been purchased.\r\nCharge serial no.: {2}\r\nPin: {3}\r\nTrace no.: {4}");
        messages.put("scc.a.card", "[0] sim card charge with amount of {1} rials has been purchased.\r\nCharge serial no.: {2}\r\nPin: {3}\r\nTrace no.: {4}\r\nCard No: ************{5} \r\nIssuer Bank: {6}");
        messages.put("tcc.a.card", "Sim Card with number {0} has been charged with amount of {1} rials. In case of any problem, call 12345678-9");
        messages.put("scc.a.tax", "[0] sim card charge with amount of {1} rials has been purchased (including tax).\r\nCharge serial no.: {2}\r\nPin: {3}\r\nTrace no.: {4}");
        messages.put("default.acc", "Account number {0} became your default account");
        // dpa.a carries the mobile bank serial {0} and password {1} on separate \r\n lines.
        messages.put("dpa.a", "Mobile Bank activated.\r\nMobile Bank Serial No: {0}\r\nMobile Bank Password: {1}\r\n\r\nPlease remember the Serial No & Password and delete this message immediately.");
        // The dp.* templates take a customer id or a mobile number as {0}. dp.nota.mob takes both,
        // as {0} and {1}.
        messages.put("dp.not.assigned", "Mobile Bank have not been activated for customer id {0}. If you have already requested for mobile bank activation in bank's branch, kindly resend your request via the mobile banking system tomorrow, otherwise refer to one of the bank's branches for requesting");
        messages.put("dp.reactivation.required", "To activate the mobile bank, please select the Mobile Bank Reactivation option from the Settings menu");
        messages.put("dp.invalid.serial.no", "Invalid Mobile Bank serial no.");
        messages.put("dp.locked.cus", "Mobile Bank has been deactivated for customer id {0}. To reactivate the Mobile Bank, please refer to the bank's branch");
        messages.put("dp.locked.mob", "Mobile Bank has been deactivated for mobile no. {0}. To reactivate the Mobile Bank, please refer to the bank's branch");
        messages.put("dp.alocked.cus", "Mobile Bank has been deactivated for customer id {0}");
        messages.put("dp.alocked.mob", "Mobile Bank has been deactivated for mobile no. {0}");
        messages.put("dp.nota", "Mobile Bank has not been activated for customer id {0}");
        messages.put("dp.nota.mob", "Mobile Bank has not been activated for customer id {0} and mobile no. {1}. If your mobile no. has been changed, please refer to bank's branch for mobile bank reactivation");
        messages.put("dpd.a.cus", "Mobile Bank deactivated for customer id {0}");
        messages.put("dpd.a.mob", "Mobile Bank deactivated for mobile no. {0}");
        // cus.id.invalid and dpd.cus.id.invalid take the customer id and mobile number as {0} and
        // {1}. Only the first adds the reactivation hint.
        messages.put("cus.id.invalid", "Customer id {0} has not been assigned to mobile no. {1} in the system. If your mobile no. has been changed, please refer to bank's branch for mobile bank reactivation");
        messages.put("dpd.cus.id.invalid", "Customer id {0} has not been assigned to mobile no. {1} in the system");
        // The text is chosen once, when the table is built, from AppState.isSmsMode(). The SMS
        // form contains a {0} marker for the mobile number, and the other form has none. Changing
        // the mode afterwards has no effect until loadMessages runs again.
        messages.put("cus.not.defined", AppState.isSmsMode() ? "Your customer ID is not defined for this mobile no {0}. For using this service, use your previous mobile no which you declared in bank for mobile bank or refer to the bank's branch in order to declare this mobile no." :
                "Your customer ID is not defined for this mobile no. For using this service, use your previous mobile no which you declared in bank for mobile bank or refer to the bank's branch in order to declare this mobile no.");
        messages.put("other.cus.acct", "Your request via account no. {0} and mobile no. {1} is not granted, because this account number belongs to another mobile number.");
        messages.put("other.cust.card", "Your request via this card no. is not granted, because this card number belongs to another customer number.");
        messages.put("other.cust.acc", "Your request via this account no. is not granted, because this account number belongs to another customer number.");
        messages.put("cust.not.exist", "In order to use this service please refer to bank due to introduce your mobile number.");
        // cur.a uses ten markers, {0} to {9}, so values must have at least ten elements. Because
        // every index is a single digit, each marker is exactly three characters.
        messages.put("cur.invalid", "The currency code {0} is invalid");
        messages.put("cur.a", "Currency Code: {0}\r\n\r\nReference Rate: {1} RLS\r\nDate: {2}\r\nTime: {3}\r\n\r\nSale Rate: {4} RLS\r\nDate: {5}\r\nTime: {6}\r\n\r\nBuy Rate: {7} RLS\r\nDate: {8}\r\nTime: {9}");
        messages.put("cur.not.def", "Your currency rate has not been defined");
        messages.put("card.invalid", "Invalid card number");
        messages.put("card.invalid.acc", "Account is not linked to this card");
        messages.put("incorrect.loan.id", "Your Loan ID is not correct.");
        messages.put("card.announce", "Lost card announcement accomplished");
        messages.put("invalid.settlementid", "Invalid settlement ID.");
        messages.put("invalid.src.card", "Invalid source card.");
        messages.put("invalid.dest.card", "Invalid destination card.");
        messages.put("invalid.src.card.no.service", "The requested service is not available for this src card no.");
        messages.put("invalid.dest.card.no.service", "The requested service is not available for this destination card no.");
        messages.put("dest.card.deposit.count.limit.daily", "The number of deposits to the card holder of the destination card in the current day is more than allowed.");
        messages.put("dest.card.deposit.count.limit.monthly", "The number of deposits to the destination card holder cards in the current month is more than allowed.");
        messages.put("trn.count.limit.exceeded", "The number of transaction requests is more than allowed.");
        messages.put("src.card.expired", "Source card is expired.");
        messages.put("dest.card.expired", "Destination card is expired.");
        messages.put("invalid.expiration.date", "Invalid expiration date.");
        // card.not.belong.bank takes [0], so the bank can be passed as a key whose text is
        // inserted.
        messages.put("card.not.belong.bank", "Your card should belongs to [0].");

        messages.put("bc.nocard", "This account has no card");
        messages.put("bc1.a", "The first step of the card lost announce operation accomplished successfully. For choosing the card no you want to block select the Lost Card Announce by Account option again.");
        // Card balance templates start with the date as {0}. bl2 has two pairs of adjacent
        // markers, {2}{3} and {4}{5}, before the currency word.
        messages.put("blc", "Date: {0}\r\nCard no.: ************{1}\r\nBalance: {2} RLS \r\nIssuer Bank: {3} ");
        messages.put("bl2", "Date: {0}\r\nCard no.: ************{1}\r\nActual balance: {2}{3} RLS\r\nAvailable balance: {4}{5} RLS");
        messages.put("bac", "Date: {0}\r\nCard no.: ************{1}\r\nRemained credit: {2} RLS\r\nRemained debt: {3} RLS\r\nCredit limit: {4} RLS");

        messages.put("buz.nomessage", "No message to send again");

        //errorCodes
        messages.put("iv.0011", "This service is only available for personal and not shared accounts");
        // iv.* error codes reuse texts from the acc.* entries above, so two sets of server codes
        // produce matching sentences.
        messages.put("iv.0012", "This service is only available for personal and not shared accounts");
        messages.put("iv.0001", "Invalid account number");
        messages.put("iv.0002", "Invalid account password");
        messages.put("iv.0003", "Your account is either closed, inactive, or shows no activity");
        messages.put("iv.0005", "Your account password is not defined in the system");
        messages.put("iv.0007", "Your account password is not defined in the system");
        messages.put("iv.0103", "Invalid account number");
        messages.put("iv.0600", "Your request accomplished successfully");
        messages.put("iv.3103", "Your account has no transaction");

        messages.put("acc.dest.different.currency", "Source and destination accounts are not in a same currency type");
        messages.put("lon.step.grater.total", "With this step, paid amount is bigger than total debt.");
        messages.put("lon.no.goods.info", "For this loan, export good information was not registered. Please go to branch.");
        messages.put("lon.no.facility", "Loan was not granted.");
        messages.put("lon.invalid.recovery.date", "Date of pay of each step amount, should be after date of its grant.");
        messages.put("lon.other.trans", "Another transaction with bigger effective date barricade to execute.");
        messages.put("lon.incomplete.payments", "Loan was not paid completely.");
        messages.put("lon.invalid.effective.date", "Effective date is before last transaction date.");
        messages.put("lon.inactive.step", "Civil partnership facilities payment is not possible from this option.");
        messages.put("lon.account.not.ghesti", "Loan type is not installment");
        messages.put("lon.gobranch", "Loan fee in this year was not paid. Please refer to the branch");
        messages.put("lon.no.contract", "No contract for loan was registered");
        messages.put("lon.pay.zero", "Total paid amount of loan is zero");
        messages.put("lon.unfinished.trans", "Loan info is not available now");

        // The two literals are joined at compile time without a separator, so the second sentence
        // follows the first period directly.
        messages.put("des.mobile.not.def.or.tm.not.perm", "This service is not available for transfer money to this mobile number." +
                "Destination user must enable transfer to mobile permission in settings menu");

        //New Codes
        messages.put("s.03", "Bills issued by this organization are not supported via this system");
        // s.* codes map response codes to sentences. s.a44 and s.48 open with a [0] marker that
        // takes an operator or bill-type key. s.48 also inserts the amount {1}, the reference {2}
        // and the date {3} raw.
        messages.put("s.a03", "The sim card charge you requested is not available now via the mobile banking system");
        messages.put("s.44", "Incorrect bill information");
        messages.put("s.30", "Incorrect bill information");
        messages.put("s.a44", "No [0] sim card charge with amount {1} RLS is currently available for purchase.");
        messages.put("s.a49", "The operator is temporarily out of service.");
        messages.put("s.a45", "Your balance is positive");
        messages.put("s.b45", "Your balance is negative");
        messages.put("s.48", "The [0] bill with amount {1} RLS and reference no. {2} had been paid on {3}");
        messages.put("s.57", "Bill payment via the mobile banking system is not supported with this cart type");
        messages.put("s.a57", "Buying sim card charge via the mobile banking system is not supported with this cart type");
        messages.put("s.92", "No service is available for this card type");
        messages.put("s.33", "Your card is expired");
        messages.put("s.36", "Your bill is past due");
        messages.put("s.37", "Your bill has been paid before");
        messages.put("s.41", "Your card is announced as lost");
        messages.put("s.c41", "Your card has been already announced as lost");
        messages.put("s.43", "Your card is announced as stolen");
        messages.put("s.c43", "Your card has been already announced as stolen");
        messages.put("s.51", "Insufficient funds for the requested");
        messages.put("s.a51", "Insufficient funds for buying the sim card charge");
        messages.put("s.55", "Invalid card password");
        // s.56, s.79, s.01 and s.14 all give card-number error texts, so several response codes
        // collapse into the same message.
        messages.put("s.56", "Invalid card number or CVV2.");
        messages.put("s.61", "Your daily limit fund transfer is exceeded.");
        messages.put("s.61.bsi.new", "Maximum amount of card to card transfer for Saderat cards is %@ million rials and to other banks cards is %@ million rials.");
        messages.put("s.98", "Financial txns more than 1,000,000 RLS is possible with card dynamic pin");
        messages.put("s.75", "The number of continuous invalid entered card passwords has exceeded its limit");
        messages.put("s.78", "Card is deactivated");
        messages.put("dest.card.deactivated", "Destination card is deactivated");
        messages.put("src.card.deactivated", "Source card is deactivated");
        messages.put("s.79", "Invalid card number");
        messages.put("s.02", "Invalid card password");

        messages.put("s.01", "Invalid card number");
        messages.put("s.001", "You don't have this type of card");
        messages.put("s.14", "Invalid card number");

        // t.* entries label transaction codes. When getTransactionLabel is called with one of
        // these keys, this text is returned instead of the sign-based fallback. t.141 and t.446
        // share the same label, as do t.444 and t.448.
        messages.put("t.141", "Removal");
        messages.put("t.202", "Decharge");
        messages.put("t.438", "Payment");
        messages.put("t.444", "Buy");
        messages.put("t.446", "Removal");
        messages.put("t.447", "Settlement");
        messages.put("t.448", "Buy");
        messages.put("t.458", "Fee");

        // c.* entries label card transaction codes, and several codes share one label. c.603 is
        // stored as an empty string. translate therefore returns "c.603", and getTransactionLabel
        // falls back to Deposit or Removal by the amount's sign.
        messages.put("c.100", "membership due");
        messages.put("c.102", "card renewal");
        messages.put("c.103", "card issuance");
        messages.put("c.104", "card issuance");
        messages.put("c.110", "purchase wage");
        messages.put("c.143", "purchase more than credit penalty");
        messages.put("c.150", "membership due return");
        messages.put("c.151", "additional card wage return");
        messages.put("c.200", "purchase");
        messages.put("c.202", "purchase");
        messages.put("c.203", "purchase return");
        messages.put("c.250", "purchase return");
        messages.put("c.252", "purchase return");
        messages.put("c.253", "purchase return reversal");
        messages.put("c.300", "cash withdrawals");
        messages.put("c.303", "bill payment");
        messages.put("c.353", "bill payment return");
        messages.put("c.400", "branch reimbursement");
        messages.put("c.401", "ATM reimbursement");
        messages.put("c.402", "branch reimbursement");
        messages.put("c.403", "branch reimbursement");
        messages.put("c.404", "ATM reimbursement");
        messages.put("c.450", "reimbursement return");
        messages.put("c.452", "reimbursement return");
        messages.put("c.500", "reimbursement from account");
        messages.put("c.602", "late penalty");
        messages.put("c.603", "");
        messages.put("c.710", "settlement");
        messages.put("c.910", "membership due reform");
        messages.put("c.911", "additional card wage reform");
        messages.put("c.912", "card renewal wage reform");
        messages.put("c.913", "card issuance wage reform");
        messages.put("c.914", "card issuance wage reform");
        messages.put("c.915", "credit insurance wage reform");
        messages.put("c.916", "purchase more than credit penalty reform");
        messages.put("c.917", "purchase reform");
        messages.put("c.918", "purchase return reform");
        messages.put("c.919", "branch reimbursement reform");
        messages.put("c.920", "late penalty reform");
        messages.put("c.921", "obligation payment reform");
        messages.put("c.922", "ATM reimbursement reform");
        messages.put("c.923", "reimbursement from account reform");
        messages.put("c.924", "ATM reimbursement reform");


        //Bill Types
        messages.put("WA", "Water");
        // Bill types by two-letter code without the b prefix. These are the keys to pass as [0]
        // for templates such as s.48.
        messages.put("EL", "Electricity");
        messages.put("GA", "GAS");
        messages.put("TC", "Tell");
        messages.put("MC", "CELL");
        messages.put("MN", "Municipality");
        messages.put("PL", "Police");
        messages.put("TX", "Maliat");
        messages.put("UD", "Other Bills");

        //Sim Operators
        messages.put("st.0", "Hamrahe Aval");
        // Operator names keyed st.0 to st.3. The same names are also stored under the bare digits
        // 0 to 3 further down, so either key works for a [n] marker.
        messages.put("st.1", "Talia");
        messages.put("st.2", "Irancell");
        messages.put("st.3", "Rightel");

        //sim category
        messages.put("cat.0", "100000");
        // Charge categories map to amounts stored as digit strings. For example,
        // translate("cat.3") returns "20000", which callers receive as text.
        messages.put("cat.1", "200000");
        messages.put("cat.2", "400000");
        messages.put("cat.3", "20000");
        messages.put("cat.4", "50000");
        messages.put("cat.5", "10000");
        messages.put("cat.6", "500000");
        messages.put("cat.7", "1000000");

        //Host Configuration
        messages.put("603769.title", "Bank Saderat Iran");
        // .title entries give display names by six-digit prefix. .website entries give an address
        // for a subset of those prefixes, some with a scheme and some bare host names.
        messages.put("603799.title", "Bank Melli Iran");
        messages.put("627648.title", "Export Development Bank of Iran");
        messages.put("627961.title", "Bank of Industry and Mine");
        messages.put("502938.title", "Bank Day");
        messages.put("636214.title", "Bank Ayandeh");
        messages.put("636949.title", "Bank Sepah (Former Hekmat)");
        messages.put("507677.title", "Noor Credit Institutio");

        messages.put("603769.website", "https://bank-one.example/mobile.html");
        messages.put("603799.website", "https://bank-two.example/landing/mobile");
        messages.put("627648.website", "https://www.bank-three.example/content.html");
        messages.put("507677.website", "https://bank-four.example/portal/home/");
        messages.put("627961.website", "www.bank-five.example");
        messages.put("502938.website", "www.bank-six.example");
        messages.put("636214.website", "www.bank-seven.example");

        // a is a generic success text. Like l, s and b, it is a single-letter key in the shared
        // namespace.
        messages.put("a", "Your request accomplished successfully");
        messages.put("gprs.activation.approved", "Your connection type changed from sms to internet.");
        // mtn.a takes the daily limit as {0} and the per-transaction limit as {1}.
        messages.put("mtn.a", "Your daily transfer limit amount is set to {0} RLS and trasfer limit per transaction is set to {1} RLS");
        messages.put("ft.limit.trn.reached", "The maximum transferable amount from each account in a transaction is {0} RLS, so the requested fund transfer can not be accoumplished now");
        messages.put("mtn.limit.amount", "The maximum transferable amount from each account in {0} hours is {1} RLS, please enter a lower amount");
        messages.put("blk.num.limitation", "The number of blocked cards are exceed than daily limitation");
        // b ends with a space, so a balance value can be appended directly.
        messages.put("b", "Balance: ");
        messages.put("cal", "Accounts list of card\n{0} :\n{1}");

        // noservice is entered again near the end of the table. That later put replaces this text,
        // so lookups return the later one.
        messages.put("noservice", "The service is not available. We apologize for inconvenience.");
        messages.put("badRequest", "The request is not valid.");
        messages.put("socket.timeout", "Cannot access to the server. Please check your network connection and try again later");
        messages.put("invalid.request", "Request is invalid!");
        messages.put("login.failed", "Invalid username or password!");
        messages.put("login.failed.finger", "Finger print login failed!");
        // noservice.version ends with [0] and [1], both translated. A .title key and a .website
        // key for the same prefix fill in the name and the address, and plain text passed instead
        // appears unchanged.
        messages.put("noservice.version", "The request service is not available for your version of the mobile banking application." +
                " Kindly download the new version of the mobile banking application from the [0] website at [1]");
        messages.put("dfs.a", "Your request has been done successfully. For enabling financial services again, please refer to the bank's branch.");

        messages.put("rmd.a", "All data of sim card {0} has been deleted successfully.");
        // cbi.a uses seven markers, {0} to {6}, with one field per \r\n line.
        messages.put("cbi.a", "Your checkbook info: \r\n Issue Date and Time {0} \r\n First Cheque No {1} \r\n Last Cheque No {2} \r\n Branch Code {3} \r\n Delivered cheque number {4} \r\n Number of checkbook before this {5} \r\n Total checkbook number {6}");

        messages.put("ctb.b", "Your total balance is: {0} Date: {1} Time: {2}");
        messages.put("other.cus.card", "The card no {0} does not belong to your customer ID so the operation is not allowed");
        messages.put("noservice.disabled", "The requested service has been disabled. We apologize for inconvenience");
        messages.put("noservice.reactivate", "To use this service, you must first apply the Mobile Bank Reactivation option from the Settings menu");
        messages.put("captcha.incorrect", "Captcha is incorrect.");
        messages.put("item.name.exists", "This name has been already taken.");
        messages.put("item.not.found", "Item with this name is not found.");
        messages.put("captcha.expired", "Captcha is expired.");
        messages.put("captcha.get.error", "error in get captcha!!");
        messages.put("auth.error", "This user name has been activated for another phone number, please try again.");
        messages.put("confirm.code.expired", "Confirm code is expired.");
        messages.put("confirm.code.expired.goto.step1", "Entered confirmation code is expired, please register again from step one.");
        messages.put("confirm.code.mismatch", "Confirm code is mismatched.");
        messages.put("too.many.requests", "Blocked for half an hour, due to excessive attempts. Please try again later.");
        messages.put("icas.sign.verification.expiration", "There is no response at this time, please try later.");
        messages.put("noinfo", "Your information does not exist in the system");
        messages.put("noinfo.reg", "Your information does not exist in the system.Please register the service");
        // Balance templates come in pairs: the .rial forms append a currency abbreviation. ba2
        // shows actual and available balances as adjacent marker pairs.
        messages.put("balance", "Account balance: {0} RLS");
        messages.put("balance.with.sign", "Account balance: {0}{1} RLS");
        messages.put("bal", "Date: {0}\r\nAccount no.: {1}\r\nBalance: {2}{3}");
        messages.put("bal.rial", "Date: {0}\r\nAccount no.: {1}\r\nBalance: {2}{3} IRRs");
        messages.put("ba2", "Date: {0}\r\nAccount no.: {1}\r\nActual balance: {2}{3}\r\nAvailable balance: {4}{5}");
        messages.put("ba2.rial", "Date: {0}\r\nAccount no.: {1}\r\nActual balance: {2}{3} IRRs\r\nAvailable balance: {4}{5} IRRs");
        messages.put("rep.mobilenochange", "Information transfer to current SIM card has not accomplished");
        messages.put("mobilenochange", "Information transfer to current SIM card accomplished successfully");
        messages.put("srp0mobilenochange", "Information transfer to current SIM card has been accomplished");
        messages.put("lineinfoupdate", "The Connecting Line information updated on your handset");
        messages.put("rcvmsgincorrect", "The received message is invalid");
        messages.put("request.corrupt", "Your request delivered incorrectly. Please try again.");
        messages.put("request.corrupt.s", "Your request delivered incorrectly. Please try again.");
        messages.put("response.corrupt", "Your response delivered incorrectly. Please try again.");
        // The three literals are joined at compile time. new.sim.sahand takes the new mobile
        // number as {0}, and key.corrupt holds the same advice without a marker.
        messages.put("new.sim.sahand", "Your request sent through a new mobile number {0}. " +
                "To be able to use this service, you should use your previous mobile number declared in bank. " +
                "In the case of continuing with this mobile number you should or refer to the bank's branch in order to declare this mobile number, and then register again.");

        messages.put("key.corrupt", "Your request sent through a new mobile number. " +
                "To be able to use this service, you should use your previous mobile number declared in bank. " +
                "In the case of continuing with this mobile number you should or refer to the bank's branch in order to declare this mobile number, and then register again.");
        // withdrawal and deposit store their own key as text. The equalsIgnoreCase test in
        // translateWithPlaceHolder therefore returns them before scanning, which is harmless since
        // they hold no markers.
        messages.put("withdrawal", "withdrawal");
        messages.put("deposit", "deposit");
        // version takes the latest version {0} and a download address {1}. ver.cur takes only the
        // installed version.
        messages.put("version", "Currently the last version of the mobile banking application is {0}. Kindly download the last version of the mobile banking application from the bank website at {1}");
        messages.put("ver.cur", "Your installed version is the last one {0}.");
        messages.put("brch.ver.cur", "Branches Information is up to date.");


        // st.trn, st.spl and st.max name the one-way service kinds passed as [0] to srv.as, srv.rs
        // and srv.nr.
        messages.put("st.trn", "Last Three Transactions");
        messages.put("st.spl", "Special Transactions");
        messages.put("st.max", "Specified Amount Transactions");

        messages.put("tn.settlement.id.invalid", "Payment ID is invalid.");
        messages.put("token.false", "Token PIN is not valid.");
        messages.put("ws.token.709", "Token not verified. In order to get the Token device go to Internet Bank of [0].");
        messages.put("auth.201", "Code Replay Attempt");
        messages.put("auth.205", "Inactive Days Reached.");

        messages.put("cht.nocheck", "There is no cheque for previous mobile number.");
        messages.put("cht.date.should.be.grater.than.today", "cheque date should be greater than today.");
        messages.put("cht.invalid.dueDate", "Invalid cheque due date.");
        messages.put("due.date.not.found", "Cheque due date not found.");
        // In the source, "\\" becomes a single backslash in the stored text, between the two
        // option groups.
        messages.put("lng.list", "Available Language options: 0 Pinglish \\ 1 English & 2 or 3 Farsi");

        messages.put("acc.codelimiterror", "You can not register any more accounts of this type");
        // This block enters most of the card prefixes again. Each put replaces the earlier text
        // for the same key, so for 627648 the shorter name given here is what lookups return.
        messages.put("627412", "Bank Eqhtesad e Novin");
        messages.put("622106", "Bank Parsian");
        messages.put("627760", "Bank Post");
        messages.put("627353", "Bank Tejarat");
        messages.put("585983", "Bank Tejarat");
        messages.put("627648", "Bank Toseh & Saderat");
        messages.put("589463", "Bank Refah");
        messages.put("621986", "Bank Saman");
        messages.put("589210", "Bank Sepah");
        messages.put("603769", "Bank Saderat Iran");
        messages.put("627961", "Bank SanatMadan");
        messages.put("627488", "Bank Karafarin");
        messages.put("502910", "Bank Karafarin");
        messages.put("603770", "Bank Keshavarzi");
        messages.put("639217", "Bank Keshavarzi");
        messages.put("628023", "Bank Maskan");
        messages.put("610433", "Bank Melat");
        messages.put("603799", "Bank Meli Iran");
        messages.put("639347", "Bank Pasargad");
        messages.put("502229", "Bank Pasargad");
        messages.put("639607", "Bank Sarmayeh");
        messages.put("639346", "Bank Sina");
        messages.put("628157", "Bank Etebari e Tose");
        messages.put("502806", "Bank Shahr");
        messages.put("606373", "Bank Mehr e Iran");
        messages.put("502908", "Bank Tose e Tavaon");
        messages.put("502938", "Bank Day");
        messages.put("636214", "Bank Ayandeh");
        messages.put("627381", "Bank Ansar");

        // by bank code
        messages.put("055.title", "Bank Eqhtesad e Novin");
        // Three-digit bank codes with a .title suffix map to display names. These are separate
        // keys from the six-digit prefix .title entries, so both forms can be looked up.
        messages.put("054.title", "Bank Parsian");
        messages.put("021.title", "Bank Post");
        messages.put("018.title", "Bank Tejarat");
        messages.put("020.title", "Bank Toseh & Saderat");
        messages.put("013.title", "Bank Refah");
        messages.put("056.title", "Bank Saman");
        messages.put("015.title", "Bank Sepah");
        messages.put("019.title", "Bank Saderat Iran");
        messages.put("011.title", "Bank Sanat va Madan");
        messages.put("053.title", "Bank Karafarin");
        messages.put("016.title", "Bank Keshavarzi");
        messages.put("014.title", "Bank Maskan");
        messages.put("012.title", "Bank Melat");
        messages.put("017.title", "Bank Meli Iran");
        messages.put("057.title", "Bank Pasargad");
        messages.put("058.title", "Bank Sarmayeh");
        messages.put("059.title", "Bank Sina");
        messages.put("051.title", "Bank Etebari e Tose");
        messages.put("061.title", "Bank Shahr");
        messages.put("060.title", "Bank Mehr e Iran");
        messages.put("066.title", "Bank Day");
        messages.put("062.title", "Bank Ayandeh");
        messages.put("022.title", "Bank Tose e Tavaon");
        messages.put("063.title", "Bank Ansar");
        messages.put("073.title", "Bank Sepah(old kosar)");
        messages.put("075.title", "Etebari e Askarieh");
        messages.put("069.title", "Bank Iran Zamin");
        messages.put("052.title", "Bank Ghavamin");
        messages.put("064.title", "Bank Gardeshgari");
        messages.put("070.title", "Bank Resalat");
        messages.put("095.title", "Bank Iran Venezuela");
        messages.put("080.title", "Noor Credit Institution");
        messages.put("065.title", "Bank Sepah (Former Hekmat)");
        messages.put("delete.cus", "Your financial services has been inactivated. Other services are still available");
        messages.put("other", "other");

        // sheba_identity takes the identity as its single value.
        messages.put("sheba_identity", "Sheba Identity: {0}");

        messages.put("sci0sim.no.info", "There is no last three purchased charge information.");
        // Charge and bill history templates join five or six fields with \n or \r\n, with the
        // operator or bill name first as {0}.
        messages.put("sci0a", "{0} Charge {1} Rials\nDate : {2}\nTracking No: {3}\nSerial Number: {4}\nPassword: {5}");
        messages.put("scd0a", "{0} Charge, {1} Rials\r\nDate: {2}\r\nTrace Number: {3}\r\nSerial Number: {4}\r\nPin: {5}");
        messages.put("pgs0a", "Bill {0} with amount {1} Rial paid\nAt {2}\nTracking No : {3}\n");
        messages.put("vrs", "");
        messages.put("loan.invalid", "Loan is Invalid");
        messages.put("srv1srv.maxamount", "For Register one way services  more than amount the specific amount should be more than {0}");
        // loi0a, il20a and il10a present loan facility data with \n line endings. loi0a and il10a
        // take five values each; il20a takes three.
        messages.put("loi0a", "Facility Number: {0}\nFacility Amount: {1}\nFacility Date : {2}\nFacility Count : {3}\nAmount of Reminding :{4}\n");
        messages.put("il20a", "Facility Number :{0}\nAmount : {1} IRRs\nTracking Number : {2}\nHas Been sent successfully\n");
        messages.put("dis", "One Way Service Remove From Account \n{0}\nSuccessfully.\n");
        messages.put("savebefore", "One Way Service{0} For Account\n{1}\nBy Number {2}\nRegister  notSuccessfully.\nIf you've changed your sim card, select transfer service to sim card from one way services menu.");
        messages.put("chd", "Cheque Date Successfully Done");
        messages.put("lon1ft.duplicate", "Information Is Duplicated.");
        messages.put("il10a", "Facility Number :\n{0}\nFacility Amount {1}\nFacility Date {2}\nReminding Facility {3}\nCurrent Loan : {4}\n");
        messages.put("gap1gap", "The card number is defined as bank {0}");
        // tn1ConfirmMsg takes source, destination, owner and amount as {0} to {3}, with each field
        // on its own line.
        messages.put("tn1ConfirmMsg", "Source account: {0} \n Destination account: {1} \n Destination account owner: {2}\n Amount: {3}");

        messages.put("mobile.invalid", "Invalid Mobile Number");
        // Operator errors use [n] markers, so the operator can be passed as a key such as "st.1"
        // or the bare digit "1".
        messages.put("operator.charge.amount.invalid", "The amount {0} for operator [1] is inactive");
        messages.put("operator.inactive", "This service for operator [0] is inactive");
        messages.put("confirm_charge", "Are you sure to charge mobile no {0} with amount {1} ?");
        // Operator names keyed by a single digit. These match the indexes in st.0 to st.3, so a
        // digit received from elsewhere can be translated directly.
        messages.put("0", "HamrahAval");
        messages.put("1", "Talia");
        messages.put("2", "Irancell");
        messages.put("3", "Rightel");
        messages.put("des.mobile.not.def", "Destination mobile number has not defined in mobile banking system.");

        messages.put("pgs.a", "List of bills for given dates.");
        messages.put("bill.list.not.def", "No bill payment for given dates.");

        // Map marker templates: map.title takes name and code, and map.snippet takes address,
        // phone, ATM count and the 24-hour flag.
        messages.put("map.title", "Branch name: {0} \n Branch code: {1} \n");
        messages.put("map.snippet", "Address: {0} \n Telephone: {1} \n ATM count: {2} \n 24 hour branch {3} \n ");
        // show.message is just "{0}", so translateWithArg("show.message", x) returns x unchanged.
        // It wraps arbitrary text in the same call path.
        messages.put("show.message", "{0}");
        // request.money takes the name parts {0} and {1} and the amount {2}. The .msg form places
        // them on one line.
        messages.put("request.money", "Do you confirm transfer money to \n{0} {1}\nwith amount {2} ?");
        messages.put("request.money.msg", "transfer money to {0} {1} with amount {2}");
        messages.put("select.account.for.confirm.request.money", "If you confirm above information, then select source account.");
        messages.put("select.account.for.confirm.request.money.with.amount", "If you confirm above information, enter the amount and then select source account.");
        messages.put("select.card.for.confirm.request.money", "If you confirm above information, then enter the card number or select it from frequently used numbers.");
        messages.put("select.card.for.confirm.request.money.with.amount", "If you confirm above information, then enter the amount and card number or select it from frequently used numbers.");
        messages.put("to.account.number", "Account NO");
        messages.put("toCardNumber", "Card Number");
        messages.put("toShebaIdentity", "IBAN Identity");
        messages.put("no.item", "No Item found!");
        messages.put("invalid.item.id", "Invalid item id.");
        messages.put("invalid.item","Invalid item.");
        // The destination templates mask all but the trailing digits with fixed runs of asterisks,
        // so the caller passes only the visible tail as {0}.
        messages.put("to.account.no","To Account NO  ******{0}***");
        messages.put("to.card.no","To Card NO ************{0}");
        messages.put("to.sheba.no","To IBAN IR********************{0}");
        messages.put("save.frequently.card.title","Add Card number to frequently used numbers");
        messages.put("save.frequently.card.body","Would you like to add {0} card number to the frequently");
        messages.put("save.frequently.account.title","Add account number to frequently used numbers");
        messages.put("save.frequently.account.body","Would you like to add {0} account number to the frequently");
        messages.put("","If you verify below information and you want to continue to pay, fill below fields then press Continue button.\nAmount: {0}\nFrom Account: {1}\nTo Account: {2}\nBelongs to Mr/Mrs:\n {3}PaymentId: {4}");
        // wpa.a lists five withdrawal permit fields, {0} to {4}, each on a \n-separated line.
        messages.put("wpa.a", "The Withdrawal Permit from ATM has been created with fallowing detail:\nFrom Card: {0}\nYour Ticket: {1}\nExpire Date: {2}\nAmount:{3}\nRequest Date: {4}");
        messages.put("lon.settlement", "For settlement this loan, please refer to branch.");
        messages.put("ft0.limit.reached", "The maximum transferable amount between own accounts in {0} hours is {1} [2], so the requested fund transfer can not be accoumplished now");
        messages.put("mobile.exists", "This mobile number have been registered");
        messages.put("acc.new.pin.weak", "New account pin is weak.");
        messages.put("loginname.exists", "Login name is already exists.");
        messages.put("loginname.invalid", "Invalid login name.");
        messages.put("card.not.match", "Entered card number is incorrect or does not belong to your account.");
        messages.put("no.jari.account", "There in no jari account for you.");
        messages.put("no.checkbook.info", "No Checkbook Info founded.");
        messages.put("mobile.has.loginname", "This mobile number is already registered, you are not allowed to change details information." +
                " If you forgot your username or password, use forgot password option in login page. Otherwise, enter your username and password to login");
        messages.put("login.register.failed", "This username is not regisered yet. Please register first.");
        // tn0ft.duplicate speaks of minutes and its sms variant of hours. Both take the trace
        // number {0} and the window length {1}.
        messages.put("tn0ft.duplicate", "This transfer has been done before with trace no. {0}. It is not possible to accomplish two fund transfers with the same amounts and source and destination accounts within {1} minute.");
        messages.put("tn0ft.duplicate.sms", "This transfer has been done before with trace no. {0}. It is not possible to accomplish two fund transfers with the same amounts and source and destination accounts within {1} hours.");
        // topup_fee takes the mobile number, the base amount and the amount with the fee as {0} to
        // {2}.
        messages.put("topup_fee", "Are you sure to charge mobile number {0} with amout {1} and plus 9% fee and amount {2} ?");
        messages.put("user.not.registered", "You are not registered or the sim card has changed for this user.");
        messages.put("not.registered.user", "You are not registered. Please register.");

        messages.put("failed.to.connect.to.server", "Failed to connect to the server.Please try again later!");
        messages.put("too.many.failure.requests", "You are not allowed to use this service within current day due to too many failure responses.");
        messages.put("invalid.certificate", "Failed to connect to the server. The certificate is not valid.");
        // The error.code.* texts hold their number as literal text rather than a marker.
        messages.put("error.code.1000", "Error 1000 occurred, please call the Administrator.");
        messages.put("error.code.1001", "Error 1001 occurred, please call the Administrator.");
        messages.put("error.code.2001", "Error 2001 occurred, please try again later.");
        messages.put("password.locked", "Your password is locked due to repeated unsuccessful login attempts. You should get a new password through Forget Password service or refer to bank to be able to use mobile bank application.");
        // static.pass.exist is entered again further down. The later text replaces this one.
        messages.put("static.pass.exist", "The user already has static password and it is not possible to create it again.");
        messages.put("wire.trn.amount.daily.limit.reached", "The maximum amount of Withdrawal Permit from Atm Service is {0} Rials.");
        messages.put("wire.trn.count.daily.limit.reached", "You only can use the Withdrawal Permit from Atm Service once in a day.");
        messages.put("insufficient.ticket.amount", "Insufficient amount for generating ticket.");
        messages.put("card.invalid.for.withdrawal", "Withdrawal from this type of card, is impossible.");
        // The loan fee templates use \n breaks: three values for the notice and three for the
        // confirmation.
        messages.put("loi.gharzolhasane.karmozd", "Your turn has come to pay the loan fee.\nloan commission, Loan ID: {0}\nAmount(loan fee): {1} IRRs\nDestination loan id owner: {2}");
        messages.put("il2.loan.fee", "The Loan Fee of Facility with Number :{0}\nAmount : {1} IRRs\nTracking Number : {2}\nHas Been sent successfully\n");
        messages.put("iban.not.exist", "IBAN not exist.");
        messages.put("mssp.inactive", "Mobile sign service is inactive for this gateway.");
        messages.put("no.mssp", "Mobile sign service is not enable for used SIM card.");
        messages.put("mssp.locked", "Mobile sign service is disabled.");
        messages.put("mssp.activation.failed", "Mobile sign service activation is impossible at this time.");
        messages.put("mssp.already.active", "Mobile sign service is already active for this mobile number.");
        // The two literals are joined at compile time. ipo.a takes six values, {0} to {5}, with
        // the date, amount and trace on separate lines.
        messages.put("ipo.a", "{0} insurance payment for insurance ID {1} from account no. {2} done successfully.\n" +
                "Date: {3}\nAmount: {4}\nTrace No: {5}");
        messages.put("gil.a", "Insurance list received successfully.");
        messages.put("invalid.insurance", "This insurance type is not defined in this system.");
        messages.put("invalid.insurance.id", "Insurance id is not valid.");
        messages.put("acc.number.limit", "The number of accounts has been limited to {0}");
        messages.put("profile.disabled", "Your account is deactivated.Please register again.");
        // These two entries are the fallback labels that getTransactionLabel returns when its key
        // has no usable text. Removal is used unless the amount string contains '+'.
        messages.put("transaction.type.removal", "Removal");
        messages.put("transaction.type.deposit", "Deposit");
        messages.put("ctcs.57", "The card owner is not authorised to do this transaction at the moment.");
        messages.put("src.ctcs.57", "The source card owner is not authorised to do this transaction at the moment");
        messages.put("dest.ctcs.57", "The destination card owner is not authorised to do this transaction at the moment");
        messages.put("invalid.password", "Entered password is incorrect.");
        messages.put("not.implemented", "This service will be presented in latest versions. Sorry for the inconvenience.");
        messages.put("no.loan.found", "No loan found for this customer.");
        messages.put("invalid.customer.no", "Invalid customer number.");
        messages.put("invalid.list.number", "Server Error occurred, please try again later.");
        messages.put("acc.pin.blocked", "Account pin is blocked.");
        messages.put("invalid.national.code", "National code is either invalid or does not belong to you.");
        messages.put("max.login.exceeded", "You are not authorized to login to the gateway because the maximum login count is exceeded.");
        messages.put("max.call.for.step1.exceeded", "You have used this service too much. Please try {0} minutes later.");
        messages.put("w.code01", "Access denied. Tracking number : {0}");
        messages.put("invalid.id.type", "ID type is not valid.");
        messages.put("invalid.id.type.format", "Type format is not valid.");
        messages.put("inquiry.id.not.found", "Inquiry ID not found.");
        messages.put("error.connecting", "Error connecting to inquiry system.");
        messages.put("invalid.id.format", "Inquiry ID format is not valid.");
        messages.put("cheque.not.found", "Cheque not found.");
        messages.put("payment.source.name", "Myself");
        // These templates use [0], so the account type can be passed as a key. For example,
        // {"acc.type.b"} yields "Fund transfer from this account type, Long-term account, is not
        // possible at the moment."
        messages.put("ft.invalid.src.acc.type", "Fund transfer from this account type, [0], is not possible at the moment.");
        messages.put("ft.invalid.dest.acc.type", "Fund transfer to this account type, [0], is not possible at the moment.");
        messages.put("invalid.acc.type", "Request for this account type, [0], is not possible at the moment.");
        // acc.type.* entries name account types for the [0] markers above. Their wording differs
        // from the bare single-letter keys j, k, p and g.
        messages.put("acc.type.b", "Long-term account");
        messages.put("acc.type.g", "Ganjineh Sepehr");
        messages.put("acc.type.k", "Short-term account");
        messages.put("acc.type.p", "Savings account");
        messages.put("acc.type.j", "Current account");
        messages.put("non.tashilat.iban", "IBAN does not belong to loan account.");
        messages.put("invalid.iban", "IBAN is invalid.");
        messages.put("invalid.transfer.currency", "Invalid transfer currency.");
        messages.put("token.locked", "Your token is locked.");
        messages.put("service.future", "This service will be presented in latest versions. Sorry for the inconvenience.");
        messages.put("invalid.cheque.report.type", "Cheque report type is not valid.");
        messages.put("invalid.date", "Date format is not valid.");
        messages.put("static.pass.exist", "You have registered before. if you have forgotten previous password, please do reset password.");

        messages.put("invalid.foreigner.code", "The entered inclusive identifier is invalid or does not belong to you.");
        messages.put("change.mobile.go.branch", "In order to change your mobile number to this number, please go to branch and then use this service again.");
        messages.put("no.wpa.for.card.today", "No ticket was found for this card today.");
        messages.put("wpa.resend.sms.error", "Error in sending withdrawal ticket pin sms.Please try again.");
        messages.put("wpa.not.belong.to.you", "This ATM ticket is not belong to you!");
        messages.put("wpa.not.found.today", "No ticket was found with this specifications today");
        messages.put("no.transaction", "No transaction was found.");
        messages.put("max.call.for.resend.exceeded", "Resend sms is not possible because this ticket sms resend exceeded from the maximum.");
        messages.put("invalid.sender.nationalcode", " The customer national code is not valid.");
        messages.put("disable.satna", "This service is disable now.");
        messages.put("same.source.dest.bank", " Source and destination banks are the same.");
        messages.put("wrong.satna.trn.status", "The transaction status is wrong.");
        messages.put("wrong.account.type", " Account type is wrong.");
        messages.put("wrong.sheba.number", " Sheba account number is not correct.");
        messages.put("bank.not.satnamember", " The bank is not SATNA member.");
        // ft.limit.reached.satna takes hours {0} and amount {1}, like ft.limit.reached.paya, but
        // without a translated currency marker.
        messages.put("ft.limit.reached.satna", "The maximum satna transferable amount from each account in {0} hours is {1} RLS, so the requested fund transfer can not be accoumplished now.");
        // error.code.2001 is entered a second time with identical text, so the stored value stays
        // the same.
        messages.put("error.code.2001", "Error 2001 occurred, please try again later.");
        messages.put("no.sms.otp.announced", "There is no pin for you");
        messages.put("sms.otp.mismatch", "Wrong sms otp.");
        messages.put("disable_vpn", "Dear user, VPN or proxy is enable in your phone probably, due to security reason, please disable them.");
        messages.put("operation.not.supported.for.this.card", "The operation is not supported for this card type.");
        messages.put("duplicate.active.operation", "The confirm operation has been done before.");
        messages.put("number.tries.is.exceeded", "Number of tries is exceeded.");
        messages.put("invalid.card", "Card No is not valid.");
        messages.put("invalid.amount", "Amount is not valid.");
        messages.put("invalid.paya.payment.id", "Payment id is invalid");
        // ft.duplicate.min takes the trace number {0} and a window in minutes {1}.
        messages.put("ft.duplicate.min", "This transfer has been done before with trace no. {0}. It is not possible to accomplish two fund transfers with the same amounts and source and destination within {1} minutes");
        // The batch limit templates each take one number, {0}. bill.in.batch.max.count.exceeded is
        // entered again further down with different text, and that later text is the one stored.
        messages.put("ft.in.batch.max.amount.exceeded", "Total batch amount is bigger than batch total amount limit. Total Amount of a batch is {0} RLS.");
        messages.put("ft.in.batch.max.count.exceeded", "Batch txn count is bigger than maximum batch txn count. maximum batch txn count is {0}.");
        messages.put("bill.in.batch.max.count.exceeded", "Batch bill count is bigger than maximum batch bill count. maximum batch bill count is {0}.");
        messages.put("bill.in.batch.duplicate", "The bill is added previously");
        messages.put("enter.bill.id", "Bill id is empty");
        messages.put("enter.payment.id","Bill payment id is empty");
        messages.put("enter.source.acc.no", "Please select source account");
        messages.put("bill.step1", "Bill {0} to price of {1} Rials. in order to payment, send dynamic card pin.");

        // Bank Bin
        messages.put("017bin", "603799");
        // Keys made of a three-digit code plus "bin" map to six-digit card prefixes. Several keys
        // are put more than once: 057bin, 061bin, 016bin, 054bin, 018bin, 021bin, 013bin and
        // 078bin. A Hashtable keeps one value per key, so each of these holds only its last
        // prefix. For example, 061bin ends up as 704706.
        messages.put("051bin", "628157");
        messages.put("057bin", "639347");
        messages.put("057bin", "502229");
        messages.put("060bin", "606373");
        messages.put("061bin", "502806");
        messages.put("061bin", "504706");
        messages.put("061bin", "704706");
        messages.put("050bin", "936450");
        messages.put("022bin", "502908");
        messages.put("062bin", "636214");
        messages.put("066bin", "502938");
        messages.put("063bin", "627381");
        messages.put("016bin", "603770");
        messages.put("016bin", "639217");
        messages.put("064bin", "505416");
        messages.put("065bin", "636949");
        messages.put("069bin", "505785");
        messages.put("010bin", "636795");
        messages.put("012bin", "610433");
        messages.put("054bin", "622106");
        messages.put("054bin", "822106");
        messages.put("018bin", "627353");
        messages.put("018bin", "585983");
        messages.put("015bin", "589210");
        messages.put("021bin", "627760");
        messages.put("021bin", "608551");
        messages.put("013bin", "589463");
        messages.put("013bin", "789463");
        messages.put("014bin", "628023");
        messages.put("055bin", "627412");
        messages.put("011bin", "627961");
        messages.put("053bin", "627488");
        messages.put("056bin", "621986");
        messages.put("020bin", "627648");
        messages.put("019bin", "603769");
        messages.put("058bin", "639607");
        messages.put("059bin", "639346");
        messages.put("070bin", "504172");
        messages.put("073bin", "505801");
        messages.put("052bin", "639599");
        messages.put("080bin", "507677");
        messages.put("095bin", "581874");
        messages.put("078bin", "505809");
        messages.put("078bin", "585947");


        // 075bin is entered once, after the others, and follows the same code-plus-bin form.
        messages.put("075bin", "606256");

        // invalid.account is an error text without markers for a destination account.
        messages.put("invalid.account", "Invalid Detination Account");
        messages.put("duplicate.loginname", "Login name is duplicate.");
        // The per-transaction limit templates take the permitted amount as {0}. The pin and token
        // variants differ only in the closing words.
        messages.put("satna.amount.per.trns.limit", "In satna transfer only {0} amount is permitted using account pin.");
        messages.put("satna.amount.per.trns.token.limit", "In satna transfer only {0} amount is permitted using token.");
        messages.put("paya.amount.per.trns.limit", "In paya transfer only {0} amount is permitted using account pin.");
        messages.put("paya.amount.per.trns.token.limit", "In paya transfer only {0} amount is permitted using token.");
        messages.put("acc.to.other.amount.per.trns.limit", "In account transfer only {0} amount is permitted using account pin.");
        messages.put("acc.to.other.amount.per.trns.token.limit", "In account transfer only {0} amount is permitted using token.");


        // These harim_ entries are the templates buildActivationMessage fills. The sms, email,
        // call, app and web notices take the card id as {0} and the contact as {1}, while
        // harim_activations takes only the card id. harim_no_activation has no markers.
        messages.put("harim_no_activation", "There is no activation method for your card.");
        messages.put("harim_activations", "Go through one of these method to get Dynamic pin for card {0} :");
        messages.put("harim_sms", "The Dynamic pin for card {0} is sent via sms to mobile no {1}");
        messages.put("harim_email", "The Dynamic pin for card {0} is sent via email to {1}");
        messages.put("harim_call", "The Dynamic pin for card {0} is sent via call to {1}");
        messages.put("harim_app", "The Dynamic pin for card {0} is achivabale via application {1}");
        // The two fixed app notices contain no markers. buildActivationMessage reads them with
        // translate, not the placeholder path.
        messages.put("harim_app_bsi", "Dear customer, you have installed RIMA application, inorder to get dynamic pin, use related application");
        messages.put("harim_app_bmi", "Dear customer, you have installed RAMZ BAN application, inorder to get dynamic pin, use related application");
        messages.put("harim_web", "The Dynamic pin for card {0} is sent via internet bank with address {1}");
        // harim_staticpin holds no {0} even though buildActivationMessage passes the user id, so
        // the id does not appear in the output.
        messages.put("harim_staticpin", "Your request has been sent. In the case you have not received it yet if your sent data is currect ask the bank to solve your problem.");


        // The _part entries form the lines of the several-methods layout and take only the contact
        // value or app name as {0}. harim_staticpin_part has no markers and ends the message.
        messages.put("harim_sms_part", "\u2022The Dynamic pin is sent via sms to mobile no {0}");
        messages.put("harim_email_part", "\u2022The Dynamic pin is sent via email to {0}");
        messages.put("harim_call_part", "\u2022The Dynamic pin is sent via call to {0}");
        messages.put("harim_app_part", "\u2022The Dynamic pin is achivabale via {0}");
        messages.put("harim_web_part", "\u2022The Dynamic pin is sent via internet bank with address {0}");
        messages.put("harim_staticpin_part", "Your request has been sent. In the case you have not received it yet if your sent data is currect ask the bank to solve your problem.");

        messages.put("harim_params", "Dynamic pin request needs card no");
        // harim_shetabi is returned by buildActivationMessage for ids that fail the bank-code and
        // four-digit test, with the stripped id as {0}.
        messages.put("harim_shetabi", "Your request has been sent to bank issuer of card {0}");
        messages.put("chr.a", "Chequebook request was registered.");


     // Chequebook request errors from here on use no markers, except where a {0} or {1} appears in
     // the text.
     messages.put("less.than.10","your issued chequebooks should be less than 10 numbers.");
     messages.put("trn.sent.before","your request transaction has been sent before.");
      messages.put("chb.not.allowed","chequebook issue is not allowed.");
      messages.put("special.account","your account status is special.");
      messages.put("closed.account","your account has been closed.");
      messages.put("inactive.account","your account has been inactive.");
      messages.put("stand.account","your account has been stand.");
      messages.put("duplicate.chb.request","your request is duplicated.");
      messages.put("more.than.one.jari.account","your have more than one Jari account.");
      messages.put("no.account.info","There is not your account information.");
      messages.put("commercial.card.not.allowed","You are not allowed to use this service");
      messages.put("invalid.card.or.use.dynamic.pin","Card holder is not allowed to do this transaction or entered pin type is wrong.");
      // charge.duplicate takes the trace number {0} and a window in minutes {1}, like the transfer
      // duplicate texts.
      messages.put("charge.duplicate","This charge request has been done before with trace no. {0}. It is not possible to accomplish same charge request within {1} minutes");
      messages.put("use.dynamic.pin","Please enter card dynamic second pin");
      messages.put("incorrect.account.number","Account number is invalid.");
      messages.put("incorrect.trace.number","Trace number is invalid.");
      messages.put("scheduling.or.pcbStatus.or.dl1Interface.error","Internal error.");
      // This put replaces the earlier noservice text, so lookups of noservice return this shorter
      // text.
      messages.put("noservice","Service Error.");

      messages.put("operation.not.supported.for.this.card", "The operation is not supported for this card.");
      messages.put("duplicate.active.operation", "The operation has been done before.");
      messages.put("number.tries.is.exceeded","Number of tries exceeded.");
      messages.put("invalid.pin.channel.type","The channel type is invalid.");
      // satna.mq.all takes start and end times. satna.mq.diff takes two pairs, for ordinary days
      // and for Thursdays, as {0} to {3}.
      messages.put("satna.mq.all", "The SATNA system is only available between {0} and {1}.");
      messages.put("satna.mq.diff", "Currently, the working hours of Satna system is from {0} to {1} and on Thursdays from {2} to {3}.");

      messages.put("standing.order.impossible.date","Payment is impossible in this period of time");
      messages.put("standing.order.invalid.customer.no","Customer number is invalid.");
      messages.put("standing.order.start.date","Start date is invalid.");
      messages.put("standing.order.end.date","End date is invalid.");
      messages.put("standing.order.invalid.title","Title is invalid.");
      messages.put("standing.order.invalid.transaction.type","Transaction type is invalid.");
      messages.put("standing.order.invalid.trigger.type","Entered information is invalid.");
      messages.put("invalid.mobile.no","Mobile number is not valid.");
      messages.put("standing.order.more.than.max.amount","Amount is more than max.");
      messages.put("standing.order.more.than.max.count","The number of standing orders is more than max.");
      messages.put("standing.order.date.duration.invalid","Duration of date is not valid.");

      messages.put("acc.pin.weak","Entered account pin is weak. Please define a more complicated pin for your account.");
      messages.put("only.secure.online.cards.allowed","Set or changing card pin2 is only allowed for secure shopping cards.");
      messages.put("invalid.host.response","Invalid host response");
      messages.put("longterm.account.not.allowed","Longterm accounts are not allowed for this operations.");
      messages.put("account.not.belong","Account does not belong to the customer.");
      messages.put("fee.operation.failed","Fee operations failed.");
      messages.put("fee.operation.failed.fee.will.be.deducted.later","There was an error withdrawing the fee, the fee will be deducted from your account later.");
      messages.put("no.withdrawal.permit.acc","There is no withdrawal permision for this account.");
      messages.put("over.daily.limitation.all.gateways","Daily money transfer limitation through all gateways!\n transmission failed.");
      messages.put("over.monthly.limitation.all.gateways","Monthly money transfer limitation through all gateways!\n transmission failed.");
      messages.put("over.annual.limitation.all.gateways","Annual money transfer limitation through all gateways!\n transmission failed.");
      messages.put("over.daily.limitation.online.gateways","Daily money transfer limitation through online gateways!\n transmission failed.");
      messages.put("over.monthly.limitation.online.gateways","Monthly money transfer limitation through online gateways!\n transmission failed.");
      messages.put("over.annual.limitation.online.gateways","Annual money transfer limitation through online gateways!\n transmission failed.");
      // sp.48 inserts amount, reference and date raw as {0} to {2}.
      messages.put("sp.48", "The special payment with amount {0} RLS and reference no. {1} had been paid on {2}.");
      messages.put("sp.57", "special payment payment via this system is not supported with this cart type.");
      messages.put("cheque.addDate.a","Cheque date is registered. the sms will remind you in registered date");
      messages.put("cheque.deleteDate.a","Cheque is deleted.");
      messages.put("cheque.hasNoDueDate","Cheque has no due date");
      messages.put("cheque.not.found","Cheque is not found.");
      messages.put("cheque.unabletosetprice","Unable to set price for this cheque.");
      messages.put("cheque.unabletosetdate","Unable to set date for thie cheque.");
      messages.put("invalid.cheque.report.type","Cheque report type is not valid.");
      messages.put("no.cheque.info","Cheque is not exist.");
      messages.put("cheque.has.been.rejected","Cheque has been rejected.");
      messages.put("cheque.has.been.revoked","Cheque has been revoked.");
      messages.put("cheque.has.been.payed","Cheque has been payed.");
      messages.put("cheque.has.been.blocked","Cheque has been blocked.");
      messages.put("expired.cheque.based.on.belnotix","Based on sayyad info, cheque is expired");
      // The working-time texts take two or four times as {n} markers, matching satna.mq.all and
      // satna.mq.diff above.
      messages.put("satna.mq.noservice","The working time of SATNA is from {0} to {1} from saturday to thursday. In Friday and Hollydays, SATNA will not work.");
      messages.put("satna.mq.diff.noservice","The working time of SATNA is from {0} to {1} in saturday to wednesday, and from {2} to {3} in thursday.In Friday and Hollydays, SATNA will not work.");
      messages.put("same.bank.satna.disable","The SATNA service is disabled for internal bank transfer. Please use \\\"transfer to another account\\\" service.");
      // customer.all.acc.ft.limit.reached takes one amount. The tashilat limits that follow take
      // hours and an amount, or an amount alone.
      messages.put("customer.all.acc.ft.limit.reached", "The total withdrawals made from all accounts of each customer in one day, whether intra-bank money transfer, interbank money transfer (Satna or Paya) or payment of facility installments is {0} Rials. Therefore, at the moment, it is not possible to transfer the desired amount");
      messages.put("tashilat.local.ft.limit.reached", "The maximum payment amount for in-bank facilities per {0} hours from each account is {1} Rials, so at present it is not possible to transfer the desired amount.");
      messages.put("tashilat.beyne.banki.ft.limit.reached","The maximum amount of payment of interbank facilities per {0} hours from each account is {1} Rials, so at present it is not possible to transfer the desired amount.");
      messages.put("tashilat.local.amount.per.trns.limit","The maximum amount of each transaction in the payment of intra-bank facilities using the account code is {0} Rials.");
      messages.put("tashilat.local.amount.per.trns.token.limit","The ceiling of the amount of each transaction in the payment of intra-bank facilities using tokens is {0} Rials.");
      messages.put("tashilat.beyne.banki.amount.per.trns.limit","The maximum amount of each transaction in the payment of interbank facilities using the account code is {0} Rials.");
      messages.put("tashilat.beyne.banki.amount.per.trns.token.limit","The maximum amount of each transaction in the payment of interbank facilities using tokens is {0} Rials.");
      messages.put("sim.no.charge.info","No charge has bought by this number.");
      messages.put("sim.no.charge.date.info","No charge has bought in specified date by this number.");
      messages.put("unknown.token.name","This type of transfer is not available now. We apologize for inconvenience.");
      messages.put("transferBatch.duplicateTransfer", "Transfer data is repeated");
      // unknown.token.name is entered twice in a row; this second text is the one stored.
      messages.put("unknown.token.name", "The service is not available. We apologize for inconvenience.");
      messages.put("empty.babat","Babat field is empty.");
      messages.put("sp.44", "The specific payment information entered is incorrect.");
      messages.put("mw.paya.amount.per.trns.limit","\u0633\u0642\u0641 \u0645\u0628\u0644\u063a \u0647\u0631 \u062a\u0631\u0627\u06a9\u0646\u0634 \u062f\u0631 \u0627\u0646\u062a\u0642\u0627\u0644 \u0648\u062c\u0647 \u067e\u0627\u064a\u0627\u060c {0} \u0631\u064a\u0627\u0644 \u0645\u064a \u0628\u0627\u0634\u062f.");
      messages.put("pol.amount.per.trns.limit","\u0633\u0642\u0641 \u0645\u0628\u0644\u063a \u0647\u0631 \u062a\u0631\u0627\u06a9\u0646\u0634 \u062d\u0648\u0627\u0644\u0647 \u067e\u0644\u060c {0} \u0631\u064a\u0627\u0644 \u0645\u064a \u0628\u0627\u0634\u062f.");
      messages.put("ft.limit.reached.pol","\u062d\u062f\u0627\u0643\u062b\u0631 \u0645\u0628\u0644\u063a \u0642\u0627\u0628\u0644 \u0627\u0646\u062a\u0642\u0627\u0644 \u0627\u0632 \u0637\u0631\u064a\u0642 \u0633\u0627\u0645\u0627\u0646\u0647 \u067e\u0644 \u062f\u0631 \u0647\u0631 {0} \u0633\u0627\u0639\u062a \u0627\u0632 \u0647\u0631 \u062d\u0633\u0627\u0628 {1} \u0631\u064a\u0627\u0644 \u0645\u064a\u0628\u0627\u0634\u062f \u060c \u0628\u0646\u0627\u0628\u0631\u0627\u064a\u0646 \u062f\u0631 \u062d\u0627\u0644 \u062d\u0627\u0636\u0631 \u0627\u0645\u0643\u0627\u0646 \u0627\u0646\u062a\u0642\u0627\u0644 \u0648\u062c\u0647 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f.");
      messages.put("pardakht.lahzee.time","\u062f\u0631 \u062d\u0627\u0644 \u062d\u0627\u0636\u0631 \u0633\u0627\u0639\u062a \u06a9\u0627\u0631 \u0633\u0627\u0645\u0627\u0646\u0647 \u067e\u0644 (\u067e\u0631\u062f\u0627\u062e\u062a \u0644\u062d\u0638\u0647 \u0627\u064a) \u0627\u0632 \u0633\u0627\u0639\u062a {0} \u062a\u0627 {1} \u0645\u064a\u0628\u0627\u0634\u062f");
      messages.put("invalid.pol.original.key","\u0634\u0646\u0627\u0633\u0647 \u067e\u064a\u06af\u064a\u0631\u064a \u0633\u0627\u0645\u0627\u0646\u0647 \u067e\u0644 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a.");
      messages.put("card.pin2.mismatched","The transaction was prevented due to non-compliance of the transaction items with the dynamic pin details or entering the wrong password.");
      // pol.not.found is entered again further down, and the later text replaces this one.
      messages.put("pol.not.found","Pol data not found.");
      messages.put("invalid.count","Payment count is more than permitted.");
      messages.put("loan.cutoff.time","No service is available now.");
      messages.put("is.not.installment.type","Your loan type is not installment.");
      messages.put("loan.is.not.normal","loan condition is not normal. please go branch.");
      messages.put("not.paid.installment","There is not-paid installment for this loan.");
      messages.put("cannot.have.so","Standing order can not be defined for this loan.");
      messages.put("ltcn.go.branch","Please go branch for settlement.");
      messages.put("pay.next.year.fee","Please pay next year fee before registering standing order.");
      messages.put("disable.loan","You do not have enable loan.");
      messages.put("ltcn.try.again","There is a problem in operation. Please try again.");
      messages.put("curr.year.fee.notpaid","Current year fee has not been paid. Please go branch.");
      // permitted.time.range takes start and end as {0} and {1}. so.out.of.date takes a year count
      // as {0}.
      messages.put("permitted.time.range","You can just register standing order from {0} to {1}.");
      messages.put("so.out.of.date","Date range for standing order, can not be more than {0} year.");
      messages.put("no.charge.list","No charge has not been bought in this range.");
      messages.put("out.of.credit"," out of credit");
      messages.put("belnotix.id.registered.before"," Belnotix id has been registered before");
      messages.put("invalid.serial.number"," invalid serial number");
      messages.put("invalid.series.number","invalid series number");
      messages.put("account.owner.has.overdraft"," account owner has overdraft");
      messages.put("signer.has.overdraft"," signer has overdraft");
      messages.put("expired.cheque.based.on.belnotix","expired cheque based on belnotix");
      messages.put("customer.request.not.send.by.bank","customer request not send by bank");
      messages.put("cheque.owner.and.belnotix.mismatch","cheque owner and belnotix mismatch");
      messages.put("source.bank.and.belnotix.mismatch","source bank and belnotix mismatch");
      messages.put("from.sheba.and.belnotix.mismatch","from sheba and belnotix mismatch");
      messages.put("cheque.owner.and.sign.info.mismatch"," cheque owner and sign info mismatch");
      messages.put("guarantee.not.permitted"," guarantee not permitted");
      messages.put("imen.owner.broke"," imen owner broke");
      messages.put("imen.owner.pauper","imen owner pauper");
      messages.put("imen.owner.dead","imen owner dead");
      messages.put("imen.owner.shahab.not.exist","imen owner shahab not exist");
      messages.put("imen.owner.identifier.not.exist","imen owner identifier not exist");
      messages.put("imen.signer.broke","imen signer broke");
      messages.put("imen.signer.pauper","imen signer pauper");
      messages.put("imen.signer.dead","imen signer dead");
      messages.put("imen.signer.shahab.not.exist","imen signer shahab not exist");
      messages.put("imen.signer.identifier.not.exist","imen signer identifier not exist");
      messages.put("imen.receiver.dead","imen receiver dead");
      messages.put("imen.receiver.shahab.not.exist","imen receiver shahab not exist");
      messages.put("imen.receiver.identifier.not.exist","imen receiver identifier does not exist");
      messages.put("imen.holder.dead","imen holder dead");
      messages.put("imen.holder.shahab.not.exist","imen holder shahab not exist");
      messages.put("imen.holder.identifier.not.exist","imen holder identifier not exist");
      messages.put("imen.account.not.for.holder","imen account not for holder");
      messages.put("imen.carrier.dead","imen carrier dead");
      messages.put("imen.carrier.shahab.not.exist","imen carrier shahab does not exist");
      messages.put("imen.carrier.identifier.not.exist","imen carrier identifier does not exist");
      messages.put("imen.suspected.to.fraud","imen suspected to fraud");
      messages.put("imen.suspected.to.money.laundering","imen suspected to money laundering");
      messages.put("imen.invalid.based.on.central.bank.rules","imen invalid based on central bank rules");
      messages.put("imen.connection.error","imen connection error");
      messages.put("imen.response.error","imen response error");
      messages.put("belnotix.id.is.not.yours","belnotix id is not yours");
      messages.put("cheque.isnot.in.cartable","cheque is not in your cartable");
      messages.put("cheque.isnot.in.customer.cartable","cheque is not in customer's cartable");
      messages.put("cheque.is.not.confirm.needed","cheque does not need to be confirmed");
      messages.put("cheque.trasfer.system.error"," System error in transferring");
      messages.put("transferer.customet.isnot.in.cheque.holders","transferer customer is not in cheque holders");
      messages.put("cheque.is.not.transferable","cheque is not transferabl");
      messages.put("cheque.is.locked","cheque is locked");
      messages.put("cheque.is.not.transferable.due.to.blocking"," As cheque is blocked it can not be transfered");
      messages.put("cheque.transfer.confirmed.by.invalid.receivers"," Customer has confirmed the request of transfering by different or invalid recievers");
      messages.put("cheque.transfer.request.canceled.before","Customer has canceled the request of transfering while is was canceled before");
      messages.put("cheque.transfer.confirmed.before","Customer has confirmed the confirmed request of transfering again");
      messages.put("cheque.type.is.not.transferable","cheque type is not transferable");
      messages.put("canceling.is.not.valid", "sent-not-confirmation is not valid");
      messages.put("cheque.can.not.be.inquiried","This service can only be used for multi-interest cheques by one of the beneficiaries.");
      messages.put("transfer.was.done","Transfer was done");
      messages.put("transfer.was.registered.needs.others.confirmation","Transfer was registered but needs other confirmation");
      messages.put("confirm.registered.with.others.confirm.transfer.do","Confirmation was registered.Transfer will be done by registering the others confirmation");
      messages.put("transfer.was.done.with.all.confirmations","The transfer was done with the confirmation of all stakeholders");
      messages.put("transfer.canceled.new.transfer.need.all.confirm","Transfer canceled successfully. The new transfer will need to all confirmation");
      messages.put("card.does.not.have.dynamic.pin","This card does not have dynamic pin.");
      messages.put("babat.is.required","Babat is required");
      messages.put("pol.not.found","Pol not found");
      messages.put("pol.invalid.settlement","Pol settlement is invalid");
      messages.put("pol.invalid.amount","Pol amount is invalid");
      messages.put("duplicated.pol.serial.no","Duplicated pol serial no");
      messages.put("pol.serial.no.not.found","Pol serial no not found");
      messages.put("duplicated.pol.original.key","Duplicated pol original key");
      messages.put("currency.remittance.not.available","Currency remittance not available");
      messages.put("cheque.operation.not.available","Cheque operation not available");
      messages.put("pol.system.not.available","Pol system not available");
      messages.put("pol.amount.limit.error","Pol amount limit error");
      messages.put("error.in.cheque.holder.info","Error in cheque holder info");
      messages.put("info.not.found","Info not found");
      messages.put("no.response.from.pol.system","No response from pol system");
      messages.put("not.clear.status","Pol status is not clear");
      messages.put("pol.system.returns.error","Pol system returns error");
      // trn.invalid.date.range takes the limit date as {0}.
      messages.put("trn.invalid.date.range","The range of turnover cannot be more than date {0}.");
      messages.put("more.than.80.percent.passed","At least 80% of the last chequebooks must have been passed.");
      messages.put("more.than.zero.return.cheque","you have rejected cheque.");
      messages.put("more.first.cheque.forbidden","The first chequebook cannot be requested from this application.");
      messages.put("nationalcode.is.not.valid","\u06a9\u062f \u0634\u0646\u0627\u0633\u0627\u064a\u064a \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u064a \u0628\u0627\u0634\u062f .");
      messages.put("belnotix.id.not.exist", "The requested BELNOTIX number is not available");
      messages.put("billBatch.duplicateBill", "The bill is in duplicate.");
        messages.put("invalid.shahab.id", "The Shahab ID of the account owner is not valid");
      messages.put("satna.amount.per.trns.ussd.limit", "SATNA money transfer ceiling in each transfer by USSD, is {0} Rials.");
      messages.put("satna.amount.per.trns.sms.limit", "SATNA money transfer ceiling in each transfer by SMS, is {0} Rials.");
      messages.put("paya.amount.per.trns.sms.limit", "PAYA money transfer ceiling in each transfer by SMS, is {0} Rials.");
      messages.put("paya.amount.per.trns.ussd.limit", "PAYA money transfer ceiling in each transfer by USSD, is {0} Rials.");
      messages.put("acc.to.other.amount.per.trns.sms.limit", "Money transfer ceiling in each transfer to other accounts by SMS, is {0} Rials.");
      messages.put("acc.to.other.amount.per.trns.ussd.limit", "Money transfer ceiling in each transfer to other accounts by USSD, is {0} Rials.");
      messages.put("pol.amount.per.trns.sms.limit", "Pol money transfer ceiling in each transfer by SMS is {0} Rials.");
      messages.put("pol.amount.per.trns.ussd.limit", "Pol money transfer ceiling in each transfer by USSD is {0} Rials.");
      messages.put("tashilat.local.amount.per.trns.sms.limit","The ceiling of the amount of each transaction in the payment of intra-bank facilities using sms is {0} Rials.");
      messages.put("tashilat.local.amount.per.trns.ussd.limit","The ceiling of the amount of each transaction in the payment of intra-bank facilities using ussd is {0} Rials.");
      messages.put("tashilat.beyne.banki.amount.per.trns.sms.limit","The maximum amount of each transaction in the payment of interbank facilities using sms is {0} Rials.");
      messages.put("tashilat.beyne.banki.amount.per.trns.ussd.limit","The maximum amount of each transaction in the payment of interbank facilities using ussd is {0} Rials.");
      messages.put("pol.amount.per.trns.limit", "Pol money transfer ceiling in each transfer is {0} Rials.");
      messages.put("pol.amount.per.trns.token.limit","Pol money transfer ceiling in each transfer by Token is {0} Rials.");
      messages.put("loan.so.max.amount","Remain max amount for loan standing order is {0}, so registration is impossible now.");
      messages.put("otp.invalid.or.expired","Otp password is invalid or expired.");
      // sms.sent.before is entered again further down with reworded text. The later put is what
      // lookups return.
      messages.put("sms.sent.before","Please wait a few seconds. If you have not received your SMS password after one minute, press the Request Password button again.");
      messages.put("so.daily.max.amount","The amount of standing order is more than daily maximum amount.");
      messages.put("so.trn.max.amount","The amount of standing order is more than maximum amount for each transaction.");
      messages.put("so.max.count","The count of standing order is more than maximum count.");
      messages.put("so.max.amount","The amount of standing order is more than maximum amount");
      messages.put("invalid.per.transaction.amount","Invalid per transaction amount");
      messages.put("nahab.name.inquiry.error","Nahab system error");
      messages.put("person.does.not.exist","Person information does not exist in system");
      messages.put("more.than.allowed.people","The number of people is more than allowed");
      messages.put("input.data.is.not.valid","Input data is not valid");
      messages.put("no.permited.user","This user is not permitted");
      messages.put("illegal.service.call.dueto.cheque.type","Service call is illegal due to cheque type");
      messages.put("input.invalid","Input data is not valid");
      messages.put("no.permission.for.this.opr.in.quavodex","This cheque is not permitted");
      messages.put("no.permission.for.other.banks.chequebook.request","Other banks chequebook request is not permitted");
      messages.put("cheque.type.invalid","Cheque type is not valid");
      messages.put("cheque.branch.code.is.different.in.belnotix","Cheque branch code is different in Belnotix");
      messages.put("send.without.signer","No information of signer user");
      messages.put("signer.must.be.legal","Signer must be legal");
      messages.put("babat.is.mandatory","Reason is mandatory");
      messages.put("babat.is.not.valid","Reason code is not valid");
      messages.put("cheque.was.not.found","Cheque was not fount");
      messages.put("applier.is.not.owner","Applier is not owner of the cheque");
      messages.put("no.illegal.agent","No illegal agent for cheque confirmation");
      messages.put("do.not.giveback.to.first.one", "Cheque receiver can not give back cheque to the previous person.");
      messages.put("giveback.state.is.not.valid", "Transfer request has been confirmed with invalid giveback status.");
      messages.put("same.new.old.password", "The new password cannot be the same as the previous one.");
      // The batch count templates take the maximum as {0}. This bill entry replaces the earlier
      // bill batch text.
      messages.put("cheque.in.batch.max.count.exceeded", "The number of cheques in the batch must be a maximum of {0} items.");
      messages.put("bill.in.batch.max.count.exceeded", "The number of bills in the batch must be a maximum of {0} items.");
      messages.put("enter.cheque.no", "Please enter cheque number.");
      messages.put("enter.amount", "Please enter amount.");
      messages.put("enter.destination.acc", "Please enter destination account number.");
      messages.put("card.pin2.invalid.or.inactive", "The entered pin card is incorrect or inactive.");
      messages.put("invalid.txn.amount", "The amount of transaction is not valid.");
      messages.put("transfer.to.acc.no.avail", "It is not possible to transfer funds to this account.");
      messages.put("transfer.to.card.no.avail", "It is not possible to transfer funds to this card.");
      messages.put("sms.sent.before","Please wait a few seconds. If you did not receive your SMS password after one minute, press the password request button again.");
      messages.put("duplicate.settlementid", "Payment id is duplicate.");
      messages.put("pol.inquiry.disable.notification", "As soon as providing this service by Central Bank of Iran, it will be available.");
      messages.put("no.account.linked.to.this.card", "There is no account linked to this card.");
      messages.put("pol.investigation.max.count.exceeded", "Pol investigation max count is exceeded.");
      messages.put("tashilat.batch.time", "Due to the daily settlement of facility transactions, please try again in a few hours.");
      messages.put("bank.iran.batch.time", "Unfortunately, it is not possible to provide this service during the night batch in the center. Please act after the night batch (approximately in the morning).");
      messages.put("src.no.shahab.id", "Your Shahab id is not defined.");
      messages.put("src.no.postal.code", "Your Postal code is not defined.");
      messages.put("last.account.unlink.from.card.confirm.announce", "Warning: After disconnecting the last account connected to the card, it is impossible to activate and reuse the card!");
      messages.put("invalid.service.input.data", "invalid input data.");
      messages.put("user.is.blocked", "user is blocked.");
      messages.put("user.is.deactivate", "user is deactivated.");
      messages.put("user.not.exist.in.midevex", "user does not exist in midevex.");
      messages.put("user.already.activated", "user is already activated.");
      messages.put("incorrect.digital.signature", "incorrect digital signature.");
      messages.put("digital_signature.invalid.certificate", "certificate for digital signature is invalid.");
      messages.put("digital_signature.expired.certificate", "certificate for digital signature is expired.");
      messages.put("digital_signature.invalidated.certificate", "certificate for digital signature is invalidated.");
      messages.put("error.in.sign.process", "error in digital signature process.");
      messages.put("user.rejected.sign.request", "user rejected digital signature request.");
      // ip.a.card takes the mobile number and the amount as {0} and {1}.
      messages.put("ip.a.card", "The internet of sim Card with number {0} has been charged with amount of {1} rials.");
    messages.put("invalid.user.input", "The information entered is invalid.");
    // no.account.info and no.cheque.info were entered earlier. These puts replace those texts,
    // while the cheque status lines that follow restate the same wording.
    messages.put("no.account.info", "Account does not exist.");
    messages.put("no.cheque.info", "Cheque does not exis.");
    messages.put("cheque.has.been.rejected", "Cheque has been rejected.");
    messages.put("cheque.has.been.revoked", "Cheque has been revoked.");
    messages.put("cheque.has.been.payed", "Cheque has been payed.");
    messages.put("cheque.has.been.blocked", "Cheque has been blocked.");
    // Both pol destination texts open with [0], so the bank can be passed as a key. The list
    // variant inserts the supported bank list raw as {1}.
    messages.put("pol.dest.bank.invalid", "Destination bank [0] is not a member of POL  system.");
    messages.put("pol.dest.bank.invalid.list.dest", "Destination [0] is not a member of POL  system.The bank list supported is \\n{1}");
    messages.put("host.no.response.check.balance", "No Response from the host. Your fund transfer\u2019s status is undefined. Please make sure that the amount is not deducted from your bank account\u2019s balance before issuing the transfer once again in a few minutes.");
    messages.put("more.than.9.p.type.account", "You can not use sms connection with more than 9 account.");
    messages.put("invalid.state.card", "Dear user, the entered destination card number does not belong to the central bank, so it is not possible to receive government funds.");
      // Card credential errors without markers cover pin2, expiry date and CVV2 separately.
      messages.put("invalid.card.pin2","Card pin2 is not valid.");
      messages.put("invalid.exp.date","Card expire date is not valid.");
      messages.put("invalid.cvv2","Cvv2 is not valid.");
      messages.put("invalid.invest.key","Invest key is invalid");
      messages.put("pol.inquiry.invalid.time","Time to inquiry is later");
      // mssp.* entries map mobile signature states to texts, none of which carry markers.
      messages.put("mssp.sign.the.transaction.in.hamoun","Please verify the transaction in Hamoun application.");
      messages.put("mssp.error.in.mobile.signature","problem in mobile signature, transaction canceled.");
      messages.put("mssp.user.not.found","User not found, please register in Hamoun application.");
      messages.put("mssp.request.expired","request expired.");
      messages.put("mssp.user.not.available","user not available.");
      messages.put("mssp.invalid.cert","invalid user certificate, service is unavailable for you.");
      messages.put("mssp.trace.no.not.found","trace number not found.");
      messages.put("mssp.user.rejected.signature.request","signature request was rejected by user.");
      messages.put("mssp.no.cert.for.user","no valid certificate found, service is unavailable for you.");
      messages.put("mssp.error.in.cert.verification","error in certificate verification.");
      messages.put("mssp.sign.in.progress","signature request is in progress.");
      messages.put("mssp.waiting.for.user.signature","transaction is waiting for user signature, Please verify the transaction in Hamoun application.");
      messages.put("mssp.user.received.sign.request","user has received the signature request, Please verify the transaction in Hamoun application.");
      messages.put("mssp.revoked.user.cert","user certificate is revoked, service is unavailable for you.");
      messages.put("mssp.invalid.signature","user signature is invalid, transaction failed.");
      messages.put("mssp.signature.in.progress.retry","signature is in progress, Please inquiry again.");

      //midevex

      messages.put("customer.with.this.token.is.not.exists", "User is inactive in midevex system.due to using this service, run user activation.");
      // Cheque and chequebook state texts follow here, each without markers unless a {n} appears
      // in it.
      messages.put("midevex.cheque.is.not.issuable", " cheque is not issuable.");
      messages.put("invalid.chequebook.type", " Invalid chequebook type.");
      messages.put("invalid.cheque.type", " Invalid cheque type.");
      messages.put("invalid.sheets.number", " Invalid sheets number.");
      messages.put("another.trn.is.ongoing", " Another transaction is ongoing.");
      messages.put("request.is.not.acceptable", " Request is not acceptable. ");
      messages.put("electronic.cheque.status.not.found", " Electronic cheque status not found.");
      messages.put("electronic.chequebook.issuance.not.acceptable", " Electronic chequebook issuance not acceptable.");
      messages.put("branch.is.not.available"," branch is not available");
      messages.put("chequebook.is.not.available ", " chequebook is not available");
      messages.put("Error.in.chequebook.fee ", " Error in chequebook fee");
      messages.put("serial.not.found ", " serial not found");
      messages.put("serial.is.already.used ", " serial is already used");
      messages.put("serial.is.not.electronic ", " serial is not electronic");
      messages.put("sign.date.and.time.is.invalid", "sign date and time is invalid.");
      messages.put("public.key.is.duplicate", "customer already activated with another certificate.");
      messages.put("midevex.cartable.already.fetched", "cartable already fetched, you should try cheque cartable service again.");
      messages.put("electronic.chequebook.request.not.found", "electronic chequebook request not found.");
      messages.put("can.not.revoke.electronic.chequebook.request", "electronic chequebook request can not be revoked.");
      messages.put("electronic.chequebook.disabled", "electronic chequebook is disabled.");
      messages.put("midevex.cartable.can.not.be.fetched", "midevex cartable can not be fetched.");
      messages.put("midevex.another.trn.is.waiting.for.signature", "another transaction is waiting for signature, please determine it first.");
      messages.put("Acc.not.exist", "Account number does not exist.");
      messages.put("midevex.dueDate.is.not.coming.of", "The due date of the cheque has not arrived");
      // The cashing time text takes start and end as {0} and {1}, and the amount limit text takes
      // the maximum as {0}.
      messages.put("midevex.cheque.cashing.working.time", "Currently, the working hours of cashing digital cheques through the offline portal are from {0} to {1}");
      messages.put("midevex.cheque.cashing.max.amount.limit", "The maximum amount of a cheque that can be cashed through the bank's mobile portal is {0} riyals. Please refer to the branch to cash a check with a larger amount.");

      messages.put("belnotix.id.not.found.in.quavodex", "Belnotix ID of the cheque holder was not found in the system, please refer to the bank branch.");
      messages.put("you.are.not.cheque.owner", "Your information as a cheque holder is not registered, please refer to the branch.");
      messages.put("amount.differs.with.quavodex.registered", "The amount of the cheque is different from the amount registered in the system, please refer to the branch.");
      messages.put("serial.number.differs.with.quavodex.registered", "The serial number of the cheque is different from the value registered in the system, please refer to the branch.");
      messages.put("cheque.status.is.not.cashable", "The status of the cheque cannot be cashed, please refer to the branch.");
      messages.put("cheque.is.blocked", "The cheque is blocked.");
      messages.put("due.date.differs.with.quavodex.registered", "The due date of the cheque is different from the amount registered in the system, please refer to the branch.");
      messages.put("source.iban.differs.with.quavodex.registered", "The sheba number of the cheque is different from the amount registered in the system, please refer to the branch.");
      messages.put("dest.account.not.belong", "The declared destination account does not belong to you, please refer to the branch.");
      messages.put("cheque.cashed.before", "The cheque has already been cashed.");
      messages.put("cheque.is.locked.before", "You have previously cashed a cheque through another portal, please cash or cancel the process through the same portal.");
      messages.put("certificate.thumb.print.is.not.equal.with.system.registered", "Your digital signature certificate is different from the certificate registered in the digital cheque system, please update your certificate in the digital cheque system.");
      messages.put("electronic.chequebook.can.not.be.issued.on.your.account", "Your account is not authorized to issue cheque.");
      messages.put("cheque.can.not.be.cashed.on.selected.account", "Cheque can not be cashed on selected account.");
      messages.put("cheque.not.found.in.core", "The selected cheque information was not found in the core, please refer to the branch.");
      messages.put("cheque.already.cashed", "The cheque has already been cashed, please check your account balance.");
      messages.put("electronic.chequebook.issuance.not.allowed", "Cheque book issuance permission has not been issued.");
      messages.put("insufficient.source.account.balance", "Source account balance is not sufficient.");
      // service.completed.before is the final entry; any key added after it follows the same rule
      // that a later put replaces an earlier one.
      messages.put("service.completed.before", "Service status is final. please refer to waiting cartable again.");
    }

    /**
     * The Persian texts are not in the sources, so the English table stands in for them.
     */
    private static void loadPersianMessages() {
        // The Persian branch of loadMessages therefore fills the same table as the English one.
        // What differs between the two branches is which TransactionTypes loader runs afterwards.
        loadEnglishMessages();
    }
}
