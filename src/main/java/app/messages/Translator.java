package app.messages;

import android.content.Context;
import android.text.TextUtils;

import app.model.ActivationRequest;

import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.rest.model.response.ActivationMethods;
import com.valvirix.tosenew.R;

import app.config.AppConfig;
import app.config.LanguageSettings;

import java.util.ArrayList;
import java.util.Hashtable;

public class Translator {

    /**
     * Every lookup dereferences this table, so it must be filled before any translate call or the
     * lookup throws NullPointerException.
     */
    private static Hashtable<String, String> messages;

    /**
     * Returns the stored label for key. When it is missing or empty, falls back to deposit if
     * amount contains "+" and to removal otherwise. amount must not be null.
     */
    public static String getTransactionLabel(String key, String amount) {
        String label = null;
        String value = messages.get(key);
        if (TextUtils.isEmpty(value)) {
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
     * A missing or empty entry returns the key itself, so callers can tell an untranslated key by
     * comparing the result with it.
     */
    public static String translate(String key) {
        String value = messages.get(key);
        return value == null || value.equals("") ? key : value;
    }

    public static String translateWithArg(String key, String value) {
        return translateWithPlaceHolder(key, new String[]{value});
    }

    public static String translateWithTwoArgs(String key, String value1, String value2) {
        return translateWithPlaceHolder(key, new String[]{value1, value2});
    }

    /**
     * {i} is replaced with values[i] as given, while [i] is replaced with the translation of
     * values[i]. Every occurrence of each index is replaced.
     */
    public static String translateWithPlaceHolder(String key, String[] values) {
        String text = translate(key);
        // An untranslated key comes back equal to the key and is returned without substitution.
        if (text.equalsIgnoreCase(key) || values == null || values.length == 0)
            return text;
        int index;
        for (int i = 0; i < values.length; i++) {
            // The token length is 2 plus the digits of i. For example "{0}" is 3 characters and
            // "{10}" is 4.
            while ((index = text.indexOf("{" + i + "}")) != -1)
                text = text.substring(0, index) + values[i] + text.substring(index + 2 + String.valueOf(i).length());

            while ((index = text.indexOf("[" + i + "]")) != -1)
                text = text.substring(0, index) + translate(values[i]) + text.substring(index + 2 + String.valueOf(i).length());
        }
        return text;
    }

    public static void loadMessages() {
        // Any language other than EN loads the Persian set.
        if (AppState.getLanguage().equals(Language.EN)) {
            loadEnglishMessages();
            LanguageSettings.loadEnglish();
        } else {
            loadPersianMessages();
            LanguageSettings.loadPersian();
        }
    }

    public static String buildActivationMessage(Context context, ActivationRequest activationRequest) {
        ArrayList<ActivationMethods> activationMethods = activationRequest.getActivationMethods();
        String sms = "";
        String email = "";
        String call = "";
        String app = "";
        String web = "";
        String useStaticPin = "";
        // Masking stars are stripped first, so "6037****1234" becomes "60371234" before the checks
        // below.
        activationRequest.setUserId(activationRequest.getUserId().replace("*", ""));

        // neither a card of this bank nor a four-digit suffix
        if (!activationRequest.getUserId().startsWith(AppConfig.getBankCode()) && activationRequest.getUserId().length() != 4)
            return translateWithArg("harim_shetabi", activationRequest.getUserId());

        // A four-character id is padded with twelve stars to 16 characters.
        if (activationRequest.getUserId().length() == 4)
            activationRequest.setUserId(activationRequest.getUserId() + "************");

        // If a type repeats, its last value wins. use.static.pin only sets a flag, and a null type
        // throws.
        if (activationMethods != null) {
            for (int i = 0; i < activationMethods.size(); i++) {
                String type = activationMethods.get(i).getType();
                String value = activationMethods.get(i).getValue();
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
                    useStaticPin = "1";
                }
            }
        }

        // The branch depends on the list size, not on how many types were recognised. A single
        // unrecognised method yields an empty message.
        if (activationMethods == null || activationMethods.size() == 0) {
            return translate("harim_no_activation");
        } else if (activationMethods.size() == 1) {
            StringBuilder activationMessage = new StringBuilder();
            if (!sms.isEmpty()) {
                // In Persian the visible ends are swapped around a three-star mask. For example
                // "0912***4567" becomes "4567***0912", and a scattered mask such as "09*12*45"
                // collapses to "45***09".
                if (AppState.getLanguage().getCode().equalsIgnoreCase(Language.FA.getCode()) && sms.contains("*")) {
                    // put the part after the mask first, then the part before it
                    int a = sms.indexOf("*");
                    int b = sms.lastIndexOf("*");
                    String s = sms.substring(0, a);
                    String e = sms.substring(b + 1);
                    sms = e + "***" + s;
                }
                activationMessage.append(Translator.translateWithTwoArgs("harim_sms", activationRequest.getUserId(), sms));
                activationMessage.append(System.getProperty("line.separator"));
            }
            // Unlike sms and call, the email, app, web and static-pin lines add no line separator
            // in this branch.
            if (!email.isEmpty()) {
                activationMessage.append(Translator.translateWithTwoArgs("harim_email", activationRequest.getUserId(), email));
            }
            if (!call.isEmpty()) {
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
            if (!app.isEmpty()) {
                if (AppConfig.isBsi())
                    activationMessage.append(Translator.translate("harim_app_bsi"));
                else if (!AppConfig.isBmi())
                    activationMessage.append(Translator.translateWithTwoArgs("harim_app", activationRequest.getUserId(), app));
                else
                    activationMessage.append(Translator.translate("harim_app_bmi"));
            }
            if (!web.isEmpty()) {
                activationMessage.append(Translator.translateWithTwoArgs("harim_web", activationRequest.getUserId(), web));
            }
            if (!useStaticPin.isEmpty()) {
                activationMessage.append(Translator.translateWithArg("harim_staticpin", activationRequest.getUserId()));
            }
            return activationMessage.toString();
        } else {
            StringBuilder activationMessage = new StringBuilder();
            activationMessage.append(Translator.translateWithArg("harim_activations", activationRequest.getUserId()));
            activationMessage.append(System.getProperty("line.separator"));
            activationMessage.append(System.getProperty("line.separator"));

            if (!sms.isEmpty()) {
                if (AppState.getLanguage().getCode().equalsIgnoreCase(Language.FA.getCode()) && sms.contains("*")) {
                    int a = sms.indexOf("*");
                    int b = sms.lastIndexOf("*");
                    String s = sms.substring(0, a);
                    String e = sms.substring(b + 1);
                    sms = e + "***" + s;
                }
                activationMessage.append(Translator.translateWithArg("harim_sms_part", sms));
                activationMessage.append(System.getProperty("line.separator"));
            }
            if (!email.isEmpty()) {
                activationMessage.append(Translator.translateWithArg("harim_email_part", email));
                activationMessage.append(System.getProperty("line.separator"));
            }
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
            if (!app.isEmpty()) {
                // ramzban is used only when the config is BMI and not BSI; every other case uses
                // rima.
                if (AppConfig.isBsi() || !AppConfig.isBmi())
                    activationMessage.append(Translator.translateWithArg("harim_app_part", AppState.getContext().getResources().getString(R.string.rima)));
                else
                    activationMessage.append(Translator.translateWithArg("harim_app_part", AppState.getContext().getResources().getString(R.string.ramzban)));
                activationMessage.append(System.getProperty("line.separator"));
            }
            if (!web.isEmpty()) {
                activationMessage.append(Translator.translateWithArg("harim_web_part", web));
                activationMessage.append(System.getProperty("line.separator"));
            }
            if (!useStaticPin.isEmpty()) {
                activationMessage.append(Translator.translate("harim_staticpin_part"));
            }
            return activationMessage.toString();
        }
    }
}
