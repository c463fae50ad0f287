/*
 * Part of the bank stand-in (BankStandIn): phone credit and internet packages (ChargeApi), as far
 * as the program's screens call it (its charge screen always tops up a number directly, by card:
 * AppConfig.isBank020). The operators' amounts and the numbers' prefixes of each operator are
 * bank.json's chargeOperators; its internetPackages are the packages each operator sells. A
 * top-up credits a mobile number of the operator, a package is bought for one; both are paid by
 * card (BillPaths.pay) and added to the customer's transactions.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.BankStandIn.text;

final class ChargePaths {

    /** The app's operator codes (OperatorType) and the names of the amount lists (ChargeAmountRespParams). */
    private static final String[] OPERATORS = {"MCI", "TALIYA", "MTN", "RTL"};

    private ChargePaths() {
    }

    static void register() {
        BankStandIn.path("/mbackend/rest/service/charge/amounts", call -> amounts());
        BankStandIn.path("/mbackend/rest/service/charge/topup", ChargePaths::topUp);
        BankStandIn.path("/mbackend/rest/service/charge/internetPackagesStep1", ChargePaths::packages);
        BankStandIn.path("/mbackend/rest/service/charge/internetPackagesStep2", ChargePaths::buyPackage);
    }

    /** The operator of the app's code (its bank.json entry), or the refusal of an inactive one. */
    private static JsonObject operator(String code) throws BankStandIn.Refusal {
        if (code.matches("[0-3]")) {
            JsonObject operator = BankStandIn.data().getAsJsonObject("chargeOperators").getAsJsonObject(OPERATORS[Integer.parseInt(code)]);
            if (operator != null) {
                return operator;
            }
        }
        throw new BankStandIn.Refusal("operator.inactive");
    }

    /** The mobile number is one of the operator's (its prefix). */
    private static void checkMobile(JsonObject operator, String mobile) throws BankStandIn.Refusal {
        for (JsonElement prefix : operator.getAsJsonArray("prefixes")) {
            if (mobile.matches("[0-9]{11}") && mobile.startsWith(prefix.getAsString())) {
                return;
            }
        }
        throw new BankStandIn.Refusal("mobile.invalid");
    }

    /** Each operator's amounts, and MCI's top-up amounts (MCI_TCC), as ChargeAmountRespParams reads them. */
    private static Object amounts() {
        JsonObject operators = BankStandIn.data().getAsJsonObject("chargeOperators");
        JsonObject answer = new JsonObject();
        for (String name : new String[] {"MCI", "MTN", "RTL"}) {
            answer.add(name, amountList(operators.getAsJsonObject(name).getAsJsonArray("amounts")));
        }
        answer.add("MCI_TCC", amountList(operators.getAsJsonObject("MCI").getAsJsonArray("topUpAmounts")));
        return answer;
    }

    private static JsonArray amountList(JsonArray amounts) {
        JsonArray list = new JsonArray();
        for (JsonElement amount : amounts) {
            JsonObject entry = new JsonObject();
            entry.addProperty("amount", amount.getAsString());
            list.add(entry);
        }
        return list;
    }

    /**
     * A direct top-up of one of the operator's numbers (MCI's of its top-up amounts, the others'
     * of any amount), paid from the card or account, with a fresh tracking number.
     */
    private static Object topUp(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject operator = operator(call.json("simType"));
        String mobile = call.json("mobileToCharge");
        checkMobile(operator, mobile);
        boolean listed = !operator.has("topUpAmounts") && call.json("amount").matches("[1-9][0-9]{3,7}");
        for (JsonElement amount : operator.has("topUpAmounts") ? operator.getAsJsonArray("topUpAmounts") : new JsonArray()) {
            listed |= amount.getAsString().equals(call.json("amount"));
        }
        if (!listed) {
            throw new BankStandIn.Refusal("operator.charge.amount.invalid");
        }
        long amount = Long.parseLong(call.json("amount"));
        String source = BillPaths.pay(call.json("type"), call.json("accountCode"), call.json("cardNo"), call.json("cardPin2"), amount);
        JsonObject row = new JsonObject();
        row.addProperty("simType", call.json("simType"));
        row.addProperty("amount", String.valueOf(amount));
        row.addProperty("chargeAmount", String.valueOf(amount));
        row.addProperty("src", source);
        row.addProperty("topup", "1");
        row.addProperty("mobileNo", mobile);
        row.addProperty("motileToCharge", mobile);
        BillPaths.record("CHARGE", "tcc", row);
        JsonObject answer = new JsonObject();
        answer.addProperty("accountCode", call.json("accountCode"));
        answer.addProperty("cardNo", call.json("cardNo"));
        answer.addProperty("amount", String.valueOf(amount));
        answer.addProperty("mobileToCharge", mobile);
        answer.addProperty("simType", call.json("simType"));
        answer.addProperty("date", text(row, "logDate"));
        answer.addProperty("time", text(row, "logTime"));
        answer.addProperty("traceNo", text(row, "traceNo"));
        return answer;
    }

    /** The packages that the operator sells to the number's kind of SIM (the request's token, language and timeout slots). */
    private static Object packages(BankStandIn.Call call) throws BankStandIn.Refusal {
        checkMobile(operator(call.json("language")), call.json("token"));
        JsonArray items = new JsonArray();
        for (JsonElement element : BankStandIn.data().getAsJsonArray("internetPackages")) {
            JsonObject item = element.getAsJsonObject();
            if (text(item, "operator").equals(call.json("language")) && text(item, "simType").equals(call.json("timeout"))) {
                items.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /**
     * The package (the request's locale slot) for the number (captcha) of the operator
     * (pushToken), paid by card (userName, with its second PIN in password) at its price with VAT.
     */
    private static Object buyPackage(BankStandIn.Call call) throws BankStandIn.Refusal {
        JsonObject bought = null;
        for (JsonElement element : BankStandIn.data().getAsJsonArray("internetPackages")) {
            JsonObject item = element.getAsJsonObject();
            if (text(item, "packageId").equals(call.json("locale")) && text(item, "operator").equals(call.json("pushToken"))) {
                bought = item;
            }
        }
        if (bought == null) {
            throw new BankStandIn.Refusal("invalid.item.id");
        }
        checkMobile(operator(call.json("pushToken")), call.json("captcha"));
        long price = Long.parseLong(text(bought, "priceWithVat"));
        String source = BillPaths.pay("CARD", "", call.json("userName"), call.json("password"), price);
        JsonObject row = new JsonObject();
        row.addProperty("simType", call.json("pushToken"));
        row.addProperty("amount", String.valueOf(price));
        row.addProperty("src", source);
        row.addProperty("mobileNo", call.json("captcha"));
        row.addProperty("motileToCharge", call.json("captcha"));
        BillPaths.record("CHARGE", "ch2", row);
        JsonObject answer = new JsonObject();
        answer.addProperty("date", text(row, "logDate"));
        answer.addProperty("time", text(row, "logTime"));
        answer.addProperty("traceNo", text(row, "traceNo"));
        answer.addProperty("amount", String.valueOf(price));
        answer.addProperty("mobileToCharge", call.json("captcha"));
        return answer;
    }
}
