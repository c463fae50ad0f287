/*
 * Part of the bank stand-in (BankStandIn): money transfers (TransferApi). Step one
 * (transfer/first/v2) finds the source (one of the customer's accounts or cards) and the
 * destination (one of the customer's accounts, or another customer's account, card or IBAN from
 * bank.json's otherCustomers), refuses an amount above the source's available balance, and answers
 * with the destination's owner; an account source gets a one-time code by SMS. Step two
 * (transfer/final/v2) checks that code, or a card's PIN2, lowers the source's balance and available
 * amount (and raises an own destination's), adds the rows to the transactions and answers with a
 * fresh tracking number.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;

import static standin.BankStandIn.text;

public final class TransferPaths {

    private static final String SERVICE = "/mbackend/rest/service/";

    private TransferPaths() {
    }

    static void register() {
        BankStandIn.path(SERVICE + "transfer/first/v2", TransferPaths::stepOne);
        BankStandIn.path(SERVICE + "transfer/final/v2", TransferPaths::stepTwo);
        BankStandIn.path(SERVICE + "pol/enquiry", TransferPaths::polInquiry);
        BankStandIn.path(SERVICE + "mssp/transfer/inquiry", TransferPaths::inquiry);
    }

    // ------------------------------------------------------------------ the bank's books

    /** The available amount of one of the customer's accounts, as the bank has it now. */
    public static long available(String accountNo) {
        synchronized (BankStandIn.class) {
            return account(accountNo).get("available").getAsLong();
        }
    }

    /** One of the customer's accounts by its number (or code, the same here), or null. */
    static JsonObject account(String accountNo) {
        for (JsonElement element : BankStandIn.data().getAsJsonArray("accounts")) {
            if (text(element.getAsJsonObject(), "accountNo").equals(accountNo)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** One of the customer's cards by its number, or null. */
    static JsonObject card(String cardNo) {
        for (JsonElement element : BankStandIn.data().getAsJsonArray("cards")) {
            if (text(element.getAsJsonObject(), "cardNo").equals(cardNo)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The name of the owner of an account, card or IBAN (the customer's own or another's), or null. */
    static String owner(String field, String number) {
        if (number == null || number.isEmpty()) {
            return null;
        }
        String key = field.equals("cardNo") ? "cards" : "accounts";
        for (JsonElement element : BankStandIn.data().getAsJsonArray(key)) {
            if (text(element.getAsJsonObject(), field).equalsIgnoreCase(number)) {
                return text(LoginPaths.customer(), "name");
            }
        }
        for (JsonElement element : BankStandIn.data().getAsJsonArray("otherCustomers")) {
            if (text(element.getAsJsonObject(), field).equalsIgnoreCase(number)) {
                return text(element.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    /** The account that pays: the source account, or the account of the source card. */
    static JsonObject source(String accountNo, String cardNo) throws BankStandIn.Refusal {
        JsonObject account = account(accountNo);
        if (account == null && card(cardNo) != null) {
            account = account(text(card(cardNo), "accountNo"));
        }
        if (account == null) {
            throw new BankStandIn.Refusal("acc.src.notexists");
        }
        return account;
    }

    /** The amount as a number; one above the account's available amount is refused. */
    static long payable(JsonObject account, String amount) throws BankStandIn.Refusal {
        long value;
        try {
            value = Long.parseLong(amount);
        } catch (NumberFormatException e) {
            throw new BankStandIn.Refusal("amount.invalid");
        }
        if (value <= 0) {
            throw new BankStandIn.Refusal("amount.zero");
        }
        if (value > account.get("available").getAsLong()) {
            throw new BankStandIn.Refusal("acc.src.insufficient.funds");
        }
        return value;
    }

    /** Moves the amount off the account (and onto an own destination account) and adds the rows; the tracking number. */
    static String book(JsonObject account, long amount, String ftType, String dest, String destName) {
        account.addProperty("balance", account.get("balance").getAsLong() - amount);
        account.addProperty("available", account.get("available").getAsLong() - amount);
        JsonObject own = account(dest);
        if (own != null) {
            own.addProperty("balance", own.get("balance").getAsLong() + amount);
            own.addProperty("available", own.get("available").getAsLong() + amount);
        }
        String traceNo = BankStandIn.code(6);
        JsonObject row = new JsonObject();
        row.addProperty("command", "TRANSFER");
        row.addProperty("id", String.valueOf(BankStandIn.data().getAsJsonArray("transactions").size() + 7001));
        row.addProperty("ftType", ftType);
        row.addProperty("amount", String.valueOf(amount));
        row.addProperty("logDate", today());
        row.addProperty("logTime", now());
        row.addProperty("src", text(account, "accountNo"));
        row.addProperty("dest", dest);
        row.addProperty("destName", destName);
        row.addProperty("traceNo", traceNo);
        row.addProperty("status", "SUCCESS");
        BankStandIn.data().getAsJsonArray("transactions").add(row);
        return traceNo;
    }

    /** Today in the Jalali calendar, as yyyyMMdd. */
    static String today() {
        LocalDate date = LocalDate.now();
        int[] daysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy = date.getYear();
        int gm = date.getMonthValue();
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + date.getDayOfMonth() + daysBeforeMonth[gm - 1];
        // 33-year cycles of 12053 days, then 4-year ones of 1461.
        long year = -1595 + 33 * (days / 12053);
        days %= 12053;
        year += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            year += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long month = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long day = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return String.format("%04d%02d%02d", year, month, day);
    }

    static String now() {
        LocalTime time = LocalTime.now();
        return String.format("%02d%02d%02d", time.getHour(), time.getMinute(), time.getSecond());
    }

    // ------------------------------------------------------------------ money transfer

    /** The destination's number in the request, and the field of the data that holds such numbers. */
    private static String[] destination(BankStandIn.Call call) {
        if (!call.json("destAccountNo").isEmpty()) {
            return new String[] {"accountNo", call.json("destAccountNo")};
        }
        if (!call.json("destCardNo").isEmpty()) {
            return new String[] {"cardNo", call.json("destCardNo")};
        }
        return new String[] {"iban", call.json("destIBAN")};
    }

    /** The transfer as MoneyTransferRespParams reads it, from the request. */
    private static JsonObject transfer(BankStandIn.Call call, JsonObject source, String destName) {
        JsonObject answer = new JsonObject();
        for (String field : new String[] {"srcAccountCode", "srcCardNo", "destAccountNo", "destCardNo", "destIBAN",
                "amount", "ttype", "settlementId", "paymentId", "babat"}) {
            if (!call.json(field).isEmpty()) {
                answer.addProperty(field, call.json(field));
            }
        }
        answer.addProperty("srcAccountNo", text(source, "accountNo"));
        answer.addProperty("destinationName", destName);
        return answer;
    }

    /** Step one: the destination's owner; an account source is sent a one-time code by SMS. */
    private static Object stepOne(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject source = source(call.json("srcAccountCode"), call.json("srcCardNo"));
        payable(source, call.json("amount"));
        String[] destination = destination(call);
        String name = owner(destination[0], destination[1]);
        if (name == null) {
            throw new BankStandIn.Refusal(destination[0].equals("cardNo") ? "invalid.dest.card"
                    : destination[0].equals("iban") ? "iban.invalid" : "acc.dest.notexists");
        }
        JsonObject answer = transfer(call, source, name);
        if (call.json("srcCardNo").isEmpty()) {
            // The code comes by SMS; the app asks for it as the one authentication type.
            answer.addProperty("authType", "1");
            answer.addProperty("authTypes", "08");
            LoginPaths.sendCode(call.session, "transfer");
        }
        return answer;
    }

    /** Step two: the code (or the card's PIN2) checked, the money moved, the receipt's tracking number. */
    private static Object stepTwo(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject source = source(call.json("srcAccountCode"), call.json("srcCardNo"));
        long amount = payable(source, call.json("amount"));
        String[] destination = destination(call);
        String name = owner(destination[0], destination[1]);
        if (name == null) {
            throw new BankStandIn.Refusal("acc.dest.notexists");
        }
        String type = call.json("ttype");
        if (!call.json("srcCardNo").isEmpty()) {
            if (!text(card(call.json("srcCardNo")), "pin2").equals(call.json("cardPin2"))) {
                throw new BankStandIn.Refusal("s.55");
            }
        } else if (!type.equals("SELF")) {
            LoginPaths.checkCode(call.session, "transfer", call.json("srcAccountPin"));
        }
        String ftType = type.equals("SELF") ? "tn0" : type.equals("CARD_TO_CARD") ? "ct4"
                : type.equals("ACCOUNT_TO_CARD") ? "ct2" : type.equals("PAYA") ? "tn5" : type.equals("SATNA") ? "tn8"
                : type.equals("POL") ? "IP2" : "tn2";
        JsonObject answer = transfer(call, source, name);
        String traceNo = book(source, amount, ftType, destination[1], name);
        answer.addProperty("traceNo", traceNo);
        answer.addProperty("transferDate", today());
        answer.addProperty("transferTime", now());
        if (type.equals("POL")) {
            // The POL network settles the transfer at once: the app is told to ask for its state right away.
            JsonObject pol = new JsonObject();
            pol.addProperty("traceNo", traceNo);
            pol.addProperty("status", "ACCP");
            pol.addProperty("amount", String.valueOf(amount));
            pol.addProperty("srcAccountNo", text(source, "accountNo"));
            pol.addProperty("srcIBAN", text(source, "iban"));
            pol.addProperty("srcName", text(LoginPaths.customer(), "name"));
            pol.addProperty("destIBAN", destination[1]);
            pol.addProperty("destName", name);
            pol.addProperty("dateTime", today() + now());
            BankStandIn.data().getAsJsonArray("polTransfers").add(pol);
            answer.addProperty("investTryCount", 1);
            JsonArray intervals = new JsonArray();
            intervals.add(0);
            answer.add("investIntervals", intervals);
        }
        return answer;
    }

    /** The state of a POL transfer by its tracking number, as InquiryPolRespParams reads it. */
    private static Object polInquiry(BankStandIn.Call call) throws BankStandIn.Refusal {
        for (JsonElement element : BankStandIn.data().getAsJsonArray("polTransfers")) {
            if (text(element.getAsJsonObject(), "traceNo").equals(call.json("investKey"))) {
                return element;
            }
        }
        throw new BankStandIn.Refusal("trn.invalid.step.one");
    }

    /** A transfer of the customer's by its tracking number, as MsTransferStatusRespParams reads it. */
    private static Object inquiry(BankStandIn.Call call) throws BankStandIn.Refusal {
        for (JsonElement element : BankStandIn.data().getAsJsonArray("transactions")) {
            JsonObject row = element.getAsJsonObject();
            if (text(row, "command").equals("TRANSFER") && text(row, "traceNo").equals(call.json("inquiryNo"))) {
                JsonObject answer = new JsonObject();
                answer.addProperty("traceNo", text(row, "traceNo"));
                answer.addProperty("transferStatus", text(row, "status").equals("SUCCESS") ? "0" : "1");
                answer.addProperty("transferType", text(row, "ftType").equals("tn0") ? "SELF" : "ACCOUNT_TO_ACCOUNT");
                answer.addProperty("srcAccountCode", text(row, "src"));
                answer.addProperty("srcAccountNo", text(row, "src"));
                answer.addProperty("destAccountNo", text(row, "dest"));
                answer.addProperty("destinationName", text(row, "destName"));
                answer.addProperty("amount", text(row, "amount"));
                answer.addProperty("transferDate", text(row, "logDate"));
                answer.addProperty("transferTime", text(row, "logTime"));
                return answer;
            }
        }
        throw new BankStandIn.Refusal("trn.invalid.step.one");
    }
}
