/*
 * Part of the bank stand-in (BankStandIn): bills (BillPaymentApi: a bill's enquiry and payment,
 * batch and special bills), insurance payouts (InsuranceService) and currency rates
 * (CurrencyRateService), and the bills that the companies send by SMS. An Iranian bill id ends
 * with the company's three-digit code, the kind of service (one digit) and a check digit; its
 * payment id starts with the amount in thousands of rials, followed by the year's digit, the
 * period's two digits and two check digits. A payment takes the amount from the paying account
 * (bank.json's accounts, or the account of a card checked with its second PIN: cards), adds a
 * row to the customer's transactions and gives a fresh tracking number. A batch of bills is
 * checked, then paid with the account's PIN.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.BankStandIn.text;

public final class BillPaths {

    /** The app's payment type codes (PaymentType): from an account or from a card. */
    static final String ACCOUNT = "ACCOUNT";

    private BillPaths() {
    }

    static void register() {
        BankStandIn.path("/mbackend/rest/service/currency", BillPaths::currencyRate);
        BankStandIn.path("/mbackend/rest/service/bill/enquiry", BillPaths::billEnquiry);
        BankStandIn.path("/mbackend/rest/service/bill/pay", BillPaths::billPayment);
        BankStandIn.path("/mbackend/rest/service/special/bill/enquiry", BillPaths::specialBillEnquiry);
        BankStandIn.path("/mbackend/rest/service/batch/bill/first", call -> batch(call, false));
        BankStandIn.path("/mbackend/rest/service/batch/bill/final", call -> batch(call, true));
        BankStandIn.path("/mbackend/rest/service/insurance/list", call -> insurances());
        BankStandIn.path("/mbackend/rest/service/transfer/insurancePayout/v2", BillPaths::insurancePayout);
    }

    // ---- money: accounts, cards, transactions ----

    /** The customer's account of the number. */
    static JsonObject account(String accountNo) throws BankStandIn.Refusal {
        JsonObject account = TransferPaths.account(accountNo);
        if (account == null) {
            throw new BankStandIn.Refusal("acc.src.notexists");
        }
        return account;
    }

    /** The customer's card of the number (bank.json's cards), its second PIN checked; its account pays. */
    static JsonObject card(String cardNo, String pin2) throws BankStandIn.Refusal {
        JsonObject card = TransferPaths.card(cardNo);
        if (card == null) {
            throw new BankStandIn.Refusal("invalid.src.card");
        }
        if (!text(card, "pin2").equals(pin2)) {
            throw new BankStandIn.Refusal("card.pin2.invalid.or.inactive");
        }
        return card;
    }

    /** Takes the amount from the account: its balance and what is available. */
    static void debit(JsonObject account, long amount) throws BankStandIn.Refusal {
        if (amount > account.get("available").getAsLong()) {
            throw new BankStandIn.Refusal("acc.insufficient.funds");
        }
        account.addProperty("balance", account.get("balance").getAsLong() - amount);
        account.addProperty("available", account.get("available").getAsLong() - amount);
    }

    /** Pays the amount from the account, or from the card's account with its second PIN; the source's number. */
    static String pay(String type, String accountNo, String cardNo, String pin2, long amount) throws BankStandIn.Refusal {
        if (ACCOUNT.equals(type)) {
            debit(account(accountNo), amount);
            return accountNo;
        }
        debit(account(text(card(cardNo, pin2), "accountNo")), amount);
        return cardNo;
    }

    /**
     * Adds the row of the command (BILL, CHARGE, INSURANCE) and service code (the app's
     * SmsServiceType ftType) to the customer's transactions, dated now with a fresh id and
     * tracking number.
     */
    static JsonObject record(String command, String ftType, JsonObject row) {
        JsonArray transactions = BankStandIn.data().getAsJsonArray("transactions");
        row.addProperty("command", command);
        row.addProperty("ftType", ftType);
        row.addProperty("id", String.valueOf(7001 + transactions.size()));
        row.addProperty("logDate", TransferPaths.today());
        row.addProperty("logTime", TransferPaths.now());
        row.addProperty("traceNo", BankStandIn.code(6));
        row.addProperty("status", "SUCCESS");
        transactions.add(row);
        return row;
    }

    // ---- bills ----

    /** The company of the bill id (its code and kind of service), or the refusal of an unknown bill. */
    static JsonObject company(String billId) throws BankStandIn.Refusal {
        if (billId.length() >= 6) {
            String code = billId.substring(billId.length() - 5, billId.length() - 2);
            String kind = billId.substring(billId.length() - 2, billId.length() - 1);
            for (JsonElement element : BankStandIn.data().getAsJsonArray("billCompanies")) {
                JsonObject company = element.getAsJsonObject();
                if (text(company, "code").equals(code) && text(company, "kind").equals(kind)) {
                    return company;
                }
            }
        }
        throw new BankStandIn.Refusal("bill.info.notfound");
    }

    /** The amount of the bill, in rials: the payment id's leading digits are thousands of rials. */
    static long amount(String paymentId) throws BankStandIn.Refusal {
        if (paymentId.length() < 6 || !paymentId.matches("[0-9]+")) {
            throw new BankStandIn.Refusal("bill.info.notfound");
        }
        return Long.parseLong(paymentId.substring(0, paymentId.length() - 5)) * 1000;
    }

    /** A bill as BillPaymentRespParams reads it, paid from the source of the request. */
    private static JsonObject bill(BankStandIn.Call call, String source) throws BankStandIn.Refusal {
        String billId = call.json("billId");
        JsonObject answer = new JsonObject();
        answer.addProperty("billId", billId);
        answer.addProperty("paymentId", call.json("paymentId"));
        answer.addProperty("billType", text(company(billId), "billType"));
        answer.addProperty("amount", String.valueOf(amount(call.json("paymentId"))));
        answer.addProperty("src", source);
        answer.addProperty("srcCode", call.json("accountCode"));
        answer.addProperty("srcOwnerName", text(BankStandIn.data().getAsJsonObject("customer"), "name"));
        return answer;
    }

    /** The bill's company, kind and amount, for the source the customer picked. */
    private static Object billEnquiry(BankStandIn.Call call) throws BankStandIn.Refusal {
        return bill(call, ACCOUNT.equals(call.json("type")) ? call.json("accountCode") : call.json("cardNo"));
    }

    /** Pays the bill from the account or card; the receipt has the date and tracking number. */
    private static Object billPayment(BankStandIn.Call call) throws BankStandIn.Refusal {
        long amount = amount(call.json("paymentId"));
        company(call.json("billId"));
        String source = pay(call.json("type"), call.json("accountCode"), call.json("cardNo"), call.json("cardPin2"), amount);
        JsonObject answer = bill(call, source);
        JsonObject row = new JsonObject();
        row.addProperty("billType", text(answer, "billType"));
        row.addProperty("billId", call.json("billId"));
        row.addProperty("paymentId", call.json("paymentId"));
        row.addProperty("amount", String.valueOf(amount));
        row.addProperty("src", source);
        record("BILL", ACCOUNT.equals(call.json("type")) ? "pg5" : "pg2", row);
        answer.addProperty("date", text(row, "logDate"));
        answer.addProperty("time", text(row, "logTime"));
        answer.addProperty("traceNo", text(row, "traceNo"));
        return answer;
    }

    /**
     * A special bill's enquiry for the customer's card (an unknown card refused): the bill's
     * company, the amount read from its payment id, and a fresh token for its payment.
     */
    private static Object specialBillEnquiry(BankStandIn.Call call) throws BankStandIn.Refusal {
        if (TransferPaths.card(call.json("cardNo")) == null) {
            throw new BankStandIn.Refusal("invalid.src.card");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("billId", call.json("billId"));
        answer.addProperty("paymentId", call.json("paymentId"));
        answer.addProperty("organizationName", text(company(call.json("billId")), "name"));
        answer.addProperty("amount", String.valueOf(amount(call.json("paymentId"))));
        answer.addProperty("src", call.json("cardNo"));
        answer.addProperty("date", TransferPaths.today());
        answer.addProperty("time", TransferPaths.now());
        answer.addProperty("paymentToken", BankStandIn.code(12));
        return answer;
    }

    /**
     * A batch of bills, each paid from the customer's account of the request (ObsaRixRespParams,
     * ObsaRixFinalRespParams): the first step checks each bill (result 0, or 1 with the bank's
     * code, and then the batch has an error); the final one, with the accounts' PIN (a wrong one
     * refused), pays them all where none fails, each answered with its date and tracking number.
     */
    private static Object batch(BankStandIn.Call call, boolean pay) throws BankStandIn.Refusal {
        JsonArray bills = new JsonArray();
        boolean failed = false;
        for (JsonElement element : call.json().getAsJsonArray("bills")) {
            JsonObject bill = element.getAsJsonObject().deepCopy();
            try {
                bill.addProperty("billType", text(company(text(bill, "billId")), "billType"));
                bill.addProperty("amount", String.valueOf(amount(text(bill, "paymentId"))));
                bill.addProperty("src", text(account(text(bill, "accountCode")), "accountNo"));
                bill.addProperty("resultCode", 0);
            } catch (BankStandIn.Refusal refused) {
                bill.addProperty("resultCode", 1);
                bill.addProperty("respCode", refused.code);
                failed = true;
            }
            if (pay && !failed && !text(account(text(bill, "src")), "pin").equals(call.json("pinOrToken"))) {
                throw new BankStandIn.Refusal("acc.invalid.pin");
            }
            bills.add(bill);
        }
        for (int i = 0; pay && !failed && i < bills.size(); i++) {
            JsonObject bill = bills.get(i).getAsJsonObject();
            debit(account(text(bill, "src")), Long.parseLong(text(bill, "amount")));
            JsonObject row = new JsonObject();
            for (String field : new String[]{"billType", "billId", "paymentId", "amount", "src"}) {
                row.addProperty(field, text(bill, field));
            }
            record("BILL", "pg5", row);
            bill.addProperty("date", text(row, "logDate"));
            bill.addProperty("time", text(row, "logTime"));
            bill.addProperty("traceNo", text(row, "traceNo"));
            bill.addProperty("srcOwnerName", text(BankStandIn.data().getAsJsonObject("customer"), "name"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("batchId", call.json("batchId").isEmpty() ? BankStandIn.code(8) : call.json("batchId"));
        answer.addProperty("hasError", String.valueOf(failed));
        answer.add("billInfoList", bills);
        return answer;
    }

    /**
     * The companies send the customer's unpaid bills (bank.json's unpaidBills) by SMS from their
     * numbers, as the electricity company writes them: the bill id, the payment id, the amount.
     */
    public static void issueBills() throws Exception {
        for (JsonElement element : BankStandIn.data().getAsJsonArray("unpaidBills")) {
            JsonObject bill = element.getAsJsonObject();
            String billId = text(bill, "billId");
            Phone.sms(text(company(billId), "sender"), "\u0628\u0631\u0642\n"
                    + "\u0634\u0646\u0627\u0633\u0647 \u0642\u0628\u0636: " + billId + "\n"
                    + "\u0634\u0646\u0627\u0633\u0647 \u067e\u0631\u062f\u0627\u062e\u062a: " + text(bill, "paymentId") + "\n"
                    + "\u0645\u0628\u0644\u063a: " + amount(text(bill, "paymentId")) + "\n");
        }
    }

    // ---- insurance ----

    /** The insurers whose policies the bank takes payments for (bank.json's insurances), as InsuranceRespParams reads them. */
    private static Object insurances() {
        JsonArray answer = new JsonArray();
        for (JsonElement element : BankStandIn.data().getAsJsonArray("insurances")) {
            JsonObject insurance = new JsonObject();
            insurance.addProperty("insuranceType", text(element.getAsJsonObject(), "type"));
            insurance.addProperty("insuranceName", text(element.getAsJsonObject(), "name"));
            answer.add(insurance);
        }
        return answer;
    }

    /**
     * A payment to a policy of the insurer, from the customer's account, confirmed with the code
     * that reqOtpSms sent by SMS for IPO: the amount goes to the insurer's account.
     */
    private static Object insurancePayout(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject insurer = null;
        for (JsonElement element : BankStandIn.data().getAsJsonArray("insurances")) {
            if (text(element.getAsJsonObject(), "type").equals(call.json("insuranceType"))) {
                insurer = element.getAsJsonObject();
            }
        }
        if (insurer == null) {
            throw new BankStandIn.Refusal("invalid.insurance");
        }
        boolean known = false;
        for (JsonElement policy : insurer.getAsJsonArray("policies")) {
            known |= policy.getAsString().equals(call.json("insuranceId"));
        }
        if (!known) {
            throw new BankStandIn.Refusal("invalid.insurance.id");
        }
        LoginPaths.checkCode(call.session, "otp IPO", call.json("accountPin"));
        long amount = Long.parseLong(call.json("amount"));
        debit(account(call.json("accountCode")), amount);
        JsonObject row = new JsonObject();
        row.addProperty("insuranceId", call.json("insuranceId"));
        row.addProperty("amount", String.valueOf(amount));
        row.addProperty("src", call.json("accountCode"));
        row.addProperty("dest", text(insurer, "account"));
        row.addProperty("destName", text(insurer, "name"));
        row.addProperty("organizationName", text(insurer, "name"));
        record("INSURANCE", "ipo", row);
        JsonObject answer = new JsonObject();
        answer.addProperty("amount", String.valueOf(amount));
        answer.addProperty("insuranceId", call.json("insuranceId"));
        answer.addProperty("traceNo", text(row, "traceNo"));
        answer.addProperty("destAccountNo", text(insurer, "account"));
        answer.addProperty("destinationName", text(insurer, "name"));
        answer.addProperty("srcAccountCode", call.json("accountCode"));
        answer.addProperty("srcAccountNo", call.json("accountCode"));
        answer.addProperty("transferDate", text(row, "logDate"));
        answer.addProperty("transferTime", text(row, "logTime"));
        return answer;
    }

    // ---- currency rates ----

    /** The bank's rates of the currency (bank.json's currencyRates), as CurrencyRateRespParams reads them. */
    private static Object currencyRate(BankStandIn.Call call) throws BankStandIn.Refusal {
        for (JsonElement element : BankStandIn.data().getAsJsonArray("currencyRates")) {
            JsonObject rate = element.getAsJsonObject();
            if (text(rate, "currency").equalsIgnoreCase(call.json("currencyCode"))) {
                JsonObject answer = new JsonObject();
                answer.addProperty("currencyCode", text(rate, "currency"));
                for (String kind : new String[] {"reference", "purchase", "sale"}) {
                    answer.addProperty(kind + "Rate", text(rate, kind));
                    answer.addProperty(kind + "RateDate", text(rate, "date"));
                    answer.addProperty(kind + "RateTime", text(rate, "time"));
                }
                return answer;
            }
        }
        throw new BankStandIn.Refusal("cur.invalid", call.json("currencyCode"));
    }
}
