/*
 * Part of the bank stand-in (BankStandIn): the paths of the app's LoginApi for registration
 * (identification with the customer's card, then the new user name and password) and for a
 * forgotten user name or password (the captcha, a code by SMS, the card's details and the new
 * password), and the card's dynamic second PIN that both forms can ask for by SMS.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.BankStandIn.text;

final class RegisterPaths {

    private RegisterPaths() {
    }

    static void register() {
        BankStandIn.path("/mbackend/rest/public/service/cardOtp", RegisterPaths::dynamicPin);
        BankStandIn.path("/mbackend/rest/public/service/prefinalize", RegisterPaths::identify);
        BankStandIn.path("/mbackend/rest/public/service/finalize", RegisterPaths::finish);
        BankStandIn.path("/mbackend/rest/public/service/reset/first", RegisterPaths::resetFirst);
        BankStandIn.path("/mbackend/rest/public/service/reset/final", RegisterPaths::resetFinal);
    }

    /** The customer's card whose field has the value, or null. */
    private static JsonObject card(String field, String value) {
        for (JsonElement card : BankStandIn.data().getAsJsonArray("cards")) {
            if (text(card.getAsJsonObject(), field).equals(value)) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }

    /** The card's second PIN, or the dynamic one sent to the session, is the one typed. */
    private static void checkPin2(BankStandIn.Call call, JsonObject card, String typed) throws BankStandIn.Refusal {
        if (!text(card, "pin2").equals(typed) && !typed.equals(call.session.steps.remove("pin2"))) {
            throw new BankStandIn.Refusal("card.pin2.invalid.or.inactive");
        }
    }

    /**
     * A dynamic second PIN for the customer's card (its whole number, or its last four digits in
     * the password reset), sent by SMS from the card system's number as "second PIN: digits".
     */
    private static Object dynamicPin(BankStandIn.Call call) throws BankStandIn.Refusal {
        String digits = call.json("cardNo");
        JsonObject card = null;
        for (JsonElement each : BankStandIn.data().getAsJsonArray("cards")) {
            if (digits.length() >= 4 && text(each.getAsJsonObject(), "cardNo").endsWith(digits)) {
                card = each.getAsJsonObject();
            }
        }
        if (card == null) {
            throw new BankStandIn.Refusal("card.invalid");
        }
        String pin = BankStandIn.code(6);
        call.session.steps.put("pin2", pin);
        Phone.sms(text(BankStandIn.data(), "cardOtpSender"), "\u0631\u0645\u0632\u062f\u0648\u0645: " + pin + "\n");
        JsonObject answer = new JsonObject();
        answer.addProperty("cardNo", text(card, "cardNo"));
        answer.addProperty("traceNo", BankStandIn.code(6));
        return answer;
    }

    /**
     * Identification: the customer's card, its second PIN and the customer's national code. The
     * app's form sends them in its RegisterRequestParams slots nationalCode, sessionId and otp.
     */
    private static Object identify(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject card = card("cardNo", call.json("nationalCode"));
        if (card == null) {
            throw new BankStandIn.Refusal("card.invalid");
        }
        checkPin2(call, card, call.json("sessionId"));
        if (!text(LoginPaths.customer(), "nationalCode").equals(call.json("otp"))) {
            throw new BankStandIn.Refusal("invalid.national.code");
        }
        call.session.steps.put("register", text(card, "cardNo"));
        return null;
    }

    /**
     * The identified customer's new user name (the form's cardPin slot) and password. The answer's
     * one value is the user name, which the app's receipt shows.
     */
    private static Object finish(BankStandIn.Call call) throws BankStandIn.Refusal {
        if (call.session.steps.remove("register") == null) {
            throw new BankStandIn.Refusal("invalid.state");
        }
        LoginPaths.customer().addProperty("userName", call.json("cardPin"));
        LoginPaths.customer().addProperty("password", call.json("password"));
        JsonObject answer = new JsonObject();
        answer.addProperty("instanceNo", call.json("cardPin"));
        return answer;
    }

    /** The captcha shown and the customer's user name or mobile number: a code goes by SMS. */
    private static Object resetFirst(BankStandIn.Call call) throws BankStandIn.Refusal {
        String shown = call.session.steps.remove("captcha");
        if (shown == null || !shown.equals(call.json("captcha"))) {
            throw new BankStandIn.Refusal("captcha.incorrect");
        }
        JsonObject customer = LoginPaths.customer();
        if (!text(customer, "userName").equals(call.json("loginName"))
                && !text(customer, "mobile").equals(call.json("mobileNo"))) {
            throw new BankStandIn.Refusal("user.not.registered");
        }
        LoginPaths.sendCode(call.session, "reset");
        return null;
    }

    /**
     * The SMS code, an account of the customer with the last four digits and second PIN of its
     * card: the new password is set, and the session is signed in, as the app's receipt takes it.
     */
    private static Object resetFinal(BankStandIn.Call call) throws BankStandIn.Refusal {
        LoginPaths.checkCode(call.session, "reset", call.json("confirmCode"));
        JsonObject card = card("accountNo", call.json("accountNo"));
        String last4 = call.json("cardLast4");
        if (card == null || last4.length() != 4 || !text(card, "cardNo").endsWith(last4)) {
            throw new BankStandIn.Refusal("card.not.match");
        }
        checkPin2(call, card, call.json("cardPin2"));
        JsonObject customer = LoginPaths.customer();
        customer.addProperty("password", call.json("newPassword"));
        call.session.customer = customer;
        call.session.instanceNo = BankStandIn.fresh(16);
        JsonObject answer = new JsonObject();
        answer.addProperty("loginName", text(customer, "userName"));
        answer.addProperty("mobileNo", text(customer, "mobile"));
        answer.addProperty("instanceNo", call.session.instanceNo);
        return answer;
    }
}
