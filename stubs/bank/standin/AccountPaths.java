/*
 * Part of the bank stand-in (BankStandIn): the signed-in customer's information
 * (UserProfileService.getPublicInfo) and the account services of AccountApi: the summary, the statement
 * (its rows and the chart's, and its file), the account PIN (got with the card's second password,
 * or changed), the transfer limits, the IBAN and owner of an account of the bank, the total
 * balance, and the opening of a new account (its settings, its contract, the two steps with a
 * code sent by SMS, and the code sent again after a captcha).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static standin.BankStandIn.text;

final class AccountPaths {

    private static final String SERVICE = "/mbackend/rest/service/";

    private AccountPaths() {
    }

    static void register() {
        BankStandIn.path(SERVICE + "info", AccountPaths::info);
        BankStandIn.path(SERVICE + "account/summary", call -> summary());
        // The dashboard asks the first page of ten of all the history (page and size in the path).
        // The statement's rows and the chart's points come from the one path (the bodies differ).
        BankStandIn.path(SERVICE + "account/statement/web", AccountPaths::statement);
        BankStandIn.path("/mbackend/report/receipts", AccountPaths::statementFile);
        BankStandIn.path(SERVICE + "account/pin", AccountPaths::pin);
        BankStandIn.path(SERVICE + "account/changepin", AccountPaths::changePin);
        BankStandIn.path(SERVICE + "account/limits/v2", AccountPaths::limits);
        BankStandIn.path("/mbackend/rest/public/service/iban", AccountPaths::iban);
        BankStandIn.path(SERVICE + "account/total/balance", AccountPaths::totalBalance);
        BankStandIn.path(SERVICE + "accountOpening", call -> opening());
        BankStandIn.path(SERVICE + "accountOpening/contract", AccountPaths::contract);
        BankStandIn.path(SERVICE + "account/openingStep1", AccountPaths::openingStepOne);
        BankStandIn.path(SERVICE + "account/openingResendOtp", AccountPaths::openingResend);
        BankStandIn.path(SERVICE + "account/openingStep2", AccountPaths::openingStepTwo);
    }

    /** The accounts as AccountSummaryRespParams writes them. */
    static JsonArray summary() {
        JsonArray summary = new JsonArray();
        for (JsonElement element : BankStandIn.data().getAsJsonArray("accounts")) {
            summary.add(summaryRow(element.getAsJsonObject()));
        }
        return summary;
    }

    private static JsonObject summaryRow(JsonObject account) {
        JsonObject row = new JsonObject();
        row.addProperty("accountNo", text(account, "accountNo"));
        row.addProperty("accountCode", text(account, "accountNo"));
        row.addProperty("effectiveBalance", text(account, "balance"));
        row.addProperty("availableBalance", text(account, "available"));
        row.addProperty("balanceTime", "");
        row.addProperty("iban", text(account, "iban"));
        row.addProperty("showInList", "1");
        row.addProperty("tmp", "0");
        row.addProperty("status", text(account, "status"));
        return row;
    }

    /** The customer's account of the number (the app sends it as number or as code), or the bank's refusal. */
    static JsonObject account(String number) throws BankStandIn.Refusal {
        JsonObject account = TransferPaths.account(number);
        if (account == null) {
            throw new BankStandIn.Refusal("acc.invalid");
        }
        return account;
    }

    /**
     * The account's statement rows, newest first, as AccTransaction reads them: the balance after
     * each row is worked back from the account's balance.
     */
    private static List<JsonObject> statementRows(JsonObject account) {
        JsonArray rows = account.getAsJsonArray("statement");
        List<JsonObject> newestFirst = new ArrayList<>();
        long balance = account.get("balance").getAsLong();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            long amount = row.get("amount").getAsLong();
            JsonObject line = new JsonObject();
            line.addProperty("date", text(row, "date"));
            line.addProperty("time", text(row, "time"));
            line.addProperty("tranAmtCredit", String.valueOf(Math.max(amount, 0)));
            line.addProperty("tranAmtDebit", String.valueOf(Math.max(-amount, 0)));
            line.addProperty("balance", String.valueOf(balance));
            line.addProperty("tranDesc", text(row, "code"));
            line.addProperty("info", text(row, "desc"));
            line.addProperty("origineKey", text(row, "traceNo"));
            line.addProperty("branchNO", text(account, "branchCode"));
            line.addProperty("recNo", String.valueOf(i + 1));
            newestFirst.add(line);
            balance -= amount;
        }
        return newestFirst;
    }

    /**
     * A page of the statement (AccountStatementRespParams, ExtraAccInvoiceRespParams): the rows
     * between the dates asked (yyyyMMdd), totalCount of them from the row termIdSeqNo names.
     */
    private static Object statement(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject account = account(call.json("accountCode"));
        String from = call.json("fromDate");
        String to = call.json("toDate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : statementRows(account)) {
            String date = text(row, "date");
            if ((from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)) {
                rows.add(row);
            }
        }
        // A page of ten where none (or 0) is asked.
        int size = call.json("totalCount").isEmpty() ? 0 : Integer.parseInt(call.json("totalCount"));
        size = size > 0 ? size : 10;
        int first = call.json("termIdSeqNo").isEmpty() ? 0 : Integer.parseInt(call.json("termIdSeqNo"));
        JsonArray page = new JsonArray();
        for (int i = first; i < Math.min(rows.size(), first + size); i++) {
            page.add(rows.get(i));
        }
        JsonObject customer = LoginPaths.customer();
        String[] name = text(customer, "name").split(" ", 2);
        JsonObject answer = new JsonObject();
        answer.addProperty("accountNo", text(account, "accountNo"));
        answer.addProperty("branchCode", text(account, "branchCode"));
        answer.addProperty("branchName", text(account, "branchName"));
        answer.addProperty("shabaCode", text(account, "iban"));
        answer.addProperty("dateOpen", text(account, "openDate"));
        answer.addProperty("accTypeCode", text(account, "type"));
        answer.addProperty("accSubTypeCode", text(account, "subType"));
        answer.addProperty("custFirstName", name[0]);
        answer.addProperty("custLastName", name.length > 1 ? name[1] : "");
        answer.addProperty("totalCount", size);
        answer.addProperty("transSize", page.size());
        answer.addProperty("thereIsMore", first + size < rows.size());
        answer.addProperty("termIdSeqNo", String.valueOf(first + size));
        if (page.size() > 0) {
            JsonObject last = page.get(page.size() - 1).getAsJsonObject();
            answer.addProperty("lastDate", text(last, "date"));
            answer.addProperty("lastTime", text(last, "time"));
            answer.addProperty("lastOrigKey", text(last, "origineKey"));
        }
        answer.add("accTransactionList", page);
        return answer;
    }

    /**
     * The statement as a file (AccountApi.getReceipts, type accstmt): its last totalCount rows in
     * the format asked, PDF or XLSX. A refusal goes out as the error body the download reads.
     */
    private static Object statementFile(BankStandIn.Call call) {
        JsonObject account;
        try {
            if (call.customer() == null) {
                throw new BankStandIn.Refusal("session.invalid");
            }
            if (!"accstmt".equals(call.query("type"))) {
                throw new BankStandIn.Refusal("badRequest");
            }
            account = account(call.query("accountNo"));
        } catch (BankStandIn.Refusal refusal) {
            return new BankStandIn.Raw(403, BankStandIn.JSON, ("{\"resultCode\":\"1\",\"respCode\":\"" + refusal.code + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        List<String[]> lines = new ArrayList<>();
        lines.add(new String[] {"Date", "Time", "Credit", "Debit", "Balance", "Description"});
        List<JsonObject> rows = statementRows(account);
        int count = call.query("totalCount") == null ? rows.size() : Integer.parseInt(call.query("totalCount"));
        for (JsonObject row : rows.subList(0, Math.min(count, rows.size()))) {
            lines.add(new String[] {text(row, "date"), text(row, "time"), text(row, "tranAmtCredit"),
                    text(row, "tranAmtDebit"), text(row, "balance"), text(row, "info")});
        }
        String title = text(BankStandIn.data(), "bank") + " statement of account " + text(account, "accountNo");
        if ("XLSX".equalsIgnoreCase(call.query("reportFormat"))) {
            return new BankStandIn.Raw(200, "application/vnd.ms-excel", xlsx(lines));
        }
        List<String> text = new ArrayList<>();
        text.add(title);
        for (String[] line : lines) {
            text.add(String.join("  ", line));
        }
        return new BankStandIn.Raw(200, "application/pdf", pdf(text));
    }

    /** The account's PIN, for the number of a card of the account and the card's second password. */
    private static Object pin(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject account = account(call.json("accountNo"));
        for (JsonElement element : BankStandIn.data().getAsJsonArray("cards")) {
            JsonObject card = element.getAsJsonObject();
            if (text(card, "cardNo").equals(call.json("cardNo")) && text(card, "accountNo").equals(text(account, "accountNo"))) {
                if (!text(card, "pin2").equals(call.json("cardPin2"))) {
                    throw new BankStandIn.Refusal("card.pin2.invalid.or.inactive");
                }
                return pinAnswer(account);
            }
        }
        throw new BankStandIn.Refusal("card.not.match");
    }

    /** The account's PIN becomes the new one, where the current one is right. */
    private static Object changePin(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject account = account(call.json("accountCode"));
        if (!text(account, "pin").equals(call.json("oldAccountPin"))) {
            throw new BankStandIn.Refusal("acc.invalid.pin");
        }
        account.addProperty("pin", call.json("newAccountPin"));
        return pinAnswer(account);
    }

    private static JsonObject pinAnswer(JsonObject account) {
        JsonObject answer = new JsonObject();
        answer.addProperty("accountNo", text(account, "accountNo"));
        answer.addProperty("accountPin", text(account, "pin"));
        return answer;
    }

    /** The account's transfer limits (AccountLimitResponse): each kind's maximum and per transfer, what is left today. */
    private static Object limits(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject limits = account(call.json("accountNo")).getAsJsonObject("limits");
        JsonObject customerLimit = LoginPaths.customer().getAsJsonObject("transferLimit");
        JsonObject answer = new JsonObject();
        answer.addProperty("maxTransferToOwn", text(limits.getAsJsonObject("own"), "max"));
        answer.addProperty("remTransferToOwn", left(limits.getAsJsonObject("own")));
        answer.addProperty("perTransferToOwn", text(limits.getAsJsonObject("own"), "per"));
        answer.addProperty("maxTransferToOther", text(limits.getAsJsonObject("other"), "max"));
        answer.addProperty("perTransferToOther", text(limits.getAsJsonObject("other"), "per"));
        answer.addProperty("maxPayaTransfer", text(limits.getAsJsonObject("paya"), "max"));
        answer.addProperty("perPayaTransfer", text(limits.getAsJsonObject("paya"), "per"));
        answer.addProperty("maxSatnaTransfer", text(limits.getAsJsonObject("satna"), "max"));
        answer.addProperty("perSatnaTransfer", text(limits.getAsJsonObject("satna"), "per"));
        answer.addProperty("maxFtAmountOfCustomer", text(customerLimit, "max"));
        answer.addProperty("remFtAmountOfCustomer", left(customerLimit));
        answer.addProperty("payaSatnaTime", text(BankStandIn.data(), "payaSatnaTime"));
        JsonArray list = new JsonArray();
        list.add(answer);
        return list;
    }

    static String left(JsonObject limit) {
        return String.valueOf(limit.get("max").getAsLong() - limit.get("used").getAsLong());
    }

    /** The IBAN of an account of the bank (the customer's or another's) and its owner's name. */
    private static Object iban(BankStandIn.Call call) throws BankStandIn.Refusal {
        String number = call.json("accountNo");
        String owner = TransferPaths.owner("accountNo", number);
        if (owner == null) {
            throw new BankStandIn.Refusal("acc.invalid");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("accountNo", number);
        answer.addProperty("iban", iban(number));
        answer.addProperty("accountOwnerName", owner);
        return answer;
    }

    /** IR, the check digits (ISO 13616, mod 97), the bank's code 017 and the account number in 19 digits. */
    static String iban(String accountNo) {
        String bban = "017" + "0".repeat(19 - accountNo.length()) + accountNo;
        int check = 98 - new java.math.BigInteger(bban + "1827" + "00").mod(java.math.BigInteger.valueOf(97)).intValue();
        return String.format(Locale.ROOT, "IR%02d%s", check, bban);
    }

    /**
     * The totals of the accounts asked (AccountBatchRequestParams), one group a currency (digits
     * 11 and 12 of the number), as TotalAccountBalanceRespParams reads them.
     */
    private static Object totalBalance(BankStandIn.Call call) throws BankStandIn.Refusal {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement asked : call.json().getAsJsonArray("list")) {
            JsonObject account = account(text(asked.getAsJsonObject(), "accountNo"));
            String currency = text(account, "accountNo").substring(10, 12);
            JsonObject group = groups.computeIfAbsent(currency, code -> {
                JsonObject created = new JsonObject();
                created.addProperty("currency", code);
                created.addProperty("effectiveTotalBalance", 0L);
                created.addProperty("availableTotalBalance", 0L);
                created.add("accounts", new JsonArray());
                return created;
            });
            group.addProperty("effectiveTotalBalance", group.get("effectiveTotalBalance").getAsLong() + account.get("balance").getAsLong());
            group.addProperty("availableTotalBalance", group.get("availableTotalBalance").getAsLong() + account.get("available").getAsLong());
            group.getAsJsonArray("accounts").add(summaryRow(account));
        }
        JsonArray answer = new JsonArray();
        for (JsonObject group : groups.values()) {
            group.addProperty("effectiveTotalBalance", text(group, "effectiveTotalBalance"));
            group.addProperty("availableTotalBalance", text(group, "availableTotalBalance"));
            answer.add(group);
        }
        return answer;
    }

    private static JsonObject openingData() {
        return BankStandIn.data().getAsJsonObject("accountOpening");
    }

    /** The kinds of account that can be opened and the reasons (AccOpeningConfig). */
    private static Object opening() {
        JsonObject config = new JsonObject();
        config.add("accTypes", openingData().get("accTypes"));
        config.add("accOpeningReasons", openingData().get("accOpeningReasons"));
        return config;
    }

    private static JsonObject accountType(String code) throws BankStandIn.Refusal {
        for (JsonElement element : openingData().getAsJsonArray("accTypes")) {
            if (text(element.getAsJsonObject(), "code").equals(code)) {
                return element.getAsJsonObject();
            }
        }
        throw new BankStandIn.Refusal("acc.typeerror");
    }

    /** The contract of the kind of account, as a PDF file. */
    private static Object contract(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject type = accountType(call.query("accType"));
        List<String> text = new ArrayList<>();
        text.add(text(openingData(), "contract"));
        text.add("Account type: " + text(type, "title") + " (" + text(type, "code") + ")");
        text.add("Customer: " + text(call.customer(), "name"));
        return new BankStandIn.Raw(200, "application/pdf", pdf(text));
    }

    /**
     * Step one (the app's Address: city the short name, province the reason, country the
     * currency, postalCode the language, fax the passbook, district the type, address the
     * sub-type, mobile the account that pays the fee): the bank keeps the request, sends a code by
     * SMS and shows what it will open (AccountOpeningResponse).
     */
    private static Object openingStepOne(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject request = call.json();
        JsonObject type = accountType(text(request, "district"));
        boolean subType = false;
        for (JsonElement element : type.getAsJsonArray("accSubTypes")) {
            subType |= text(element.getAsJsonObject(), "code").equals(text(request, "address"));
        }
        boolean reason = false;
        for (JsonElement element : openingData().getAsJsonArray("accOpeningReasons")) {
            reason |= text(element.getAsJsonObject(), "code").equals(text(request, "province"));
        }
        if (!subType || !reason) {
            throw new BankStandIn.Refusal("acc.typeerror");
        }
        // Accounts are opened in rials only (code 01 of the opening's currencies).
        if (!"01".equals(text(request, "country"))) {
            throw new BankStandIn.Refusal("acc.src.opt.notAllowed");
        }
        if (!text(request, "mobile").isEmpty()) {
            account(text(request, "mobile"));
        }
        call.session.steps.put("accountOpeningRequest", request.toString());
        LoginPaths.sendCode(call.session, "accountOpening");
        return openingAnswer(call, request);
    }

    /** The code again, for the captcha typed (CustomerQueryRequest.customerId), while step one waits. */
    private static Object openingResend(BankStandIn.Call call) throws BankStandIn.Refusal {
        String shown = call.session.steps.remove("captcha");
        if (shown == null || !shown.equals(call.json("customerId"))) {
            throw new BankStandIn.Refusal("captcha.incorrect");
        }
        String request = call.session.steps.get("accountOpeningRequest");
        if (request == null) {
            throw new BankStandIn.Refusal("confirm.code.expired.goto.step1");
        }
        LoginPaths.sendCode(call.session, "accountOpening");
        return openingAnswer(call, JsonParser.parseString(request).getAsJsonObject());
    }

    private static JsonObject openingAnswer(BankStandIn.Call call, JsonObject request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("customerNo", text(openingData(), "customerNo"));
        answer.addProperty("customerName", text(call.customer(), "name"));
        answer.addProperty("branchName", text(openingData(), "branchName"));
        answer.addProperty("shortName", text(request, "city"));
        answer.addProperty("accType", text(request, "district"));
        answer.addProperty("accSubType", text(request, "address"));
        answer.addProperty("langCode", text(request, "postalCode"));
        answer.addProperty("reason", text(request, "province"));
        answer.addProperty("currencyCode", text(request, "country"));
        answer.addProperty("passbookFlag", "y".equals(text(request, "fax")));
        answer.addProperty("feeAccountNo", text(request, "mobile"));
        answer.addProperty("interestDay", "");
        return answer;
    }

    /**
     * Step two, with the code from the SMS (ExtendedAddress.poBox): the account of step one is
     * opened with a new number (its check digit as the bank's numbers carry it) and no balance.
     */
    private static Object openingStepTwo(BankStandIn.Call call) throws BankStandIn.Refusal {
        String pending = call.session.steps.get("accountOpeningRequest");
        if (pending == null) {
            throw new BankStandIn.Refusal("confirm.code.expired.goto.step1");
        }
        LoginPaths.checkCode(call.session, "accountOpening", call.json("poBox"));
        call.session.steps.remove("accountOpeningRequest");
        JsonObject request = JsonParser.parseString(pending).getAsJsonObject();
        JsonArray accounts = BankStandIn.data().getAsJsonArray("accounts");
        String number = accountNumber(text(request, "district").substring(0, 2), accounts.size() + 1);
        JsonObject account = new JsonObject();
        account.addProperty("accountNo", number);
        account.addProperty("balance", 0);
        account.addProperty("available", 0);
        account.addProperty("iban", iban(number));
        account.addProperty("status", "02");
        account.addProperty("branchCode", text(openingData(), "branchCode"));
        account.addProperty("branchName", text(openingData(), "branchName"));
        account.addProperty("type", text(request, "district"));
        account.addProperty("subType", text(request, "address"));
        account.add("limits", openingData().get("limits").deepCopy());
        account.add("statement", new JsonArray());
        accounts.add(account);
        JsonObject answer = openingAnswer(call, request);
        answer.addProperty("openedAccNo", number);
        answer.addProperty("traceNo", BankStandIn.code(6));
        return answer;
    }

    /**
     * A rial account number of the bank: the type's two digits, the customer's serial, 0000 and
     * the check digit (weights 47 to 5, mod 11).
     */
    private static String accountNumber(String type, int serial) {
        int[] weights = {47, 43, 41, 37, 31, 29, 23, 19, 17, 13, 7, 5};
        for (int next = serial; ; next++) {
            String body = type + String.format(Locale.ROOT, "%06d", 12345 + next * 1000) + "0000";
            int sum = 0;
            for (int i = 0; i < 12; i++) {
                sum += weights[i] * (body.charAt(i) - '0');
            }
            int rest = sum % 11;
            if (rest != 1) {
                return body + (rest == 0 ? 0 : 11 - rest);
            }
        }
    }

    /** A one-page PDF that shows the lines of text. */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 10 Tf 40 800 Td 14 TL\n");
        for (String line : lines) {
            content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        content.append("ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A workbook of one sheet with the rows, in inline strings. */
    static byte[] xlsx(List<String[]> rows) {
        StringBuilder sheet = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData>");
        for (String[] row : rows) {
            sheet.append("<row>");
            for (String cell : row) {
                sheet.append("<c t=\"inlineStr\"><is><t>").append(cell.replace("&", "&amp;").replace("<", "&lt;")).append("</t></is></c>");
            }
            sheet.append("</row>");
        }
        sheet.append("</sheetData></worksheet>");
        String main = "http://schemas.openxmlformats.org/";
        String[][] parts = {
            {"[Content_Types].xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Types xmlns=\"" + main + "package/2006/content-types\">"
                    + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                    + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                    + "<Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml\"/>"
                    + "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/></Types>"},
            {"_rels/.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\"" + main + "package/2006/relationships\">"
                    + "<Relationship Id=\"rId1\" Type=\"" + main + "officeDocument/2006/relationships/officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>"},
            {"xl/workbook.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><workbook xmlns=\"" + main + "spreadsheetml/2006/main\" xmlns:r=\""
                    + main + "officeDocument/2006/relationships\"><sheets><sheet name=\"Statement\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>"},
            {"xl/_rels/workbook.xml.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\"" + main + "package/2006/relationships\">"
                    + "<Relationship Id=\"rId1\" Type=\"" + main + "officeDocument/2006/relationships/worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>"},
            {"xl/worksheets/sheet1.xml", sheet.toString()}};
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(file)) {
            for (String[] part : parts) {
                zip.putNextEntry(new ZipEntry(part[0]));
                zip.write(part[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file.toByteArray();
    }

    /** The bank's settings and the customer's, as InfoRespParams reads them. */
    private static Object info(BankStandIn.Call call) {
        JsonObject data = BankStandIn.data();
        JsonObject customer = call.customer();
        JsonObject user = new JsonObject();
        user.addProperty("email", text(customer, "email"));
        user.addProperty("defaultAccount", text(customer, "defaultAccount"));
        user.addProperty("lang", text(customer, "lang"));
        user.addProperty("showTotalBalance", "1");
        user.add("accounts", summary());
        JsonObject info = new JsonObject();
        info.addProperty("bank", text(data, "bank"));
        info.addProperty("st", text(data, "sessionTimeoutMinutes"));
        info.addProperty("clientLatestVersion", text(data.getAsJsonObject("version"), "latest"));
        info.addProperty("clientLatestVersionLink", text(data.getAsJsonObject("version"), "link"));
        info.add("userInfo", user);
        info.add("babatList", data.get("transferReasons"));
        info.add("quavodexBabatList", data.get("transferReasons"));
        info.add("englishQuavodexBabatList", data.get("transferReasons"));
        return info;
    }
}
