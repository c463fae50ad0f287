/*
 * Part of the bank stand-in (BankStandIn): the paths of the app's CardApi that the card screens
 * call (the customer's cards, a card's balance, statement, linked accounts and limits, a lost
 * card blocked, its second PIN disabled, its dynamic PIN managed, a gift card's balance, a family
 * card's withdrawal limit), and the card's one-time second PIN of FinancialService
 * (card/otpRequest), sent by SMS from the card system's number.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;

import static standin.BankStandIn.text;

final class CardPaths {

    private static final String SERVICE = "/mbackend/rest/service/";

    private CardPaths() {
    }

    static void register() {
        BankStandIn.path(SERVICE + "card/summary", call -> summary());
        BankStandIn.path(SERVICE + "card/balance", CardPaths::balance);
        BankStandIn.path(SERVICE + "card/statement", CardPaths::statement);
        BankStandIn.path(SERVICE + "card/accounts", CardPaths::accounts);
        BankStandIn.path(SERVICE + "card/lost", CardPaths::lost);
        BankStandIn.path(SERVICE + "card/limits", CardPaths::limits);
        BankStandIn.path(SERVICE + "card/otpRequest", CardPaths::oneTimePin);
        BankStandIn.path(SERVICE + "card/pin2DisableStep1", CardPaths::disablePin2StepOne);
        BankStandIn.path(SERVICE + "card/pin2DisableStep2", CardPaths::disablePin2StepTwo);
        BankStandIn.path(SERVICE + "manage/dynamic/pin", CardPaths::dynamicPin);
        BankStandIn.path(SERVICE + "card/gift/balance", CardPaths::giftBalance);
        BankStandIn.path(SERVICE + "card/familyCards/withdrawalLimits", CardPaths::familyLimit);
    }

    /** The customer's cards as CardSummaryRespParams reads them. */
    private static JsonArray summary() {
        JsonArray summary = new JsonArray();
        for (JsonElement element : BankStandIn.data().getAsJsonArray("cards")) {
            JsonObject card = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("cardNo", text(card, "cardNo"));
            row.addProperty("accountNo", text(card, "accountNo"));
            row.addProperty("cardType", text(card, "type"));
            row.addProperty("cardStatus", text(card, "status"));
            summary.add(row);
        }
        return summary;
    }

    /** The entry of the list whose cardNo is the number, or null. */
    private static JsonObject find(String list, String cardNo) {
        for (JsonElement element : BankStandIn.data().getAsJsonArray(list)) {
            if (text(element.getAsJsonObject(), "cardNo").equals(cardNo)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The customer's card of the number; an unknown card, or one announced lost, is refused. */
    private static JsonObject card(String cardNo) throws BankStandIn.Refusal {
        JsonObject card = find("cards", cardNo);
        if (card == null) {
            throw new BankStandIn.Refusal("card.invalid");
        }
        if (!text(card, "status").equals("ACTIVE")) {
            throw new BankStandIn.Refusal("s.41");
        }
        return card;
    }

    private static JsonObject account(String accountNo) {
        for (JsonElement element : BankStandIn.data().getAsJsonArray("accounts")) {
            if (text(element.getAsJsonObject(), "accountNo").equals(accountNo)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The typed second PIN is the one-time PIN that the card was last sent by SMS (used up), or
     * the card's own second PIN while it is not disabled.
     */
    static void checkPin2(BankStandIn.Call call, JsonObject card, String typed) throws BankStandIn.Refusal {
        String sent = "pin2 " + text(card, "cardNo");
        if (typed.equals(call.session.steps.get(sent))) {
            call.session.steps.remove(sent);
            return;
        }
        if (card.has("pin2Disabled") || !text(card, "pin2").equals(typed)) {
            throw new BankStandIn.Refusal("card.pin2.invalid.or.inactive");
        }
    }

    /** The card of the request's cardNo, with its second PIN (cardPin2) checked. */
    private static JsonObject cardWithPin(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject card = card(call.json("cardNo"));
        checkPin2(call, card, call.json("cardPin2"));
        return card;
    }

    /** The card's CVV2 and expiry (year and month) are the ones typed. */
    static void checkCvv2(JsonObject card, String cvv2, String expiry) throws BankStandIn.Refusal {
        if (!text(card, "cvv2").equals(cvv2)) {
            throw new BankStandIn.Refusal("invalid.cvv2");
        }
        if (!text(card, "expiry").equals(expiry)) {
            throw new BankStandIn.Refusal("invalid.expiration.date");
        }
    }

    /** The balance of the card's account, at this moment (CardBalanceRespParams). */
    private static Object balance(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject card = cardWithPin(call);
        JsonObject answer = new JsonObject();
        answer.addProperty("cardNo", text(card, "cardNo"));
        answer.addProperty("balance", text(account(text(card, "accountNo")), "balance"));
        answer.addProperty("date", TransferPaths.today());
        answer.addProperty("time", TransferPaths.now());
        return answer;
    }

    /** The card's transactions, with its account's balance (GardaRaRespParams). */
    private static Object statement(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject card = cardWithPin(call);
        JsonArray txns = new JsonArray();
        for (JsonElement element : card.getAsJsonArray("statement")) {
            JsonObject row = element.getAsJsonObject();
            long amount = row.get("amount").getAsLong();
            JsonObject txn = new JsonObject();
            txn.addProperty("txnAmount", (amount < 0 ? "-" : "+") + Math.abs(amount));
            txn.addProperty("txnCode", text(row, "code"));
            txn.addProperty("txnDate", text(row, "date"));
            txns.add(txn);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("balance", text(account(text(card, "accountNo")), "balance"));
        answer.addProperty("date", TransferPaths.today());
        answer.addProperty("time", TransferPaths.now());
        answer.add("txns", txns);
        return answer;
    }

    /** The accounts linked to the card, its own account the default (CardAttachedAccountsRespParams). */
    private static Object accounts(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject card = cardWithPin(call);
        JsonObject answer = new JsonObject();
        answer.addProperty("cardNo", text(card, "cardNo"));
        answer.addProperty("defaultAccount", text(card, "accountNo"));
        answer.add("accounts", card.get("accounts"));
        return answer;
    }

    /** A lost card announced: it is blocked from now on. */
    private static Object lost(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject card = cardWithPin(call);
        card.addProperty("status", "WARM");
        JsonObject answer = new JsonObject();
        answer.addProperty("cardNo", text(card, "cardNo"));
        return answer;
    }

    /** What the card may still transfer, to the bank's own cards and through Shetab (CardTransferLimitRespParams). */
    private static Object limits(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject card = card(call.json("cardNo"));
        JsonObject limits = card.getAsJsonObject("limits");
        JsonObject answer = new JsonObject();
        answer.addProperty("cardNo", text(card, "cardNo"));
        answer.addProperty("localTransferLimit", AccountPaths.left(limits.getAsJsonObject("local")));
        answer.addProperty("shetabTransferLimit", AccountPaths.left(limits.getAsJsonObject("shetab")));
        return answer;
    }

    /**
     * A one-time second PIN for the card, for the service that the command code names, sent by
     * SMS from the card system's number; only a card whose dynamic PIN is active gets one.
     */
    private static Object oneTimePin(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject card = card(call.json("cardNo"));
        if (!text(card, "dynamicPin").equals("1")) {
            throw new BankStandIn.Refusal("card.does.not.have.dynamic.pin");
        }
        String pin = BankStandIn.code(8);
        call.session.steps.put("pin2 " + text(card, "cardNo"), pin);
        Phone.sms(text(BankStandIn.data(), "cardOtpSender"), "\u0631\u0645\u0632\u062f\u0648\u0645: " + pin + "\n");
        LocalTime until = LocalTime.now().plusMinutes(2);
        JsonObject answer = new JsonObject();
        answer.addProperty("cardNo", text(card, "cardNo"));
        answer.addProperty("traceNo", BankStandIn.code(6));
        answer.addProperty("expirationDate", TransferPaths.today());
        answer.addProperty("expirationTime", String.format(java.util.Locale.ROOT, "%02d%02d%02d", until.getHour(), until.getMinute(), until.getSecond()));
        return answer;
    }

    /** Disabling the second PIN, step one: a token for the card, that step two sends back. */
    private static Object disablePin2StepOne(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject card = card(call.json("srcCardNo"));
        String token = BankStandIn.fresh(20);
        call.session.steps.put("pin2Token", token + " " + text(card, "cardNo"));
        JsonObject answer = new JsonObject();
        answer.addProperty("srcCardToken", token);
        return answer;
    }

    /** Step two: the token with the second PIN, CVV2 and expiry; the card's own second PIN works no more. */
    private static Object disablePin2StepTwo(BankStandIn.Call call) throws BankStandIn.Refusal {
        String[] token = call.session.steps.getOrDefault("pin2Token", " ").split(" ");
        if (!token[0].equals(call.json("srcCardToken"))) {
            throw new BankStandIn.Refusal("invalid.state");
        }
        JsonObject card = card(token[1]);
        checkPin2(call, card, call.json("cardPin2"));
        checkCvv2(card, call.json("cvv2"), call.json("expDate"));
        call.session.steps.remove("pin2Token");
        card.addProperty("pin2Disabled", true);
        JsonObject answer = new JsonObject();
        answer.addProperty("srcCardToken", token[0]);
        answer.addProperty("traceNo", BankStandIn.code(6));
        return answer;
    }

    /**
     * The card's dynamic PIN turned on (action 1) or off (0) with its CVV2 and expiry, for the
     * channel chosen; turned on, the first part of the PIN comes in the answer.
     */
    private static Object dynamicPin(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject card = card(call.json("cardNo"));
        checkCvv2(card, call.json("cvv2"), call.json("expDate"));
        boolean on = call.json("action").equals("1");
        if (!on && !text(card, "dynamicPin").equals("1")) {
            throw new BankStandIn.Refusal("card.does.not.have.dynamic.pin");
        }
        card.addProperty("dynamicPin", on ? "1" : "0");
        JsonObject answer = new JsonObject();
        answer.addProperty("cardNo", text(card, "cardNo"));
        answer.addProperty("pinType", call.json("pinType"));
        answer.addProperty("action", call.json("action"));
        answer.addProperty("channelType", call.json("channelType"));
        answer.addProperty("traceNo", BankStandIn.code(6));
        if (on) {
            answer.addProperty("pinFirstPart", BankStandIn.code(4));
            answer.addProperty("expirationDate", TransferPaths.today(LocalDate.now().plusYears(1)));
        }
        return answer;
    }

    /** A gift card's balance, for its number and second PIN (CardBalanceRespParams). */
    private static Object giftBalance(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject card = find("giftCards", call.json("cardNo"));
        if (card == null) {
            throw new BankStandIn.Refusal("card.invalid");
        }
        if (!text(card, "pin2").equals(call.json("cardPin2"))) {
            throw new BankStandIn.Refusal("card.pin2.invalid.or.inactive");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("cardNo", text(card, "cardNo"));
        answer.addProperty("balance", text(card, "balance"));
        answer.addProperty("date", TransferPaths.today());
        answer.addProperty("time", TransferPaths.now());
        return answer;
    }

    /**
     * A family card's withdrawal limit, set by the account that pays for it: none (isUnlimited 1),
     * or the amount a day (D) or a month (M) (FamilyCardAmountRespParams).
     */
    private static Object familyLimit(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject card = find("familyCards", call.json("childCardNo"));
        if (card == null) {
            throw new BankStandIn.Refusal("card.invalid");
        }
        if (!text(card, "parentAccount").equals(call.json("parentAccNo"))) {
            throw new BankStandIn.Refusal("card.invalid.acc");
        }
        card.addProperty("isUnlimited", call.json("isUnlimited"));
        card.addProperty("periodTime", call.json("periodTime"));
        card.addProperty("amount", call.json("amount"));
        JsonObject answer = new JsonObject();
        answer.addProperty("traceNo", BankStandIn.code(6));
        answer.addProperty("childCardNo", text(card, "cardNo"));
        answer.addProperty("isUnlimited", text(card, "isUnlimited"));
        answer.addProperty("periodTime", text(card, "periodTime"));
        answer.addProperty("amount", text(card, "amount"));
        return answer;
    }
}
