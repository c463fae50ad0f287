/*
 * Part of the bank stand-in (BankStandIn): the customer's transaction history
 * (TransactionHistoryService), all of it or one kind (transfers, bills, charges, loans,
 * insurance), newest first. The app fills the path's two segments with a page number and the
 * page's size (TransactionHistoryService.requestHistory, "1" and "10" for the latest ten).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.BankStandIn.text;

final class HistoryPaths {

    /** The fields of a row as TransactionRespParams reads them; the bank sends each, "" where a row has none. */
    private static final String[] FIELDS = {"command", "id", "mobileNo", "ftType", "amount", "billType", "billId",
            "simType", "chargeAmount", "chargePin", "chargeSerialNo", "paymentId", "logDate", "logTime", "babat",
            "descriptionOrId", "batchId", "dest", "src", "destName", "srcName", "slogan", "status", "topup", "traceNo",
            "loginName", "motileToCharge", "msgGateway", "paymentToken", "rejectionReason", "insuranceId",
            "serviceName", "organizationName"};

    private HistoryPaths() {
    }

    static void register() {
        // Each kind of the path and the command of the rows it gives (all of them for "all").
        String[][] kinds = {{"all", ""}, {"transfer", "TRANSFER"}, {"bill", "BILL"}, {"charge", "CHARGE"},
                {"facility", "FACILITY"}, {"insurance", "INSURANCE"}};
        for (String[] kind : kinds) {
            BankStandIn.path("/mbackend/rest/service/history/" + kind[0], call -> page(call, kind[1]));
        }
    }

    /** The page of the customer's rows of the command (any for ""), newest first, as TransactionRespParams reads them. */
    private static Object page(BankStandIn.Call call, String command) throws BankStandIn.Refusal {
        String[] segments = call.exchange.getRequestURI().getPath().split("/");
        int page;
        int size;
        try {
            page = Integer.parseInt(segments[segments.length - 2]);
            size = Integer.parseInt(segments[segments.length - 1]);
        } catch (NumberFormatException e) {
            throw new BankStandIn.Refusal("invalid.state");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : BankStandIn.data().getAsJsonArray("transactions")) {
            JsonObject row = element.getAsJsonObject();
            if (command.isEmpty() || text(row, "command").equals(command)) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> (text(b, "logDate") + text(b, "logTime")).compareTo(text(a, "logDate") + text(a, "logTime")));
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(rows.size(), page * size); i++) {
            JsonObject row = new JsonObject();
            for (String field : FIELDS) {
                row.addProperty(field, text(rows.get(i), field));
            }
            answer.add(row);
        }
        return answer;
    }
}
