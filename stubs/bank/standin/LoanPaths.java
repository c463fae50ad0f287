/*
 * Part of the bank stand-in (BankStandIn): loans (LoanService). The customer's loans (loan/summary,
 * those of bank.json's loans that name the customer's role), a loan's information by its number
 * (loan/info, the customer's or another's) and its payments (loan/transaction), and the payment of
 * an installment from an account (loan/pay/final: the one-time code that reqOtpSms sent checked,
 * the account's balance and what is left of the loan lowered, a payment row added to the loan and
 * a FACILITY row to the transactions, a fresh tracking number).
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
}
