/*
 * Part of the bank stand-in (BankStandIn): money transfers (TransferApi). Step one
 * (transfer/first/v2) finds the source (one of the customer's accounts or cards) and the
 * destination (one of the customer's accounts, or another customer's account, card or IBAN from
 * bank.json's otherCustomers), refuses an amount above the source's available balance, and answers
 * with the destination's owner; an account source gets a one-time code by SMS, a card source a
 * token that names it in step two. Step two (transfer/final/v2) checks that code, or the card's
 * PIN2 (or one-time PIN), CVV2 and expiry, lowers the source's balance and available
 * amount (and raises an own destination's), adds the rows to the transactions, adds the amount to
 * what the source card's or account's (and the customer's) limits have used and answers with a
 * fresh tracking number. Batches to accounts (transfer/batchacc/check, first, final) and to IBANs
 * (sheba/ownername, transfer/batchpaya/first, final): each row checked as it is added (its owner
 * named), step one checks the whole batch (a row's error sends it back) and sends a code by SMS
 * from the support number, step two checks the code and pays every row. The government (state
 * fund) payment from a card (state/fund/payment/step1 names the fund of the destination card from
 * bank.json's stateFunds, step2 checks the card's PIN2 and CVV2 and pays). A standing order's
 * schedule (transfer/standingOrderRegistrationStep1) from one of the customer's accounts is
 * answered with the destination account's owner.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Locale;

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
        BankStandIn.path(SERVICE + "transfer/batchacc/check", TransferPaths::batchCheck);
        BankStandIn.path(SERVICE + "transfer/batchacc/first", TransferPaths::batchFirst);
        BankStandIn.path(SERVICE + "transfer/batchacc/final", TransferPaths::batchFinal);
        BankStandIn.path(SERVICE + "sheba/ownername", TransferPaths::ibanOwner);
        BankStandIn.path(SERVICE + "transfer/batchpaya/first", TransferPaths::batchIbanFirst);
        BankStandIn.path(SERVICE + "transfer/batchpaya/final", TransferPaths::batchIbanFinal);
        BankStandIn.path(SERVICE + "state/fund/payment/step1", TransferPaths::stateFundStepOne);
        BankStandIn.path(SERVICE + "state/fund/payment/step2", TransferPaths::stateFundStepTwo);
        BankStandIn.path(SERVICE + "transfer/standingOrderRegistrationStep1", TransferPaths::standingOrderStepOne);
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
            throw new BankStandIn.Refusal(cardNo.isEmpty() ? "acc.src.notexists" : "invalid.src.card");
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

    /** The amount added to what the limit has used. */
    private static void use(JsonObject limit, long amount) {
        limit.addProperty("used", limit.get("used").getAsLong() + amount);
    }

    /** Today in the Jalali calendar, as yyyyMMdd. */
    static String today() {
        return today(LocalDate.now());
    }

    /** The day in the Jalali calendar, as yyyyMMdd. */
    static String today(LocalDate date) {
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
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }

    static String now() {
        LocalTime time = LocalTime.now();
        return String.format(Locale.ROOT, "%02d%02d%02d", time.getHour(), time.getMinute(), time.getSecond());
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
        } else {
            // Step two names the source card by a token for it.
            String token = BankStandIn.fresh(20);
            call.session.steps.put("cardToken " + token, call.json("srcCardNo"));
            answer.addProperty("srcCardToken", token);
        }
        return answer;
    }

    /** Step two: the code (or the card's PIN2) checked, the money moved, the receipt's tracking number. */
    private static Object stepTwo(BankStandIn.Call call) throws BankStandIn.Refusal {
        String cardNo = call.json("srcCardToken").isEmpty() ? call.json("srcCardNo")
                : call.session.steps.getOrDefault("cardToken " + call.json("srcCardToken"), "-");
        JsonObject source = source(call.json("srcAccountCode"), cardNo);
        long amount = payable(source, call.json("amount"));
        String[] destination = destination(call);
        String name = owner(destination[0], destination[1]);
        if (name == null) {
            throw new BankStandIn.Refusal("acc.dest.notexists");
        }
        String type = call.json("ttype");
        if (!cardNo.isEmpty()) {
            CardPaths.checkPin2(call, card(cardNo), call.json("cardPin2"));
            CardPaths.checkCvv2(card(cardNo), call.json("cvv2"), call.json("expDate"));
            call.session.steps.remove("cardToken " + call.json("srcCardToken"));
        } else if (!type.equals("SELF")) {
            LoginPaths.checkCode(call.session, "transfer", call.json("srcAccountPin"));
        }
        String ftType = type.equals("SELF") ? "tn0" : type.equals("CARD_TO_CARD") ? "ct4"
                : type.equals("ACCOUNT_TO_CARD") ? "ct2" : type.equals("PAYA") ? "tn5" : type.equals("SATNA") ? "tn8"
                : type.equals("POL") ? "IP2" : "tn2";
        JsonObject answer = transfer(call, source, name);
        String traceNo = book(source, amount, ftType, destination[1], name);
        if (!cardNo.isEmpty()) {
            // The bank's own cards share the card's first six digits; other banks' are reached through Shetab.
            String limit = destination[1].startsWith(cardNo.substring(0, 6)) ? "local" : "shetab";
            use(card(cardNo).getAsJsonObject("limits").getAsJsonObject(limit), amount);
        } else {
            use(source.getAsJsonObject("limits").getAsJsonObject(type.equals("SELF") ? "own" : type.equals("PAYA") ? "paya"
                    : type.equals("SATNA") ? "satna" : "other"), amount);
            if (!type.equals("SELF")) {
                use(LoginPaths.customer().getAsJsonObject("transferLimit"), amount);
            }
        }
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

    // ------------------------------------------------------------------ batch transfers

    /** Sends a fresh code for the step by SMS from the bank's support number, after the word "code" (رمز). */
    static void supportCode(BankStandIn.Session session, String step) {
        String code = BankStandIn.code(6);
        session.steps.put(step, code);
        Phone.sms(text(BankStandIn.data(), "supportSender"), "\u0631\u0645\u0632 " + code + "\n" + text(BankStandIn.data(), "bank"));
    }

    /** A row of a batch to an account, checked: the source pays, the destination's owner is named. */
    private static Object batchCheck(BankStandIn.Call call) throws BankStandIn.Refusal {
        payable(source(call.json("source"), ""), call.json("amount"));
        String name = owner("accountNo", call.json("destination"));
        if (name == null) {
            throw new BankStandIn.Refusal("acc.dest.notexists");
        }
        JsonObject answer = new JsonObject();
        for (String field : new String[] {"source", "destination", "amount", "channel", "langId"}) {
            answer.addProperty(field, call.json(field));
        }
        answer.addProperty("destName", name);
        return answer;
    }

    /**
     * The rows of a batch to accounts, as ftListResponse (ItemizedTransfer) reads them: each row's owner, or its
     * error where the destination is unknown or the source cannot pay the batch's sum from it.
     */
    private static JsonArray batchRows(JsonArray transfers, boolean[] error) throws BankStandIn.Refusal {
        JsonArray rows = new JsonArray();
        java.util.Map<String, Long> sums = new java.util.HashMap<>();
        for (JsonElement element : transfers) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            JsonObject source = source(text(row, "srcAccountNo"), "");
            long sum = sums.merge(text(source, "accountNo"), Long.parseLong(text(row, "amount")), Long::sum);
            String name = owner("accountNo", text(row, "destAccountNo"));
            String code = name == null ? "acc.dest.notexists" : sum > source.get("available").getAsLong() ? "acc.src.insufficient.funds" : "";
            row.addProperty("destName", name == null ? "" : name);
            row.addProperty("errorCode", code);
            row.addProperty("errorMessage", code.isEmpty() ? "" : code);
            error[0] |= !code.isEmpty();
            rows.add(row);
        }
        return rows;
    }

    /** Step one of a batch to accounts: the rows checked; a batch without errors is kept and its code sent by SMS. */
    private static Object batchFirst(BankStandIn.Call call) throws BankStandIn.Refusal {
        boolean[] error = {false};
        JsonArray rows = batchRows(call.json().getAsJsonArray("fundTransferList"), error);
        JsonObject answer = new JsonObject();
        answer.addProperty("hasError", error[0] ? "1" : "0");
        answer.addProperty("batchId", BankStandIn.code(8));
        answer.addProperty("srcName", today());
        answer.addProperty("authTypes", "08");
        answer.add("ftListResponse", rows);
        keep(call, "batch", answer, rows, error[0]);
        return answer;
    }

    /** A batch without errors kept under its step and id until its code, sent by SMS, comes back. */
    private static void keep(BankStandIn.Call call, String step, JsonObject answer, JsonArray rows, boolean error) {
        if (!error) {
            call.session.steps.put(step + " " + text(answer, "batchId"), rows.toString());
            supportCode(call.session, step);
        }
    }

    /** The rows of the batch kept under the step, once the code sent for it is checked. */
    private static JsonArray kept(BankStandIn.Call call, String step) throws BankStandIn.Refusal {
        LoginPaths.checkCode(call.session, step, call.json("pinOrToken"));
        String kept = call.session.steps.remove(step + " " + call.json("batchId"));
        if (kept == null) {
            throw new BankStandIn.Refusal("trn.invalid.step.one");
        }
        return com.google.gson.JsonParser.parseString(kept).getAsJsonArray();
    }

    /** Step two of a batch to accounts: the code checked, each row of the kept batch paid, its tracking number. */
    private static Object batchFinal(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonArray rows = kept(call, "batch");
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            JsonObject source = source(text(row, "srcAccountNo"), "");
            row.addProperty("traceNo", book(source, payable(source, text(row, "amount")), "tn2", text(row, "destAccountNo"),
                    text(row, "destName")));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("hasError", "0");
        answer.addProperty("batchId", call.json("batchId"));
        answer.add("ftListResponse", rows);
        return answer;
    }

    /** An IBAN as the bank keeps it, with its country letters. */
    private static String iban(String number) {
        return number.toUpperCase().startsWith("IR") ? number.toUpperCase() : "IR" + number;
    }

    /** A row of a batch to IBANs, checked (BatchTransferIbanRespParams): the source pays, the IBAN's owner is named. */
    private static Object ibanOwner(BankStandIn.Call call) throws BankStandIn.Refusal {
        payable(source(call.json("source"), ""), call.json("amount"));
        String name = owner("iban", iban(call.json("destination")));
        if (name == null) {
            throw new BankStandIn.Refusal("iban.invalid");
        }
        JsonObject answer = new JsonObject();
        for (String field : new String[] {"source", "amount"}) {
            answer.addProperty(field, call.json(field));
        }
        answer.addProperty("destination", iban(call.json("destination")));
        answer.addProperty("destFirstName", name.substring(0, name.indexOf(' ')));
        answer.addProperty("destLastName", name.substring(name.indexOf(' ') + 1));
        return answer;
    }

    /** The rows of a batch to IBANs, as payaListResponse (IbanTransferDetails) reads them, each with its error if any. */
    private static JsonArray batchIbanRows(JsonArray transfers, boolean[] error) throws BankStandIn.Refusal {
        JsonArray rows = new JsonArray();
        java.util.Map<String, Long> sums = new java.util.HashMap<>();
        for (JsonElement element : transfers) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            JsonObject source = source(text(row, "srcAccountNo"), "");
            long sum = sums.merge(text(source, "accountNo"), Long.parseLong(text(row, "amount")), Long::sum);
            row.addProperty("destIBAN", iban(text(row, "destIBAN")));
            String code = owner("iban", text(row, "destIBAN")) == null ? "iban.invalid"
                    : sum > source.get("available").getAsLong() ? "acc.src.insufficient.funds" : "";
            row.addProperty("errorCode", code);
            row.addProperty("errorMessage", code);
            error[0] |= !code.isEmpty();
            rows.add(row);
        }
        return rows;
    }

    /** Step one of a batch to IBANs: the rows checked; a batch without errors is kept and its code sent by SMS. */
    private static Object batchIbanFirst(BankStandIn.Call call) throws BankStandIn.Refusal {
        boolean[] error = {false};
        JsonArray rows = batchIbanRows(call.json().getAsJsonArray("payaList"), error);
        JsonObject answer = new JsonObject();
        answer.addProperty("hasError", error[0] ? "1" : "0");
        answer.addProperty("batchId", BankStandIn.code(8));
        answer.addProperty("payerName", text(LoginPaths.customer(), "name"));
        answer.addProperty("authTypes", "08");
        answer.add("payaListResponse", rows);
        keep(call, "batchIban", answer, rows, error[0]);
        return answer;
    }

    /** Step two of a batch to IBANs: the code checked, each row of the kept batch paid over PAYA, its tracking code. */
    private static Object batchIbanFinal(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonArray rows = kept(call, "batchIban");
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            JsonObject source = source(text(row, "srcAccountNo"), "");
            row.addProperty("trackingCode", book(source, payable(source, text(row, "amount")), "tn5", text(row, "destIBAN"),
                    owner("iban", text(row, "destIBAN"))));
            row.addProperty("status", "ACCP");
            row.addProperty("transactionDate", today());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("hasError", "0");
        answer.addProperty("batchId", call.json("batchId"));
        answer.add("payaListResponse", rows);
        return answer;
    }

    // ------------------------------------------------------------------ government payment

    /** The state fund of a card number, from bank.json's stateFunds, or a refusal. */
    private static JsonObject stateFund(String cardNo) throws BankStandIn.Refusal {
        for (JsonElement element : BankStandIn.data().getAsJsonArray("stateFunds")) {
            if (text(element.getAsJsonObject(), "cardNo").equals(cardNo)) {
                return element.getAsJsonObject();
            }
        }
        throw new BankStandIn.Refusal("invalid.state.card");
    }

    /** The payment as CardTransferRespParams reads it: the source card, the fund's card and name, amount and id. */
    private static JsonObject stateFundPayment(BankStandIn.Call call) throws BankStandIn.Refusal {
        if (card(call.json("srcCardNo")) == null) {
            throw new BankStandIn.Refusal("invalid.src.card");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("transferType", "CARD_TO_CARD");
        for (String field : new String[] {"srcCardNo", "destCardNo", "amount", "settlementId"}) {
            answer.addProperty(field, call.json(field));
        }
        answer.addProperty("srcCardToken", call.json("srcCardNo"));
        answer.addProperty("destinationName", text(stateFund(call.json("destCardNo")), "name"));
        return answer;
    }

    /** Step one of a government payment: the fund named, the amount within the card's account. */
    private static Object stateFundStepOne(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject answer = stateFundPayment(call);
        payable(source("", call.json("srcCardNo")), call.json("amount"));
        return answer;
    }

    /** Step two of a government payment: the card's PIN2 and CVV2 checked, the money paid, the receipt's numbers. */
    private static Object stateFundStepTwo(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject answer = stateFundPayment(call);
        JsonObject card = card(call.json("srcCardNo"));
        if (!text(card, "pin2").equals(call.json("cardPin2")) || !text(card, "cvv2").equals(call.json("cvv2"))) {
            throw new BankStandIn.Refusal("invalid.card.pin2");
        }
        JsonObject source = source("", call.json("srcCardNo"));
        String traceNo = book(source, payable(source, call.json("amount")), "ct4", call.json("destCardNo"),
                text(answer, "destinationName"));
        answer.addProperty("traceNo", traceNo);
        answer.addProperty("refNum", BankStandIn.code(12));
        answer.addProperty("transferDate", today());
        answer.addProperty("transferTime", now());
        return answer;
    }

    /** A standing order's schedule: the source must be the customer's, the answer names the destination's owner. */
    private static Object standingOrderStepOne(BankStandIn.Call call) throws BankStandIn.Refusal {
        source(call.json("srcAccountNo"), "");
        String name = owner("accountNo", call.json("destAccountNo"));
        if (name == null) {
            throw new BankStandIn.Refusal("acc.dest.notexists");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("destinationOwnerName", name);
        return answer;
    }
}
