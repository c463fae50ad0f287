/*
 * Part of the bank stand-in (BankStandIn): cheque books and cheques (the app's ChequeService). The
 * customer's cheque books (cheque/book/summary, or an account's: account/chequebook) come from
 * bank.json's "chequeBooks"; the sheets of one book (cheque/book/info) are the numbers from its
 * first cheque on, each with its row in "cheques" (status, amount, dates) or, where the sheet has
 * none, still undelivered. A due date is added, changed (cheque/addDue, cheque/updateDue) or
 * removed (cheque/delDue) on an undelivered sheet of one of the customer's books; the answer is the
 * cheque as the bank now has it. So is its amount (cheque/amount/v2), confirmed with the code that
 * reqOtpSms sent by SMS for CAA. The cheques of others assigned to the customer's accounts for
 * collection ("assignedCheques") are reported by due date and amount (cheque/report). A batch of
 * amounts (batch/setChequeAmount) is checked, then set with the code sent for BCA.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.BankStandIn.text;

public final class ChequePaths {

    private static final String SERVICE = "/mbackend/rest/service/";

    private ChequePaths() {
    }

    static void register() {
        BankStandIn.path(SERVICE + "cheque/book/summary", ChequePaths::books);
        BankStandIn.path(SERVICE + "cheque/book/info", ChequePaths::sheets);
        BankStandIn.path(SERVICE + "cheque/addDue", call -> dueDate(call, call.json("dueDate")));
        BankStandIn.path(SERVICE + "cheque/updateDue", call -> dueDate(call, call.json("dueDate")));
        BankStandIn.path(SERVICE + "cheque/delDue", call -> dueDate(call, ""));
        BankStandIn.path(SERVICE + "cheque/amount/v2", ChequePaths::amount);
        BankStandIn.path(SERVICE + "cheque/report", ChequePaths::assigned);
        BankStandIn.path(SERVICE + "batch/setChequeAmount", ChequePaths::amounts);
        BankStandIn.path(SERVICE + "account/chequebook", ChequePaths::accountBooks);
    }

    /** The cheque books of one of the customer's accounts, as ChequeBookInfo reads them. */
    private static Object accountBooks(BankStandIn.Call call) throws BankStandIn.Refusal {
        String accountNo = text(AccountPaths.account(call.json("accountNo")), "accountNo");
        JsonArray answer = new JsonArray();
        for (JsonElement each : BankStandIn.data().getAsJsonArray("chequeBooks")) {
            if (text(each.getAsJsonObject(), "accountNo").equals(accountNo)) {
                answer.add(each);
            }
        }
        return answer;
    }

    /** The customer's cheque books, as ChequeBookRespParams reads them. */
    private static Object books(BankStandIn.Call call) {
        return BankStandIn.data().getAsJsonArray("chequeBooks");
    }

    /** The due date that the bank has for the cheque (yyyyMMdd), or "". */
    public static String dueDate(String chequeNo) {
        synchronized (BankStandIn.class) {
            JsonObject row = cheque(chequeNo);
            return row == null ? "" : text(row, "chequeDueDate");
        }
    }

    /** The cheque book of the account that starts with the cheque number, or null. */
    private static JsonObject book(String accountNo, String firstChequeNo) {
        for (JsonElement element : BankStandIn.data().getAsJsonArray("chequeBooks")) {
            JsonObject book = element.getAsJsonObject();
            if (text(book, "accountNo").equals(accountNo) && text(book, "firstChequeNo").equals(firstChequeNo)) {
                return book;
            }
        }
        return null;
    }

    /** The cheque's row in "cheques", or null where the bank has none. */
    static JsonObject cheque(String chequeNo) {
        for (JsonElement element : BankStandIn.data().getAsJsonArray("cheques")) {
            if (text(element.getAsJsonObject(), "chequeNo").equals(chequeNo)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The book of the customer's account that holds the cheque number, or null. */
    private static JsonObject bookOf(String accountNo, String chequeNo) {
        for (JsonElement element : BankStandIn.data().getAsJsonArray("chequeBooks")) {
            JsonObject book = element.getAsJsonObject();
            long first = Long.parseLong(text(book, "firstChequeNo"));
            try {
                long no = Long.parseLong(chequeNo);
                if (text(book, "accountNo").equals(accountNo) && no >= first && no < first + book.get("noOfCheques").getAsLong()) {
                    return book;
                }
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** Sets (or, with "", removes) the due date of an undelivered cheque of the customer's; the cheque as ChequeRespParams reads it. */
    private static Object dueDate(BankStandIn.Call call, String dueDate) throws BankStandIn.Refusal {
        JsonObject row = undelivered(call);
        if (dueDate.isEmpty() && text(row, "chequeDueDate").isEmpty()) {
            throw new BankStandIn.Refusal("due.date.not.found");
        }
        row.addProperty("chequeDueDate", dueDate);
        if (!call.json("amount").isEmpty()) {
            row.addProperty("amount", call.json("amount"));
        }
        return answer(call, row);
    }

    /** Sets the amount of an undelivered cheque of the customer's, with the code sent for it; the cheque as ChequeRespParams reads it. */
    private static Object amount(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject row = undelivered(call);
        LoginPaths.checkCode(call.session, "otp CAA", call.json("accountPin"));
        row.addProperty("amount", call.json("amount"));
        return answer(call, row);
    }

    /**
     * The amounts of a batch of undelivered cheques of the customer's (BatchChequeAmountRespParams):
     * each cheque answered (result 0, or 1 with the bank's code, and then the batch has an error);
     * with the code that reqOtpSms sent by SMS for BCA, a batch without error sets the amounts.
     */
    private static Object amounts(BankStandIn.Call call) throws BankStandIn.Refusal {
        boolean confirmed = !call.json("pinOrToken").isEmpty();
        if (confirmed) {
            LoginPaths.checkCode(call.session, "otp BCA", call.json("pinOrToken"));
        }
        JsonArray answers = new JsonArray();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement each : call.json().getAsJsonArray("chequeAmounts")) {
            JsonObject answer = each.getAsJsonObject().deepCopy();
            answer.addProperty("accountNo", text(answer, "accountCode"));
            try {
                rows.add(undelivered(text(answer, "accountCode"), text(answer, "chequeNo")));
                answer.addProperty("resultCoe", 0);
            } catch (BankStandIn.Refusal refused) {
                answer.addProperty("resultCoe", 1);
                answer.addProperty("respCode", refused.code);
            }
            answers.add(answer);
        }
        boolean failed = rows.size() < answers.size();
        for (int i = 0; confirmed && !failed && i < rows.size(); i++) {
            rows.get(i).addProperty("amount", text(answers.get(i).getAsJsonObject(), "amount"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("hasError", failed ? "1" : "0");
        answer.add("chequeAmountResponse", answers);
        return answer;
    }

    /** The account of the request: its number, or (the v2 requests send none) its code. */
    private static String account(BankStandIn.Call call) {
        return call.json("accountNo").isEmpty() ? call.json("accountCode") : call.json("accountNo");
    }

    /** The row of the request's cheque, an undelivered sheet of one of the customer's books (made where the bank has none). */
    private static JsonObject undelivered(BankStandIn.Call call) throws BankStandIn.Refusal {
        return undelivered(account(call), call.json("chequeNo"));
    }

    private static JsonObject undelivered(String account, String chequeNo) throws BankStandIn.Refusal {
        if (bookOf(account, chequeNo) == null) {
            throw new BankStandIn.Refusal("chq.invalid", chequeNo, account);
        }
        JsonObject row = cheque(chequeNo);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("chequeNo", chequeNo);
            row.addProperty("status", "chq.undelivered");
            BankStandIn.data().getAsJsonArray("cheques").add(row);
        }
        if (!text(row, "status").equals("chq.undelivered")) {
            throw new BankStandIn.Refusal("chq.invalid", chequeNo, account);
        }
        return row;
    }

    /** The request's cheque as the bank now has it, as ChequeRespParams reads it. */
    private static JsonObject answer(BankStandIn.Call call, JsonObject row) {
        JsonObject book = bookOf(account(call), text(row, "chequeNo"));
        JsonObject answer = new JsonObject();
        answer.addProperty("chequeNo", text(row, "chequeNo"));
        answer.addProperty("accountNo", text(book, "accountNo"));
        answer.addProperty("branchCode", text(book, "branchCode"));
        answer.addProperty("chequeStatus", text(row, "status"));
        answer.addProperty("amount", text(row, "amount"));
        answer.addProperty("chequeDate", text(row, "chequeDate"));
        answer.addProperty("chequeDueDate", text(row, "chequeDueDate"));
        return answer;
    }

    /**
     * The cheques assigned to the account for collection (CydaNexReportRespParams) due within the
     * dates, and come due (report type 2) or not yet (1), within the amounts (0 for no bound).
     */
    private static Object assigned(BankStandIn.Call call) throws BankStandIn.Refusal {
        String accountNo = text(AccountPaths.account(call.json("accountNo")), "accountNo");
        long least = bound(call.json("fromAmount"));
        long most = bound(call.json("toAmount"));
        JsonArray answer = new JsonArray();
        for (JsonElement each : BankStandIn.data().getAsJsonArray("assignedCheques")) {
            JsonObject cheque = each.getAsJsonObject();
            String due = text(cheque, "dueDate");
            long amount = Long.parseLong(text(cheque, "amount"));
            if (text(cheque, "accountNo").equals(accountNo) && due.compareTo(call.json("fromDate")) >= 0
                    && due.compareTo(call.json("toDate")) <= 0
                    && (due.compareTo(TransferPaths.today()) <= 0) == call.json("reportType").equals("2")
                    && amount >= least && (most == 0 || amount <= most)) {
                answer.add(cheque);
            }
        }
        return answer;
    }

    private static long bound(String amount) {
        return amount.isEmpty() ? 0 : Long.parseLong(amount);
    }

    /** The sheets of one of the customer's cheque books, as ChequeRespParams reads them. */
    private static Object sheets(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject book = book(call.json("chequeAccountNo"), call.json("chequeNumberFrom"));
        if (book == null) {
            throw new BankStandIn.Refusal("cheque.not.found");
        }
        long first = Long.parseLong(text(book, "firstChequeNo"));
        JsonArray answer = new JsonArray();
        for (long no = first; no < first + book.get("noOfCheques").getAsLong(); no++) {
            JsonObject row = cheque(String.valueOf(no));
            JsonObject sheet = new JsonObject();
            sheet.addProperty("chequeNo", String.valueOf(no));
            sheet.addProperty("accountNo", text(book, "accountNo"));
            sheet.addProperty("branchCode", text(book, "branchCode"));
            sheet.addProperty("chequeStatus", row == null ? "chq.undelivered" : text(row, "status"));
            for (String field : new String[]{"amount", "chequeDate", "chequeDueDate", "acceptAmount", "acceptDate"}) {
                sheet.addProperty(field, row == null ? "" : text(row, field));
            }
            answer.add(sheet);
        }
        return answer;
    }
}
