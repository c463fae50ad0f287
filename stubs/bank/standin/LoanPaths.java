/*
 * Part of the bank stand-in (BankStandIn): loans (LoanService). The customer's loans (loan/summary,
 * those of bank.json's loans that name the customer's role), a loan's information by its number
 * (loan/info, the customer's or another's) and its payments (loan/transaction), and the payment of
 * an installment from an account (loan/pay/final: the one-time code that reqOtpSms sent checked,
 * the account's balance and what is left of the loan lowered, a payment row added to the loan and
 * a FACILITY row to the transactions, a fresh tracking number). A loan of another bank is paid
 * by its IBAN (loan/paya/step1/v2 names its owner, loan/paya/step2/v2 checks the code and pays it
 * in the same way).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.BankStandIn.text;

public final class LoanPaths {

    private static final String SERVICE = "/mbackend/rest/service/";

    private LoanPaths() {
    }

    static void register() {
        BankStandIn.path(SERVICE + "loan/summary", call -> summary());
        BankStandIn.path(SERVICE + "loan/info", call -> info(loan(call.json("loanId"))));
        BankStandIn.path(SERVICE + "loan/transaction", LoanPaths::transactions);
        BankStandIn.path(SERVICE + "loan/pay/final", LoanPaths::pay);
        BankStandIn.path(SERVICE + "loan/paya/step1/v2", LoanPaths::interbankStepOne);
        BankStandIn.path(SERVICE + "loan/paya/step2/v2", LoanPaths::interbankStepTwo);
    }

    /** What is left to pay of a loan, as the bank has it now. */
    public static long remaining(String loanId) {
        synchronized (BankStandIn.class) {
            for (JsonElement element : BankStandIn.data().getAsJsonArray("loans")) {
                if (text(element.getAsJsonObject(), "loanId").equals(loanId)) {
                    return element.getAsJsonObject().get("remaining").getAsLong();
                }
            }
            return -1;
        }
    }

    /** A loan by its number; an unknown one is refused. */
    static JsonObject loan(String loanId) throws BankStandIn.Refusal {
        for (JsonElement element : BankStandIn.data().getAsJsonArray("loans")) {
            if (text(element.getAsJsonObject(), "loanId").equals(loanId)) {
                return element.getAsJsonObject();
            }
        }
        throw new BankStandIn.Refusal("lon.invalid.id");
    }

    /** The customer's loans as LoanSummaryRespParams reads them. */
    private static Object summary() {
        JsonArray loans = new JsonArray();
        for (JsonElement element : BankStandIn.data().getAsJsonArray("loans")) {
            JsonObject loan = element.getAsJsonObject();
            if (!text(loan, "customerRole").isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("loanId", text(loan, "loanId"));
                row.addProperty("branchCode", text(loan, "branchCode"));
                row.addProperty("customerRole", text(loan, "customerRole"));
                loans.add(row);
            }
        }
        return loans;
    }

    /** A loan's information as LoanDetailsRespParams reads it. */
    static JsonObject info(JsonObject loan) {
        JsonObject info = new JsonObject();
        info.addProperty("loanId", text(loan, "loanId"));
        info.addProperty("customerName", text(loan, "ownerName"));
        info.addProperty("branchCode", text(loan, "branchCode"));
        info.addProperty("facilityOwnerAccountNO", text(loan, "accountNo"));
        info.addProperty("instalmentsNO", text(loan, "instalments"));
        info.addProperty("paidNO", text(loan, "paidInstalments"));
        info.addProperty("tedadAghsatMoavaghe", text(loan, "delayedInstalments"));
        info.addProperty("currentGhest", text(loan, "instalmentAmount"));
        info.addProperty("delayedInstalment", text(loan, "due"));
        info.addProperty("ghabelePardakht", text(loan, "remaining"));
        info.addProperty("paidAmount", text(loan, "paid"));
        info.addProperty("tarikhSarresid", text(loan, "nextDueDate"));
        info.addProperty("lastInstalmentDate", text(loan, "lastDueDate"));
        info.addProperty("prepaidDiscount", "-1");
        info.addProperty("marhalei", "false");
        info.addProperty("isAnnualFee", "false");
        info.addProperty("isOthersLoan", String.valueOf(text(loan, "customerRole").isEmpty()));
        return info;
    }

    /** A loan's payments as LoanTransactionRespParams reads them. */
    private static Object transactions(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject loan = loan(call.json("loanNo"));
        JsonArray rows = new JsonArray();
        for (JsonElement element : loan.getAsJsonArray("payments")) {
            JsonObject payment = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("paymentDate", text(payment, "date"));
            row.addProperty("paymentTime", text(payment, "time"));
            row.addProperty("amount", text(payment, "amount"));
            row.addProperty("paymentTerminal", text(payment, "terminal"));
            row.addProperty("trnStatus", text(payment, "status"));
            row.addProperty("description", text(payment, "description"));
            row.addProperty("branchCode", text(loan, "branchCode"));
            rows.add(row);
        }
        return rows;
    }

    /**
     * Pays an amount of a loan from the account: what is due now and what is left are lowered, the
     * payment is added to the loan's and the customer's rows; the tracking number.
     */
    static String book(JsonObject loan, JsonObject account, long amount, String ftType) throws BankStandIn.Refusal {
        if (amount > loan.get("remaining").getAsLong()) {
            throw new BankStandIn.Refusal("amount.invalid");
        }
        String traceNo = TransferPaths.book(account, amount, ftType, text(loan, "loanId"), text(loan, "ownerName"));
        JsonArray rows = BankStandIn.data().getAsJsonArray("transactions");
        rows.get(rows.size() - 1).getAsJsonObject().addProperty("command", "FACILITY");
        loan.addProperty("remaining", loan.get("remaining").getAsLong() - amount);
        loan.addProperty("due", Math.max(0, loan.get("due").getAsLong() - amount));
        loan.addProperty("paid", loan.get("paid").getAsLong() + amount);
        JsonObject payment = new JsonObject();
        payment.addProperty("date", TransferPaths.today());
        payment.addProperty("time", TransferPaths.now());
        payment.addProperty("amount", amount);
        payment.addProperty("terminal", "05");
        payment.addProperty("status", "1");
        payment.addProperty("description", "Mobile bank " + traceNo);
        loan.getAsJsonArray("payments").add(payment);
        return traceNo;
    }

    /** The final step of a payment from an account, checked with the code of the bank's SMS; the receipt. */
    private static Object pay(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject loan = loan(call.json("loanId"));
        JsonObject account = TransferPaths.source(call.json("accountCode"), "");
        long amount = TransferPaths.payable(account, call.json("amount"));
        LoginPaths.checkCode(call.session, "otp IL1", call.json("accountPin"));
        String traceNo = book(loan, account, amount, "lp2");
        JsonObject receipt = new JsonObject();
        receipt.addProperty("amount", String.valueOf(amount));
        receipt.addProperty("traceNo", traceNo);
        receipt.addProperty("paymentDate", TransferPaths.today());
        receipt.addProperty("paymentTime", TransferPaths.now());
        receipt.addProperty("loanId", text(loan, "loanId"));
        receipt.addProperty("accountNo", text(account, "accountNo"));
        receipt.addProperty("loanOwnerName", text(loan, "ownerName"));
        receipt.addProperty("babat", call.json("babat"));
        receipt.addProperty("prepaidDiscount", "-1");
        return receipt;
    }

    /** A loan of another bank by its IBAN; an unknown one is refused. */
    private static JsonObject loanByIban(String iban) throws BankStandIn.Refusal {
        for (JsonElement element : BankStandIn.data().getAsJsonArray("loans")) {
            if (text(element.getAsJsonObject(), "iban").equalsIgnoreCase(iban)) {
                return element.getAsJsonObject();
            }
        }
        throw new BankStandIn.Refusal("non.tashilat.iban");
    }

    /** An interbank payment as InterbankLoanPaymentRespParams reads it, from the request and the loan. */
    private static JsonObject interbank(BankStandIn.Call call, JsonObject loan) {
        JsonObject answer = new JsonObject();
        answer.addProperty("srcAccountCode", call.json("srcAccountCode"));
        answer.addProperty("amount", call.json("amount"));
        answer.addProperty("destIBAN", text(loan, "iban"));
        answer.addProperty("destinationName", text(loan, "ownerName"));
        answer.addProperty("settlementId", call.json("settlementId"));
        answer.addProperty("babat", call.json("babat"));
        return answer;
    }

    /** Step one of a payment to another bank's loan: the loan's owner, the amount checked against the account. */
    private static Object interbankStepOne(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject loan = loanByIban(call.json("destIBAN"));
        TransferPaths.payable(TransferPaths.source(call.json("srcAccountCode"), ""), call.json("amount"));
        return interbank(call, loan);
    }

    /** Step two: the code of the bank's SMS checked, the money sent, the tracking number. */
    private static Object interbankStepTwo(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject loan = loanByIban(call.json("destIBAN"));
        JsonObject account = TransferPaths.source(call.json("srcAccountCode"), "");
        long amount = TransferPaths.payable(account, call.json("amount"));
        LoginPaths.checkCode(call.session, "otp LON", call.json("accountPin"));
        JsonObject answer = interbank(call, loan);
        answer.addProperty("traceNo", book(loan, account, amount, "lp2"));
        answer.addProperty("transferDate", TransferPaths.today());
        answer.addProperty("transferTime", TransferPaths.now());
        return answer;
    }
}
