/*
 * Part of the bank stand-in (BankStandIn): the signed-in customer's information
 * (UserProfileService.getPublicInfo), the summary of their accounts (AccountApi) and the
 * dashboard's page of their last transactions (TransactionHistoryService).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.BankStandIn.text;

final class AccountPaths {

    private AccountPaths() {
    }

    static void register() {
        BankStandIn.path("/mbackend/rest/service/info", AccountPaths::info);
        BankStandIn.path("/mbackend/rest/service/account/summary", call -> summary());
        // The dashboard asks the first page of ten of all the history (page and size in the path).
        BankStandIn.path("/mbackend/rest/service/history/all/1/10", call -> lastTransactions(1, 10));
    }

    /** The accounts as AccountSummaryRespParams writes them. */
    static JsonArray summary() {
        JsonArray summary = new JsonArray();
        for (JsonElement element : BankStandIn.data().getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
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
            summary.add(row);
        }
        return summary;
    }

    /** A page of the customer's transactions, newest first, as TransactionRespParams reads them. */
    static JsonArray lastTransactions(int page, int size) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : BankStandIn.data().getAsJsonArray("transactions")) {
            all.add(element.getAsJsonObject());
        }
        all.sort(Comparator.comparing((JsonObject row) -> text(row, "logDate") + text(row, "logTime")).reversed());
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            answer.add(all.get(i));
        }
        return answer;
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
